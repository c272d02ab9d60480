/*
 * Base fragment for the cancel-subscription steps. It forwards navigation and skip-button state to
 * its host activity and does nothing under any other host.
 */
package cancelsubscription

import app.fragment.BaseFragment

import co.drasalix.gallara.feature.payment.cancelsubscription.CancelSubscriptionActivity

open class CancelSubscriptionFragment : BaseFragment() {

    /**
     * Pushed to the host on every onResume, so a change made while resumed shows only after the
     * next resume.
     */
    var isSkipEnable = false

    override fun onResume() {
        super.onResume()

        refreshSkipVisibility()
    }

    private fun refreshSkipVisibility() {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = requireActivity()
        if (activity is CancelSubscriptionActivity) {
            activity.updateSkipVisibility(isSkipEnable)
        }
    }

    fun openReasonChoicePage() {
        val activity = requireActivity()
        if (activity is CancelSubscriptionActivity) {
            activity.openReasonChoice()
        }
    }

    fun openReasonTextPage(title: String, subTitle: String, skipEnabled: Boolean) {
        val activity = requireActivity()
        if (activity is CancelSubscriptionActivity) {
            activity.openReasonText(title, subTitle, skipEnabled)
        }
    }

    fun openConfirmCancelSubscriptionDialog() {
        val activity = requireActivity()
        if (activity is CancelSubscriptionActivity) {
            activity.openConfirmCancelSubscriptionDialog(false)
        }
    }
}
