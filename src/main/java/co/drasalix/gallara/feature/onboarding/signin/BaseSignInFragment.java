/*
 * Runs the screen side shared by the email and phone sign-in pages. It finds the presenter its
 * host activity keeps for its page index, and it acts on the presenter's calls: error views,
 * dialogs, toasts, loading, and screens to open. The enter button and bottom error view are looked
 * up in the activity's layout, so every page works on the same two views. For that reason each
 * page stores its own input-valid flag and error text, and restores them in onPageSelected.
 * Subclasses supply getPage and toggleEnterText, and set mIsInputCorrect as their inputs change.
 */
package co.drasalix.gallara.feature.onboarding.signin;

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
import co.drasalix.gallara.feature.onboarding.common.ErrorDialog;
import co.drasalix.gallara.feature.onboarding.common.TransientData;
import co.drasalix.gallara.feature.onboarding.forgotPassword.OnboardingForgotPasswordActivity;
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity;
import co.drasalix.gallara.fragment.BaseFragment;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.LoginUtil;
import co.drasalix.gallara.util.UIUtils;

public abstract class BaseSignInFragment extends BaseFragment implements OnboardingSignInContract.View, View.OnClickListener {

    /**
     * Taken from the host activity in onActivityCreated rather than through setPresenter, and left
     * null if the host is not an OnboardingSignInActivity.
     */
    private OnboardingSignInContract.Presenter mPresenter;

    private BottomErrorViewWrapper mErrorViewWrapper;

    private DialogManager mDialogManager;

