/*
 * Maps a server error code string to one of four kinds of modal dialog and shows it on the given
 * activity's fragment manager. show() is the only entry point. It picks a helper by exact code
 * match, and every helper builds either an ImageDialogFragment or a LoginThirdPartyDialog wired to
 * the caller's ButtonListener, so the caller decides what the buttons do. One path also reads the
 * sign-up method held in the TransientData singleton, so that method must be set earlier in the
 * flow for the matching message to appear.
 */
package co.drasalix.gallara.feature.onboarding.common;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.fragment.dialog.universal.LoginThirdPartyDialog;

public class ErrorDialog {
    public static void show(@NonNull FragmentActivity activity, String errorCode, ButtonListener listener) {
        // Returns before building anything once the activity is finishing, so no dialog is
        // committed to a fragment manager that is going away.
        if (activity.isFinishing()) return;
        // errorCode must not be null, because a switch on a null String throws
        // NullPointerException. Codes not listed fall to default, show nothing and never call the
        // listener.
        switch (errorCode) {
            // Codes ending 000 and 003 show the same title, text and buttons.
            case "20-100-0001-000":
                showPositiveAndDismissDialog(activity, listener, R.string.login_promp_error_title,
                        R.string.login_promp_error_desc);
                break;
            case "20-100-0001-003":
                showPositiveAndDismissDialog(activity, listener, R.string.login_promp_error_title,
                        R.string.login_promp_error_desc);
                break;
            // The two codes ending -01 and -02 differ only in the description resource.
            case "20-300-0010-000-01":
                showPositiveAndDismissDialog(activity, listener, R.string.forgotpw_promp_noaccount_title,
                        R.string.forgotpw_promp_email_noaccount_desc);
                break;
            case "20-300-0010-000-02":
                showPositiveAndDismissDialog(activity, listener, R.string.forgotpw_promp_noaccount_title,
                        R.string.forgotpw_promp_phonenum_noaccount_desc);
                break;
            case "20-200-0060-003":
                showPhoneInUsedDialog(activity, listener);
                break;
            case "20-200-0068-000":
                showThirdPartyLoginDialog(activity, listener, LoginThirdPartyDialog.getFACEBOOK());
                break;
            case "20-200-0068-001":
                showThirdPartyLoginDialog(activity, listener, LoginThirdPartyDialog.getKAKAO());
                break;
            case "20-200-0002-000":
                showOauthEmailUsedDialog(activity, listener);
                break;
            default:
                break;
        }
    }

    private static void showOauthEmailUsedDialog(FragmentActivity activity, ButtonListener listener) {
        // This default message is kept when the stored sign-up method is neither FACEBOOK nor
        // KAKAO, for example PHONE or the initial NONE.
        @StringRes int signup_thirdparty_errormsg = R.string.signup_thirdparty_errormsg;
        if (TransientData.getInstance().getSignUpMethod().equals(TransientData.FACEBOOK)) {
            signup_thirdparty_errormsg = R.string.signup_promp_fb_verify_desc;
        } else if (TransientData.getInstance().getSignUpMethod().equals(TransientData.KAKAO)) {
            signup_thirdparty_errormsg = R.string.signup_promp_kakaotalk_verify_desc;
        }
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.signup_promp_thirdparty_verify_title)
                .setDescription(signup_thirdparty_errormsg)
                .setPositiveButtonText(R.string.signup_promp_thirdparty_verify_btn)
                .setDismissText(R.string.signup_promp_thirdparty_verify_options_btn)
                .setActionListener(listener)
                .build(activity.getSupportFragmentManager(), null);
    }

    /**
     * Only the title and description vary here; the two button labels are fixed for every code
     * that uses this helper.
     */
    private static void showPositiveAndDismissDialog(FragmentActivity activity, ButtonListener listener,
                                                     @StringRes int titleRes, @StringRes int descriptionRes) {
        ImageDialogFragment.getBuilder()
                .setTitle(titleRes)
                .setDescription(descriptionRes)
                .setPositiveButtonText(R.string.login_promp_error_retry_btn)
                .setDismissText(R.string.login_promp_error_login_btn)
                .setActionListener(listener)
                .build(activity.getSupportFragmentManager(), null);
    }

    private static void showPhoneInUsedDialog(FragmentActivity activity, ButtonListener listener) {
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.signup_promp_phonenumtaken_title)
                .setDescription(R.string.signup_promp_phonenumtaken_desc)
                .setPositiveButtonText(R.string.signup_promp_phonenumtaken_btn)
                .setDismissText(R.string.signup_promp_phonenumtaken_again)
                .setActionListener(listener)
                .build(activity.getSupportFragmentManager(), null);
    }

    /**
     * loginMethod is the identifier from LoginThirdPartyDialog.getFACEBOOK() or getKAKAO(), passed
     * through to the dialog unchanged.
     */
    private static void showThirdPartyLoginDialog(FragmentActivity activity, ButtonListener listener, String loginMethod) {
        LoginThirdPartyDialog.newInstance(loginMethod, listener)
                .show(activity.getSupportFragmentManager(), null);
    }
}
