/*
 * Feeds a view pager one TutorDashboardChartFragment per TutorGraphData, with tab titles chosen by
 * graphName. setData replaces the whole list and notifies the pager. Because getItemPosition
 * always returns POSITION_NONE, every existing page is dropped and rebuilt from the new list.
 */
package dashboard2

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources.AppResources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.model.tutor.dashboard.GraphName
import co.gallara.datamodel.model.tutor.dashboard.TutorGraphData

/**
 * Only the visible page is moved to the resumed state; neighbouring pages stay started.
 */
class TutorDashboardPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val graphDataList = arrayListOf<TutorGraphData>()

    override fun getCount(): Int = graphDataList.count()

    override fun getItem(position: Int): Fragment {
        return TutorDashboardChartFragment.newInstance(graphDataList[position])
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? {
        @StringRes val titleRes = when (graphDataList[position].graphName) {
            GraphName.QAQI -> StringResourceIds.tutor_dashbd2_tab1
            GraphName.QUESTION -> StringResourceIds.tutor_dashbd_lifetime_item1
            GraphName.ENDORSEMENT -> StringResourceIds.tutor_dashbd2_tab2
            GraphName.RATING -> StringResourceIds.tutor_dashbd_vsavg_item1
            GraphName.FAVORITE -> StringResourceIds.tutor_profile_favorites
            // UNDEFINED reuses the QAQI tab title.
            GraphName.UNDEFINED -> StringResourceIds.tutor_dashbd2_tab1
        }

        return getString(titleRes)
    }

    fun setData(data: List<TutorGraphData>) {
        graphDataList.clear()
        graphDataList += data
        notifyDataSetChanged()
    }
}
