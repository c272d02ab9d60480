/*
 * Shows lists of finished questions in up to three tabs: friends, session-based and time-based.
 * Each tab is included only when its hide flag in AppPrefs.UiHidePrefs is false. onCreate inflates
 * the layout, routes the back icon through onBackPressed and then builds the tabs. The tab array
 * feeds a TabPagerAdapter on the ViewPager, and the tab strip is linked to the pager only when two
 * or more tabs exist. Every back press, from the icon or the system, finishes with a fade-in and
 * slide-right exit animation.
 */
package co.drasalix.gallara.feature.qa.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import adapter.TabPagerAdapter
import adapter.TabPagerAdapter.Tab
import app.fennelix.QuestionListType
import app.base.BaseActivity
import app.config2.AppPrefs
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.finishedquestions.FinishedQuestionsFragment
import classes.ClassesFragment
import co.drasalix.gallara.baseui.view.CustomIndicatorTabLayout
import fellowship.qa.FellowshipQaFragment

class QaHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_qa_history)

        findViewById<ImageView>(ViewIds.back).setOnClickListener(this::onBackClicked)

        setupTabs()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed() so that this animation pair replaces the default
        // transition for the exit that super starts.
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    /**
     * The back icon goes through onBackPressed so it gets the same exit animation as the system
     * back key.
     */
    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun setupTabs() {
        // List order is tab order: friends, then session, then time. With fellowship hidden and
        // the other two shown, the pager has two tabs and the session tab is first.
        val tabs = mutableListOf<Tab>().apply {
            if (!AppPrefs.UiHidePrefs.hideFellowshipEntry) {
                val title = getString(StringResourceIds.common_tab_friends)
                val fragment = FellowshipQaFragment.newInstance(QuestionListType.Finished)
                add(Tab(title, fragment))
            }

            if (!AppPrefs.UiHidePrefs.hideSessionBasedQuestionEntry) {
                // Title name should change if Fellowship is hidden
                val titleRes =
                    if (AppPrefs.UiHidePrefs.hideFellowshipEntry) StringResourceIds.tbqa_list_stu_tab1
                    else StringResourceIds.rating_block_tutor_title

                // The friends tab, when present, sits before this tab, so the title here depends
                // on that flag rather than on this tab's position.
                val title = getString(titleRes)
                add(Tab(title, FinishedQuestionsFragment.newInstance(QuestionListType.Finished)))
            }

            if (!AppPrefs.UiHidePrefs.hideTimeBasedQuestionEntry) {
                val title = getString(StringResourceIds.tbqa_list_stu_tab2)
                add(
                    Tab(title, ClassesFragment.newInstance(QuestionListType.Finished))
                )
            }
        }.toTypedArray()

        findViewById<ViewPager>(ViewIds.viewPager).run {
            adapter = TabPagerAdapter(supportFragmentManager, tabs)
            // Keeps two pages on each side of the current one alive, so with at most three tabs
            // none of the fragments is destroyed while swiping.
            offscreenPageLimit = 2
        }

        // Hiding the tab indicator if only 1 tab is available
        if (tabs.size <= 1) {
            // This also covers zero tabs, when every hide flag is set: the pager then has no pages
            // and the strip stays hidden.
            findViewById<CustomIndicatorTabLayout>(ViewIds.tabLayout).visibility = View.GONE
        } else {
            findViewById<CustomIndicatorTabLayout>(ViewIds.tabLayout).setupWithViewPager(
                findViewById<ViewPager>(ViewIds.viewPager))
        }
    }
}
