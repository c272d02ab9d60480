package app.ui3

import app.base.BaseActivity
import app.fragment.BaseFragment
import co.gallara.datamodel.model.basic.BranchTarget

fun BaseActivity.navigateTo(target: BranchTarget.TargetPage) {
    setRedirectionFlag(BranchTarget.fromEnum(target))
    handleRedirection(this)
}

/**
 * Does nothing when the fragment is detached or its activity is not a BaseActivity.
 */
fun BaseFragment.navigateTo(target: BranchTarget.TargetPage) {
    (activity as? BaseActivity)?.navigateTo(target)
}
