/*
 * A transparent activity that finishes NowTV sign-in using an authorization code from its intent.
 * onCreate makes the window background transparent, registers observers, then hands the code to
 * the view model. On success it opens the landing screen and closes itself. An error shows a
 * dialog whose close also finishes the activity. Loading state shows or hides a wait dialog.
 */
package co.drasalix.gallara.feature.onboarding.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.resources.ColorRes2 as ColorIds
import app.onboarding.signin.TransparentNowTVSignInViewModel
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog

class TransparentNowTVSignInActivity : BaseActivity() {

    /**
     * A missing extra becomes an empty string, which is still passed to the view model.
     */
    private val authorizationCode by lazy { intent.extras?.getString("STRING_AUTHORIZATION_CODE").orEmpty() }
    private val viewModel by lazy { ViewModelProvider(this).get(TransparentNowTVSignInViewModel::class.java) }

    /*
         Override Methods
      */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(ColorIds.transparent)
        observeViewModel(viewModel)
        viewModel.loginWithNowTVAuthorizationCode(authorizationCode)
    }

    /*
         Private Methods
      */
    private fun observeViewModel(viewModel: TransparentNowTVSignInViewModel) {
        // Closing the error dialog finishes the activity, so no empty transparent window stays on
        // screen.
        viewModel.errorMsgEvent.observe(this, Observer { message ->
            showErrorDialog(this, message) { finish() }
        })
        viewModel.launchLandingEvent.observe(this, Observer { launchLandingAndFinish() })
        viewModel.isLoading.observe(this, Observer { isLoading ->
            when (isLoading) {
                // Only true shows the dialog; false or null cancels it.
                true -> showTransparentPleaseWaitDialog(this)
                else -> cancelPleaseWaitDialog(this)
            }
        })
        viewModel.noInternetEvent.observe(this, Observer { showNoInternetDialog(this) })
    }

    private fun launchLandingAndFinish() {
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Finishing after the launch takes this activity off the back stack.
            finish()
        }
    }

    /*
         Companion
       */
    companion object {

        /**
         * The code goes under the key that authorizationCode reads back.
         */
        fun startActivity(activity: Activity, code: String) {
            Intent(activity, TransparentNowTVSignInActivity::class.java).apply {
                putExtra("STRING_AUTHORIZATION_CODE", code)
            }.also { activity.startActivity(it) }
        }
    }
}
