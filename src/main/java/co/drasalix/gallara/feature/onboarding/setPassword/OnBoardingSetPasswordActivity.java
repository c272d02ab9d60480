/*
 * Screen where a user sets and confirms a password after signing up, using the public token passed
 * in its launch intent. A TextInputChecker watches both fields and reports to the presenter, which
 * forwards the results back here as error, valid-input or cleared-input callbacks that set
 * mIsAllSet and recolour the enter button. Tapping enter while mIsAllSet is true shows a wait
 * dialog and, one second later, asks the presenter to submit the token and password. The presenter
 * then drives the wait dialog, toasts, the no-internet dialog and the move to the landing page
 * through this view.
 */
package co.drasalix.gallara.feature.onboarding.setPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.databinding.ActivityOnboardingSetPasswordBinding;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.common.BottomErrorViewWrapper;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.LoginUtil;
import co.drasalix.gallara.util.UIUtils;

public class OnBoardingSetPasswordActivity extends BaseActivity implements SetPassWordContract.View, View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the token that is read when the password is
     * submitted.
     */
    public static String PUBLIC_TOKEN = "PUBLIC_TOKEN";

    private ActivityOnboardingSetPasswordBinding mBinding;
    private SetPassWordContract.Presenter mPresenter;
    private BottomErrorViewWrapper mBottomErrorViewWrapper;

    private TextInputChecker mChecker;
    /**
     * True only after the checker reported matching, long-enough passwords; showBottomErrorView
     * and onClearInput reset it, and both the click and the delayed send require it.
     */
    private boolean mIsAllSet;
    /**
     * Last password reported as valid; it is what gets submitted.
     */
    private String mPassword;

    private DialogManager mDialogManager;
    /**
     * Kept so a pending delayed send can be cancelled on a repeated tap or on destroy.
     */
    private Runnable mSendSetPasswordRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_set_password);

        mBinding.password.hint.setText(getString(R.string.signup_setpassword_password));
        mBinding.passwordConfirmation.hint.setText(getString(R.string.signup_setpassword_passwordconfirm));

        initBottomErrorView();
        initEnterView();
        mPresenter = new OnboardingSetPasswordPresenterImpl(this);
        // Must run after the presenter exists, since the checker's listener is the presenter cast
        // to the checker listener type.
        initTextChecker();

        mPresenter.start();

        TrackingEvent.trackScreen(getString(R.string.screen_student_password));
        LeanplumEvent.trackState(getString(R.string.screen_student_password));
    }

    private void initTextChecker() {
        mChecker = new TextInputChecker(mBinding.password.getRoot(), mBinding.passwordConfirmation.getRoot());
        mChecker.setListener((BaseTimerChecker.InputCheckerListener) mPresenter);
    }

    private void initBottomErrorView() {
        int screenHeight = UIUtils.getScreenHeightPx(this);
        mBottomErrorViewWrapper = new BottomErrorViewWrapper(mBinding.errorView.getRoot(), screenHeight);
    }

    private void initEnterView() {
        mBinding.enter.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (mChecker != null) {
            mChecker.onRelease();
        }

        if (mBottomErrorViewWrapper != null) {
            mBottomErrorViewWrapper.onRelease();
        }

        if (mPresenter != null) {
            mPresenter.stop();
        }
        // Cancels a send still waiting on its one-second delay so it cannot run after the screen
        // is torn down.
        mBinding.enter.removeCallbacks(mSendSetPasswordRunnable);
        mBinding.unbind();
        super.onDestroy();
    }

    @Override
    public SetPassWordContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void setPresenter(SetPassWordContract.Presenter presenter) {

    }

    @Override
    public void showBottomErrorView(String errorMessage) {
        if (mBinding == null) {
            return;
        }

        mBottomErrorViewWrapper.showErrorView(errorMessage);
        mBinding.enter.setTextColor(getResources().getColor(R.color.text60));
        mIsAllSet = false;
    }

    @Override
    public void hideBottomErrorView() {
        if (mBinding == null) {
            return;
        }

        mBottomErrorViewWrapper.hideErrorView();
    }

    @Override
    public void onTypedCorrect(int state, String password) {
        // Only state 1 counts as valid input; any other state leaves the button and mIsAllSet
        // unchanged.
        if (state == 1 && mBinding != null) {
            // state 1 (STATE_TYPING)
            mPassword = password;
            mBottomErrorViewWrapper.hideErrorView();
            mBinding.enter.setTextColor(getResources().getColor(R.color.blue100));
            mIsAllSet = true;
        }
    }

    @Override
    public void onClearInput() {
        mIsAllSet = false;
        mBinding.enter.setTextColor(getResources().getColor(R.color.text60));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter:
                if (!mIsAllSet) {
                    return;
                }

                loading(true);

                // Delay for 1 second
                long delayInMilliseconds = 1000;
                // Dropping the previous runnable means rapid taps schedule only one submission,
                // timed from the latest tap.
                mBinding.enter.removeCallbacks(mSendSetPasswordRunnable);
                mSendSetPasswordRunnable = sendSetPasswordApi();
                mBinding.enter.postDelayed(mSendSetPasswordRunnable, delayInMilliseconds);

                TrackingEvent.trackClickEvent(R.string.category_onboarding_v3, R.string.action_setup_password);
                LeanplumEvent.getTracker().event(R.string.lp_button_enter_password).track();
                break;
            default:
                break;
        }
    }

    private Runnable sendSetPasswordApi() {
        return () -> {
            // Rechecked because input may have become invalid or cleared during the delay; in that
            // case the wait dialog is just dismissed.
            if (mIsAllSet) {
                String token = getIntent().getStringExtra(PUBLIC_TOKEN);

                // A missing token extra or no stored password aborts with a generic bottom error
                // instead of calling the API.
                if(TextUtils.isEmpty(token) || TextUtils.isEmpty(mPassword)) {
                    loading(false);
                    showBottomErrorView("error occurred");
                    return;
                }

                mPresenter.setPassword(token, mPassword);
                return;
            }

            loading(false);
        };
    }

    @Override
    public void showNoInternetDialog() {
        if(!isFinishing()) {
            DialogManager.showNoInternetDialog(this, null);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Without the super call, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void loading(boolean load) {
        if(!isFinishing()) {
            // The dialog manager is created lazily on first use and reused for both showing and
            // cancelling.
            if (mDialogManager == null) mDialogManager = new DialogManager(getSupportFragmentManager());

            if (load) {
                mDialogManager.showTransparentPleaseWaitDialog();
            } else {
                mDialogManager.cancelPleaseWaitDialog();
            }
        }
    }

    @Override
    public void showLandingPage() {
        if(!isFinishing()){
            LoginUtil.launchLanding(this, true);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
