/*
 * Gives each subclass screen a common set of app-wide broadcasts, using two receivers that live
 * for different spans. The action receiver is registered with the seven built-in actions in every
 * onResume and removed in onPause, so those dialogs appear only while the screen is resumed.
 * Subclasses add actions that must be heard from onCreate to onDestroy through
 * registerCreateReceivers and registerOnCreateEvent. Every broadcast first goes to the two
 * subclass hooks and then to the built-in handling. Pending redirects are replayed after a delay
 * on each resume and on call-to-action broadcasts.
 */
package app.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.onboarding.signin.AppLaunchRepository
import app.resources.R
import app.ui2.LocaleHelper
import app.ui3.appCxt
import app.ui3.NotificationHelper.checkNotificationEnable
import app.ui3.RedirectManager.handleRedirection
import app.ui3.RedirectManager.hasTarget
import app.ui3.isUat
import app.ui3.SessionNavigator.logout
import app.ui3.navigateTo
import app.ui3.openBrowserUrlLink
import app.ui3.openGooglePlay
import app.ui3.openInAppBrowserUrlLink
import app.ui3.showSpecificErrorDialog
import co.drasalix.gallara.activity.PreActivateActivity
import co.gallara.apimodule.debugger.Debugger
import co.gallara.datamodel.model.basic.BranchTarget
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener

/**
 * Base activity that wraps the locale, turns app-wide local broadcasts into dialogs, and registers
 * itself with FirebaseInAppMessaging to handle in-app message clicks.
 */
abstract class BaseActivity : AppCompatActivity(), FirebaseInAppMessagingClickListener {

    // Registered in onResume, unregistered in onPause
    private val actionReceiver: ForwardingReceiver by lazy { ForwardingReceiver() }
    // Unregistered in onDestroy
    private val broadcastReceiver: ForwardingReceiver by lazy { ForwardingReceiver() }

    /** True between onResume and onPause. */
    val isForeground: Boolean get() = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    /**
     * Both receivers are instances of this class, so they dispatch the same way. Subclass hooks
     * run before the built-in dialog, and actions with no built-in branch reach only the hooks.
     * Both call-to-action actions end in the same handleCallToAction.
     */
    inner class ForwardingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived(context, intent)
            this@BaseActivity.onReceive(context, intent)
            when (intent.action) {
                "FORCE_UPDATE" -> showForceUpdateDialog()
                "SERVER_MAINTENANCE" -> showMaintenanceDialog()
                "TOKEN_EXPIRED" -> showTokenExpiredDialog()
                "OUT_OF_LOGIN_LIMIT" -> showLoginLimitDialog()
                "NOW_TV_SUBSCRIPTION_EXPIRATION" -> showNowTvExpiredDialog()
                "HANDLE_CALL_TO_ACTION" -> handleCallToAction()
                "HANDLE_TUTOR_PROFILE_ASK_CALL_TO_ACTION" -> handleCallToAction()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The incoming context is wrapped before super sees it, so the locale from LocaleHelper
        // becomes the base context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateSetup, so subclass setup already has its create-scoped receivers in
        // place.
        registerCreateReceivers()
        onCreateSetup()
        // Paired with removeClickListener in onDestroy, so messageClicked is called only while
        // this activity exists.
        FirebaseInAppMessaging.getInstance().addClickListener(this)
    }

    protected open fun onCreateSetup() { }

    override fun onStart() {
        super.onStart()
        onStartSetup()
    }

    protected open fun onStartSetup() { }

    /**
     * Returns the wrapped base context's resources, so strings resolve in the locale applied in
     * attachBaseContext.
     */
    override fun getResources(): Resources = baseContext.resources

    override fun onResume() {
        super.onResume()
        registerReceivers()
        // Runs on every resume, so a redirect target set while the screen was in the background is
        // handled once it returns.
        handleCallToAction()
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver drops every filter of actionReceiver at once, undoing all
        // registrations made by registerReceivers in onResume.
        unregisterActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the create-scoped receiver whether or not a subclass registered any action on
        // it.
        unregisterBroadcastReceiver()
        FirebaseInAppMessaging.getInstance().removeClickListener(this)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        // A long press of Back, when isUat() is true, opens the debugger entry dialog and consumes
        // the event; every other key goes to the default handling.
        return when {
            (keyCode == KeyEvent.KEYCODE_BACK) && isUat() -> {
                Debugger.showEntryDialog(this)
                true
            }

            else -> super.onKeyLongPress(keyCode, event)
        }
    }

    protected open fun onBroadcastReceived(context: Context, intent: Intent) { }

    /** The older screens' hook for the same broadcasts. */
    protected open fun onReceive(context: Context?, intent: Intent?) { }

    /** Adds the actions heard from create to destroy, through [registerOnCreateEvent]. */
    protected open fun registerCreateReceivers() { }

