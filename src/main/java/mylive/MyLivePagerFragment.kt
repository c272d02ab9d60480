/*
 * Hosts a tabbed pager whose tabs depend on a type string passed in the arguments: schedule shows
 * upcoming and past lessons, and class shows pre-ordered, ongoing and completed classes. Once the
 * view exists, the type is read, the tab list goes to the inner adapter, titles are bound to the
 * TabLayout, and the pager is stretched to fill the screen below its top. The type also decides
 * which tracking event fires on resume, and companion helpers build the fragment or launch it
 * inside SingleFragmentActivity.
 */
package mylive

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.TrackerFactory
import app.fragment.BaseFragment
import app.liveclass.ui.RegularClassTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getString
import app.ui3.getValidTop
import app.ui3.setTabTextWithViewPager2
import co.drasalix.gallara.activity.SingleFragmentActivity
import com.google.android.material.tabs.TabLayout

class MyLivePagerFragment : BaseFragment() {

    /**
     * Stays null when the arguments carry no type, which leaves the pager empty and skips
     * tracking.
     */
    private var pagerType: String? = null
    private val scheduleTabs = listOf(
            PagerTab.UPCOMING_LESSON_PAGE,
            PagerTab.PAST_LESSON_PAGE
    )

    private val classTabs = listOf(
            PagerTab.PRE_ORDERED_CLASS_PAGE,
            PagerTab.ONGOING_CLASS_PAGE,
            PagerTab.COMPLETED_CLASS_PAGE
    )


    /**
     * Leaves pagerType untouched when the arguments or the key are missing.
     */
    private fun initBundle() {
        val type = arguments?.getString(PAGER_TYPE) ?: return
        pagerType = type
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_my_live_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before setupPager, which reads pagerType.
        initBundle()
        val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
        setupPager(pager)
    }

    private fun setupPager(pager: ViewPager2) {
        pager.adapter = PagerAdapter2()
        // Keeps up to two pages on each side alive, which covers every tab of either list.
        pager.offscreenPageLimit = 2

        // An unknown or missing type gives no tabs, so the adapter keeps zero pages.
        val tabs = when (pagerType) {
            TYPE_SCHEDULE -> scheduleTabs
            TYPE_CLASS -> classTabs
            else -> null
        }

        if (tabs != null) {
            (pager.adapter as PagerAdapter2).setData(tabs)
            val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
            val titles = tabs.map { it.title }
            setTabTextWithViewPager2(tabLayout, pager, titles)
        }

        setPagerHeight(pager)

        if (pagerType == TYPE_CLASS) {
            // Opens on the middle tab, because ONGOING_CLASS_PAGE sits at index 1 of classTabs.
            pager.currentItem = classTabs.indexOf(PagerTab.ONGOING_CLASS_PAGE)
        }
    }

    private fun setPagerHeight(pager: ViewPager2) {
        // Posted so that the height is computed after the pager has been laid out and its top is
        // known.
        pager.post {
            setLayoutHeight(pager)
        }
    }

    private fun setLayoutHeight(pager: ViewPager2) {
        // The height is the screen height without the status bar, less the pager's top from
        // getValidTop; for example, 2000 - 320 gives 1700.
        pager.layoutParams.height = getScreenHeightWithoutStatusbar() - pager.getValidTop(ViewIds.rootView)
        pager.requestLayout()
    }

    override fun onAfterResume() {
        // No event fires for a missing or unknown type.
        when (pagerType) {
            TYPE_SCHEDULE -> {
                TrackerFactory.track(
                        RegularClassTracker.getRegularClassAllTrackers(
                                StringResourceIds.action_regular_class_my_schedule_enter
                        )
                )
            }
            TYPE_CLASS -> {
                TrackerFactory.track(
                        RegularClassTracker.getRegularClassAllTrackers(
                                StringResourceIds.action_regular_class_my_class_enter
                        )
                )
            }
        }
    }

    /**
     * Titles are resolved once, when the enum is first used, and are not read again afterwards.
     */
    enum class PagerTab(
            val title: String
    ) {
        UPCOMING_LESSON_PAGE(getString(StringResourceIds.mylive_schedule_upcoming_label)),
        PAST_LESSON_PAGE(getString(StringResourceIds.mylive_schedule_ended_label)),
        ONGOING_CLASS_PAGE(getString(StringResourceIds.mylive_class_ongoing_label)),
        COMPLETED_CLASS_PAGE(getString(StringResourceIds.mylive_class_ended_label)),
        PRE_ORDERED_CLASS_PAGE(getString(StringResourceIds.content_preodered_button)),
    }

    /**
     * Inner so that it can use this fragment's child fragment manager and lifecycle.
     */
    inner class PagerAdapter2 : FragmentStateAdapter(childFragmentManager, lifecycle) {

        private val dataItems = mutableListOf<PagerTab>()

        /**
         * Each call builds a new fragment for the tab at that position.
         */
        override fun createFragment(position: Int): Fragment {
            return when (dataItems[position]) {
                PagerTab.UPCOMING_LESSON_PAGE -> UpcomingScheduleFragment.newInstance()
                PagerTab.PAST_LESSON_PAGE -> EndedScheduleFragment.newInstance()
                PagerTab.ONGOING_CLASS_PAGE -> OngoingClassFragment.newInstance()
                PagerTab.COMPLETED_CLASS_PAGE -> EndedClassFragment.newInstance()
                PagerTab.PRE_ORDERED_CLASS_PAGE -> PreOrderedClassFragment.newInstance()
            }
        }

        override fun getItemCount(): Int = this.dataItems.size

        fun getDataList(): List<PagerTab> = this.dataItems

        /**
         * Replaces the whole tab list; setupPager calls it once, right after attaching the
         * adapter.
         */
        fun setData(data: List<PagerTab>) {
            dataItems.clear()
            dataItems.addAll(data)
        }
    }

    companion object {
        /**
         * Argument key read by initBundle and written by newInstance.
         */
        private const val PAGER_TYPE = "PAGER_TYPE"
        const val TYPE_SCHEDULE = "TYPE_SCHEDULE"
        const val TYPE_CLASS = "TYPE_CLASS"

        fun newInstance(type: String): MyLivePagerFragment {
            return MyLivePagerFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGER_TYPE, type)
                }
            }
        }

        /**
         * Starts SingleFragmentActivity with a view action and an action bar title taken from the
         * my-live title string.
         */
        fun FragmentActivity.openMyLiveClassFragment() {
            val intent = Intent(this, SingleFragmentActivity::class.java)
                    .apply {
                        action = "ACTION_VIEW_MY_LIVE_CLASS"
                        putExtra("STRING_ACTION_BAR_TEXT", this@openMyLiveClassFragment.getString(StringResourceIds.mylive_title))
                    }
            startActivity(intent)
        }

        /**
         * Same as above, with the schedule action and the schedule label.
         */
        fun FragmentActivity.openMyLiveScheduleFragment() {
            val intent = Intent(this, SingleFragmentActivity::class.java)
                    .apply {
                        action = "ACTION_VIEW_MY_SCHEDULE_LIVE_LESSON"
                        putExtra("STRING_ACTION_BAR_TEXT", this@openMyLiveScheduleFragment.getString(StringResourceIds.mylive_schedule_label))
                    }
            startActivity(intent)
        }
    }
}
