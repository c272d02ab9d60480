/*
 * Hosts the tutor's three bottom tabs in one container and switches between them by hiding and
 * showing fragments, not by replacing them. BottomTabBar holds the current tab, and onTabClick
 * maps a TabItem to its show method. Each switch hides the current fragment with a STARTED
 * lifecycle cap, shows or adds the target, and notifies every attached page listener. Deep-link
 * targets arriving through onNewIntent go through setSelect, which may first store the target on
 * MainViewModel. Broadcasts toggle tab red dots, show a rating hint or a tooltip, and the chosen
 * tab is saved across recreation.
 */
package co.drasalix.gallara.main.tutor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.braze.InAppMessageManager
import app.config2.DevicePref
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.home.TabNavigator
import app.main.MainViewModel
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.tabbar.BottomTabBar
import app.tutor.dashboard.TutorDashboardFragment
import app.tutor.openquestion.TutorOpenQuestionFragment
import lanlerio.QuestionTabsFragment
import app.ui3.isAboveApi33
import app.ui3.AppRatingHelper
import app.ui3.NavigationUtils
import app.ui3.OnPageShownListener
import app.ui3.PermissionUtils2
import app.ui3.TooltipHelper
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.basic.BranchTarget.TargetPage

class TutorMainActivity : BaseActivity(), TabNavigator {

