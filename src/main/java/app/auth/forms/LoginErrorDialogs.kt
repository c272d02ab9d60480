/*
 * Maps a login or signup API error code to a matching dialog on the given activity. Only show is
 * public: it checks the activity and error, then picks a private helper by exact error-code
 * string. Most helpers build an ImageDialogFragment with fixed string resources and pass the
 * caller's DialogCallback along. Unmatched codes fall back to the shared showErrorDialog with the
 * exception's message.
 */
package app.auth.forms

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.architecture.ApiException
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.dialog.ThirdPartyDialogFragment
import app.resources.StringResourceIds
import app.ui3.showErrorDialog
import co.gallara.datamodel.enumeration.Provider

object LoginErrorDialogs {

  private fun showThirdPartyVerifyDialog(activity: FragmentActivity, listener: DialogCallback) {
    // Starts from the generic third-party text and is replaced only when SignUpMethod's singleton
    // holds exactly "FB" or "KAKAO"; any other value, null included, keeps the default.
    @StringRes var description = StringResourceIds.signup_thirdparty_errormsg
    if (SignUpMethod.getInstance().signUpMethod == "FB") {
      description = StringResourceIds.signup_promp_fb_verify_desc
    } else if (SignUpMethod.getInstance().signUpMethod == "KAKAO") {
      description = StringResourceIds.signup_promp_kakaotalk_verify_desc
    }

    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.signup_promp_thirdparty_verify_title)
        .setDescription(description)
        .setPositiveButtonText(StringResourceIds.signup_promp_thirdparty_verify_btn)
        .setDismissText(StringResourceIds.signup_promp_thirdparty_verify_options_btn)
        .setActionListener(listener)
        .build(activity.supportFragmentManager, null)
  }

  private fun showPhoneNumTakenDialog(activity: FragmentActivity, listener: DialogCallback) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.signup_promp_phonenumtaken_title)
        .setDescription(StringResourceIds.signup_promp_phonenumtaken_desc)
        .setPositiveButtonText(StringResourceIds.signup_promp_phonenumtaken_btn)
        .setDismissText(StringResourceIds.signup_promp_phonenumtaken_another)
        .setActionListener(listener)
        .build(activity.supportFragmentManager, null)
  }

  /**
   * Title and description vary by caller, while the retry and login button labels stay the same
   * for every message dialog.
   */
  private fun showMessageDialog(activity: FragmentActivity, listener: DialogCallback, @StringRes title: Int, @StringRes description: Int) {
    ImageDialogFragment.getBuilder()
        .setTitle(title)
        .setDescription(description)
        .setPositiveButtonText(StringResourceIds.login_promp_error_retry_btn)
        .setDismissText(StringResourceIds.login_promp_error_login_btn)
        .setActionListener(listener)
        .build(activity.supportFragmentManager, null)
  }

  private fun showProviderDialog(activity: FragmentActivity, listener: DialogCallback, provider: String) {
    // This helper uses a ThirdPartyDialogFragment keyed by the provider string and calls show
    // directly, instead of going through the ImageDialogFragment builder.
    ThirdPartyDialogFragment.newInstance(provider, listener)
        .show(activity.supportFragmentManager, null)
  }

  /**
   * Returns without showing anything if the activity is finishing or there is no error code.
   * Callers that omit listener get a fresh default DialogCallback.
   */
  fun show(activity: FragmentActivity, apiException: ApiException?, listener: DialogCallback = DialogCallback()) {
    if (activity.isFinishing || apiException == null || apiException.errorCode == null) return

    // Codes are matched as whole strings. For example, "20-100-0001-003" matches the second label
    // of its branch and opens the login error message dialog.
    when (apiException.errorCode) {
      "20-300-0010-000-01" -> {
        showMessageDialog(activity, listener, StringResourceIds.forgotpw_promp_noaccount_title, StringResourceIds.forgotpw_promp_email_noaccount_desc)
      }

      "20-300-0010-000-02" -> {
        showMessageDialog(activity, listener, StringResourceIds.forgotpw_promp_noaccount_title, StringResourceIds.forgotpw_promp_phonenum_noaccount_desc)
      }

      "20-100-0001-000", "20-100-0001-003" -> {
        showMessageDialog(activity, listener, StringResourceIds.login_promp_error_title,
            StringResourceIds.login_promp_error_desc)
      }

      "20-200-0002-000" -> {
        showThirdPartyVerifyDialog(activity, listener)
      }

      "20-200-0033-000", "20-200-0060-003" -> {
        showPhoneNumTakenDialog(activity, listener)
      }

      "20-200-0068-000" -> {
        showProviderDialog(activity, listener, Provider.FACEBOOK.value)
      }

      "20-200-0068-001" -> {
        showProviderDialog(activity, listener, Provider.KAKAO.value)
      }

      else -> {
        showErrorDialog(activity, apiException.message)
      }
    }
  }
}
