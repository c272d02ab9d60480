/*
 * Bar chart with one bar for each hour of a day. Both constructors apply the same axis, offset,
 * marker and renderer setup, with scaling turned off. setData turns a LearningReport.Graphs into
 * 24 entries, sets the left axis top through setYAxisMax, and then hands the BarData to the chart.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import co.gallara.datamodel.model.student.dashboard.LearningReport
import app.ui3.getColor
import app.ui3.getColorExt
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import app.ui2.dp
import app.resources.ColorRes2
import app.resources.LayoutIds

class StudentLearningBarChart : BarChart {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        description.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        axisRight.isEnabled = false
        xAxis.textSize = 12f
        xAxis.textColor = getColor(ColorRes2.text60)
        xAxis.setDrawGridLines(false)
        // Six x labels are shown across the 24 bars.
        xAxis.setLabelCount(6)
        xAxis.valueFormatter = HourAxisFormatter
        axisLeft.setDrawAxisLine(false)
        axisLeft.textSize = 12f
        axisLeft.textColor = getColor(ColorRes2.text60)
        axisLeft.axisMinimum = 0f
        // The left axis starts at 0 and shows two labels; setYAxisMax later sets its top.
        axisLeft.setLabelCount(2)
        setExtraBottomOffset(38f)
        setExtraTopOffset(46f)
        setExtraLeftOffset(16f)
        setExtraRightOffset(16f)
        legend.isEnabled = false

        // The marker gets a back reference to this chart through chartView.
        marker = HourMarkerView(context, LayoutIds.view_chart_marker).apply {
            this.chartView = this@StudentLearningBarChart
        }

        setScaleEnabled(false)

        // Replaces the default renderer with RoundedBarChartRenderer, passing dp(4) as a float.
        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler, dp(4).toFloat())
    }

    constructor(context: Context) : super(context) {
        description.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        axisRight.isEnabled = false
        xAxis.textSize = 12f
        xAxis.textColor = getColor(ColorRes2.text60)
        xAxis.setDrawGridLines(false)
        xAxis.setLabelCount(6)
        xAxis.valueFormatter = HourAxisFormatter
        axisLeft.setDrawAxisLine(false)
        axisLeft.textSize = 12f
        axisLeft.textColor = getColor(ColorRes2.text60)
        axisLeft.axisMinimum = 0f
        axisLeft.setLabelCount(2)
        setExtraBottomOffset(38f)
        setExtraTopOffset(46f)
        setExtraLeftOffset(16f)
        setExtraRightOffset(16f)
        legend.isEnabled = false

        marker = HourMarkerView(context, LayoutIds.view_chart_marker).apply {
            this.chartView = this@StudentLearningBarChart
        }

        setScaleEnabled(false)

        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler, dp(4).toFloat())
    }

    fun setData(data: LearningReport.Graphs) {
        // Bars run from hour 6 to hour 5 of the next day, so index 0 is h6 and index 18 is h0.
        val chartData = listOf(
            data.h6, data.h7, data.h8, data.h9, data.h10, data.h11, data.h12, data.h13, data.h14,
            data.h15, data.h16, data.h17, data.h18, data.h19, data.h20, data.h21, data.h22, data.h23,
            data.h0, data.h1, data.h2, data.h3, data.h4, data.h5
        )

        // Values are cut to whole numbers before plotting, so 2.9 becomes 2.
        val entry = chartData.mapIndexed { index, value -> BarEntry(index.toFloat(), value.toInt().toFloat()) }
        val barDataSet = BarDataSet(entry, null)

        barDataSet.setDrawValues(false)
        barDataSet.color = getColorExt(ColorRes2.blue100)

        val lineData = BarData(barDataSet)
        lineData.setDrawValues(false)
        // A bar width of 0.6 x units leaves a gap of 0.4 between neighbouring bars.
        lineData.barWidth = 0.6f

        setYAxisMax(entry)
        setData(lineData)
    }

    fun setYAxisMax(data: List<BarEntry>) {
        // Entries from setData always number 24, so maxOf has values to compare.
        val maxValue = data.map { it.y }.maxOf { it }
        // Round the axis maximum up to an even number, at least 2
        val maxInt = maxValue.toInt().coerceAtLeast(2)
        // A max of 4 stays 4, a max of 5 gives 6, and a max of 0 or 1 gives 2.
        val yAxisMax = if (maxInt % 2 == 1) maxInt + 1 else maxInt
        axisLeft.axisMaximum = yAxisMax.toFloat()
    }
}
