/*
 * Runs the forgot-password requests for the view. The view passes in a phone number or an email
 * address, which goes out through the shared ApiCaller with this object as the callback, and the
 * three response callbacks turn the outcome into a toast, an error dialog or a no-internet view.
 * It also passes input-checker events and a country picked on another screen on to the view. The
 * view reference is set in the constructor and cleared by stop(). loading(), the response
 * callbacks and showSuccessToast check it for null, so a reply that arrives after stop() changes
 * nothing on screen.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword;

import android.content.Intent;
import android.text.TextUtils;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;

public class OnboardingForgotPasswordPresenterImpl implements
        ForgotPasswordContract.Presenter,
        BaseTimerChecker.InputCheckerListener,
        ApiResponseCallback {

    private ForgotPasswordContract.View mView;

    /**
     * The presenter registers itself with the view before storing it, so the view can reach this
     * presenter from its setPresenter call onward.
     */
    public OnboardingForgotPasswordPresenterImpl(ForgotPasswordContract.View view) {
        view.setPresenter(this);
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one PhoneForgotPasswordFragment uses when it opens the region
        // picker; any other code is ignored.
        switch (requestCode) {
            case 1:
                handleCountrySelectionResult(data);
                break;
        }
    }

    private void handleCountrySelectionResult(Intent intent) {
        if (intent != null) {
            // The picked country arrives as the "SELECTED_COUNTRY" string extra; a null intent
            // leaves the view unchanged.
            String country = intent.getStringExtra("SELECTED_COUNTRY");
            mView.changeCountryView(country);
        }
    }

    @Override
    public void resetWithPhone(String countryCode, String phoneNumber) {
        // No loading call is made here because the phone fragment turns loading on before calling
        // this, and each of the three response callbacks turns it off.
        ApiCaller.getInstance(App.getContext()).resetPasswordWithPhone(countryCode, phoneNumber, this);
    }

    @Override
    public void resetWithEmail(String emailAddress) {
        ApiCaller.getInstance(App.getContext()).resetPasswordWithEmail(emailAddress, this);
    }

    private void loading(boolean loading) {
        if (mView != null) {
            mView.loading(loading);
        }
    }

    @Override
    public void onShowError(String text) {
        mView.showBottomErrorView(text);
    }

    @Override
    public void onHideError() {
        mView.hideBottomErrorView();
    }

    @Override
    public void onSuccess(int type, String validationText) {
        mView.onTypedCorrect(type, validationText);
    }

    @Override
    public void onEmpty() {
        mView.onClearInput();
    }

    /**
     * Chooses the toast text by which reset request succeeded, then starts the view's countdown
     * whatever the request code, even one that matches neither branch.
     */
    private void showSuccessToast(ApiResponseCallback.RequestCode requestCode) {
        if (null != mView) {
            if (ApiResponseCallback.RequestCode.RESET_PASSWORD_EMAIL == requestCode) {
                //forgot password with email
                mView.showToast(App.getContext()
                        .getString(R.string.forgotpw_promp_emailsent));
            } else if (ApiResponseCallback.RequestCode.RESET_PASSWORD_PHONE == requestCode) {
                //forgot password with phone
                mView.showToast(App.getContext()
                        .getString(R.string.forgotpw_promp_phonenumsent));
            }
            mView.startCountingDown();
        }
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse data) {

        loading(false);
        showSuccessToast(requestCode);
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse errorResponse) {
        loading(false);

        if (mView != null) {
            handleError(requestCode, errorResponse);
        }
    }

    private void handleError(ApiResponseCallback.RequestCode requestCode, BaseResponse errorResponse) {
        // A missing response or an empty error code falls back to the generic send-failed toast,
        // as does any code other than the one matched below.
        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getErrorCode())) {
            // For this one code the dialog key depends on the channel: the email request gives the
            // "-01" key and the phone request the "-02" key, and any other request code shows
            // nothing.
            if (errorResponse.getErrorCode().equals("20-300-0010-000")) {
                if (requestCode == ApiResponseCallback.RequestCode.RESET_PASSWORD_EMAIL) {
                    mView.showErrorDialog("20-300-0010-000-01");
                } else if (requestCode == ApiResponseCallback.RequestCode.RESET_PASSWORD_PHONE) {
                    mView.showErrorDialog("20-300-0010-000-02");
                }
            } else {
                mView.showToast(App.getContext()
                        .getString(R.string.forgotpw_promp_sentfailed_errormsg));
            }
        } else {
            mView.showToast(App.getContext()
                    .getString(R.string.forgotpw_promp_sentfailed_errormsg));
        }
    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String errorMsg) {
        loading(false);
        if (null != mView) {
            // A transport failure, unlike an error reply, always shows the no-internet view;
            // errorMsg is not used.
            mView.showNoInternetView();
        }
    }

}
