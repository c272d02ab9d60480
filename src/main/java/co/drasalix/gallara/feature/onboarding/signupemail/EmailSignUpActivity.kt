/*
 * Hosts the email sign-up screen and turns EmailSignUpViewModel events into navigation and
 * dialogs. onCreate requires a REGION string from the intent, builds the view model through
 * ViewModelFactory with the region and isParent, and wires the next button to onNextClick.
 * Observed events can open EmailVerifyActivity, show error, no-internet or loading UI, offer a
 * third-party login when the email is already registered, or open the landing screen. Activity
 * results are forwarded to the view model, and startActivity writes the extras that onCreate
 * reads.
 */
package co.drasalix.gallara.feature.onboarding.signupemail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ThirdPartyDialogFragment
import app.onboarding.signup.EmailSignUpViewModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.setupActionBar
import app.ui3.SessionNavigator
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showGeneralLoading
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.account.EmailVerifyData
import app.resources.DrawableIds

class EmailSignUpActivity : BaseActivity() {

    private lateinit var viewModel: EmailSignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_email_sign_up)
        setupActionBar(ViewIds.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            title = ""
        }

        val region = intent.extras?.getString("REGION")
        // Without a region the view model cannot be built, so the activity closes before any view
        // model or observer exists.
        if (region == null) {
            finish()
            return
        }

        val isParent = intent.extras?.getBoolean("IS_PARENT")
        if (isParent == null) {
            finish()
            return
        }

        // The listener is attached before viewModel is assigned. This works because clicks are
        // dispatched only after onCreate has returned.
        findViewById<GallaraCommonButton>(ViewIds.nextBtn).setOnClickListener {
            viewModel.onNextClick()
        }

        viewModel = ViewModelProvider(
            this, ViewModelFactory { EmailSignUpViewModel(application, region, isParent) }
        ).get(EmailSignUpViewModel::class.java)
        observeViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun navigateToVerify(email: String) {
        EmailVerifyActivity.startActivity(this, email)
        // Finishing removes sign-up from the back stack, so pressing back on the verification
        // screen does not return here.
        finish()
    }

    private fun navigateToLanding() {
        // Skipped once the activity is finishing, so a late event does not launch landing from a
        // closing screen.
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showEmailRegistered(data: EmailVerifyData) {
        // With no verified provider, the registered-email event is ignored and no dialog appears.
        val verifiedProvider = data.verifiedProvider ?: return
        val provider = Provider.getEnum(verifiedProvider)
        showLoginDialog(provider, data.verifiedMessage, object : DialogCallback() {
            // Confirming signs in with the provider the email is already linked to, passing this
            // activity along with that provider.
            override fun onConfirmClick() {
                viewModel.login(this@EmailSignUpActivity, provider)
            }
        })
    }

    private fun showLoginDialog(provider: Provider, message: String?, callback: DialogCallback) {
        ThirdPartyDialogFragment.newInstance(provider.value, message, callback)
            .show(supportFragmentManager, null)
    }

    private fun observeViewModel(model: EmailSignUpViewModel) {
        model.goVerifyEmailPageEvent.observe(this, Observer {
            it?.let { navigateToVerify(it) }
        })
        model.errorMsgEvent.observe(this, Observer { showErrorDialog(it) })
        model.noInternetEvent.observe(this, Observer { showNoInternetDialog() })
        model.showEmailIsRegisteredEvent.observe(this, Observer {
            it?.let { showEmailRegistered(it) }
        })
        model.launchLandingEvent.observe(this, Observer { navigateToLanding() })
        model.isLoading.observe(this, Observer {
            it?.let { showGeneralLoading(this, it) }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, set up in onCreate, behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
    companion object {
        @JvmStatic
        fun startActivity(activity: AppCompatActivity, region: String, isParent: Boolean) {
            activity.startActivity(Intent(activity, EmailSignUpActivity::class.java).apply {
                putExtra("REGION", region)
                putExtra("IS_PARENT", isParent)
            })
        }
    }
}
