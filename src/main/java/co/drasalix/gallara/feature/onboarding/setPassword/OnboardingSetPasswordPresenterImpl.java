/*
 * Presenter for the set-password screen: it relays the input checker's results to the view and
 * submits the password through ApiCaller, receiving the outcome as an ApiResponseCallback. A
 * successful SET_PASSWORD reply records tracking data, stores the returned JWT and starts an
 * app-launch request, whose success dismisses the wait dialog and opens the landing page. Errors
 * and failures from either request share the same handlers. After stop the view reference is null,
 * so API callbacks that check it do nothing to the screen.
 */
package co.drasalix.gallara.feature.onboarding.setPassword;

import androidx.annotation.NonNull;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.intro.AppLaunchCaller;
import co.drasalix.gallara.feature.onboarding.intro.LoggedInAppLaunch;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.BaseUser;
import co.gallara.datamodel.model.api.BaseResponse;

import com.leanplum.Leanplum;

import org.jetbrains.annotations.Nullable;

public class OnboardingSetPasswordPresenterImpl implements SetPassWordContract.Presenter, BaseTimerChecker.InputCheckerListener, ApiResponseCallback {

    private SetPassWordContract.View mView;
    /**
     * Created on the first app-launch call and reused afterward; stop releases it.
     */
    private AppLaunchCaller mAppLaunchCaller;

    public OnboardingSetPasswordPresenterImpl(@NonNull SetPassWordContract.View view) {
        mView = view;
    }

    @Override
    public void onShowError(String errorMessage) {
        mView.showBottomErrorView(errorMessage);
    }

    @Override
    public void onHideError() {
        mView.hideBottomErrorView();
    }

    @Override
    public void onSuccess(int state, String password) {
        mView.onTypedCorrect(state, password);
    }

    @Override
    public void onEmpty() {
        mView.onClearInput();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (mAppLaunchCaller != null) {
            mAppLaunchCaller.release();
        }
        mView = null;
    }

    @Override
    public void setPassword(String token, String passcode) {
        // This presenter is the callback, so the reply comes back through the onApiResponse
        // methods below.
        ApiCaller.getInstance(App.getContext()).setPasswordAfterSignup(token, passcode, this);
    }

    private void callAppLaunch() {
        if (mAppLaunchCaller == null) {
            mAppLaunchCaller = new AppLaunchCaller(new LoggedInAppLaunch() {
                @Override
                public void onPreSuccess() {
                    if (mView != null) {
                        // dismiss loading
                        mView.loading(false);
                    }
                }

                @Override
                public void onPostSuccess() {
                    if (mView != null) {
                        // show landing page
                        mView.showLandingPage();
                    }
                }

                @Override
                public void onError(@Nullable BaseResponse<?> response) {
                    // App-launch errors and failures are tagged APP_LAUNCH so they take the
                    // generic toast path rather than the set-password error handling.
                    OnboardingSetPasswordPresenterImpl.this.onApiResponseError(RequestCode.APP_LAUNCH, response);
                }

                @Override
                public void onFailed(@Nullable String errorMessage) {
                    OnboardingSetPasswordPresenterImpl.this.onApiResponseFailed(RequestCode.APP_LAUNCH, errorMessage);
                }
            });
        }

        mAppLaunchCaller.call();
    }

    private void saveJsonWebToken(BaseResponse response) {
        // The token is saved only when the reply carries a BaseUser; any other payload or a null
        // response is skipped without error.
        if (response != null && response.getData() instanceof BaseUser) {
            BaseUser user = (BaseUser) response.getData();
            PrefManager.saveJwt(App.getContext(), user.getJwt());
        }
    }

    private void leanplumEvents(BaseResponse response) {
        if (response != null && response.getData() instanceof BaseUser) {
            BaseUser user = (BaseUser) response.getData();
            // The user id is converted to a string for the analytics user id, then a
            // completed-signup event tagged as a phone registration is sent.
            Leanplum.setUserId(String.valueOf(user.getId()));
            LeanplumEvent.getTracker()
                    .event(R.string.lp_completed_signup)
                    .param("register_type", "phone")
                    .track();
        }
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse data) {
        // Replies for other request codes are ignored; tracking is recorded first, then the JWT is
        // saved before the app-launch request that follows it.
        if (requestCode == RequestCode.SET_PASSWORD) {
            leanplumEvents(data);
            saveJsonWebToken(data);
            callAppLaunch();
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse errorResponse) {
        // The wait dialog is dismissed first, for both request codes.
        if (mView != null) {
            mView.loading(false);
        }

        if (requestCode == RequestCode.SET_PASSWORD) {
            handleSetPasswordError(errorResponse);
        } else if (errorResponse != null && mView != null) {
            mView.showToast(errorResponse.getResponse());
        }
    }

    private void handleSetPasswordError(BaseResponse errorResponse) {
        // A null error response shows nothing beyond the dismissed wait dialog.
        if (errorResponse != null) {
            // every error code ends up showing the response message
            switch (errorResponse.getErrorCode()){
                case "20-100-0008-002":
                case "20-200-0041-000":
                default:
                    if(mView != null) {
                        mView.showToast(errorResponse.getResponse());
                    }
                    break;
            }
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, @Nullable String errorMessage) {
        // The error message is not used; any transport failure is shown as the no-internet dialog.
        if (mView != null) {
            mView.loading(false);
            mView.showNoInternetDialog();
        }
    }
}
