/*
 * Shows the check-your-email step after sign-up for the address passed in STRING_EMAIL. Every
 * onResume asks EmailVerifyViewModel to check the verification status, so the status is checked
 * again when the user comes back from the mail app. The view model answers through events that
 * close the screen, open landing, show errors or loading, or drive the send-again countdown.
 * Buttons open a mail app, resend the email, open the help FAQ, or close the screen so another
 * address can be used. Back does nothing, so the user leaves through those buttons or view model
 * events.
 */
package co.drasalix.gallara.feature.onboarding.signupemail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.onboarding.OnboardingTracker
import app.base.BaseActivity
import app.onboarding.signup.EmailVerifyViewModel
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.NavigationUtils
import utils.openInAppVerifyEmailFAQ
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import app.ui3.setSendAgainCountDownView
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.view.GallaraCommonButton
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class EmailVerifyActivity : BaseActivity() {

    /**
     * Scoped to this activity, unlike the sign-up view model, and created with the default factory
     * on first use.
     */
    private val viewModel: EmailVerifyViewModel by lazy {
        ViewModelProvider(this).get(EmailVerifyViewModel::class.java)
    }

    private var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves email empty. That empty value is then shown in the description
        // and sent to the status check and resend calls.
        email = intent.extras?.getString("STRING_EMAIL") ?: ""

        setContentView(LayoutIds.activity_email_verify)
        observeViewModel(viewModel)
        setupViews()
    }

    private fun setupViews() {
        findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.verify_email_stu_desc, email)
        findViewById<GallaraCommonButton>(ViewIds.openEmailApp).setOnClickListener { openEmailApp() }
        findViewById<TextView>(ViewIds.sendAgain).setOnClickListener { resendVerifyEmail() }
        findViewById<TextView>(ViewIds.helpCenter).setOnClickListener { openEmailFaq() }
        findViewById<TextView>(ViewIds.anotherEmail).setOnClickListener { closeActivity() }

        playSmileAnimation()
    }

    /**
     * Overrides back with no action, so pressing back does not close this screen.
     */
    override fun onBackPressed() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStartSetup() {
        OnboardingTracker.trackSignupCheckEmailEnter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, including after openEmailApp or the FAQ, so
        // verification done elsewhere is picked up.
        viewModel.checkVerifyStatus(email)
    }

    private fun observeViewModel(model: EmailVerifyViewModel) {
        model.countDownTimeEvent.observe(this, Observer {
            it?.let {
                // Each countdown value updates both the send-again link and its counter text.
                setSendAgainCountDownView(
                    findViewById<TextView>(ViewIds.sendAgain),
                    findViewById<TextView>(ViewIds.sendAgainCount),
                    it
                )
            }
        })
        model.errorMsgEvent.observe(this, Observer { showErrorDialog(it) })
        model.noInternetEvent.observe(this, Observer { showNoInternetDialog() })
        model.leaveActivityEvent.observe(this, Observer { finish() })
        model.launchLandingEvent.observe(this, Observer { navigateToLanding() })
        model.isLoading.observe(this, Observer {
            it?.let { showLoading(it) }
        })
    }

    private fun openEmailApp() {
        try {
            // Opens whichever app handles CATEGORY_APP_EMAIL at its main entry. If no such app
            // exists, the exception is only logged and the tap does nothing.
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun openEmailFaq() {
        NavigationUtils.openInAppVerifyEmailFAQ(this)
    }

    private fun resendVerifyEmail() {
        viewModel.sendVerifyEmail(email)
    }

    private fun showLoading(isShow: Boolean) {
        // The transparent wait dialog is shown for true and cancelled for false. Null values never
        // reach here because the observer drops them.
        if (isShow) showTransparentPleaseWaitDialog(this)
        else cancelPleaseWaitDialog(this)
    }

    private fun navigateToLanding() {
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun playSmileAnimation() {
        val lottieAnimation = findViewById<LottieAnimationView>(ViewIds.lottieAnimation)
        lottieAnimation.setAnimation(RawRes.eve_smile)
        lottieAnimation.playAnimation()
        // Set after playAnimation has started, and the smile animation then loops without end.
        lottieAnimation.repeatCount = LottieDrawable.INFINITE
    }

    private fun closeActivity() {
        // Returns to the previous screen so the user can enter another address.
        finish()
    }
    companion object {
        fun startActivity(activity: AppCompatActivity, email: String) {
            activity.startActivity(Intent(activity, EmailVerifyActivity::class.java).apply {
                // The key must match the STRING_EMAIL extra read in onCreate.
                val mBundle = Bundle()
                mBundle.putString("STRING_EMAIL", email)
                putExtras(mBundle)
            })
        }
    }
}