    /**
     * Last bottom error shown by this page, kept so onPageSelected can show it again; onClearInput
     * resets it to empty.
     */
    protected String mErrorText;
    /**
     * Set by the subclass's toggleEnterText and cleared by any error, mismatch or cleared input;
     * it both enables the enter button and gates sign-in.
     */
    protected boolean mIsInputCorrect;
    /**
     * The enter button from the activity layout, not this fragment's, so it is shared across
     * pages.
     */
    protected TextView mEnterText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof OnboardingSignInActivity) {
            // The page index picks this fragment's own presenter, for example 0 for the email page
            // and 1 for the phone page.
            mPresenter = ((OnboardingSignInActivity) activity).getPresenter(getPage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looked up through the activity, so it is null if the activity layout has no view with
        // this id; changeEnterText allows for that.
        mEnterText = getActivity().findViewById(R.id.enter);
        initBottomErrorView();
    }

    private void initBottomErrorView() {
        // The wrapper is built only once per fragment instance, using the screen height in pixels.
        if (mErrorViewWrapper == null) {
            View itemView = getActivity().findViewById(R.id.error_view);
            int screenHeightPx = UIUtils.getScreenHeightPx(getActivity());
            mErrorViewWrapper = new BottomErrorViewWrapper(itemView, screenHeightPx);
        }
    }

    protected abstract int getPage();

    /**
     * Left empty because the presenter comes from the activity in onActivityCreated.
     */
    @Override
    public void setPresenter(OnboardingSignInContract.Presenter presenter) {
    }

    public OnboardingSignInContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showBottomErrorView(String text) {
        // Any shown error also disables the enter button and saves the text for resumeErrorState.
        mIsInputCorrect = false;
        changeEnterText(false);
        mErrorText = text;
        if (mErrorViewWrapper != null) {
            mErrorViewWrapper.showErrorView(text);
        }
    }

    @Override
    public void hideBottomErrorView() {
        if (mErrorViewWrapper != null) {
            mErrorViewWrapper.hideErrorView();
        }
    }

    @Override
    public void showErrorDialog(String code) {
        // Only the login error codes get button handling; other codes show a plain dialog
        @Nullable ButtonListener listener = null;
        // For the two listed codes, confirming only records a click, while dismissing closes the
        // whole activity; every other code gets a dialog with a null listener.
        switch (code) {
            case "20-100-0001-000":
            case "20-100-0001-003":
                listener = new ButtonListener() {
                    @Override
                    public void onConfirmClick() {
                        TrackingEvent.trackClickEvent(R.string.category_onboarding_v3, R.string.action_login_not_exist);
                    }

                    @Override
                    public void onDismissClick() {
                        getActivity().finish();
                        TrackingEvent.trackClickEvent(R.string.category_onboarding_v3, R.string.action_login_not_exist_change);
                    }
                };
                break;
        }
        showDialog(code, listener);
    }

    private void showDialog(String code, ButtonListener buttonListener) {
        ErrorDialog.show(getActivity(), code, buttonListener);
    }

    @Override
    public void onLoginInfoNotMatch() {
        mIsInputCorrect = false;
        changeEnterText(false);
    }

    @Override
    public void showToast(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openSelectCountryForOAuth() {
        Activity activity = getActivity();
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, SelectRegionActivity.class);
            intent.putExtra("CONFIRMABLE", true);
            // Request code 99 carries CONFIRMABLE true; the presenter's onActivityResult passes
            // codes other than 1 to its base handler.
            activity.startActivityForResult(intent, 99);
            activity.overridePendingTransition(R.anim.null_animation, R.anim.null_animation);
        }
    }

    @Override
    public void openSelectCountryForPhone() {
        Activity activity = getActivity();
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity,SelectRegionActivity.class);
            intent.putExtra("CONFIRMABLE", false);
            // Request code 1 is the one the presenter's onActivityResult treats as a country pick
            // for phone sign-in.
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.null_animation, R.anim.null_animation);
        }
    }

    @Override
    public void loading(boolean showDialog) {
        showLoading(showDialog);
    }

    protected void showLoading(boolean show) {
        Activity activity = getActivity();
        // Does nothing once the activity is gone or finishing; the DialogManager is created lazily
        // on first use.
        if (activity != null && !activity.isFinishing()) {
            if (mDialogManager == null)
                mDialogManager = new DialogManager(getFragmentManager());
            if (show) {
                String signUpPlatform = TransientData.getInstance().getSignUpMethod();
                // The sign-up method stored in TransientData chooses the dialog: a white
                // background for "FB" or "KAKAO", a transparent one otherwise.
                if (signUpPlatform.equals("FB") || signUpPlatform.equals("KAKAO"))
                    mDialogManager.showWhiteBackgroundPleaseWaitDialog();
                else
                    mDialogManager.showTransparentPleaseWaitDialog();
            }
            else
                mDialogManager.cancelPleaseWaitDialog();
        }
    }

    /**
     * Called when this page becomes the visible one, so the shared enter button and error view
     * show this page's own state, not the page left behind.
     */
    public void onPageSelected() {
        resumeEnterTextColour();
        resumeErrorState();
    }

    private void resumeEnterTextColour() {
        changeEnterText(mIsInputCorrect);
    }

    private void resumeErrorState() {
        // The error shows again only while there is saved text and the input is still invalid;
        // after toggleEnterText passes, it stays hidden.
        if (!TextUtils.isEmpty(mErrorText) && !mIsInputCorrect) {
            showBottomErrorView(mErrorText);
        }
    }

    protected void changeEnterText(boolean enable) {
        if (mEnterText != null)
            mEnterText.setEnabled(enable);
    }

    @Override
    public void onClearInput() {
        changeEnterText(false);
        mIsInputCorrect = false;
        // Emptying the saved text means resumeErrorState will not show an old error again.
        mErrorText = "";
    }

    @Override
    public void showLandingPage() {
        Activity activity = getActivity();
        if (!activity.isFinishing()) {
            LoginUtil.launchLanding(activity, true);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void showNoInternetDialog() {
        if (!getActivity().isFinishing())
            DialogManager.showNoInternetDialog(getContext(), null);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void changeCountryView(String countryCode) {
    }

    @Override
    public void onClick(View view) {
        // Only the forgot-password view is handled here; subclasses send other ids through first
        // and fall back to this.
        switch (view.getId()) {
            case R.id.forgot_password:
                forgotPassword();
                trackButtonForgotPassword();
                break;
        }
    }

    private void forgotPassword() {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, OnboardingForgotPasswordActivity.class);
        activity.startActivity(intent);
        // The new screen slides in from the left while the current one does not animate.
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.null_animation);
    }

    protected abstract void toggleEnterText();

    private void trackButtonForgotPassword() {
        LeanplumEvent.getTracker()
                .event(R.string.lp_button_forgot_password)
                .track();
    }
}
