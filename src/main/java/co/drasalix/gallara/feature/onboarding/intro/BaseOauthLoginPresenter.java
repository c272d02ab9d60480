/*
 * Serves as the shared base for presenters that sign a user in through a Facebook or Kakao
 * manager. A manager is created on first use and remembered as the current one. Its login callback
 * starts a server login with the provider, user id and token, while a region-picker result under
 * request code 99 starts a server sign-up instead. Server replies come back here: success saves
 * the JWT, records analytics and calls callAppLaunch, and error codes go to onUserNotFound,
 * showDialogError or onOAuthError. Subclasses supply loading and these UI hooks, pass activity
 * results to handlerActivityResult, and call releaseManagers to forward onActivityDestroy to both
 * managers.
 */
package co.drasalix.gallara.feature.onboarding.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;
import co.drasalix.gallara.interfaces.ThirdPartyLoginSdkTemplate;
import co.drasalix.gallara.tracking.AppsFlyerWrapper;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.util.FacebookManager;
import co.drasalix.gallara.util.KakaoManager;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Region;
import co.gallara.datamodel.model.account.BaseUser;
import co.gallara.datamodel.model.api.BaseResponse;

import com.leanplum.Leanplum;

public abstract class BaseOauthLoginPresenter implements ApiResponseCallback {

    private FacebookManager mFacebookManager;
    private KakaoManager mKakaoManager;
    /**
     * Holds the manager from the latest facebookOAuth or kakaoOAuth call; the server requests and
     * the analytics read its provider, user id and token, and they do nothing while it is null.
     */
    private ThirdPartyLoginSdkTemplate mCurManager;

    protected void releaseManagers() {
        if (mKakaoManager != null) {
            mKakaoManager.onActivityDestroy();
        }

        if (mFacebookManager != null) {
            mFacebookManager.onActivityDestroy();
        }
    }

