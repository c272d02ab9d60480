/*
 * Builds and shows the app's image dialogs for the sign-up bonus, the profile-completion prompt
 * and reward, error and no-internet notices, and the first course purchase. Every dialog comes
 * from an ImageDialogFragment builder that is filled in and then shown on the activity's
 * supportFragmentManager. The one-time dialogs read flags from PrefManager before showing and
 * write them back only after the dialog is built, so a skipped call leaves the flag unchanged for
 * a later try. The DialogUtil object at the end wraps several of these functions as @JvmStatic
 * methods so Java callers can use them as plain static calls.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.gallara.datamodel.coredata.PrefManager

/**
 * Shows the welcome dialog once right after sign up when extra quota is offered for completing the profile.
 */
fun showWelcomeDialogIfNeeded(activity: FragmentActivity) {
    // The bonus is read first because a value of zero or less means no quota is offered, and then
    // no welcome dialog is shown at all.
    val bonus = PrefManager.getExtraQuotaByProfileCompletion(App.appCxt())

    // All three checks must pass; because the justSignedUp flag is cleared below only after a
    // successful build, the dialog appears at most once per sign-up.
    if (!activity.isFinishing && bonus > 0 && PrefManager.justSignedUp(App.appCxt())) {
        ImageDialogFragment.getBuilder().run {
            setImageRes(R.drawable.ic_img_dialog_gift)
            setTitle(R.string.app_welcome_message_phone_title)
            // A bonus of 3 takes the first branch and formats 3 into the text; a bonus of exactly
            // 1 uses the second text, which takes no number.
            setDescriptionString(
                if (bonus > 1)
                    App.getString(R.string.app_welcome_message_phone_desc, bonus)
                else
                    App.getString(R.string.app_welcome_message_phone_desc2)
            )
            setPositiveButtonText(R.string.app_welcome_message_fb_verify)
            setActionListener(object : ButtonListener() {
                override fun onConfirmClick() {
                    activity.startActivity(Intent(activity, EditProfileActivity::class.java))
                }
            })
            setDismissText(R.string.app_welcome_message_phone_close)
        }.buildAllowingStateLoss(activity.supportFragmentManager, null)
        // This is reached only inside the guard, so if the activity was finishing the flag stays
        // true and a later call can still show the dialog.
        PrefManager.setJustSignedUp(App.appCxt(), false)
    }
}

/**
 * Returns true only when a prompt was actually built; it returns false without showing anything
 * when the activity is finishing or the profile is already completed.
 */
fun showProfileVerifyPromptDialog(activity: FragmentActivity): Boolean {
    if (activity.isFinishing || PrefManager.isProfileCompleted(App.appCxt())) {
        return false
    }

    ImageDialogFragment.getBuilder().run {
        setTitle(R.string.profile_complete_redeem_title)
        setDescription(R.string.profile_complete_redeem_desc)
        setPositiveButtonText(R.string.app_welcome_message_fb_verify)
        setDismissText(R.string.app_welcome_message_fb_close)
        setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                activity.startActivity(Intent(activity, EditProfileActivity::class.java))
            }
        })
    }.buildAllowingStateLoss(activity.supportFragmentManager, null)
    return true
}

/**
 * Shows the reward dialog once: the profile must be completed, the shown flag must be unset and
 * the quota must be above zero.
 */
fun showVerifySuccessDialog(activity: FragmentActivity) {
    val rewardQuota = PrefManager.getExtraQuotaByProfileCompletion(App.appCxt())

    if (!activity.isFinishing &&
        PrefManager.isProfileCompleted(App.appCxt()) &&
        !PrefManager.hasProfileVerifyDialogShown(App.appCxt()) &&
        rewardQuota > 0) {

        ImageDialogFragment.getBuilder().run {
            setImageRes(R.drawable.ic_img_dialog_congrats)
            // The quota is turned into a string before formatting, so a quota of 5 puts "5" into
            // the title.
            setTitleString(App.getString(R.string.profile_complete_free_title, rewardQuota.toString()))
            setDescription(R.string.profile_complete_free_desc)
            setPositiveButtonText(R.string.app_welcome_message_phone_close)
        }.buildAllowingStateLoss(activity.supportFragmentManager, null)

        // Setting the flag after the build keeps this dialog from showing again on later calls.
        PrefManager.setProfileVerifyDialogShown(App.appCxt())
    }
}

/**
 * A null, empty or whitespace-only message such as "  " falls back to the generic error body, and
 * action runs only from the confirm button.
 */
fun FragmentActivity.showErrorDialog(message: String?, action: (() -> Unit)? = null) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.common_error_msg_title)
        .apply {
            if (message.isNullOrBlank()) {
                setDescription(R.string.common_error_msg_body)
            } else {
                setDescriptionString(message)
            }
        }
        .setPositiveButtonText(R.string.common_ok)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                action?.invoke()
            }
        })
        .build(supportFragmentManager, null)
}

/**
 * Same as the single-callback version, but also runs dismissAction from the listener's
 * onDialogDismiss callback.
 */
