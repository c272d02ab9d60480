/*
 * Drives sign-in for one page view. A phone or email-or-username login goes through ApiCaller with
 * this object as the callback. A successful LOGIN saves the token, runs the app-launch call,
 * tracks the login, and then opens the landing page. It also listens to the input checkers and
 * passes their results to the view. stop detaches the view by setting mView to null; loading,
 * showDialogError, handleLoginSuccess, handleLoginError and onApiResponseFailed check for that
 * before using it.
 */
package co.drasalix.gallara.feature.onboarding.signin;

import android.content.Intent;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.intro.AppLaunchCaller;
import co.drasalix.gallara.feature.onboarding.intro.BaseOauthLoginPresenter;
import co.drasalix.gallara.feature.onboarding.intro.LoggedInAppLaunch;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.account.BaseUser;
import co.gallara.datamodel.model.api.BaseResponse;

import org.jetbrains.annotations.Nullable;

public class OnboardingSignInPresenterImpl extends BaseOauthLoginPresenter implements OnboardingSignInContract.Presenter,
        BaseTimerChecker.InputCheckerListener {

    private OnboardingSignInContract.View mView;
    private AppLaunchCaller mAppLaunchCaller;

    /**
     * Either "phone" or "email_username", set just before each login request and reported with the
     * tracked login event.
     */
    private String mSignInMethod;

    public OnboardingSignInPresenterImpl(OnboardingSignInContract.View view) {
        mView = view;
    }

    @Override
    public void stop() {
        if (mAppLaunchCaller != null)
            mAppLaunchCaller.release();
        releaseManagers();
        // After this the view is null, so callbacks that arrive later must check mView before
        // using it.
        mView = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 matches openSelectCountryForPhone; every other code, including 99
            // from the OAuth country pick, goes to the base class handler.
            case 1:
                // Country selection for phone sign-in
                handleCountrySelectionResult(data);
                break;
            default:
                handlerActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void facebookSignup() {
        facebookOAuth(mView.getViewContext());
    }

    @Override
    public void kakaoSignup() {
        kakaoOAuth(mView.getViewContext());
    }

    private void handleCountrySelectionResult(Intent data) {
        if (data != null) {
            // The extra holds a Region enum name, which the phone page turns back into a Region.
            String enumName = data.getStringExtra("SELECTED_COUNTRY");
            mView.changeCountryView(enumName);
        }
    }

    @Override
    public void signInWithPhone(String countryCode, String phone, String password) {
        mSignInMethod = "phone";
        ApiCaller.getInstance(App.getContext()).loginWithPhone(countryCode, phone, password, this);
    }

    @Override
    public void signInWithEmailOrName(String usernameOrEmail, String password) {
        mSignInMethod = "email_username";
        ApiCaller.getInstance(App.getContext()).loginWithEmailOrUsername(usernameOrEmail, password, this);
    }

    @Override
    protected void onOAuthError(String errorMsg) {
        mView.showToast(errorMsg);
    }

    @Override
    protected void onUserNotFound() {
        mView.openSelectCountryForOAuth();
    }

    @Override
    protected void loading(boolean showDialog) {
        if (mView != null) {
            mView.loading(showDialog);
        }
    }

    @Override
    protected void callAppLaunch() {
        // The caller is built once and reused, so a second login in the same presenter calls it
        // again instead of making a new one.
        if (mAppLaunchCaller == null) {
            mAppLaunchCaller = new AppLaunchCaller(new LoggedInAppLaunch() {
                @Override
                public void onPreSuccess() {
                    mView.loading(false);
                }

                @Override
                public void onPostSuccess() {
                    mView.showLandingPage();
                }

                @Override
                public void onError(@Nullable BaseResponse<?> message) {
                    // Loading is always hidden. Only a non-null error response toasts its text.
                    mView.loading(false);
                    if (message != null) {
                        mView.showToast(message.getResponse());
                    }
                }

                @Override
                public void onFailed(@Nullable String message) {
                    // An app-launch failure takes the same path as a failed request: loading is
                    // hidden and the no-internet dialog shows.
                    OnboardingSignInPresenterImpl.this.onApiResponseFailed(ApiResponseCallback.RequestCode.APP_LAUNCH, message);
                }
            });
        }
        mAppLaunchCaller.call();
    }

    @Override
    protected void showDialogError(String code) {
        if (mView != null) {
            mView.showErrorDialog(code);
        }
    }

    @Override
    public void onShowError(String error) {
        mView.showBottomErrorView(error);
    }

    @Override
    public void onHideError() {
        mView.hideBottomErrorView();
    }

    @Override
    public void onSuccess(int key, String password) {
        mView.onTypedCorrect(key, password);
    }

    @Override
    public void onEmpty() {
        mView.onClearInput();
    }

    private void handleLoginSuccess(BaseResponse response) {
        if (mView != null) {
            // The token is saved before app launch is called.
            saveJsonWebToken(response);
            callAppLaunch();
        }
    }

    private void trackLoginEvent(BaseResponse response) {
        if (response != null) {
            // The response data is cast to BaseUser, and a login is tracked only when that user
            // has a role.
            BaseUser loginUser = (BaseUser) response.getData();

            if (loginUser.getRole() != null) {
                LeanplumEvent.trackLogIn(loginUser.getRole().getName(), mSignInMethod);
            }
        }
    }


    private void handleLoginError(BaseResponse response) {
        if (mView != null && response != null) {
            String code = response.getErrorCode();
            // Only these two codes show a dialog; any other LOGIN error code just leaves loading
            // hidden.
            switch (code) {
                case "20-100-0001-003":
                case "20-100-0001-000":
                    mView.showErrorDialog(code);
                    break;
            }
        }
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        // The base class handles the success first, then a LOGIN success starts the app launch and
        // is tracked.
        super.onApiResponseSuccess(requestCode, response);
        switch (requestCode) {
            case LOGIN:
                handleLoginSuccess(response);
                trackLoginEvent(response);
                break;
        }
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        switch (requestCode) {
            case LOGIN:
                // Any LOGIN error hides loading here; errors for other request codes go to the
                // base class.
                loading(false);
                handleLoginError(response);
                break;
            default:
                super.onApiResponseError(requestCode, response);
        }
    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String error) {
        // Any failed request, LOGIN or APP_LAUNCH, hides loading and shows the no-internet dialog.
        loading(false);
        if (mView != null) {
            mView.showNoInternetDialog();
        }
    }
}
