/*
 * Runs the student Q&A screen: a ViewPager holding one or two child pages, linked to a TabLayout,
 * with header icons for the profile, favorite tutors and question history. onViewCreated builds
 * the icons first, then the pager, then the tabs, since setupTabLayout attaches to mViewPager and
 * needs it already assigned. mCurSelectedTab is the shared state. Tab selection writes it and
 * records screen tracking, setNextTab can set it in advance, and onPageShown later selects that
 * tab and passes the page-shown call on to the matching child page.
 */
package co.drasalix.gallara.fragment

import co.drasalix.gallara.util.isExploreModeOn
import co.drasalix.gallara.util.expectExploreMode
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.MainFragmentPagerAdapter
import co.drasalix.gallara.feature.qa.QaNavigator
import co.drasalix.gallara.feature.qa.classes.ClassesFragment
import co.drasalix.gallara.feature.qa.classes.PageType
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity
import co.drasalix.gallara.feature.qa.list.OngoingQuestionFragment
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.util.TabListener
import co.drasalix.gallara.util.visibleIf
import co.drasalix.gallara.view.DialogShower
import co.drasalix.gallara.view.ToolTip
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.api.BaseResponse
import com.google.android.material.tabs.TabLayout

class StudentQuestionMainFragment : BaseFragment(), DialogShower, TabListener {

    private val TAG: String = javaClass.simpleName

    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager
    /**
     * Index of the tab to show and track. trackScreen handles only TAB_ONGOING and TAB_COMPLETED,
     * so any other value tracks nothing.
     */
    private var mCurSelectedTab = 0
    private lateinit var mProfilePic: ImageView

    /**
     * Stays null until setupViewPager runs, then holds one or two items in tab order.
     */
    private var mFrags: Array<MainFragmentPagerAdapter.AdapterItem>? = null
    private val mTabTexts: IntArray


    companion object {

        /**
         * setNextTab treats this value as "keep the current tab and track it now" rather than as a
         * tab index.
         */
        const val TAB_NONE = -1
        const val TAB_ONGOING = 0
        const val TAB_COMPLETED = 1

        @JvmStatic
        fun newInstance(): StudentQuestionMainFragment = StudentQuestionMainFragment()
    }

