/*
 * Runs the question-and-answer home screen: a ViewPager2 with an ask-now page and a find-tutor
 * page, a tab strip, and header buttons for favorites, history, top-up and the profile avatar.
 * onViewCreated wires the header buttons, builds the pager adapter from the fragments list and
 * links the tab strip. It then posts a task that observes nestedRedirectTarget on the
 * activity-scoped MainViewModel, which can move the pager to the ask-now page. The fragments list
 * sets tab order, titles, click tracking and the index that redirects and onPageShown use. Avatar
 * refreshes arrive through the "VIEW_UPDATE_AVATAR" action registered at creation.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import adapter.FragmentTabAdapter
import app.fennelix.QaTracker
import app.fennelix.QuestionNavigator
import app.fennelix.StudentAskQuestionTabFragment
import app.config2.DevicePref
import app.findtutor.FindTutorFragment
import app.main.MainViewModel
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import app.ui3.BranchNavigator
import app.ui3.OnPageShownListener
import app.ui3.getColorExt
import app.ui3.setLightStatusBar
import app.ui3.setStatusBarColor
import app.ui3.setTabTextWithViewPager2
import app.ui3.setUpProfileIcon
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.updateProfileHint
import app.ui3.updateProfilePic
import co.drasalix.gallara.baseui.view.CustomIndicatorTabLayout
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity
import co.drasalix.gallara.view.DialogHost
import co.drasalix.gallara.view.ToolTipPopup
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.basic.BranchTarget
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * QuestionTabsFragment - 问答主页
 */
class QuestionTabsFragment : BaseFragment(), DialogHost, OnPageShownListener {

    companion object {
        @JvmStatic
        fun newInstance(): QuestionTabsFragment {
            return QuestionTabsFragment()
        }
    }

    /**
     * Scoped to the hosting activity, so other fragments in that activity share this instance. The
     * first access must come after attach, because requireActivity throws before then.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Created once per fragment instance and handed to the pager adapter as is. Its order is the
     * tab order, so index 0 is ask-now and index 1 is find-tutor.
     */
    private val fragments: List<Fragment> = listOf(
        StudentAskQuestionTabFragment.newInstance(),
        FindTutorFragment.newInstance()
    )

    // 简单的追踪方法
    private fun trackTabClick(position: Int) {
        // getOrNull turns an out-of-range position into a no-op instead of an exception.
        when (fragments.getOrNull(position)) {
            is StudentAskQuestionTabFragment -> QaTracker.trackAskNowTabClick()
            is FindTutorFragment -> QaTracker.trackFindTutorTabClick()
            else -> { }
        }
    }

    private fun getTabTitle(fragment: Fragment): String {
        // A fragment type not matched here gets an empty title rather than an error.
        return when (fragment) {
            is StudentAskQuestionTabFragment -> getString(StringResourceIds.home_header_btn)
            is FindTutorFragment -> getString(StringResourceIds.ask_tab_find_tutor)
            else -> ""
        }
    }

    private fun findAskNowTabIndex(): Int {
        // Returns -1 when no ask-now page is in the list, and callers test for that. With the list
        // above it returns 0.
        return fragments.indexOfFirst { it is StudentAskQuestionTabFragment }
    }

    private fun openTargetPage(viewPager: ViewPager2, targetPage: BranchTarget.TargetPage) {
        // Only ONGOING_QUESTION moves the pager. Every other target leaves the current page
        // unchanged.
        when (targetPage) {
            BranchTarget.TargetPage.ONGOING_QUESTION -> {
                val askNowTabIndex = findAskNowTabIndex()
                if (askNowTabIndex >= 0) {
                    viewPager.setCurrentItem(askNowTabIndex)
                }
            }
            else -> { }
        }
    }

    private fun observeNestedRedirect(fragment: QuestionTabsFragment) {
        // Tied to the view's lifecycle owner, so the observer is dropped when the view is
        // destroyed and added again when the view is recreated.
        viewModel.nestedRedirectTarget.observe(fragment.viewLifecycleOwner, Observer {
            val target = it
            // The pager is looked up on each delivery instead of being captured once.
            val viewPager = fragment.requireView().findViewById<ViewPager2>(ViewIds.viewpager)
            fragment.openTargetPage(viewPager, target)
        })
    }

    private fun setupPager(viewPager: ViewPager2) {
        // A limit of 2 keeps the neighbouring pages created, so with two pages neither one is
        // rebuilt when the user switches tabs.
        viewPager.offscreenPageLimit = 2

        val tabItems = fragments.map {
            FragmentTabAdapter.AdapterItem(getTabTitle(it), it)
        }

        // Built with childFragmentManager and this fragment's lifecycle, so the page fragments are
        // children of this screen.
        val pagerAdapter = FragmentTabAdapter(tabItems, childFragmentManager, lifecycle)
        viewPager.adapter = pagerAdapter

        val tabLayout = requireView().findViewById<CustomIndicatorTabLayout>(ViewIds.slidingTab)
        // Titles are passed in the same order as the adapter items, so each tab's text matches its
        // page position.
        setTabTextWithViewPager2(tabLayout, viewPager, tabItems.map { it.title })
    }

