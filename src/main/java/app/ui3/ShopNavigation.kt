package app.ui3

import android.app.Activity
import app.base.BaseActivity
import co.gallara.datamodel.model.basic.BranchTarget

/** Opens the plans tab of the student main, through the app's own redirect. */
fun redirectToSnapaskShop(activity: Activity) {
    (activity as? BaseActivity)?.navigateTo(BranchTarget.TargetPage.PACKAGES_LIST)
}

/** Opens the payment how-to page in the in-app browser. */
fun Activity.openInAppPaymentTutorial(url: String) = NavigationUtils.openInAppBrowserUrlLink(this, url, null)