    init {
        // The order of these texts matches the TAB_ONGOING and TAB_COMPLETED indices, which
        // setupViewPager uses to look them up.
        mTabTexts = intArrayOf(R.string.tbqa_list_stu_tab1, R.string.tbqa_list_stu_tab2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_question, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mProfilePic = view.findViewById(R.id.profile_icon)
        favoriteTutorIcon(view)
        qaHistoryIcon(view)
        Home.setUpProfileIcon(this, mProfilePic, TabItem.QA)
        setupViewPager(view)
        setupTabLayout(view)
    }

    private fun favoriteTutorIcon(view: View) {
        val icon = view.findViewById<ImageView>(R.id.fav_tutor_icon)
        // The icon is shown and clickable only outside explore mode. A click does nothing while
        // the activity is missing or finishing. Opening the page also marks the tooltip as shown,
        // so showToolTip skips it from then on.
        visibleIfAndClickAction(icon, !isExploreModeOn()) {
            activity?.takeIf { !it.isFinishing }?.let {
                QaNavigator.openFavoriteTutorPage(it)
                PrefManager.setToolTipShown(App.appCxt(), "TOOL_TIP_QA_FAV_TUTOR")
            }
        }
        // The tooltip is attempted only while the fragment is attached to an activity, and only
        // through expectExploreMode(false).
        activity?.let { expectExploreMode(false) { showToolTip(icon) } }
    }

    private fun qaHistoryIcon(view: View) {
        visibleIfAndClickAction(view.findViewById(R.id.qa_history_icon), !isExploreModeOn()) {
            App.startActivity(this, QaHistoryActivity::class.java)
        }
    }

    private fun visibleIfAndClickAction(view: View?, predicate: Boolean, action: () -> Unit) {
        view?.visibleIf(predicate)
        // When the predicate is false, no listener is attached, but any listener already set on
        // the view is left in place.
        if (!predicate) {
            return
        }
        view?.setOnClickListener { action() }
    }

    private fun showToolTip(view: View) {
        if (!PrefManager.hasToolTipShown(App.appCxt(), "TOOL_TIP_QA_FAV_TUTOR")) {
            ToolTip.Builder(2).setText(R.string.favorite_list_tooltip).show(view)
        }
    }

    private fun setupTabLayout(view: View) {
        mTabLayout = view.findViewById(R.id.sliding_tabs)
        // The tabs take their count and titles from the adapter set in setupViewPager.
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Fires only when the selection changes, so choosing the same tab again goes to
                // onTabReselected instead and is not tracked.
                mCurSelectedTab = tab.position
                trackScreen()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val position = tab.position
                mFrags?.let { frags ->
                    if (frags.size > position) {
                        frags[position].fragment.let {
                            if (it is RecyclerViewScrollToTopHelper) {
                                it.onScrollToTop()
                            }
                        }
                    }
                }
            }

        })
    }

    private fun setupViewPager(view: View) {
        mViewPager = view.findViewById(R.id.viewpager)
        val ongoingTab = MainFragmentPagerAdapter.AdapterItem(getString(mTabTexts[TAB_ONGOING]), OngoingQuestionFragment.newInstance())
        // When this preference is set, only the ongoing page exists. Otherwise the second tab
        // carries the completed-tab title and shows a ClassesFragment created with
        // PageType.ONGOING.
        mFrags = if (PrefManager.isHideTimeBasedQuestionEntry(App.appCxt())) {
            arrayOf(ongoingTab)
        } else {
            arrayOf(ongoingTab, MainFragmentPagerAdapter.AdapterItem(getString(mTabTexts[TAB_COMPLETED]), ClassesFragment.newInstance(PageType.ONGOING) as Fragment))
        }
        mViewPager.adapter = MainFragmentPagerAdapter(childFragmentManager, mFrags)
    }

    fun setNextTab(tab: Int) {
        // A real index is only stored and applied on the next onPageShown. For example,
        // setNextTab(1) followed by onPageShown(TabItem.QA) selects tab 1 after 500 ms, which
        // triggers onTabSelected and its tracking. TAB_NONE tracks the current tab right away.
        if (tab != TAB_NONE) mCurSelectedTab = tab else trackScreen()
    }

    private fun trackScreen() {
        when (mCurSelectedTab) {
            TAB_ONGOING -> {
                TrackingEvent.trackScreen(App.appCxt().getString(R.string.screen_qa_stu_ongoing))
                LeanplumEvent.trackState(App.appCxt().getString(R.string.screen_qa_stu_ongoing))
            }
            TAB_COMPLETED -> {
                TrackingEvent.trackScreen(App.appCxt().getString(R.string.screen_qa_stu_completed))
                LeanplumEvent.trackState(App.appCxt().getString(R.string.screen_qa_stu_completed))
            }
        }
    }

    override fun showErrorDialog(response: BaseResponse<*>) {
        DialogManager.showErrorDialog(context, response)
    }

    override fun showNoInternetDialog() {
        DialogManager.showNoInternetDialog(activity, null)
    }

    override fun registerCreateReceivers() {
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Intents that are null or have an empty action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.action)) {
            return
        }
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" ->
                Home.updateProfilePic(this, mProfilePic)
        }
    }

    override fun onPageShown(page: TabItem) {
        if (page == TabItem.QA) {
            // Selection is delayed by 500 ms and happens only when the tab differs, so an
            // already-selected tab raises no extra selection event. Relies on mTabLayout, so it
            // must run after onViewCreated.
            Handler().postDelayed({
                if (mTabLayout.selectedTabPosition != mCurSelectedTab) {
                    mTabLayout.getTabAt(mCurSelectedTab)?.select()
                }
            }, 500)
            // The call is forwarded immediately, before the delayed selection, to the page at the
            // stored index. An index with no page, such as 1 when only one page exists, is
            // skipped.
            mFrags?.let { frags ->
                if (frags.size > mCurSelectedTab) {
                    frags.get(mCurSelectedTab).fragment.let {
                        if (it is TabListener) {
                            it.onPageShown(TabItem.QA)
                        }
                    }
                }
            }
        }
    }
}
