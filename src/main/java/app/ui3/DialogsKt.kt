/*
 * Top-level helpers that show or dismiss dialogs, and one toast, on a FragmentActivity. Most build
 * an ImageDialogFragment through its builder and pass a DialogCallback whose overrides forward
 * confirm, dismiss or agree-item taps to the caller's lambdas or to a preference; two use a plain
 * AlertDialog instead. The please-wait and credit-card dialogs are tracked by fixed fragment tags:
 * each show call removes any fragment under the tag in the same transaction that adds the new one,
 * and each cancel call finds the dialog by that tag. Most entry points return at once while the
 * activity is finishing, and some also check stored preferences before showing anything.
 */
package app.ui3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.config2.AppPrefs
import app.config2.DevicePref
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import co.drasalix.gallara.fragment.dialog.PleaseWaitDialogFragment as PleaseWaitDialog
import app.packageinfo.CreditCardProcessDialog
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.StyleResources
import co.drasalix.gallara.activity.EditProfileActivity

/**
 * Removing the old fragment and showing the new one in a single transaction means a repeated call
 * replaces the dialog instead of adding a second fragment under the same tag.
 */
private fun showPleaseWaitDialog(activity: FragmentActivity) {
    if (activity.isFinishing) return
    val transaction = activity.supportFragmentManager.beginTransaction()
    activity.supportFragmentManager
        .findFragmentByTag(PLEASE_WAIT_DIALOG_TAG)
        ?.let { transaction.remove(it) }

    PleaseWaitDialog.newInstance(StyleResources.transparent_dialog).show(transaction, PLEASE_WAIT_DIALOG_TAG)
}

/**
 * This tag links showPleaseWaitDialog and cancelPleaseWaitDialog; if it changed on one side only,
 * the cancel call would no longer find the dialog.
 */
private const val PLEASE_WAIT_DIALOG_TAG = "PLEASE_WAIT_DIALOG_TAG"

/**
 * Finds the dialog added by showCreditCardProcessDialog through the same literal tag. It returns
 * quietly when no fragment is found or the fragment has another type. dismissAllowingStateLoss
 * lets the dismissal go ahead even after the activity has saved its state.
 */
fun cancelCreditCardProcessDialog(activity: FragmentActivity) {
    val creditCardProcessDialog = activity.supportFragmentManager
        .findFragmentByTag("CREDIT_CARD_PROCESS_DIALOG_TAG") as?
        CreditCardProcessDialog ?: return

    creditCardProcessDialog.dismissAllowingStateLoss()
}

/**
 * Cancel the dialog call from [showTransparentPleaseWaitDialog]
 *
 */
fun cancelPleaseWaitDialog(activity: FragmentActivity) {
    if (activity.isFinishing) return
    activity.supportFragmentManager
        ?.findFragmentByTag(PLEASE_WAIT_DIALOG_TAG)
        ?.let { fragment ->
            val pleaseWaitDialog = fragment as? PleaseWaitDialog
            pleaseWaitDialog?.dismissAllowingStateLoss()
        }
}

/**
 * Confirming finishes the host activity, so closing this error also closes the screen that showed
 * it.
 */
fun showCheckoutCollectionErrorDialog(activity: FragmentActivity) {
    if (activity.isFinishing) return
    ImageDialogFragment.getBuilder()
        .setTitle(activity.getString(StringResourceIds.contentpayment_error_title))
        .setIsTitleBold(true)
        .setDescription(activity.getString(StringResourceIds.contentpayment_error_description))
        .setPositiveButtonText(activity.getString(StringResourceIds.contentpayment_error_cta))
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                activity.finish()
            }
        })
        .buildAllowingStateLoss(activity.supportFragmentManager, null)
}

/**
 * Uses the same replace-by-tag pattern as showPleaseWaitDialog. The literal tag must match the one
 * in cancelCreditCardProcessDialog. textSwitch is passed straight to
 * CreditCardProcessDialog.newInstance.
 */
fun showCreditCardProcessDialog(activity: FragmentActivity, textSwitch: Array<String>) {
    val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
    activity.supportFragmentManager
        .findFragmentByTag("CREDIT_CARD_PROCESS_DIALOG_TAG")
        ?.let { fragmentTransaction.remove(it) }
    CreditCardProcessDialog.newInstance(textSwitch).show(fragmentTransaction, "CREDIT_CARD_PROCESS_DIALOG_TAG")
}

fun showErrorDialog(activity: FragmentActivity, message: String?, onConfirm: (() -> Unit)? = null) {
    if (activity.isFinishing) return
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.common_error_msg_title)
        .apply {
            // A null, empty or whitespace-only message such as " " falls back to the generic
            // common_error_msg_body text; any other text is shown as given.
            if (message.isNullOrBlank()) {
                setDescription(StringResourceIds.common_error_msg_body)
            } else {
                setDescription(message)
            }
        }
        .setPositiveButtonText(StringResourceIds.common_ok)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                onConfirm?.invoke()
            }
        })
        .buildAllowingStateLoss(activity.supportFragmentManager, null)
}

