package app.ui3

import android.app.Activity
import co.gallara.datamodel.model.basic.BranchTarget
import io.branch.referral.Branch

/**
 * Starts the Branch session of a launch: a Branch link's deep-link path becomes the pending
 * redirection target.
 */
object DeepLinkManager {

    @JvmStatic
    fun initSession(activity: Activity) {
        Branch.sessionBuilder(activity)
            .withCallback { referringParams, error ->
                if (error == null) {
                    referringParams?.optString("\$deeplink_path")?.takeIf { it.isNotEmpty() }?.let { path ->
                        RedirectManager.setRedirectionFlag(BranchTarget.fromValue(path))
                    }
                }
            }
            .withData(activity.intent?.data)
            .init()
    }
}
