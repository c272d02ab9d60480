/*
 * Handles the email-or-username sign-in page, which is page 0. Each of the two input checkers
 * reports to the presenter, which passes valid values back through onTypedCorrect. That stores the
 * value by key and recomputes whether both fields pass, enabling the enter button. onEnterClick
 * shows loading and, after a one-second delay, asks the presenter to sign in with the stored
 * values.
 */
package co.drasalix.gallara.feature.onboarding.signin;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentEmailSignInBinding;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.common.PasswordChecker;
import co.drasalix.gallara.feature.onboarding.common.UsernameChecker;

public class EmailSignInFragment extends BaseSignInFragment {
    /**
     * Both values are set only through onTypedCorrect, so each holds the last value a checker
     * accepted.
     */
    private String mPassword, mEmailOrName;
    private PasswordChecker mPasswordChecker;
    private UsernameChecker mUsernameChecker;
    private FragmentEmailSignInBinding mBinding;

    public static EmailSignInFragment newInstance() {
        return new EmailSignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentEmailSignInBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.forgotPassword.setOnClickListener(this);
        initEmailInput();
        initPasswordInput();
    }

    private void initEmailInput() {
        mUsernameChecker = new UsernameChecker(mBinding.usernameOrEmailInput.getRoot());
        // The presenter doubles as the checker listener; the cast assumes the activity's presenter
        // also implements InputCheckerListener, as OnboardingSignInPresenterImpl does.
        mUsernameChecker.setListener((BaseTimerChecker.InputCheckerListener) getPresenter());
        mBinding.usernameOrEmailInput.hint.setText(getString(R.string.login_opening_account));
        // Plain text input type, so the field takes either a username or an email without
        // email-specific keyboard handling.
        mBinding.usernameOrEmailInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void initPasswordInput() {
        mPasswordChecker = new PasswordChecker(mBinding.passwordInput.getRoot());
        mPasswordChecker.setListener((BaseTimerChecker.InputCheckerListener) getPresenter());
        mBinding.passwordInput.hint.setText(getString(R.string.login_opening_password));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checkers are released before the binding is unbound.
        mUsernameChecker.onRelease();
        mPasswordChecker.onRelease();
        mBinding.unbind();
    }

    @Override
    protected int getPage() {
        return 0;
    }

    @Override
    public void onTypedCorrect(int key, String value) {
        // 1: password input, 3: username or email input
        switch (key) {
            case 1:
                mPassword = value;
                break;
            case 3:
                mEmailOrName = value;
                break;
        }
        toggleEnterText();
    }

    @Override
    protected void toggleEnterText() {
        // The button turns on only when both stored values pass their checkers' instant checks; a
        // value still null from no input yet leaves it off.
        if (UsernameChecker.instantCheck(mEmailOrName) && PasswordChecker.instantCheck(mPassword)) {
            changeEnterText(true);
            mIsInputCorrect = true;
        } else {
            changeEnterText(false);
            mIsInputCorrect = false;
        }
    }

    @Override
    public void onLoginInfoNotMatch() {
        super.onLoginInfoNotMatch();
    }

    @Override
    public void onEnterClick() {
        // A tap while the input is invalid does nothing.
        if (mIsInputCorrect) {
            showLoading(true);
            mBinding.getRoot().postDelayed(() -> {
                // Both conditions are checked again after the one-second delay, since the
                // presenter can be gone or the input cleared by then; in that case loading is
                // hidden and a general error toast shows.
                if (getPresenter() != null && mIsInputCorrect)
                    getPresenter().signInWithEmailOrName(mEmailOrName, mPassword);
                else {
                    showLoading(false);
                    showToast(getString(R.string.common_general_error_msg));
                }
            }, 1000);
        }
    }
}
