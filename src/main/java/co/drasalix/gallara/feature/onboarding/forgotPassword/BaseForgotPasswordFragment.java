/*
 * Base for the forgot-password pages. It binds to the send button and bottom error view found in
 * the host activity rather than in its own layout, so pages share them, and onPageSelected
 * re-applies this page's error text and send state. Send is enabled only while mIsInputCorrect is
 * true and mIsCountingDown is false. Checker callbacks, error display and countdown broadcasts
 * each update one of these flags before calling changeEnterText. Error codes go to ErrorDialog
 * with a listener that either routes to sign-in or only records tracking.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.onboarding.common.BottomErrorViewWrapper;
import co.drasalix.gallara.feature.onboarding.common.CountDownService;
import co.drasalix.gallara.feature.onboarding.common.ErrorDialog;
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity;
import co.drasalix.gallara.fragment.BaseFragment;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.UIUtils;

import com.google.common.base.Preconditions;

import java.util.concurrent.TimeUnit;

public abstract class BaseForgotPasswordFragment extends BaseFragment implements ForgotPasswordContract.View, View.OnClickListener {
    /**
     * This field is static, so once showHelpCenter() sets it, every forgot-password page created
     * later in the process shows the help button too.
     */
    protected static boolean mShowHelpCenter;

    protected String mErrorText;
    protected boolean mIsInputCorrect;
    protected boolean mIsCountingDown;
    protected TextView mSendText;
    private BottomErrorViewWrapper mErrorViewWrapper;
    private ForgotPasswordContract.Presenter mPresenter;
    private DialogManager mDialogManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looked up in the activity; it stays null when absent, which changeEnterText and the
        // countdown setters tolerate.
        mSendText = (TextView) getActivity().findViewById(R.id.send);
        initErrorView();
        showHelpCenterIfPossible();
    }

    private void showHelpCenterIfPossible() {
        View helpButton = getActivity().findViewById(R.id.help_center);
        if (helpButton != null && mShowHelpCenter) {
            helpButton.setVisibility(View.VISIBLE);
        }
    }

    protected void showHelpCenter() {
        mShowHelpCenter = true;
        showHelpCenterIfPossible();
    }

    private void initErrorView() {
        // Built once per fragment instance, even if onViewCreated runs again.
        if (mErrorViewWrapper == null) {
            View errorView = getActivity().findViewById(R.id.error_view);
            int screenHeightPx = UIUtils.getScreenHeightPx(getActivity());
            mErrorViewWrapper = new BottomErrorViewWrapper(errorView, screenHeightPx);
        }
    }

    @Override
    public void onDestroy() {
        if (mErrorViewWrapper != null) {
            mErrorViewWrapper.onRelease();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ForgotPasswordContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(ForgotPasswordContract.Presenter presenter) {
        // Rejects a null presenter with NullPointerException.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showToast(String toastString) {
        Toast.makeText(getContext(), toastString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTypedCorrect(int typeOf, String data) {

    }

    @Override
    public void onPageSelected() {
        // Because the views belong to the activity, the page just selected must restore its own
        // error message and send-button state.
        resumeErrorView();
        resumeSendText();
    }

    private void resumeErrorView() {
        // Shows the stored message again only while input is still marked incorrect.
        if (!TextUtils.isEmpty(mErrorText) && !mIsInputCorrect) {
            showBottomErrorView(mErrorText);
        }
    }

    private void resumeSendText() {
        boolean enable = mIsInputCorrect && !mIsCountingDown;
        changeEnterText(enable);
    }

    public void showBottomErrorView(String errorMessage) {
        // Marks input incorrect and stores the message before disabling send, so onPageSelected
        // can show it again later.
        mIsInputCorrect = false;
        mErrorText = errorMessage;
        changeEnterText(false);

        if (!getActivity().isFinishing() && mErrorViewWrapper != null) {
            mErrorViewWrapper.showErrorView(errorMessage);
        }
    }

    protected void changeEnterText(boolean enable) {
        if (mSendText != null) {
            mSendText.setEnabled(enable);
        }
    }

    @Override
    public void hideBottomErrorView() {
        if (!getActivity().isFinishing() && mErrorViewWrapper != null) {
            mErrorViewWrapper.hideErrorView();
        }
    }

    @Override
    public void onClearInput() {
        // Clearing the stored message means a later onPageSelected shows no error for this page.
        mIsInputCorrect = false;
        changeEnterText(false);
        mErrorText = "";
    }

    @Override
    public void changeCountryView(String flagRes) {

    }

    @Override
    public void loading(boolean showLoading) {
        if (!getActivity().isFinishing()) {

            // Created on first use from getFragmentManager() and reused afterwards.
            if (mDialogManager == null) {
                mDialogManager = new DialogManager(getFragmentManager());
            }

            if (showLoading) {
                mDialogManager.showTransparentPleaseWaitDialog();
            } else {
                mDialogManager.cancelPleaseWaitDialog();
            }
        }
    }

    @Override
    public void showErrorDialog(String errorCode) {
        // Dismiss opens the intro activity for sign-in and records a tracking event; confirm only
        // records its own event.
        showErrorDialog(errorCode, new ButtonListener() {
            @Override
            public void onDismissClick() {
                goToSignIn();
                TrackingEvent.trackClickEvent(R.string.category_onboarding_v3, R.string.action_forgot_not_exist_change);
            }

            @Override
            public void onConfirmClick() {
                TrackingEvent.trackClickEvent(R.string.category_onboarding_v3, R.string.action_forgot_not_exist_signup);
            }
        });
    }

    private void goToSignIn() {
        OnboardingIntroActivity.startActivity(getActivity(), true, false);
    }

    private void showErrorDialog(String errorCode, ButtonListener listener) {
        ErrorDialog.show(getActivity(), errorCode, listener);
    }

    @Override
    public void showNoInternetView() {
        DialogManager.showNoInternetDialog(getContext(), null);
    }

    @Override
    public void startCountingDown() {
        // The flag is set right away so send stays disabled before the first countdown broadcast
        // arrives.
        mIsCountingDown = true;
        startCountingService();
    }

    private void startCountingService() {
        Activity activity = getActivity();
        if (!activity.isFinishing()) {
            activity.startService(new Intent(activity, CountDownService.class));
        }
    }

    @Override
    protected void registerCreateReceivers() {
        // These action names must match the ones checked in onReceive.
        registerOnCreateEvent("COUNTDOWN_ACTION");
        registerOnCreateEvent("COUNTDOWN_FINISHED");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored.
        if (action == null) return;

        if (action.equals("COUNTDOWN_ACTION")) {
            mIsCountingDown = true;
            setSendTextWithRemainingTime(intent);
        } else if (action.equals("COUNTDOWN_FINISHED")) {
            mIsCountingDown = false;
            setSentTextWhenFinished();
        }
    }

    private void setSendTextWithRemainingTime(Intent intent) {
        if (mSendText == null) return;

        // Remaining time is read in milliseconds under the same action key; 0 or a missing extra
        // leaves the label unchanged.
        long remainingTime =  intent.getLongExtra("COUNTDOWN_ACTION", 0);
        if (remainingTime > 0) {
            // toSeconds truncates, so 45900 ms gives 45, shown as the reset label followed by "
            // (45)".
            long second = TimeUnit.MILLISECONDS.toSeconds(remainingTime);
            String needToTypedString = getEnterText() + String.format(" (%s)", String.valueOf(second));
            mSendText.setText(needToTypedString);
            changeEnterText(false);
        }
    }

    private void setSentTextWhenFinished() {
        if (mSendText == null) return;

        mSendText.setText(getEnterText());
        // After the countdown, send is re-enabled only if input was marked correct in the
        // meantime; otherwise it stays disabled.
        if (mIsInputCorrect) {
            changeEnterText(true);
        }
    }

    private String getEnterText() {
        return getString(R.string.forgotpw_resetpw_btn);
    }
}
