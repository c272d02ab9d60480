/*
 * Shows three cash-out dialogs from any FragmentActivity, each built with the ImageDialogFragment
 * builder and shown on the activity's supportFragmentManager with a null tag. Two of them take a
 * callback that the dialog's DialogCallback runs when a button is pressed.
 */
package app.cashout

import androidx.fragment.app.FragmentActivity
import app.config2.AppPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.StringResourceIds

fun FragmentActivity.showCashOutSuccessDialog() {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.tutor_cashout_success_title)
        .setDescription(StringResourceIds.tutor_cashout_success_body)
        .setPositiveButtonText(StringResourceIds.common_ok)
        .build(supportFragmentManager, null)
}

fun FragmentActivity.showConfirmCashOutDialog(confirmEvent: () -> Unit) {
    // The title reads AppPrefs.uncashedCount when the dialog is built, so the shown count stays
    // fixed even if that value changes while the dialog is open.
    ImageDialogFragment.getBuilder()
        .setTitle(getString(StringResourceIds.tutor_cashout_title, AppPrefs.uncashedCount.toString()))
        .setDescription(StringResourceIds.tutor_cashout_desc)
        .setPositiveButtonText(StringResourceIds.tutor_cashout_yes)
        .setDismissText(StringResourceIds.common_not_now)
        .setActionListener(object : DialogCallback() {
            // Only the positive button runs confirmEvent here; dismissing keeps the default
            // DialogCallback behaviour.
            override fun onConfirmClick() {
                confirmEvent()
            }
        }).build(supportFragmentManager, null)
}

fun FragmentActivity.showNeedToAddBankAccountDialog(confirmEvent: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.tutor_cashout_unable_title)
        .setDescription(StringResourceIds.tutor_bankinfo_desc)
        .setPositiveButtonText(StringResourceIds.tutor_cashout_unable_continue_cta)
        .setDismissText(StringResourceIds.common_not_now)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                confirmEvent()
            }

            // Dismiss also runs confirmEvent after the default handling, so both buttons lead to
            // the same follow-up action.
            override fun onDismissClick() {
                super.onDismissClick()
                confirmEvent()
            }
        }).build(supportFragmentManager, null)
}
