/*
 * Hosts a pager of question-list tabs whose set is fixed by two UI-hide preferences when the
 * fragment instance is built. The fragments list drives both the pager adapter, which takes its
 * titles from getTabTitle, and the tab strip, which is hidden when there is one tab or none.
 * Reselecting a tab asks that tab's fragment to scroll to the top. The activity-scoped
 * MainViewModel's nestedRedirectTarget can switch the pager to the session tab. setupPagerAdapter
 * must run before setupTabLayout, because setupWithViewPager builds the tabs from the adapter
 * already set on the pager.
 */
package lanlerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import adapter.TabPagerAdapter
import app.fennelix.QuestionListType
import app.config2.AppPrefs
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import app.fragment.BaseFragment
import app.main.MainViewModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import classes.ClassesFragment
import co.drasalix.gallara.baseui.view.CustomIndicatorTabLayout
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity
import co.gallara.datamodel.model.basic.BranchTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.emptystate.StudentActiveFragment

class QuestionTabsFragment : BaseFragment() {
    /**
     * The model is scoped to the activity, so other components of the same activity share this
     * instance. It is lazy so that requireActivity is not called before the fragment is attached.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }

    /**
     * This is built in the property initializer, so the preferences are read once per instance.
     * List order sets the tab positions: the session tab is at 0 when present, otherwise
     * ClassesFragment is. If both entries are hidden, the list and the pager are empty.
     */
    private val fragments = mutableListOf<Fragment>().apply {
        if (!AppPrefs.UiHidePrefs.hideSessionBasedQuestionEntry) {
            add(StudentActiveFragment.newInstance())
        }

        if (!AppPrefs.UiHidePrefs.hideTimeBasedQuestionEntry) {
            add(ClassesFragment.newInstance(QuestionListType.Ongoing))
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): QuestionTabsFragment {
            return QuestionTabsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_tutor_question_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // View elevation is given in pixels, not dp.
        view.findViewById<AppBarLayout>(ViewIds.appbar).elevation = 8f

        setupPagerAdapter(view.findViewById(ViewIds.view_pager))
        setupTabLayout(view.findViewById(ViewIds.sliding_tabs))

        view.findViewById<ImageView>(ViewIds.qa_history_icon).setOnClickListener { openQaHistory(it) }

        // Subscribing inside post defers it until the pager has its adapter and has been queued
        // for layout. Any redirect value the LiveData already holds is then delivered onto a ready
        // pager.
        view.findViewById<ViewPager>(ViewIds.view_pager).post { observeNestedRedirect() }
    }

    private fun setupPagerAdapter(viewPager: ViewPager) {
        viewPager.adapter = TabPagerAdapter(
            childFragmentManager,
            fragments.map { TabPagerAdapter.Tab(getTabTitle(it), it) }.toTypedArray()
        )
    }

    private fun setupTabLayout(tabLayout: CustomIndicatorTabLayout) {
        // With one tab or none, the strip is removed, and no reselect listener is attached.
        if (fragments.size <= 1) {
            tabLayout.visibility = View.GONE
            return
        }

        tabLayout.run {
            // view is non-null here because this is only called from onViewCreated.
            setupWithViewPager(this@QuestionTabsFragment.view!!.findViewById(ViewIds.view_pager))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    scrollFragmentToTop(tab)
                }

                override fun onTabSelected(tab: TabLayout.Tab) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            })
        }
    }

    private fun openQaHistory(view: View) {
        startActivity(QaHistoryActivity::class.java)
    }

    private fun observeNestedRedirect() {
        viewModel.nestedRedirectTarget.observe(viewLifecycleOwner, Observer<BranchTarget.TargetPage> { page ->
            selectOngoingQuestionTab(view!!.findViewById(ViewIds.view_pager), page)
        })
    }

    private fun selectOngoingQuestionTab(viewPager: ViewPager, page: BranchTarget.TargetPage) {
        // Only ONGOING_QUESTION is handled, and only if a session tab exists. If the session entry
        // is hidden, the index is -1 and the redirect is ignored.
        if (page == BranchTarget.TargetPage.ONGOING_QUESTION && findSessionTabIndex() >= 0) {
            viewPager.setCurrentItem(findSessionTabIndex())
        }
    }

    /**
     * Returns -1 when the session fragment was not added to the list.
     */
    private fun findSessionTabIndex(): Int = fragments.indexOfFirst { it is StudentActiveFragment }

    private fun scrollFragmentToTop(tab: TabLayout.Tab) {
        // getOrNull guards against a tab position with no matching fragment. Fragments that are
        // not added, or that are not a RecyclerViewScrollToTopHelper, are skipped.
        fragments.getOrNull(tab.position)?.run {
            if (isAdded) {
                (this as? RecyclerViewScrollToTopHelper)?.onScrollToTop()
            }
        }
    }

    /**
     * Titles are chosen by fragment type, and any other type gets an empty title.
     */
    private fun getTabTitle(fragment: Fragment): String = when (fragment) {
        is StudentActiveFragment -> getString(StringResourceIds.tbqa_list_stu_tab1)
        is ClassesFragment -> getString(StringResourceIds.tbqa_list_stu_tab2)
        else -> {
            ""
        }
    }
}
