/*
 * Shows the student's question lists as tabbed pages in a ViewPager2, with one page per entry
 * enabled in the UI-hide preferences. The tabs list decides page order, the titles and the
 * positions that every adapter lookup uses. The adapter creates a fragment for each page and
 * remembers it. Reselecting a tab and a QA page-shown event both resolve a position to that
 * remembered or restored child fragment, and then forward a scroll-to-top or page-shown call to
 * it.
 */
package app.fennelix

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.config2.AppPrefs
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import app.emptystate.StudentActiveFragment
import app.fragment.BaseFragment
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.OnPageShownListener
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getValidTop
import app.ui3.setTabTextWithViewPager2
import classes.ClassesFragment
import co.gallara.datamodel.enumeration.TabItem
import com.google.android.material.tabs.TabLayout
import fellowship.qa.FellowshipQaFragment

class StudentAskQuestionTabFragment : BaseFragment(), OnPageShownListener {

    enum class QuestionTab {
        QA,
        TimeBase,
        FellowShip,
    }

    /**
     * Built once when the fragment is constructed, in the fixed order QA, TimeBase, FellowShip. If
     * all three entries are hidden, the list is empty and the pager has no pages.
     */
    private val tabs = mutableListOf<QuestionTab>().apply {
        if (AppPrefs.UiHidePrefs.hideSessionBasedQuestionEntry.not()) {
            add(QuestionTab.QA)
        }
        if (AppPrefs.UiHidePrefs.hideTimeBasedQuestionEntry.not()) {
            add(QuestionTab.TimeBase)
        }
        if (AppPrefs.UiHidePrefs.hideFellowshipEntry.not()) {
            add(QuestionTab.FellowShip)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_student_ask_question_tab, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        setupTabs(view!!.findViewById(R.id.viewpager))
    }

    private fun setupTabs(viewPager2: ViewPager2) {
        // Posted so the height is set after the pager has been laid out and its top offset can be
        // measured.
        viewPager2.post { setLayoutHeight(viewPager2) }

        // With a single tab, the bar is hidden and only that page shows.
        view!!.findViewById<TabLayout>(R.id.groupTab).visibleIf(tabs.size > 1)

        viewPager2.adapter = ViewPagerAdapter(tabs)
        // Swiping is disabled, so dragging never changes the page.
        viewPager2.isUserInputEnabled = false
        // With at most three pages, a limit of 2 keeps every page within reach of the current one
        // alive.
        viewPager2.offscreenPageLimit = 2
        val tabLayout = view!!.findViewById<TabLayout>(R.id.groupTab)
        setTabTextWithViewPager2(tabLayout, viewPager2, (viewPager2.adapter as ViewPagerAdapter).getPageTitles())
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = Unit
            // Reselecting the current tab scrolls that page back to its top.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = tab.position
                    val pagerAdapter = view!!.findViewById<ViewPager2>(R.id.viewpager).adapter as ViewPagerAdapter?
                    pagerAdapter?.scrollToTop(position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        })
    }

    private fun setLayoutHeight(viewPager2: ViewPager2) {
        // Fills the screen below the pager's top. For example, a 2000 px screen without the status
        // bar, minus 56dp at 3x (168 px), minus a 300 px top, gives 1532 px.
        viewPager2.layoutParams.height = getScreenHeightWithoutStatusbar() - dp(56) - viewPager2.getValidTop(R.id.rootLayout)
        viewPager2.requestLayout()
    }

    /**
     * Inner, so it uses this fragment's child fragment manager and lifecycle.
     */
    inner class ViewPagerAdapter(val dataList: List<QuestionTab>) : FragmentStateAdapter(childFragmentManager, lifecycle) {
        /**
         * Filled only in createFragment and never cleared. Pages the adapter restores without
         * calling it are missing, so the lookups below then ask the child fragment manager.
         */
        private val fragments = SparseArray<Fragment>()

        private fun getTitle(position: Int): String {
            return when (dataList[position]) {
                QuestionTab.QA -> getString(R.string.home_header_btn)
                QuestionTab.TimeBase -> getString(R.string.tbqa_list_stu_tab2)
                QuestionTab.FellowShip -> getString(R.string.common_tab_friends)
            }
        }

        override fun createFragment(position: Int) = when (dataList[position]) {
            QuestionTab.QA -> {
                StudentActiveFragment.newInstance()
            }

            QuestionTab.TimeBase -> {
                ClassesFragment.newInstance(QuestionListType.Ongoing)
            }

            QuestionTab.FellowShip -> {
                FellowshipQaFragment.newInstance(QuestionListType.Ongoing)
            }
        }.also {
            fragments.put(position, it)
        }

        /**
         * Titles come out in the same order as dataList, which matches the tab order.
         */
        fun getPageTitles() = this.dataList.mapIndexed { n, _ -> getTitle(n) }

        override fun getItemCount() = dataList.size

        fun onPageShown(position: Int) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position. This covers pages restored without a call to createFragment.
            val fragment = fragments[position] ?: childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            if (fragment == null || !fragment.isAdded) return
            (fragment as? OnPageShownListener)?.onPageShown(TabItem.QA)
        }

        fun scrollToTop(position: Int) {
            val fragment = fragments[position] ?: childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            if (fragment == null || !fragment.isAdded) return
            (fragment as? RecyclerViewScrollToTopHelper)?.onScrollToTop()
        }
    }

    /**
     * Only the QA event is forwarded, and only to the QA tab's own position. When that tab is
     * hidden, indexOf gives -1 and nothing happens.
     */
    override fun onPageShown(page: TabItem) {
        when (page) {
            TabItem.QA -> {
                val position = tabs.indexOf(QuestionTab.QA)
                if (position == -1) return
                val adapter = view!!.findViewById<ViewPager2>(R.id.viewpager).adapter
                (adapter as ViewPagerAdapter?)?.onPageShown(position)
            }
            else -> Unit
        }
    }

    companion object {
        fun newInstance() = StudentAskQuestionTabFragment()
    }
}
