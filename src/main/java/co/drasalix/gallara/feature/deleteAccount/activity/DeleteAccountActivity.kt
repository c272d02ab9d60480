/*
 * Checks the account's deletion status on the server before this screen opens, and launches it
 * only when there are no ongoing sessions and no active plans; otherwise it shows a warning
 * dialog, and for failures an error dialog. Once open, the activity holds the view model that the
 * deletion fragments also get through their activity. It shows that model's Next button state,
 * loading dialog, error dialogs and logout, and sends back presses and Next taps to it as events.
 */
package co.drasalix.gallara.feature.deleteAccount.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.base.BaseActivity
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import deleteaccount.DeleteAccountViewModel
import deleteaccount.data.DeleteAccountRemoteDataSource
import app.dialog.ImageDialogFragment
import kotlinx.coroutines.launch
import resources.R
import app.ui2.visibleIf

class DeleteAccountActivity : BaseActivity() {

    companion object {

        /**
         * The only public entry point; the activity may open later, after the status call returns,
         * or not at all.
         */
        fun startActivity(activity: BaseActivity) {
            checkAccount(activity)
        }

        // Checks the account status before the screen is opened
        private fun checkAccount(activity: BaseActivity) {
            // The request runs in the caller's lifecycleScope, so if the caller is destroyed
            // before the response arrives, nothing is shown.
            activity.lifecycleScope.launch {

                when (val result = DeleteAccountRemoteDataSource().getAccountStatus()) {

                    is Result.Success -> {
                        // Ongoing sessions are checked before active plans, so an account with
                        // both sees only the sessions warning.
                        if (result.data.hasOngoingSessions) {
                            showOngoingSessionsWarning(activity)
                        } else if (result.data.hasActivePlans) {
                            showActivePlansWarning(activity)
                        } else {
                            launchDirect(activity)
                        }
                    }

                    is Result.Failure -> {
                        // Only these two exception types get a dialog; any other failure, and any
                        // other Result case below, ends the check silently.
                        when (val exception = result.exception) {
                            is ApiException -> activity.showErrorDialog(exception.message)
                            is UnknownException -> activity.showNoInternetDialog()
                        }
                    }

                    else -> {}
                }

            }
        }

        private fun launchDirect(activity: BaseActivity) {
            activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
        }

        private fun showOngoingSessionsWarning(activity: BaseActivity) {
            // Only shows the dialog; the deletion screen is not opened in this branch.
            ImageDialogFragment.getBuilder()
                .setTitle(R.string.profile_deleteaccount_warning1_title)
                .setDescription(R.string.profile_deleteaccount_warning1_desc)
                .setPositiveButtonText(R.string.profile_deleteaccount_warning1_btn)
                .build(activity.supportFragmentManager, null)
        }

        private fun showActivePlansWarning(activity: BaseActivity) {
            ImageDialogFragment.getBuilder()
                .setTitle(R.string.profile_deleteaccount_warning2_title)
                .setDescription(R.string.profile_deleteaccount_warning2_desc)
                .setPositiveButtonText(R.string.profile_deleteaccount_warning1_btn)
                .build(activity.supportFragmentManager, null)
        }

    }

    /**
     * Scoped to the activity, so fragments that call ViewModelProvider(requireActivity()) get this
     * same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(DeleteAccountViewModel::class.java) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded only when the view model holds a login manager; otherwise the result is
        // dropped after the base handling.
        viewModel.loginManager?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so system back never closes the activity by itself. The event's
     * observers decide whether to pop a fragment or finish.
     */
    override fun onBackPressed() {
        viewModel.onBackPressedEvent.call()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_delete_account)

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.next).setOnClickListener { onNextClicked(it) }

        val vm = viewModel
        // A null value counts as hidden.
        vm.isNextVisible.observe(this) {
            findViewById<TextView>(R.id.next).visibleIf(it == true)
        }
        vm.isNextEnabled.observe(this) {
            // Null is ignored, so the button keeps its previous enabled state.
            if (it == null) return@observe
            findViewById<TextView>(R.id.next).isEnabled = it
        }
        vm.fullscreenLoadingEvent.observe(this) {
            if (it == null) {
                return@observe
            }
            setLoadingState(it)
        }
        vm.errorDialogEvent.observe(this) {
            if (it != null) {
                showErrorDialog(it)
            }
        }
        // There is no null check here, so any emission shows the dialog.
        vm.noInternetDialogEvent.observe(this) {
            showNoInternetDialog()
        }
        vm.logoutEvent.observe(this) { SessionNavigator.logout(this) }
    }

    fun setLoadingState(loading: Boolean) {
        when {
            loading -> showTransparentPleaseWaitDialog(this)
            !loading -> cancelPleaseWaitDialog(this)
        }
    }

    /**
     * The toolbar back arrow takes the same event path as system back.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onNextClicked(view: View) {
        viewModel.onNextClick()
    }

}
