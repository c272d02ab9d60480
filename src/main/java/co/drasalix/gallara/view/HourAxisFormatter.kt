package co.drasalix.gallara.view

import com.github.mikephil.charting.components.AxisBase as a
import com.github.mikephil.charting.formatter.ValueFormatter as g_2

/**
 * Labels wrap at 24, with fractions truncated first: 17 gives 23, 18 gives 0 and 20 gives 2.
 */
object HourAxisFormatter : g_2() {
    // axis value 0 is shown as hour 6
    override fun getAxisLabel(value: Float, axis: a?) = ((value.toInt() + 6) % 24).toString()

}