    /**
     * Meant to be called from registerCreateReceivers so the action stays registered until
     * onDestroy.
     */
    protected fun registerOnCreateEvent(action: String) = registerBroadcastReceiver(action)

    @CallSuper
    protected open fun registerReceivers() {
        registerActionReceiver("FORCE_UPDATE")
        registerActionReceiver("SERVER_MAINTENANCE")
        registerActionReceiver("TOKEN_EXPIRED")
        registerActionReceiver("OUT_OF_LOGIN_LIMIT")
        registerActionReceiver("NOW_TV_SUBSCRIPTION_EXPIRATION")
        registerActionReceiver("HANDLE_TUTOR_PROFILE_ASK_CALL_TO_ACTION")
        registerActionReceiver("HANDLE_CALL_TO_ACTION")
    }

    /**
     * Confirming opens the store listing and then finishes this activity.
     */
    private fun showForceUpdateDialog() = showSpecificErrorDialog(
        this, "FORCE_UPDATE",
        R.string.update_available_title,
        R.string.update_available_body_google,
        R.string.common_update,
        onConfirm = {
            openGooglePlay(this)
            finish()
        }
    )

    /**
     * Confirming clears the AppLaunchRepository session before logout(this) leaves the screen.
     */
    private fun showNowTvExpiredDialog() = showSpecificErrorDialog(
        this, "NOW_TV_SUBSCRIPTION_EXPIRATION",
        R.string.nowtv_account_logout_error_title,
        R.string.nowtv_account_logout_error_description,
        onConfirm = {
            AppLaunchRepository.getInstance().logout()
            logout(this)
        }
    )

    private fun showLoginLimitDialog() = showSpecificErrorDialog(
        this, "OUT_OF_LOGIN_LIMIT",
        R.string.signed_out_device_dialog_title,
        R.string.signed_out_device_dialog_desc,
        onConfirm = {
            AppLaunchRepository.getInstance().logout()
            logout(this)
        }
    )

    private fun showMaintenanceDialog() = showSpecificErrorDialog(
        this, "SERVER_MAINTENANCE",
        R.string.server_maintenance_title,
        R.string.server_maintenance
    )

    private fun showTokenExpiredDialog() = showSpecificErrorDialog(
        this, "TOKEN_EXPIRED",
        message = R.string.common_unauthorized_message,
        onConfirm = {
            AppLaunchRepository.getInstance().logout()
            logout(this)
        }
    )

    private fun unregisterActionReceiver() {
        // LocalBroadcastManager.getInstance works from the application context, so this reaches
        // the same manager used by registerActionReceiver.
        LocalBroadcastManager.getInstance(appCxt()).unregisterReceiver(actionReceiver)
    }

    private fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(appCxt()).unregisterReceiver(broadcastReceiver)
    }

    fun handleCallToAction(millis: Long = 1000L) {
        // hasTarget() is checked only when the task is posted, and no redirect is ever scheduled
        // from PreActivateActivity.
        if (hasTarget() && (this !is PreActivateActivity)) {
            // The no-argument Handler posts to the calling thread's looper, and handleRedirection
            // runs after millis, 1000 ms by default.
            Handler().postDelayed({
                handleRedirection(this)
            }, millis)
        }
    }

    // Opens the in-app message's action URL as an app target, in the in-app browser or externally
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        // A null URL does nothing. An app target from BranchTarget.fromUri takes priority.
        // Otherwise a URL containing "inapp=true", such as one ending in "?page=1&inapp=true",
        // opens in the in-app browser with no title, and any other URL opens externally.
        fun handleAction(actionUrl: String?) {
            when {
                null != actionUrl -> {
                    val uri = Uri.parse(actionUrl)
                    val target = BranchTarget.fromUri(uri)
                    when {
                        null != target -> {
                            navigateTo(target.page)
                        }
                        actionUrl.contains("inapp=true") -> {
                            openInAppBrowserUrlLink(
                                context = this,
                                uri = actionUrl,
                                title = null
                            )
                        }
                        else -> {
                            openBrowserUrlLink(this, actionUrl)
                        }
                    }
                }
            }
        }

        // An empty action URL is turned into null so it is ignored rather than parsed.
        handleAction(action.actionUrl?.takeIf { !it.isEmpty() })
    }

    protected fun registerActionReceiver(action: String) {
        // Each call adds one more IntentFilter for the same receiver instance, which is why one
        // unregister in onPause removes them all.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(actionReceiver, IntentFilter(action))
    }

    protected fun registerBroadcastReceiver(action: String) {
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter(action))
    }

    @CallSuper override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 9 with RESULT_OK triggers checkNotificationEnable; every other result
        // is ignored here.
        when {
            (9 == requestCode)
                && (Activity.RESULT_OK == resultCode) -> {
                checkNotificationEnable(this)
            }

            else -> Unit
        }
    }

}
