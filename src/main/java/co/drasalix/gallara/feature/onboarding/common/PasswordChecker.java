/*
 * Validates a password field by minimum length and reports the outcome to the BaseTimerChecker
 * callbacks; the static instantCheck applies the same rule without touching any view.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.text.TextUtils;
import android.view.View;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.setPassword.TextInputLayoutWrapper;
import co.drasalix.gallara.util.UIUtils;

public class PasswordChecker extends BaseTimerChecker {
    private static final int PASSWORD_LENGTH = 8;

    private TextInputLayoutWrapper mTextWrapper;

    public PasswordChecker(View textInputLayout) {
        // Only a view that isViewCorrect accepts for the tag resource gets a wrapper; otherwise
        // mTextWrapper stays null and check() does nothing.
        if (UIUtils.isViewCorrect(textInputLayout, R.string.tag_custom_input_layout)) {
            mTextWrapper = new TextInputLayoutWrapper(textInputLayout, mTextWatcher);
        }
    }

    protected void check() {
        if (mTextWrapper == null) return;

        String typed = mTextWrapper.getTyped();

        // Empty text reports neither success nor error, so a cleared field shows no error message.
        if (!TextUtils.isEmpty(typed)) {
            if (checkLength(typed)) {
                mTextWrapper.onSuccess();
                // Tag 1 marks a password result, distinct from tag 3 sent by UsernameChecker.
                onSuccess(1, typed);
            } else {
                mTextWrapper.onError();
                onError(App.getContext().getString(R.string.signup_setpassword_errormsg));
            }
        }
    }

    private static boolean checkLength(String typed) {
        // At least 8 characters are needed: "abc12345" passes, "abc1234" fails, and null fails.
        return typed != null && typed.length() >= PASSWORD_LENGTH;
    }

    public static boolean instantCheck(String password) {
        return checkLength(password);
    }

    public void onRelease() {
        super.onRelease();

        if (mTextWrapper != null) {
            mTextWrapper.onRelease();
        }
        mTextWrapper = null;
    }
}
