/*
 * Forgot-password page for an email address. EmailChecker reports to the presenter as its
 * listener, and onTypedCorrect with tag 2 stores the email and enables send. send() then waits one
 * second before asking the presenter for a reset.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentEmailForgotPasswordBinding;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.common.EmailChecker;

public class EmailForgotPasswordFragment extends BaseForgotPasswordFragment {
    private FragmentEmailForgotPasswordBinding mBinding;

    private EmailChecker mEmailChecker;
    private String mEmail;

    public static EmailForgotPasswordFragment newInstance() {
        return new EmailForgotPasswordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentEmailForgotPasswordBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEmailInput();
    }

    private void initEmailInput() {
        mEmailChecker = new EmailChecker(mBinding.usernameOrEmailInput.getRoot());
        // The presenter must be set before onViewCreated and must implement InputCheckerListener,
        // or this cast throws ClassCastException.
        mEmailChecker.setListener((BaseTimerChecker.InputCheckerListener) getPresenter());
        mBinding.usernameOrEmailInput.hint.setText(getText(R.string.forgotpw_opening_email));
        mBinding.usernameOrEmailInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() releases the error view first; the checker and binding are released
        // after it.
        super.onDestroy();
        mEmailChecker.onRelease();
        mBinding.unbind();
    }

    @Override
    public void send() {
        // Does nothing until a valid email is stored, or while a countdown runs.
        if (!mIsInputCorrect || mIsCountingDown) return;

        showHelpCenter();
        loading(true);

        // artificial delay
        mBinding.getRoot().postDelayed(reset(), 1000);
    }

    private Runnable reset() {
        return () -> {
            ForgotPasswordContract.Presenter presenter = getPresenter();
            // Input is checked again when the delay ends, because an error or a cleared input
            // during that second resets mIsInputCorrect. In that case the spinner is hidden and a
            // general error toast is shown.
            if (presenter != null && mIsInputCorrect) {
                presenter.resetWithEmail(mEmail);
            } else {
                loading(false);
                showToast(getString(R.string.common_general_error_msg));
            }
        };
    }

    @Override
    public void onTypedCorrect(int typeOf, String data) {
        // Only tag 2 counts as an email result; other tags are ignored.
        if (typeOf == 2) {
            mIsInputCorrect = true;
            mEmail = data;
            // During a countdown, send stays disabled; the countdown-finished handler enables it
            // later.
            if (!mIsCountingDown) {
                changeEnterText(true);
            }
        }
    }
}
