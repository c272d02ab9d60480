/*
 * Handles the broadcast sent when a push notification is opened and routes its "uri" extra. A
 * missing or empty extra just launches the app. A payload that parses to a BranchTarget is stored
 * through RedirectManager, then acted on by the foreground activity or by launching the app. Any
 * other payload opens in a browser.
 */
package co.drasalix.gallara.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import app.ui3.NavigationUtils
import app.ui3.RedirectManager
import co.drasalix.gallara.application.App
import co.drasalix.gallara.application.AppLifecycle
import co.gallara.datamodel.model.basic.BranchTarget

class BrazeNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            return
        }

        // The expected action is built from this app's package name, so other actions are ignored.
        if (intent.action == context.packageName + ".intent.APPBOY_NOTIFICATION_OPENED") {
            val brazePayload: String? = intent.getStringExtra("uri")
            // A missing extra also gives null here, but the empty check below catches that case
            // first.
            val branchTarget: BranchTarget? = brazePayload?.let { Uri.parse(it) }?.let { BranchTarget.fromUri(it) }
            when {
                brazePayload.isNullOrEmpty() -> {
                    // Launch app normally when no payload data
                    launchApp(context)
                }
                // If the current activity isn't a BaseActivity, the receiver returns without
                // launching, leaving the redirection flag set.
                branchTarget != null -> {
                    // Mark redirect flag for App tobe ready to open push campaign target screen
                    RedirectManager.setRedirectionFlag(branchTarget)

                    // Open push campaign target screen according to foreground/background state
                    if (AppLifecycle.getInstance().isForeground && App.instance.activityCount > 0) {
                        ((App.instance.currentActivity as? BaseActivity)
                            ?: return)
                            .handleCallToAction(0L)
                    } else {
                        launchApp(context)
                    }
                }
                else -> {
                    // Open fallback uri in a browser
                    NavigationUtils.openBrowserUrlLink(context, brazePayload)
                }
            }
        }
    }

    private fun launchApp(context: Context) {
        context.startActivity(context.packageManager.getLaunchIntentForPackage(context.packageName))
    }
}
