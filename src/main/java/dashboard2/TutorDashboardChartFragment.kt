/*
 * Shows one dashboard line chart for a TutorGraphData passed in through the fragment arguments.
 * newInstance stores the data under DATA_PARCELABLE, and onViewCreated reads it back. It then
 * picks the labels, tip text, and primary colour and gradient by graphName, and fills the header
 * text views. Next it builds two data sets: the primary series as a gradient line and the
 * secondary series as a styled comparison line. The chart view gets the last primary entry, the
 * graph type, and a two-item legend before its data is set.
 */
package dashboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.fragment.BaseFragment
import app.resources.AppResources.ColorRes2
import app.resources.AppResources.DrawableIds
import app.resources.AppResources.LayoutIds
import app.resources.AppResources.StringResourceIds
import app.resources.AppResources.ViewIds
import app.ui3.formatScore
import co.drasalix.gallara.view.GradientLineDataSet
import co.drasalix.gallara.view.StyledLineDataSet
import co.drasalix.gallara.view.TutorLineChartView
import co.drasalix.gallara.view.composeEntries
import co.gallara.datamodel.model.tutor.dashboard.GraphEntry
import co.gallara.datamodel.model.tutor.dashboard.GraphName
import co.gallara.datamodel.model.tutor.dashboard.TutorGraphData
import com.github.mikephil.charting.data.LineData
import java.text.SimpleDateFormat

class TutorDashboardChartFragment : BaseFragment() {

    /**
     * Expects x in yyyyMM form and returns only its four-digit year. An x that does not parse
     * makes SimpleDateFormat throw ParseException.
     */
    fun GraphEntry.getYear(): String {
        return SimpleDateFormat("yyyy").format(SimpleDateFormat("yyyyMM").parse(x))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_dashboard_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the parcelable argument, the view stays as inflated and nothing is bound.
        val data = arguments?.getParcelable<TutorGraphData>(DATA_PARCELABLE) ?: return

        // These stay empty unless a graphName branch below sets them, as for UNDEFINED.
        var typeLabel = ""
        var firstEntryLabel = ""
        var infoDesc = ""
        var dataType = ""

        // Blue is the default, and it is kept for UNDEFINED.
        @ColorRes var firstEntryColor = ColorRes2.blue100
        @DrawableRes var firstEntryGradientColor = DrawableIds.bg_blue_gradient

        when (data.graphName) {
            // Every named graph uses the same firstEntryLabel. The graphs differ only in their
            // titles, tip text, data type and colour pair.
            GraphName.QAQI -> {
                typeLabel = getString(StringResourceIds.tutor_dashbd2_graph1)
                firstEntryLabel = getString(StringResourceIds.tutor_dashbd2_graph3)
                infoDesc = getString(StringResourceIds.tutor_dashbd2_tips1)
                dataType = getString(StringResourceIds.tutor_dashbd2_graph2)
                firstEntryColor = ColorRes2.blue100
                firstEntryGradientColor = DrawableIds.bg_blue_gradient
            }
            GraphName.QUESTION -> {
                typeLabel = getString(StringResourceIds.tutor_dashbd_lifetime_item1)
                firstEntryLabel = getString(StringResourceIds.tutor_dashbd2_graph3)
                infoDesc = getString(StringResourceIds.tutor_dashbd2_tips2)
                dataType = getString(StringResourceIds.common_tab_tut_session)
                firstEntryColor = ColorRes2.teal100
                firstEntryGradientColor = DrawableIds.bg_teal_gradient
            }
            GraphName.ENDORSEMENT -> {
                typeLabel = getString(StringResourceIds.tutor_dashbd2_tab2)
                firstEntryLabel = getString(StringResourceIds.tutor_dashbd2_graph3)
                infoDesc = getString(StringResourceIds.tutor_dashbd2_tips3)
                dataType = getString(StringResourceIds.tutor_dashbd2_tab2)
                firstEntryColor = ColorRes2.purple100
                firstEntryGradientColor = DrawableIds.bg_purple_gradient
            }
            GraphName.RATING -> {
                typeLabel = getString(StringResourceIds.tutor_dashbd_vsavg_item1)
                firstEntryLabel = getString(StringResourceIds.tutor_dashbd2_graph3)
                dataType = getString(StringResourceIds.tutor_dashbd_vsavg_item1)
                infoDesc = getString(StringResourceIds.tutor_dashbd2_tips4)
                firstEntryColor = ColorRes2.yellow100
                firstEntryGradientColor = DrawableIds.bg_yellow_gradient
            }
            GraphName.FAVORITE -> {
                typeLabel = getString(StringResourceIds.tutor_profile_favorites)
                firstEntryLabel = getString(StringResourceIds.tutor_dashbd2_graph3)
                dataType = getString(StringResourceIds.tutor_profile_favorites)
                infoDesc = getString(StringResourceIds.tutor_dashbd2_tips5)
                firstEntryColor = ColorRes2.red100
                firstEntryGradientColor = DrawableIds.bg_red_gradient
            }
            // UNDEFINED sets only the colours, so the header texts and legend label stay empty.
            GraphName.UNDEFINED -> {
                firstEntryColor = ColorRes2.blue100
                firstEntryGradientColor = DrawableIds.bg_blue_gradient
            }
        }

        requireView().findViewById<TextView>(ViewIds.chartTypeLabel).text = typeLabel
        requireView().findViewById<TextView>(ViewIds.lifetimePerformance).text = formatScore(data.careerPerformance)

        requireView().findViewById<TextView>(ViewIds.dataType).text = dataType
        // The primary list must not be empty, since last() throws NoSuchElementException on an
        // empty list.
        requireView().findViewById<TextView>(ViewIds.year).text = data.primary.last().getYear()

        requireView().findViewById<TextView>(ViewIds.infoDesc).text = infoDesc

        val firstDataSet = GradientLineDataSet(data.primary.composeEntries(), firstEntryLabel, firstEntryColor, firstEntryGradientColor)
        val secondDataSet = StyledLineDataSet(data.secondary.composeEntries(), getString(StringResourceIds.tutor_dashbd2_graph4))
        // The secondary set is listed first, so index 0 is the comparison line and index 1 is the
        // primary series.
        val lineData = LineData(secondDataSet, firstDataSet)
        // The last primary entry, which is also the source of the year shown above, is handed to
        // the chart.
        requireView().findViewById<TutorLineChartView>(ViewIds.chart).setMaxGraphEntry(data.primary.last())
        requireView().findViewById<TutorLineChartView>(ViewIds.chart).setYAxisDataType(data.graphType)
        // The legend pairs repeat each data set's label. The comparison line always takes the
        // text60 colour, whatever the graph.
        requireView().findViewById<TutorLineChartView>(ViewIds.chart).setCustomLegend(mutableListOf(firstEntryLabel to firstEntryColor, getString(StringResourceIds.tutor_dashbd2_graph4) to ColorRes2.text60))
        // The data is set last, after the chart's entry, axis type and legend are configured.
        requireView().findViewById<TutorLineChartView>(ViewIds.chart).setData(lineData)
    }

    companion object {
        private const val DATA_PARCELABLE = "DATA_PARCELABLE"

        /**
         * The data travels as a Parcelable in the arguments bundle.
         */
        fun newInstance(data: TutorGraphData): TutorDashboardChartFragment {
            val fragment = TutorDashboardChartFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATA_PARCELABLE, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
