/*
 * Validates an email field using the base class's debounced timer. The constructor wraps the input
 * layout and attaches the shared watcher; check() then runs a regex over the typed text. A match
 * reports success with the EMAIL tag and the text, and a mismatch reports a localized invalid
 * message. Empty text produces neither callback, and if the layout fails the tag check, no wrapper
 * is made and check() does nothing.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.text.TextUtils;
import android.view.View;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.setPassword.TextInputLayoutWrapper;
import co.drasalix.gallara.util.UIUtils;

import java.util.regex.Pattern;

public class EmailChecker extends BaseTimerChecker {

    private static String EMAIL_REGEX = "\\A(|(([A-Za-z0-9]+_+)|([A-Za-z0-9]+\\-+)|([A-Za-z0-9]+\\.+)|([A-Za-z0-9]+\\++))*[A-Za-z0-9]+@((\\w+\\-+)|(\\w+\\.))*\\w{1,63}\\.[a-zA-Z]{2,6})+\\z";
    private TextInputLayoutWrapper mTextWrapper;

    public EmailChecker(View textInputLayout) {
        if (UIUtils.isViewCorrect(textInputLayout,
                R.string.tag_custom_input_layout)) {
            mTextWrapper = new TextInputLayoutWrapper(textInputLayout, mTextWatcher);
        }
    }

    @Override
    protected void check() {
        if (mTextWrapper != null) {
            if (!TextUtils.isEmpty(mTextWrapper.getTyped())) {
                if (isEmailValid(mTextWrapper.getTyped())) {
                    onSuccess(BaseTimerChecker.EMAIL, mTextWrapper.getTyped());
                } else {
                    // default error message for reset-password
                    onError(App.getContext().getString(R.string.forgotpw_email_invalid_errormsg));
                }
            }
        }
    }

    private static boolean isEmailValid(String email) {
        // The pattern is compiled on each call, and matches() requires the whole string to fit.
        Pattern pattern = Pattern.compile(EMAIL_REGEX);
        return pattern.matcher(email).matches();
    }

    private static boolean instantCheck(String email) {
        return isEmailValid(email);
    }

    @Override
    public void onRelease() {
        // The base release runs first, cancelling any pending check before the wrapper is
        // released.
        super.onRelease();
        if (mTextWrapper != null) {
            mTextWrapper.onRelease();
        }
        mTextWrapper = null;
    }
}
