/*
 * Hosts the onboarding intro navigation graph and turns the events of one activity-scoped
 * OnboardingIntroViewModel into dialogs, screen launches and a loading indicator. onCreate
 * subscribes to the view model and then stores it in the viewModel field, which
 * LeaveDialogListener and the destination callback read later. While the activity is resumed, a
 * destination listener keeps shouldShowDialogWhenLeave true exactly when the graph shows the
 * region-selection screen. onBackPressed reads that flag to choose between the leave dialog and
 * normal back handling. Saved state, activity results and teardown are passed on to the view
 * model.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.architecture.ApiException
import app.base.BaseActivity
import app.auth.forms.LoginErrorDialogs
import app.auth.forms.SignUpMethod
import app.config.WebLinks
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import onboarding.intro.OnboardingIntroViewModel
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.NavigationUtils
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.feature.onboarding.signin.OnboardingSignInActivity
import co.drasalix.gallara.feature.onboarding.signupemail.EmailSignUpActivity
import co.gallara.datamodel.enumeration.Provider

class OnboardingIntroActivity : BaseActivity() {

    /**
     * Kept in a field so that onPause removes the same instance that onResume added.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        onDestinationChanged(this, controller, destination, arguments)
    }

    /**
     * lateinit and assigned at the end of onCreate, so reading it earlier throws. It is internal
     * so that LeaveDialogListener can clear the leave flag.
     */
    internal lateinit var viewModel: OnboardingIntroViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_onboarding_intro)

        // Scoped to this activity, so SignUpChoiceFragment's ViewModelProvider(requireActivity())
        // lookup returns this same instance.
        val viewModel = ViewModelProvider(this).get(OnboardingIntroViewModel::class.java)

        observeViewModel(viewModel)

        this.viewModel = viewModel
    }

    private fun observeViewModel(viewModel: OnboardingIntroViewModel) {
        viewModel.errorMsgEvent.observe(this, Observer { result ->
            result?.let { showErrorDialog(this@OnboardingIntroActivity, result) }
        })
        viewModel.errorCodeDialogEvent.observe(this, Observer { exception ->
            exception?.let { showErrorCodeDialog(exception) }
        })
        viewModel.onOauthError.observe(this, Observer { reason ->
            reason?.let { showErrorDialog(this@OnboardingIntroActivity, it) }
        })
        // This observer and the navigation observers below ignore their payload, so every
        // emission, including null, triggers the action.
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(this@OnboardingIntroActivity)
        })
        viewModel.goLoginPageEvent.observe(this, Observer { goSignIn() })
        viewModel.launchLandingEvent.observe(this, Observer { launchLanding() })

        viewModel.goEmailSignupEvent.observe(this, Observer { goEmailSignUp() })
        viewModel.goSignUpChoiceEvent.observe(this, Observer { goSignUpChoice() })
        viewModel.openTutorApplicationWebEvent.observe(this, Observer { openTutorSignupLink() })
        viewModel.isLoading.observe(this, Observer { it?.let { isLoading -> showLoading(isLoading) } })
    }

    private fun openTutorSignupLink() {
        NavigationUtils.openBrowserUrlLink(this, WebLinks.tutorSignupLink)
    }

    private fun goSignUpChoice() {
        // Navigation happens only when the current destination is selectRegion. Otherwise the
        // event is dropped, because the action is defined from that destination.
        if (findNavController(ViewIds.nav_host_fragment).currentDestination?.id == ViewIds.selectRegion) {
            findNavController(ViewIds.nav_host_fragment).navigate(ViewIds.action_selectRegion_to_signUpChoice) // go to sign up choice page
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is forwarded only when its data Intent is non-null, so results that carry no
        // data never reach the view model.
        data?.let { viewModel.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        // The destination listener makes this flag true only on selectRegion. Example: pressing
        // back on selectRegion shows the dialog, while on the sign-up choice screen the flag is
        // false and super handles the back press.
        if (viewModel.shouldShowDialogWhenLeave) {
            showLeaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showLeaveDialog() {
        val navController = findNavController(ViewIds.nav_host_fragment)
        // The dialog cannot be cancelled by tapping outside. Its confirm button goes to
        // LeaveDialogListener, which clears the flag and pops the back stack.
        ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.onboarding_leave_title)
            .setDescription(StringResourceIds.onboarding_leave_description)
            .setCancelable(false)
            .setPositiveButtonText(StringResourceIds.onboarding_leave_cta)
            .setDismissText(StringResourceIds.onboarding_leave_stay)
            .setActionListener(LeaveDialogListener(navController, this))
            .build(supportFragmentManager, null)
    }

    private fun showErrorCodeDialog(exception: ApiException) {
        // The error code picks the retry action. The first two codes retry login with the PHONE
        // provider, the next retries Facebook, and the next retries Kakao. For any other code,
        // confirm does nothing and dismiss opens the sign-in screen.
        when (exception.errorCode) {
            "20-200-0033-000", "20-200-0060-003" -> {
                LoginErrorDialogs.show(this@OnboardingIntroActivity, exception, object : DialogCallback() {
                    override fun onConfirmClick() {
                        viewModel.login(this@OnboardingIntroActivity, Provider.PHONE)
                    }
                })
            }
            "20-200-0068-000" -> {
                LoginErrorDialogs.show(this@OnboardingIntroActivity, exception, object : DialogCallback() {
                    override fun onConfirmClick() {
                        viewModel.loginWithFacebook(this@OnboardingIntroActivity)
                    }
                })
            }
            "20-200-0068-001" -> {
                LoginErrorDialogs.show(this@OnboardingIntroActivity, exception, object : DialogCallback() {
                    override fun onConfirmClick() {
                        viewModel.loginWithKakao(this@OnboardingIntroActivity)
                    }
                })
            }
            else -> {
                LoginErrorDialogs.show(this@OnboardingIntroActivity, exception, object : DialogCallback() {
                    override fun onConfirmClick() {
                    }

                    override fun onDismissClick() {
                        goSignIn()
                    }
                })
            }
        }
    }

    private fun launchLanding() {
        // If the activity is already finishing, nothing is launched.
        if (isFinishing) return
        SessionNavigator.launchLanding(this@OnboardingIntroActivity)
        // The fade is applied right after the launch, so it covers that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun goEmailSignUp() {
        // The !! throws when no region has been selected, so the email sign-up event must only
        // arrive after a region is chosen.
        val region = viewModel.selectedRegion!!.toString()
        EmailSignUpActivity.startActivity(this, region, viewModel.isParent)
    }

    private fun goSignIn() {
        if (isFinishing) return
        startActivity(Intent(this, OnboardingSignInActivity::class.java))
    }

    private fun showLoading(isLoading: Boolean) {
        if (isFinishing) return
        // true shows a transparent please-wait dialog and false cancels it. Both are skipped while
        // the activity is finishing.
        if (isLoading) {
            when (SignUpMethod.getInstance().signUpMethod) {
                "FB",
                "KAKAO" -> showTransparentPleaseWaitDialog(this@OnboardingIntroActivity)
                else -> showTransparentPleaseWaitDialog(this@OnboardingIntroActivity)
            }
        } else {
            cancelPleaseWaitDialog(this@OnboardingIntroActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes its state into the same bundle after the superclass has written
        // its own.
        viewModel.saveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the state that saveInstanceState wrote to the bundle.
        viewModel.restoreSavedInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The Navigation library calls a newly added listener at once with the current
        // destination, if there is one. That means the leave flag is recomputed on every resume.
        findNavController(ViewIds.nav_host_fragment).addOnDestinationChangedListener(destinationListener)
    }

    override fun onPause() {
        // The listener is removed before super.onPause, so destination changes while the activity
        // is paused do not update the flag.
        findNavController(ViewIds.nav_host_fragment).removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onDestroy() {
        // The view model is stopped before the superclass teardown runs.
        viewModel.stop()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun startOnboardingActivity(activity: Activity?, clearTask: Boolean, fadeAnim: Boolean) {
            // A null or finishing caller returns without starting anything.
            if (activity == null || activity.isFinishing) return
            val intent = Intent(activity, OnboardingIntroActivity::class.java)
            if (clearTask) {
                // The flags are assigned, so NEW_TASK and CLEAR_TASK are the only flags on this
                // Intent.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
            // fadeAnim chooses between the fast fade and the null animation, and either one is
            // applied to the calling activity.
            if (fadeAnim) activity.overridePendingTransition(AnimRes.fast_fade_in, AnimRes.fast_fade_out)
            else activity.overridePendingTransition(AnimRes.null_animation, AnimRes.null_animation)
        }

        private fun onDestinationChanged(activity: OnboardingIntroActivity, navController: NavController, destination: NavDestination, arguments: Bundle?) {
            // The flag is true only for selectRegion. Example: moving from selectRegion to the
            // sign-up choice screen sets it to false, and popping back sets it to true again.
            activity.viewModel.shouldShowDialogWhenLeave = ViewIds.selectRegion == destination.id
        }
    }
}