    private fun setupTabLayout(tabLayout: CustomIndicatorTabLayout) {
        // With one page or none the strip is hidden, and no tab-tracking listener is attached.
        if (fragments.size <= 1) {
            tabLayout.visibility = View.GONE
        } else {
            val viewPager = requireView().findViewById<ViewPager2>(ViewIds.viewpager)
            // onViewCreated calls setupPager before this method, so the pager already has its
            // adapter when it is linked here.
            tabLayout.setupWithViewPager2(viewPager)

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab position indexes the fragments list through trackTabClick.
                    // Reselecting the current tab is not tracked.
                    tab?.let { trackTabClick(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun setupFavoriteButton(favoriteImageView: ImageView) {
        favoriteImageView.setOnClickListener { view ->
            this.onFavoriteClick(view)
        }

        // The tooltip is shown only while the fragment is attached to an activity that is not
        // finishing.
        activity?.let { activity ->
            if (!activity.isFinishing) {
                showFavoriteTooltip(favoriteImageView)
            }
        }
    }

    private fun QuestionTabsFragment.onFavoriteClick(view: View) {
        activity?.let { activity ->
            if (!activity.isFinishing) {
                QuestionNavigator.openFavoriteTutorPage(activity)
                // Setting this flag stops showFavoriteTooltip from showing the tooltip on later
                // view creations. It is set only when the page actually opens, while the tracking
                // call below runs either way.
                DevicePref.hideToolTipQaFavTutor = true
            }
        }
        QaTracker.trackFavoriteTutorButtonClick()
    }

    private fun setupHistoryButton(historyImageView: ImageView) {
        historyImageView.setOnClickListener { view ->
            this.onHistoryClick(view)
        }
    }

    private fun QuestionTabsFragment.onHistoryClick(view: View) {
        startActivity(QaHistoryActivity::class.java)
        QaTracker.trackSessionHistoryButtonClick()
    }

    private fun setupTopUpButton(topUpTextView: TextView) {
        topUpTextView.setOnClickListener { view ->
            this.onTopUpClick(view)
        }
    }

    private fun QuestionTabsFragment.onTopUpClick(view: View) {
        // Top-up goes through BranchNavigator with the packages-list target instead of starting an
        // activity directly.
        BranchNavigator.navigateTo(this, BranchTarget.TargetPage.PACKAGES_LIST)
        QaTracker.trackStudentShopClick()
    }

    private fun showFavoriteTooltip(favoriteImageView: ImageView) {
        // Until the favorite button has been used, the tooltip shows again each time the view is
        // created.
        if (!DevicePref.hideToolTipQaFavTutor) {
            ToolTipPopup(2)
                .setText(StringResourceIds.favorite_list_tooltip)
                .show(favoriteImageView)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_question, container, false)
    }

    override fun onPageShown(page: TabItem) {
        if (page == TabItem.QA) {
            val askNowTabIndex = findAskNowTabIndex()
            // takeIf on isAdded skips a page fragment that is not attached yet. The call is
            // forwarded only if the page implements OnPageShownListener.
            fragments.getOrNull(askNowTabIndex)?.takeIf { it.isAdded }?.let {
                if (it is OnPageShownListener) {
                    it.onPageShown(TabItem.QA)
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" -> {
                // Returns early when the broadcast arrives while there is no view, before it is
                // created or after it is destroyed.
                val profileView = (view ?: return)
                    .findViewById<View>(ViewIds.profileAvatar)
                    .findViewById<ImageView>(ViewIds.profileIcon)
                updateProfilePic(profileView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Status bar colour and light style are applied again on every resume, not only once.
        activity.setStatusBarColor(getColorExt(ColorRes2.background))
        activity.setLightStatusBar()
        val hint = requireView()
            .findViewById<View>(ViewIds.profileAvatar)
            .findViewById<CircleImageView>(ViewIds.profileHint)
        updateProfileHint(hint)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profileIcon = requireView()
            .findViewById<View>(ViewIds.profileAvatar)
            .findViewById<ImageView>(ViewIds.profileIcon)
        setUpProfileIcon(profileIcon, TabItem.QA)

        val favoriteImageView = requireView().findViewById<ImageView>(ViewIds.favoriteIcon)
        setupFavoriteButton(favoriteImageView)

        val historyImageView = requireView().findViewById<ImageView>(ViewIds.historyIcon)
        setupHistoryButton(historyImageView)

        val viewPager = requireView().findViewById<ViewPager2>(ViewIds.viewpager)
        setupPager(viewPager)

        val tabLayout = requireView().findViewById<CustomIndicatorTabLayout>(ViewIds.slidingTab)
        setupTabLayout(tabLayout)

        val topUpTextView = requireView().findViewById<TextView>(ViewIds.topUp)
        setupTopUpButton(topUpTextView)

        // Observation is posted to the pager's message queue, so a redirect's setCurrentItem runs
        // after the adapter and tab strip set up above.
        requireView().findViewById<ViewPager2>(ViewIds.viewpager).post {
            observeNestedRedirect(this)
        }
    }

    override fun registerCreateReceivers() {
        // Registers the action that onReceive handles.
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    override fun showErrorDialog(response: BaseResponse<*>) {
        // Both dialog overrides delegate to helpers with the hosting activity; requireActivity
        // throws if the fragment is detached.
        showErrorDialog(requireActivity(), response.response)
    }

    override fun showNoInternetDialog() {
        showNoInternetDialog(requireActivity())
    }
}
