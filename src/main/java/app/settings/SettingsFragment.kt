/*
 * Shows the settings screen: a RecyclerView backed by SettingPageAdapter over
 * viewModel.settingItems, with a divider decoration and a back arrow. A tapped row goes to
 * viewModel.onItemClick. The view model answers with one event per destination, and
 * observeViewModel turns each event into an activity start, a support email or a logout. Vertical
 * scroll deltas add up in scrollOffset, which fades in the action bar title. onResume rebinds the
 * list so the header shows the current profile and quota preferences.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.header.SettingItem
import app.onboarding.signin.AppLaunchRepository
import app.resources.AppResources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.CommonUtils
import app.ui3.NavigationUtils
import app.ui3.SessionNavigator
import app.ui3.completeProfileColumns
import analytics.BrazeEvent
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.activity.ReferralActivity
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity
import co.drasalix.gallara.feature.payment.billinghistory.BillingHistoryPageActivity
import co.drasalix.gallara.feature.payment.currentsubscription.CurrentSubscriptionActivity
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.GetFreeTokenActivity
import co.drasalix.gallara.feature.student.tokenpage.MyTokenActivity

class SettingsFragment : BaseFragment() {
    /**
     * The sum of every dy reported since onViewCreated set it to 0. Only updateActionBarAlpha
     * reads it.
     */
    private var scrollOffset = 0

    /**
     * Created on first use and scoped to this fragment, so the same instance outlives
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    /**
     * overridePendingTransition is called right after startActivity so the slide-in animation
     * replaces the default one for that launch.
     */
    private fun startActivityWithTransition(intent: Intent) {
        requireActivity().run {
            startActivity(intent)
            overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
        }
    }

    /**
     * The title's alpha follows the summed offset: 50 px gives 0.5, 100 px or more gives 1, and
     * anything below 0 gives 0.
     */
    private fun updateActionBarAlpha(deltaY: Int) {
        scrollOffset += deltaY
        when {
            scrollOffset >= 100 -> view!!.findViewById<TextView>(ViewIds.actionbarTitle).alpha = 1F
            scrollOffset < 0 -> view!!.findViewById<TextView>(ViewIds.actionbarTitle).alpha = .0F
            else -> view!!.findViewById<TextView>(ViewIds.actionbarTitle).alpha = scrollOffset / 100F
        }
    }

    /**
     * The repository logout runs before SessionNavigator leaves the session.
     */
    private fun logoutUser() {
        AppLaunchRepository.getInstance().logout()
        SessionNavigator.logout(activity)
    }

    /**
     * Each event starts exactly one action. The help-center and request events both open the same
     * support email.
     */
    private fun observeViewModel(viewModel: SettingsViewModel) {
        viewModel.openEditProfilePageEvent.observe(this, Observer { it ->
            openEditProfilePage()
        })

        viewModel.openCompleteProfilePageEvent.observe(this, Observer { it ->
            openCompleteProfilePage()
        })

        viewModel.openFavTutorPageEvent.observe(this, Observer { it ->
            openFavTutorPage()
        })

        viewModel.openCalvoDexPageEvent.observe(this, Observer { it ->
            openBlockTutorsPage()
        })

        viewModel.openNotificationPageEvent.observe(this, Observer { it ->
            openNotificationPage()
        })

        viewModel.openCurrentPlanPageEvent.observe(this, Observer { it ->
            CurrentSubscriptionActivity.start(requireActivity())
        })

        viewModel.openBillingHistoryPageEvent.observe(this, Observer { it ->
            openBillingHistoryPage()
        })

        viewModel.openReferralPageEvent.observe(this, Observer { it ->
            openReferralPage()
        })

        viewModel.openAboutPageEvent.observe(this, Observer { it ->
            openAboutPage()
        })

        viewModel.openHelpCenterEvent.observe(this, Observer { it ->
            NavigationUtils.openSupportEmail(requireActivity())
        })

        viewModel.openRequestEvent.observe(this, Observer { it ->
            NavigationUtils.openSupportEmail(requireActivity())
        })

        viewModel.openMyTokenEvent.observe(this, Observer { it ->
            MyTokenActivity.start(requireActivity())
        })

        viewModel.logoutEvent.observe(this, Observer { it ->
            logoutUser()
        })
    }

    private fun openAboutPage() {
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        // These page openers differ only in the action string given to SingleFragmentActivity.
        intent.action = "ACTION_VIEW_ABOUT"
        startActivityWithTransition(intent)
    }

    private fun openBillingHistoryPage() {
        BillingHistoryPageActivity.startActivity(requireActivity())
    }

    private fun openBlockTutorsPage() {
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_BLOCK_TUTORS"
        startActivityWithTransition(intent)
    }
    private fun openCompleteProfilePage() {
        // The column list, the flag and the progress-bar drawable are passed through to
        // CompleteProfileActivity unchanged.
        CompleteProfileActivity.start(
                requireActivity(),
                completeProfileColumns.toTypedArray(),
                true,
                DrawableIds.bg_yellow100_progressbar_radius100
        )
    }

    private fun openEditProfilePage() {
        startActivityWithTransition(Intent(activity, EditProfileActivity::class.java))
    }

    private fun openFavTutorPage() {
        startActivityWithTransition(Intent(activity, TutorListActivity::class.java))
    }

    private fun openNotificationPage() {
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_NOTIFICATIONS"
        startActivityWithTransition(intent)
    }

    private fun openReferralPage() {
        startActivityWithTransition(Intent(activity, ReferralActivity::class.java))
    }

    private fun refreshAdapter() {
        // The adapter can be absent before onViewCreated has set it, so refreshUI is called only
        // when it exists.
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter.let { mAdapter ->
            if (mAdapter != null) {
                (mAdapter as SettingPageAdapter).refreshUI()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // after a profile edit, confirm it and open the free-token page
        if (requestCode == 22 && resultCode == 4) {
            CommonUtils.showProfileEditedSuccessToast()
            GetFreeTokenActivity.start(requireActivity())
            BrazeEvent(StringResourceIds.bz_screen_get_free_token).track()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the root is null, the layout's own root layout parameters are not applied here.
        return inflater.inflate(LayoutIds.fragment_student_settings, null, false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the rows when the fragment returns to the foreground, so edits made in other
        // screens are shown.
        refreshAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        this.view!!.findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            // Row taps go to the view model rather than being handled here, so navigation reaches
            // the fragment only through the observed events.
            adapter = SettingPageAdapter(viewModel.settingItems, object : SettingPageAdapter.OnItemClickListener {
                override fun onItemClick(action: SettingItem.SettingAction) {
                    viewModel.onItemClick(action)
                }
            })
            addItemDecoration(SettingDividerDecoration())
            // Reset together with the new listener, so the title fade starts from a list at the
            // top whenever the view is rebuilt.
            scrollOffset = 0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive when scrolling down, so moving down raises the title's alpha
                    // and moving up lowers it.
                    updateActionBarAlpha(dy)
                }
            })

        }

        this.view!!.findViewById<ImageView>(ViewIds.backArrow).setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    companion object {
        /**
         * Creates the fragment without arguments; all its state comes from the view model and
         * AppPrefs.
         */
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
