/*
 * Routes to a target page by setting RedirectManager's redirection flag, then handling it for the
 * activity; the fragment and static entry points delegate there.
 */
package app.ui3

import app.base.BaseActivity
import app.fragment.BaseFragment
import co.gallara.datamodel.model.basic.BranchTarget

fun BaseActivity.navigateTo(target: BranchTarget.TargetPage) {
    RedirectManager.setRedirectionFlag(BranchTarget.fromEnum(target))
    RedirectManager.handleRedirection(this)
}

/**
 * Does nothing when the fragment's activity is absent or not a BaseActivity.
 */
fun BaseFragment.navigateTo(target: BranchTarget.TargetPage) {
    (activity as? BaseActivity)?.navigateTo(target)
}

object BranchNavigator {
    @JvmStatic fun navigateTo(activity: BaseActivity, target: BranchTarget.TargetPage) = activity.navigateTo(target)
    @JvmStatic fun navigateTo(fragment: BaseFragment, target: BranchTarget.TargetPage) = fragment.navigateTo(target)
}
