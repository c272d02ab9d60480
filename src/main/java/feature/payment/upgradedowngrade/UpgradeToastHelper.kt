/*
 * Shows a long toast with the upgrade_toast string over the given activity; the toast is built and
 * shown in one call, so callers keep no reference to it.
 */
package feature.payment.upgradedowngrade

import android.app.Activity
import android.widget.Toast
import app.resources.AppResources
import app.ui3.getString
import app.ui3.makeToast

object UpgradeToastHelper {
    fun showManagementSuccessToast(activity: Activity) {
        makeToast(
            activity,
            getString(
                AppResources.StringResourceIds.upgrade_toast
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