/**
 * Shown only while the showFamilyFriendlyMessage preference is true, and built as not cancelable.
 * The captured isChecked flag records whether the agree item was tapped before the user confirms.
 */
fun showFamilyFriendlyDialog(activity: FragmentActivity, onConfirm: (() -> Unit)? = null) {
    if (activity.isFinishing || !AppPrefs.UserPrefs.showFamilyFriendlyMessage) return
    var isChecked = false
    ImageDialogFragment.getBuilder()
        .setTitle(activity.getString(StringResourceIds.social_warning_title))
        .setDescription(activity.getString(StringResourceIds.social_warning_description))
        .setAgreeItems(listOf(activity.getString(StringResourceIds.social_warning_reminder_no)))
        .setImageRes(DrawableIds.ic_img_dialog_family_friendly)
        .setPositiveButtonText(activity.getString(StringResourceIds.social_warning_cta))
        .setCancelable(false)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                // The stored value is the opposite of the flag. If the user taps the reminder item
                // and then confirms, the preference becomes false and later calls return at the
                // first check. Confirming without tapping keeps it true.
                AppPrefs.UserPrefs.showFamilyFriendlyMessage = !isChecked
                onConfirm?.invoke()
            }

            // The position is ignored, so a tap on any agree item sets the flag.
            override fun onApprovalClick(position: Int) {
                isChecked = true
            }
        })
        .buildAllowingStateLoss(activity.supportFragmentManager, tag = "FAMILY_FRIENDLY_DIALOG_TAG")
}

/**
 * Load congrats dialog
 */
fun showFirstCoursePurchaseDialog(activity: FragmentActivity) {
    // DevicePref.hideDialogPurchaseCourse suppresses this congratulation dialog entirely.
    if (DevicePref.hideDialogPurchaseCourse || activity.isFinishing) {
        return
    }
    ImageDialogFragment.getBuilder()
        .setImageRes(DrawableIds.ic_img_dialog_congrats)
        .setTitle(StringResourceIds.course_purchased_title)
        .setDescription(StringResourceIds.course_purchased_desc)
        .setPositiveButtonText(StringResourceIds.app_welcome_message_phone_close)
        .build(activity.supportFragmentManager, tag = null)
}

/**
 * Single switch for callers: true shows the transparent please-wait dialog, and false dismisses it
 * through the shared tag.
 */
fun showGeneralLoading(activity: FragmentActivity, isShown: Boolean) {
    if (isShown) {
        showTransparentPleaseWaitDialog(activity)
    } else {
        cancelPleaseWaitDialog(activity)
    }
}

fun showNoInternetDetectedToast(activity: FragmentActivity) {
    if (activity.isFinishing) return
    // Nothing is shown while NavigationUtils reports the device online.
    if (!NavigationUtils.isOnline()) {
        makeToast(activity, activity.getString(StringResourceIds.common_no_internet_msg), Toast.LENGTH_LONG).show()
    }
}

/**
 * onConfirm runs on the positive button and onDismiss on onDialogDismiss, so a caller can react to
 * both outcomes. The dialog is registered under the tag TAG_NO_INTERNET.
 */
fun showNoInternetDialog(activity: FragmentActivity, onConfirm: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
    if (activity.isFinishing) return
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.common_error_msg_title)
        .setDescription(StringResourceIds.common_no_internet_msg)
        .setPositiveButtonText(StringResourceIds.common_ok)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                onConfirm?.invoke()
            }

            override fun onDialogDismiss() {
                onDismiss?.invoke()
            }
        })
        .buildAllowingStateLoss(activity.supportFragmentManager, tag = "TAG_NO_INTERNET")
}

/**
 * Returns false, and shows nothing, when the activity is finishing or the profile is already
 * completed. It returns true once the prompt is built, letting the caller know a prompt is on
 * screen. Confirming opens EditProfileActivity.
 */
fun showProfileVerifyPromptDialog(activity: FragmentActivity): Boolean {
    if (activity.isFinishing || AppPrefs.isProfileCompleted()) {
        return false
    }

    // apply calls each setter on the same builder, so their return values are not chained.
    ImageDialogFragment.getBuilder().apply {
        setTitle(StringResourceIds.profile_complete_redeem_title)
        setDescription(StringResourceIds.profile_complete_redeem_desc)
        setPositiveButtonText(StringResourceIds.app_welcome_message_fb_verify)
        setDismissText(StringResourceIds.app_welcome_message_fb_close)
        setActionListener(
            object : DialogCallback() {
                override fun onConfirmClick() {
                    activity.startActivity(Intent(activity, EditProfileActivity::class.java))
                }
            }
        )
    }.buildAllowingStateLoss(activity.supportFragmentManager, null)

    return true
}

