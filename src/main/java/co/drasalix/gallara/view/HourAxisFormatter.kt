/*
 * Labels the chart's x axis with hours that wrap past 24, so axis value 20 reads "2".
 */
package co.drasalix.gallara.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

object HourAxisFormatter : ValueFormatter() {
    // axis value 0 is shown as hour 6
    override fun getAxisLabel(value: Float, axis: AxisBase?) = ((value.toInt() + 6) % 24).toString()

}
