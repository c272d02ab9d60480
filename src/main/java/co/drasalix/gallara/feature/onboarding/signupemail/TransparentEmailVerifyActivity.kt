/*
 * Runs an email-token login behind a transparent window, so the user sees only a wait dialog while
 * the view model works. onCreate makes the window background transparent, subscribes to every view
 * model event, and only then starts logInWithEmailToken. A landing event opens the landing screen
 * with a fade and then finishes this activity. Every failure event, including a missing token or
 * no internet, just finishes the activity without showing a message.
 */
package co.drasalix.gallara.feature.onboarding.signupemail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.resources.ColorRes2 as ColorRes
import app.onboarding.signup.EmailVerifyViewModel
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showTransparentPleaseWaitDialog

class TransparentEmailVerifyActivity : BaseActivity() {

    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance is returned
     * across configuration changes; lazy, so it is first created in onCreate.
     */
    private val emailViewModel by lazy { ViewModelProvider(this).get(EmailVerifyViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(ColorRes.transparent)

        bindEmailViewModel(emailViewModel)

        emailViewModel.logInWithEmailToken()
    }

    private fun bindEmailViewModel(emailViewModel: EmailVerifyViewModel) = emailViewModel.apply {

        logInWithEmailTokenFailEvent.observe(this@TransparentEmailVerifyActivity, Observer   // email verify error
        {
            closeScreen()
        })

        emailTokenNotFoundEvent.observe(this@TransparentEmailVerifyActivity, Observer       // email token not found error
        {
            closeScreen()
        })

        launchLandingEvent.observe(this@TransparentEmailVerifyActivity, Observer            // go to landing page
        {
            launchLanding()
        })

        // A null loading value is ignored; true shows the transparent wait dialog and false
        // cancels it.
        isLoading.observe(this@TransparentEmailVerifyActivity, Observer { isLoading ->
            isLoading?.let {
                showLoading(it)
            }
        })

        errorMsgEvent.observe(this@TransparentEmailVerifyActivity, Observer
        {
            closeScreen()
        })

        noInternetEvent.observe(this@TransparentEmailVerifyActivity, Observer               // no internet error
        {
            closeScreen()
        })
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    private fun launchLanding() {
        // The isFinishing check stops a late landing event from launching the landing screen after
        // a failure event has already closed this screen.
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            // Replaces the default transition for the landing launch with a cross-fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            closeScreen()
        }
    }

    private fun closeScreen() { finish() }

    companion object {
        @JvmStatic
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, TransparentEmailVerifyActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