fun FragmentActivity.showErrorDialog(
    message: String?,
    confirmAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null
) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.common_error_msg_title)
        .apply {
            if (message.isNullOrBlank()) {
                setDescription(R.string.common_error_msg_body)
            } else {
                setDescriptionString(message)
            }
        }
        .setPositiveButtonText(R.string.common_ok)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                confirmAction?.invoke()
            }

            override fun onDialogDismiss() {
                dismissAction?.invoke()
            }
        })
        .build(supportFragmentManager, null)
}

/**
 * Shows the fixed no-internet text; there is no message parameter, and action runs only on
 * confirm.
 */
fun FragmentActivity.showNoInternetDialog(action: (() -> Unit)? = null) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.common_error_msg_title)
        .setDescription(R.string.common_no_internet_msg)
        .setPositiveButtonText(R.string.common_ok)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                action?.invoke()
            }
        })
        .build(supportFragmentManager, null)
}

/**
 * @param error Result.Error instance
 */
fun FragmentActivity.showGeneralErrorDialog(error: Result.Error) {
    // The when has no else branch, so any exception other than these two kinds shows no dialog.
    when (error.exception) {
        is ServerErrorException -> {
            DialogManager.showErrorDialog(this, error.exception.message)
        }
        is NetworkErrorException -> {
            DialogManager.showNoInternetDialog(this, null)
        }
    }
}

/**
 * @param confirmAction the action you want to do when user click "ok"
 */
fun FragmentActivity.showNoInternetDialog(
    confirmAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null
) {
    // Returns early without building a dialog when the activity is finishing.
    if (this.isFinishing) {
        return
    }
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.common_error_msg_title)
        .setDescription(R.string.common_no_internet_msg)
        .setPositiveButtonText(R.string.common_ok)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                confirmAction?.invoke()
            }

            override fun onDialogDismiss() {
                dismissAction?.invoke()
            }
        })
        .build(supportFragmentManager, null)
}

/**
 * The string key serves as a one-time flag in PrefManager; it is written after the build, so later
 * calls skip the dialog.
 */
fun FragmentActivity.showFirstCoursePurchaseDialog() {
    if (!PrefManager.hasDialogShown(this, "BOOLEAN_PURCHASE_COURSE_DIALOG_SHOWN")) {
        ImageDialogFragment.getBuilder().run {
            setImageRes(R.drawable.ic_img_dialog_congrats)
            setTitle(R.string.course_purchased_title)
            setDescription(R.string.course_purchased_desc)
            setPositiveButtonText(R.string.app_welcome_message_phone_close)
        }.build(supportFragmentManager, null)

        PrefManager.setDialogShown(this, "BOOLEAN_PURCHASE_COURSE_DIALOG_SHOWN")
    }
}

/**
 * Error dialog with a sorry image, a contact-support confirm button and a cancel button, using the
 * same blank-message fallback as showErrorDialog.
 */
fun FragmentActivity.showSpecificErrorDialog(
    message: String?,
    confirmAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null) {
    if (this.isFinishing) {
        return
    }

    ImageDialogFragment.getBuilder()
        .setTitle(R.string.common_error_msg_title)
        .apply {
            if (message.isNullOrBlank()) {
                setDescription(R.string.common_error_msg_body)
            } else {
                setDescriptionString(message)
            }
        }
        .setImageRes(R.drawable.ic_img_dialog_sorry)
        .setPositiveButtonText(R.string.common_contact_support)
        .setDismissText(R.string.common_cancel)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                // The support request screen opens with this activity first, and only then does
                // confirmAction run.
                Zendesk.showRequest(this@showSpecificErrorDialog)
                confirmAction?.invoke()
            }

            override fun onDialogDismiss() {
                dismissAction?.invoke()
            }
        })
        .build(supportFragmentManager, null)
}

object DialogUtil {
    @JvmStatic fun showWelcomeDialogIfNeeded(activity: FragmentActivity) = co.drasalix.gallara.util.showWelcomeDialogIfNeeded(activity)
    @JvmStatic fun showErrorDialog(activity: FragmentActivity, message: String?, action: (() -> Unit)? = null) = activity.showErrorDialog(message, action)
    /**
     * A single argument resolves to the one-parameter showNoInternetDialog, not to the overload
     * with confirm and dismiss actions.
     */
    @JvmStatic fun showNoInternetDialog(activity: FragmentActivity, action: (() -> Unit)? = null) = activity.showNoInternetDialog(action)
    @JvmStatic fun showFirstCoursePurchaseDialog(activity: FragmentActivity) = activity.showFirstCoursePurchaseDialog()
    /**
     * These last three forward directly to functions in app.ui3.
     */
    @JvmStatic fun showRetryErrorDialog(activity: FragmentActivity, msg: String?, listener: android.content.DialogInterface.OnClickListener?) = app.ui3.showRetryErrorDialog(activity, msg, listener)
    @JvmStatic fun showTransparentPleaseWaitDialog(activity: FragmentActivity) = app.ui3.showTransparentPleaseWaitDialog(activity)
    @JvmStatic fun cancelPleaseWaitDialog(activity: FragmentActivity) = app.ui3.cancelPleaseWaitDialog(activity)
}