/**
 * Uses a plain AlertDialog, which is not restored when the activity is recreated.
 */
fun showRetryErrorDialog(
    activity: FragmentActivity,
    msg: String?,
    listener: DialogInterface.OnClickListener?
) {
    if (activity.isFinishing) return

    // The OK button is always the negative button and carries the listener. Retry is added as the
    // positive button only when a listener exists, and it uses that same listener, so the listener
    // must tell the buttons apart by the which argument.
    val dialog: AlertDialog = AlertDialog.Builder(activity, StyleResources.AppTheme_Dialog)
        .setTitle(StringResourceIds.common_error_msg_title)
        .setMessage(msg)
        .setNegativeButton(StringResourceIds.common_ok, listener)
        .create()
    if (listener != null) {
        val ok: CharSequence? = activity.getString(StringResourceIds.common_retry)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, listener)
    }
    dialog.show()
}

/**
 * Uses a plain AlertDialog, which is not restored when the activity is recreated.
 */
fun showSingleChoiceDialog(
    activity: FragmentActivity,
    title: String?,
    values: Array<CharSequence>,
    valueIndex: Int,
    listener: DialogInterface.OnClickListener?
) {
    if (activity.isFinishing) return
    // valueIndex selects the item checked at start, and -1 checks none. The listener gets the
    // tapped index, and a tap does not close the dialog by itself.
    AlertDialog.Builder(activity, StyleResources.AppTheme_Dialog)
        .setTitle(title)
        .setSingleChoiceItems(values, valueIndex, listener)
        .create()
        .show()
}

/**
 * The caller chooses the fragment tag, and every text has a generic error default. The dialog is
 * not cancelable, so it closes through its button, which then runs onConfirm.
 */
fun showSpecificErrorDialog(
    activity: FragmentActivity,
    tag: String,
    @StringRes title: Int = StringResourceIds.common_error_msg_title,
    @StringRes message: Int = StringResourceIds.common_error_msg_body,
    @StringRes positiveButtonText: Int = StringResourceIds.common_ok,
    onConfirm: (() -> Unit)? = null
) {
    if (activity.isFinishing) return
    ImageDialogFragment.getBuilder()
        .setTitle(title)
        .setDescription(message)
        .setPositiveButtonText(positiveButtonText)
        .setCancelable(false)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                onConfirm?.invoke()
            }
        })
        .build(activity.supportFragmentManager, tag = tag)
}

/**
 * Show a transparent please-wait dialog.
 *
 * To cancel it, call [cancelPleaseWaitDialog].
 *
 */
fun showTransparentPleaseWaitDialog(activity: FragmentActivity) = showPleaseWaitDialog(activity = activity)

fun showTurnOnPermissionHintDialog(activity: FragmentActivity, featureName: String) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.dialog_msg_turn_on_permission_title)
        .setDescription(activity.getString(StringResourceIds.dialog_msg_turn_on_permission_hint, featureName))
        .setPositiveButtonText(StringResourceIds.dialog_label_go_settings)
        .setDismissText(StringResourceIds.common_not_now)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI names this app, so the details-settings screen opens for this
                // app, where the user can change its permissions.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

        })
        .build(activity.supportFragmentManager, tag = null)
}

fun showVerificationMailSentDialog(activity: FragmentActivity, email: String) {
    if (activity.isFinishing) return
    // There is no title. The description is the verify text, a space and then the address, and
    // confirming finishes the activity.
    ImageDialogFragment.getBuilder()
        .setDescription(activity.getString(StringResourceIds.verify_email_desc).plus(" $email"))
        .setPositiveButtonText(StringResourceIds.verify_email_yes_btn)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                activity.finish()
            }

        }).build(activity.supportFragmentManager, null)
}

/**
 * Same as the other showErrorDialog overload, except it also forwards dismissal to onDismiss
 * through onDialogDismiss.
 */
fun showErrorDialog(activity: FragmentActivity, message: String?, onConfirm: (() -> Unit)? = null, onDismiss:  (() -> Unit)? = null) {
    if (activity.isFinishing) return
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.common_error_msg_title)
        .apply {
            if (message.isNullOrBlank()) {
                setDescription(StringResourceIds.common_error_msg_body)
            } else {
                setDescription(message)
            }
        }
        .setPositiveButtonText(StringResourceIds.common_ok)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                onConfirm?.invoke()
            }

            override fun onDialogDismiss() {
                onDismiss?.invoke()
            }

        })
        .buildAllowingStateLoss(activity.supportFragmentManager, null)
}
