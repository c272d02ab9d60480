/*
 * A LineChart preset for dashboard graphs: the init block fixes axis styling, the legend layout
 * and the marker and turns off scaling. Callers then supply custom legend entries, a month that
 * sets the x-axis label formatter, and the y-axis data type.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import co.gallara.datamodel.model.tutor.dashboard.GraphEntry
import co.gallara.datamodel.model.tutor.dashboard.GraphType
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import resources.R
import app.ui3.getColor
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class TutorLineChartView : LineChart {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        description.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        axisRight.isEnabled = false
        // The x range is fixed to 0.5 through 6.5 with six labels and does not adapt to the data.
        xAxis.axisMinimum = 0.5f
        xAxis.axisMaximum = 6.5f
        xAxis.labelCount = 6
        xAxis.textSize = 12f
        xAxis.textColor = getColor(R.color.text60)
        axisLeft.setDrawAxisLine(false)
        axisLeft.labelCount = 5
        axisLeft.textSize = 12f
        axisLeft.textColor = getColor(R.color.text60)
        setExtraBottomOffset(16f)

        with(legend) {
            textSize = 12f
            form = Legend.LegendForm.CIRCLE
            formToTextSpace = 8f
            direction = Legend.LegendDirection.LEFT_TO_RIGHT
            orientation = Legend.LegendOrientation.HORIZONTAL
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            xEntrySpace = 24f
        }

        // Attaches a ScoreMarkerView with this chart as its chartView.
        marker = ScoreMarkerView(context, R.layout.view_chart_marker).apply { chartView = this@TutorLineChartView }
        // Turns off pinch and double-tap zoom on both axes.
        setScaleEnabled(false)
    }

    /**
     * Each pair is a label and a color resource resolved through getColor; the form size is 8 and
     * a NaN line width leaves the library default.
     */
    fun setCustomLegend(legendPairs: List<Pair<String, Int>>) {
        val legends = ArrayList<LegendEntry>(legendPairs.size).apply {
            legendPairs.forEach { (legend, color) ->
                this += LegendEntry(legend, Legend.LegendForm.CIRCLE, 8f, Float.NaN, null, getColor(color))
            }
        }

        // setCustom replaces the legend built from the data sets with these entries.
        findViewById<TutorLineChartView>(R.id.chart).legend.setCustom(legends)
    }

    fun setMaxGraphEntry(entry: GraphEntry) {
        val cal = Calendar.getInstance()
        // entry.x must match the yyyyMM pattern, or parse throws a ParseException.
        cal.time = SimpleDateFormat("yyyyMM").parse(entry.x)
        xAxis.run {
            valueFormatter = MonthAxisFormatter(cal)
        }
    }

    /**
     * Only PERCENTAGE fixes the axis to 0 through 100; other types keep the bounds already in
     * place.
     */
    fun setYAxisDataType(type: GraphType) {
        if (type == GraphType.PERCENTAGE) {
            axisLeft.axisMaximum = 100f
            axisLeft.axisMinimum = 0f
        }
    }
}