    /**
     * Assigned by initBottomNavi in onCreate. Every method below that touches it must run after
     * that point.
     */
    private lateinit var mBottomNaviBarHelper: BottomTabBar

    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * lazy, so each tab fragment is created once per activity instance and reused on every switch.
     * After recreation the fragment manager's restored instance is taken instead of a new one.
     */
    private val openQuestionFragment: TutorOpenQuestionFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<TutorOpenQuestionFragment>().firstOrNull() ?: TutorOpenQuestionFragment.newInstance()
    }

    private val qaFragment: QuestionTabsFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<QuestionTabsFragment>().firstOrNull() ?: QuestionTabsFragment.newInstance()
    }

    private val profileFragment: TutorDashboardFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<TutorDashboardFragment>().firstOrNull() ?: TutorDashboardFragment.newInstance()
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        // Only the two red-dot actions read the extra, and only when it is a TabItem; any other
        // value is ignored.
        val action = intent?.action
        val intentData = intent?.getSerializableExtra("DATA_SERIALIZABLE")
        when (action) {
            "SHOW_APP_RATER_ON_TUTOR_SESSION_COMPLETION" -> AppRatingHelper.showTutorCompleteSessionRatingHint(this)
            "VIEW_TOOL_TIP_END_WAITING_FOR_TUTOR" -> TooltipHelper.showTutorEndWaitingToolTipIfPossible(findViewById<View>(ViewIds.bottom_bar).findViewById<LinearLayout>(ViewIds.qa_button))
            "VIEW_SHOW_BOTTOM_NAVI_RED_DOT" -> {
                if (intentData is TabItem) {
                    mBottomNaviBarHelper.notifications(true, intentData)
                }
            }
            "VIEW_HIDE_BOTTOM_NAVI_RED_DOT" -> {
                if (intentData is TabItem) {
                    mBottomNaviBarHelper.notifications(false, intentData)
                }
            }
        }
    }

    /**
     * The tooltip action is registered here through registerBroadcastReceiver, while the other
     * three actions are registered through registerActionReceiver in registerReceivers.
     */
    override fun onCreateSetup() {
        // Override onCreateSetup() to avoid executing super onCreateSetup()
        registerBroadcastReceiver("VIEW_TOOL_TIP_END_WAITING_FOR_TUTOR")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_tutor_main)
        setSupportActionBar(null)

        // Must come before either tab selection below, because both use mBottomNaviBarHelper.
        initBottomNavi()
        // On recreation the saved tab is selected again; if the saved value is missing or not a
        // TabItem, no first tab is set. A fresh start opens OPEN_Q.
        if (savedInstanceState != null) {
            restoreSelectedTab(savedInstanceState)
        } else {
            mBottomNaviBarHelper.firstTab(TabItem.OPEN_Q)
        }

        if (DevicePref.isTutorNotYetApproved) {
            ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.tutor_application_passed_dialog_title)
                .setDescription(StringResourceIds.tutor_application_passed_dialog_desc)
                .setPositiveButtonText(StringResourceIds.app_congrats_message_close)
                .setImageRes(DrawableIds.ic_img_dialog_passreview)
                .build(supportFragmentManager, null)
            // Cleared right after the dialog is built, so the approval dialog is shown only once.
            DevicePref.isTutorNotYetApproved = false
        }

        with(InAppMessageManager.getInstance()) {
            // Bound to this activity's lifecycle, so messages are shown only while the activity is
            // at least started.
            onNewMessageUpdated.observe(this@TutorMainActivity, ShowMessageObserver(this, this@TutorMainActivity))
        }

        // The runtime notification permission exists only from Android 13. The result is handled
        // by permissionLauncher.
        if (isAboveApi33() && !PermissionUtils2.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // as? turns a missing extra or a value of another type into null, which setSelect ignores
        // through its else branch.
        val target = intent.getSerializableExtra("DATA_SERIALIZABLE") as? TargetPage
        setSelect(target)
    }

    public override fun onResume() {
        super.onResume()
        NavigationUtils.checkTermsAndPrivacy(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back by restoreSelectedTab on the next onCreate.
        outState.putSerializable("ENUM_TAB_ITEM", mBottomNaviBarHelper.curTab)
        super.onSaveInstanceState(outState)
    }

    fun setSelect(target: TargetPage?) {
        // Tab changes are skipped once the activity is finishing.
        if (isFinishing) return
        when (target) {
            TargetPage.NEW_QUESTION -> mBottomNaviBarHelper.handleClick(TabItem.OPEN_Q)
            TargetPage.ONGOING_QUESTION -> {
                // The exact target is stored on the view model before the QA tab is selected.
                // NEW_QUESTION and PROFILE only switch tabs and store nothing.
                viewModel.nestedRedirectTarget.value = target
                mBottomNaviBarHelper.handleClick(TabItem.QA)
            }
            TargetPage.PROFILE -> mBottomNaviBarHelper.handleClick(TabItem.PROFILE)
            // All three notification targets land on OPEN_Q, with the target kept in
            // nestedRedirectTarget.
            TargetPage.NOTIFICATION_ACCEPT_QUESTION,
            TargetPage.NOTIFICATION_DECLINE_QUESTION,
            TargetPage.TUTOR_MATCHING_FAILED -> {
                viewModel.nestedRedirectTarget.value = target
                mBottomNaviBarHelper.handleClick(TabItem.OPEN_Q)
            }
            else -> Unit
        }
    }

    private fun restoreSelectedTab(savedInstanceState: Bundle) {
        (savedInstanceState.getSerializable("ENUM_TAB_ITEM") as? TabItem)?.let { item ->
            mBottomNaviBarHelper.firstTab(item)
        }
    }

    override fun registerReceivers() {
        super.registerReceivers()
        registerActionReceiver("SHOW_APP_RATER_ON_TUTOR_SESSION_COMPLETION")
        registerActionReceiver("VIEW_SHOW_BOTTOM_NAVI_RED_DOT")
        registerActionReceiver("VIEW_HIDE_BOTTOM_NAVI_RED_DOT")

    }

    /**
     * Tabs other than these three are ignored.
     */
    override fun onTabClick(target: TabItem) {
        when (target) {
            TabItem.OPEN_Q -> showOpenQuestionTab()
            TabItem.QA -> showQaTab()
            TabItem.PROFILE -> showProfileTab()
            else -> Unit
        }
    }

    override fun toggleTabAndOpenTab(target: TabItem) {
        // Routed through the tab bar rather than straight to a show method, so the bar's selection
        // and curTab follow the change.
        mBottomNaviBarHelper.handleClick(target)
    }

    /**
     * Created as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        showPermissionRationale(this, isGranted)
    }

    /**
     * Does nothing when the permission was granted. On denial, offers a dialog whose confirm
     * button leads to settings.
     */
    private fun showPermissionRationale(activity: TutorMainActivity, isGranted: Boolean) {
        if (!isGranted) {
            ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.dialog_msg_turn_on_permission_title)
                .setDescription(
                    activity.getString(
                        StringResourceIds.dialog_msg_turn_on_permission_hint,
                        activity.getString(StringResourceIds.notificationmsg_title)
                    )
                )
                .setPositiveButtonText(StringResourceIds.dialog_label_go_settings)
                .setDismissText(StringResourceIds.common_not_now)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        // Direct user to notification settings page
                        if (isAboveApi33()) {
                            // EXTRA_APP_PACKAGE makes the settings screen open on this app's
                            // notification page.
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            activity.startActivity(intent)
                        }
                    }
                })
                .build(activity.supportFragmentManager, null)
        }
    }

    /**
     * Fragments this activity has added or shown. Each one is notified through onPageShown on every
     * tab switch, and the HashSet keeps each entry once.
     */
    private val attachedFragments = HashSet<Fragment>()

    private fun initBottomNavi() {
        mBottomNaviBarHelper = BottomTabBar(findViewById<View>(ViewIds.bottom_bar), this)
    }

    /**
     * Every tab switch builds one transaction with the same fast fade in and out.
     */
    private fun beginFragmentTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(AnimRes.fast_fade_in, AnimRes.fast_fade_out)
        }
    }

    /**
     * Despite its name, hides only the tab given, which callers pass as curTab. A fragment not yet
     * added is skipped; reading its lazy property here creates it without adding it. The STARTED
     * cap pauses the hidden fragment while keeping it and its view.
     */
    private fun hideInactiveTabs(transaction: FragmentTransaction?, tabItem: TabItem?) {
        if (transaction == null || tabItem == null) return

        when (tabItem) {
            TabItem.OPEN_Q -> {
                if (openQuestionFragment.isAdded) {
                    transaction.hide(openQuestionFragment)
                    transaction.setMaxLifecycle(openQuestionFragment, Lifecycle.State.STARTED)
                }
            }
            TabItem.QA -> {
                if (qaFragment.isAdded) {
                    transaction.hide(qaFragment)
                    transaction.setMaxLifecycle(qaFragment, Lifecycle.State.STARTED)
                }
            }
            TabItem.PROFILE -> {
                if (profileFragment.isAdded) {
                    transaction.hide(profileFragment)
                    transaction.setMaxLifecycle(profileFragment, Lifecycle.State.STARTED)
                }
            }
            else -> Unit
        }
    }

    private fun showOpenQuestionTab() {
        beginFragmentTransaction().also {
            // curTab must still hold the old tab here. If it already pointed at OPEN_Q, the same
            // fragment would be hidden and shown in one transaction.
            hideInactiveTabs(it, mBottomNaviBarHelper.curTab)
            showTabFragment(it, TabItem.OPEN_Q)
            it.setMaxLifecycle(openQuestionFragment, Lifecycle.State.RESUMED)
        }
    }

    private fun showQaTab() {
        beginFragmentTransaction().also {
            hideInactiveTabs(it, mBottomNaviBarHelper.curTab)
            showTabFragment(it, TabItem.QA)
            it.setMaxLifecycle(qaFragment, Lifecycle.State.RESUMED)
        }
    }

    private fun showProfileTab() {
        beginFragmentTransaction().also {
            hideInactiveTabs(it, mBottomNaviBarHelper.curTab)
            showTabFragment(it, TabItem.PROFILE)
            it.setMaxLifecycle(profileFragment, Lifecycle.State.RESUMED)
        }
    }

    /**
     * Adds the fragment on its first use and shows it afterwards. Both paths commit the
     * transaction here, so callers must queue their other operations on it first.
     */
    private fun showTabFragment(transaction: FragmentTransaction?, tabItem: TabItem) {
        val showingFragment: Fragment? = when (tabItem) {
            TabItem.OPEN_Q -> openQuestionFragment
            TabItem.QA -> qaFragment
            TabItem.PROFILE -> profileFragment
            else -> null
        }

        if (transaction != null && showingFragment != null) {
            if (!showingFragment.isAdded) {
                // commitAllowingStateLoss does not throw after onSaveInstanceState the way commit
                // does, but a change made then may be missing after a restore.
                transaction.add(ViewIds.container, showingFragment).commitAllowingStateLoss()
                this.attachedFragments.add(showingFragment)
            } else {
                transaction.show(showingFragment).commitAllowingStateLoss()
                this.attachedFragments.add(showingFragment)
            }
        }

        // Runs even without a transaction. Every attached listener hears the new tab, hidden ones
        // included. For example, after visiting OPEN_Q and QA, switching to PROFILE calls
        // onPageShown(PROFILE) on all three fragments, for each one that implements the listener.
        for (item in this.attachedFragments) {
            if (item is OnPageShownListener) {
                item.onPageShown(tabItem)
            }
        }
    }
}