    protected void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 is kept for the region picker; every other code is passed to each
        // manager that has been created, so both managers see it.
        if (99 == requestCode) {
            handleSelectRegionResult(data);
        } else {
            if (mFacebookManager != null) {
                mFacebookManager.handleActivityResult(requestCode, resultCode, data);
            }
            if (mKakaoManager != null) {
                mKakaoManager.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected void facebookOAuth(Context context) {
        if (null == mFacebookManager) {
            // The context is cast, so it must be an Activity; the manager is kept and reused,
            // which leaves it bound to the first Activity passed.
            mFacebookManager = new FacebookManager((Activity) context);
        }
        startLoggingIn(mFacebookManager);
    }

    protected void kakaoOAuth(Context context) {
        if (null == mKakaoManager) {
            mKakaoManager = new KakaoManager((Activity) context);
        }
        startLoggingIn(mKakaoManager);
    }

    private void startLoggingIn(ThirdPartyLoginSdkTemplate managerTemplate) {
        mCurManager = managerTemplate;
        // A new callback is built for each login: on success it starts the server login, and on
        // error it passes the SDK text to onOAuthError.
        mCurManager.login(getThirdPartyLoginCallback());
    }

    private void handleSelectRegionResult(Intent data) {
        if (data != null) {
            String region = data.getStringExtra("SELECTED_COUNTRY");
            // Sign-up needs a region, so it runs only after the picker returns; Region.getEnum
            // turns the chosen string into the country code that is sent.
            executeSignUpWith3rdParty(region);
        }
    }

    private ThirdPartyLoginCallback getThirdPartyLoginCallback() {
        return new ThirdPartyLoginCallback() {
            @Override
            public void onLoginSuccess() {
                executeLoginWith3rdParty();
            }

            @Override
            public void onError(String text) {
                onOAuthError(text);
            }
        };
    }

    private void executeSignUpWith3rdParty(String region) {
        // Without a current manager there is no provider or token to send, so the request is
        // skipped and loading is never turned on.
        if (null == mCurManager) {
            return;
        }
        loading(true);
        ApiCaller.getInstance(App.getContext())
                .signUpWith3rdParty(mCurManager.getProvider(),
                        mCurManager.getUserId(),
                        mCurManager.getToken(),
                        Region.getEnum(region).getCountryCode(),
                        this);
    }

    private void executeLoginWith3rdParty() {
        if (null == mCurManager) {
            return;
        }

        loading(true);
        ApiCaller.getInstance(App.getContext())
                .loginWith3rdParty(mCurManager.getProvider(),
                        mCurManager.getUserId(),
                        mCurManager.getToken(),
                        this);
    }

    protected void saveJsonWebToken(BaseResponse data) {
        if (data != null && data.getData() instanceof BaseUser) {
            BaseUser user = (BaseUser) data.getData();
            PrefManager.saveJwt(App.getContext(), user.getJwt());
        }
    }

    protected abstract void loading(boolean loading);

    protected abstract void onOAuthError(String message);

    /**
     * Called when a login reply carries the error code "20-300-0010-000".
     */
    protected abstract void onUserNotFound();

    /**
     * Receives the sign-up error code "20-200-0002-000" as its argument.
     */
    protected abstract void showDialogError(String errorCode);

    protected abstract void callAppLaunch();

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse data) {
        loading(false);
        // Only the two OAuth request codes are handled; any other code just clears loading.
        switch (requestCode) {
            case LOGIN_OAUTH:
                // Login saves the token before callAppLaunch. Sign-up tracks the event first,
                // saves the token, sets the just-signed-up flag and then launches the app.
                saveJsonWebToken(data);
                callAppLaunch();
                trackLogInEvent(data);
                break;
            case POST_REGISTER_OAUTH_SIGNUP:
                trackSignUpEvent(data);
                saveJsonWebToken(data);
                PrefManager.setJustSignedUp(App.getContext(), true);
                callAppLaunch();
                break;
        }
    }

    private void trackLogInEvent(BaseResponse data) {
        // Login tracking needs a BaseUser with a role; the role name and the lower-cased provider
        // name go to the Leanplum log-in event.
        if (mCurManager == null || data == null || !(data.getData() instanceof BaseUser)) {
            return;
        }
        BaseUser baseUser = (BaseUser) data.getData();
        if (baseUser.getRole() == null) {
            return;
        }
        String provider = mCurManager.getProvider().toString();

        LeanplumEvent.trackLogIn(baseUser.getRole().getName(), provider.toLowerCase());
    }

    private void trackSignUpEvent(BaseResponse data) {
        if (mCurManager == null || data == null || !(data.getData() instanceof BaseUser)) {
            return;
        }
        BaseUser baseUser = (BaseUser) data.getData();
        // The numeric user id becomes the Leanplum user id before the sign-up event. The provider
        // name goes to AppsFlyer upper-cased, but to the register_type parameter lower-cased.
        Leanplum.setUserId(String.valueOf(baseUser.getId()));

        String provider = mCurManager.getProvider().toString();
        AppsFlyerWrapper.trackSignUp(provider.toUpperCase());
        LeanplumEvent.getTracker()
                .event(R.string.lp_completed_signup)
                .param("register_type", provider.toLowerCase())
                .track();
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse errorResponse) {
        loading(false);
        switch (requestCode) {
            case LOGIN_OAUTH:
                handleLogInErrorCode(errorResponse);
                break;
            case POST_REGISTER_OAUTH_SIGNUP:
                handleSignUpErrorCode(errorResponse);
                break;
        }
    }

    private void handleLogInErrorCode(BaseResponse errorResponse) {
        // A null error body leaves the UI with only loading cleared and no message.
        if (null == errorResponse) {
            return;
        }
        String errorCode = errorResponse.getErrorCode();
        // Only "20-300-0010-000" is treated specially; any other code shows the server's response
        // text through onOAuthError.
        switch (errorCode) {
            case "20-300-0010-000":
                onUserNotFound();
                break;
            default:
                showError(errorResponse);
                break;
        }

    }

    private void handleSignUpErrorCode(BaseResponse errorResponse) {
        if (null == errorResponse) {
            return;
        }
        String errorCode = errorResponse.getErrorCode();
        // Only "20-200-0002-000" opens the error dialog; any other code falls back to the response
        // text.
        switch (errorCode) {
            case "20-200-0002-000":
                showDialogError(errorCode);
                break;
            default:
                showError(errorResponse);
                break;
        }
    }

    private void showError(BaseResponse errorResponse) {
        if (null != errorResponse) {
            // Shows the server's response text, not the error code.
            onOAuthError(errorResponse.getResponse());
        }
    }
}
