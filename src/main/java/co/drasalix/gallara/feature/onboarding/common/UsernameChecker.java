/*
 * Checks a username field and reports success for any non-empty text. Unlike PasswordChecker it
 * has no error path, so invalid input is never reported.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.text.TextUtils;
import android.view.View;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.onboarding.setPassword.TextInputLayoutWrapper;
import co.drasalix.gallara.util.UIUtils;

public class UsernameChecker extends BaseTimerChecker {
    private TextInputLayoutWrapper mTextWrapper;

    public UsernameChecker(View usernameInputLayout) {
        if (UIUtils.isViewCorrect(usernameInputLayout, R.string.tag_custom_input_layout)) {
            mTextWrapper = new TextInputLayoutWrapper(usernameInputLayout, mTextWatcher);
        }
    }

    protected void check() {
        if (mTextWrapper == null) return;

        String typed = mTextWrapper.getTyped();

        // Empty text reports nothing; a success carries tag 3 with the typed name.
        if (isNameValid(typed)) {
            onSuccess(3, typed);
        }
    }

    private static boolean isNameValid(String username) {
        return !TextUtils.isEmpty(username);
    }

    public static boolean instantCheck(String username) {
        return isNameValid(username);
    }

    /**
     * super.onRelease() runs first; nulling the wrapper afterwards makes any later check() return
     * early.
     */
    public void onRelease() {
        super.onRelease();

        if (mTextWrapper != null) {
            mTextWrapper.onRelease();
        }
        mTextWrapper = null;
    }
}
