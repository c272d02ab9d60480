/*
 * Labels six chart x-axis values with abbreviated month names that end at the given month;
 * building the labels rolls the passed Calendar back six months as a side effect.
 */
package co.drasalix.gallara.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

class MonthAxisFormatter(
    lastMonth: Calendar
) : ValueFormatter() {
    private val monthLabels: List<String> = buildList {
        repeat(6) {
            val monthText = SimpleDateFormat("MMM").format(lastMonth.time) // "MMM" 表示月份的缩写
            add(monthText)
            lastMonth.roll(Calendar.MONTH, false) // 逐步递减月份
        }
    }.reversed()

    /**
     * Values 1 to 6 map from oldest to newest: for a June calendar, 6 gives June and 1 gives
     * January.
     */
    override fun getAxisLabel(value: Float, axis: AxisBase): String = monthLabels[value.toInt() - 1]
}
