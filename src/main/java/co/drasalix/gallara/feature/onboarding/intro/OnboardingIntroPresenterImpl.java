/*
 * Drives the onboarding intro screen by forwarding paging and navigation actions to the view and
 * running the sign-in paths: phone login through Account Kit, Facebook and Kakao OAuth through the
 * base class, and an explore mode built on NonLoggedInAppLaunch. Activity results are routed by
 * request code. A region picked for explore is saved to preferences and then starts an app-launch
 * call. An Account Kit authorization code is sent through ApiCaller with this presenter as the
 * callback. Both app-launch callers are created on first use and released in stop(), after which
 * the view reference is cleared.
 */
package co.drasalix.gallara.feature.onboarding.intro;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.AccountKitUser;
import co.gallara.datamodel.model.api.BaseResponse;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.common.base.Preconditions;

import org.jetbrains.annotations.Nullable;

public class OnboardingIntroPresenterImpl extends BaseOauthLoginPresenter
        implements OnboardingIntroContract.Presenter, ApiResponseCallback {

    /**
     * Every callback reports to this view. It is non-null from construction until stop() sets it
     * to null.
     */
    private OnboardingIntroContract.IntroView mIntroView;

    /**
     * Built on the first callAppLaunch() and reused for each later call.
     */
    private AppLaunchCaller mAppLaunchCaller;

    /**
     * Explore-mode counterpart of mAppLaunchCaller, built in callAppLaunchExploreMode().
     */
    private AppLaunchCaller mExploreAppLaunchCaller;

    public OnboardingIntroPresenterImpl(@NonNull OnboardingIntroContract.IntroView IntroView) {
        // A null view fails here with a NullPointerException, so the other methods call the view
        // without checking it.
        mIntroView = Preconditions.checkNotNull(IntroView, "IntroView cannot be null!");
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Each field is read once so the null check and the release act on the same reference.
        AppLaunchCaller appLaunchCaller = mAppLaunchCaller;
        if (appLaunchCaller != null) {
            appLaunchCaller.release();
        }
        AppLaunchCaller exploreAppLaunchCaller = mExploreAppLaunchCaller;
        if (exploreAppLaunchCaller != null) {
            exploreAppLaunchCaller.release();
        }
        // Base-class cleanup runs before the view reference is dropped.
        releaseManagers();
        mIntroView = null;
    }

    @Override
    public void login() {
        mIntroView.showLoginPage();
    }

    @Override
    public void becomeTutor() {
        mIntroView.openTutorApplicationWeb();
    }

    @Override
    public void pageDown() {
        mIntroView.pageDown();
    }

    @Override
    public void pageUp() {
        mIntroView.pageUp();
    }

    @Override
    public boolean onBackPressed() {
        // Always pages the view back and returns false, whatever page is showing.
        mIntroView.pageUp();
        return false;
    }

    @Override
    public void explore() {
        // Request code 100 is the one onActivityResult matches to handle the region chosen for
        // explore.
        mIntroView.openSelectRegion(100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 goes to the explore region handler and 1 goes to the Account Kit
        // handler. Any other code, such as the 99 from onUserNotFound, falls through to the base
        // class's handlerActivityResult.
        if (100 == requestCode) {
            handleSelectRegionForExplore(data);
        } else if (1 == requestCode) {
            handleCallbackFromAccountKit(data);
        } else {
            handlerActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSelectRegionForExplore(Intent data) {
        // Nothing happens when data is null or SELECTED_COUNTRY is missing or empty. Otherwise the
        // region is stored before loading is shown and the launch call is made.
        if (data != null) {
            String countryCode = data.getStringExtra("SELECTED_COUNTRY");
            if (!TextUtils.isEmpty(countryCode)) {
                PrefManager.setRegionString(App.appCxt(), countryCode);
                mIntroView.loading(true);
                callAppLaunchExploreMode();
            }
        }
    }

    private void handleCallbackFromAccountKit(Intent data) {
        AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
        // A null or cancelled result is ignored. An error shows its type's message. A success with
        // an empty authorization code shows the generic third-party sign-up error.
        if (loginResult != null && !loginResult.wasCancelled()) {
            if (loginResult.getError() != null) {
                mIntroView.showErrorToast(loginResult.getError().getErrorType().getMessage());
            } else {
                String authorizationCode = loginResult.getAuthorizationCode();
                if (!TextUtils.isEmpty(authorizationCode)) {
                    // Loading is shown before the request. The error and failure handlers below
                    // hide it again.
                    loading(true);
                    ApiCaller.getInstance(App.getContext()).loginWithFacebookAccountKit(authorizationCode, this);
                } else {
                    mIntroView.showErrorToast(mIntroView.getContext().getString(R.string.signup_thirdparty_errormsg));
                }
            }
        }
    }

    @Override
    public void phoneSignup() {
        mIntroView.goToAccountKit();
    }

    @Override
    public void facebookSignup() {
        facebookOAuth(mIntroView.getContext());
    }

    @Override
    public void kakaoSignup() {
        kakaoOAuth(mIntroView.getContext());
    }

    private void callAppLaunchExploreMode() {
        // The explore caller is built once and then reused. It is kept apart from the logged-in
        // caller, so each flow keeps its own callbacks.
        if (mExploreAppLaunchCaller == null) {
            // onPreSuccess hides loading, and onPostSuccess then opens the explore home.
            mExploreAppLaunchCaller = new AppLaunchCaller(new NonLoggedInAppLaunch() {
                @Override
                public void onPreSuccess() {
                    mIntroView.loading(false);
                }

                @Override
                public void onPostSuccess() {
                    mIntroView.openExploreHome();
                }

                @Override
                public void onError(@Nullable BaseResponse<?> response) {
                    // A null response leaves the view unchanged, including the loading indicator.
                    if (response != null) {
                        mIntroView.loading(false);
                        mIntroView.showErrorToast(response.getResponse());
                    }
                }

                @Override
                public void onFailed(@Nullable String message) {
                    // Network failures take the same path as any other request, through
                    // onApiResponseFailed tagged APP_LAUNCH.
                    OnboardingIntroPresenterImpl.this.onApiResponseFailed(ApiResponseCallback.RequestCode.APP_LAUNCH, message);
                }
            });
        }
        mExploreAppLaunchCaller.call();
    }

    @Override
    protected void onOAuthError(String message) {
        mIntroView.showErrorToast(message);
    }

    @Override
    protected void onUserNotFound() {
        // 99 is neither 100 nor 1, so its activity result is handled by the base class.
        mIntroView.openSelectRegion(99);
    }

    @Override
    protected void loading(boolean show) {
        mIntroView.loading(show);
    }

    @Override
    protected void callAppLaunch() {
        if (mAppLaunchCaller == null) {
            // Same lazy build-and-reuse pattern as the explore caller, but it uses
            // LoggedInAppLaunch and ends on the landing page.
            mAppLaunchCaller = new AppLaunchCaller(new LoggedInAppLaunch() {
                @Override
                public void onPreSuccess() {
                    mIntroView.loading(false);
                }

                @Override
                public void onPostSuccess() {
                    mIntroView.showLandingPage();
                }

                @Override
                public void onError(@Nullable BaseResponse<?> response) {
                    if (response != null) {
                        mIntroView.loading(false);
                        mIntroView.showErrorToast(response.getResponse());
                    }
                }

                @Override
                public void onFailed(@Nullable String message) {
                    OnboardingIntroPresenterImpl.this.onApiResponseFailed(ApiResponseCallback.RequestCode.APP_LAUNCH, message);
                }
            });
        }
        mAppLaunchCaller.call();
    }

    @Override
    protected void showDialogError(String message) {
        mIntroView.showErrorDialog(message);
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        // The base class handles the response first. After that, only the Account Kit login result
        // is acted on here.
        super.onApiResponseSuccess(requestCode, response);
        if (requestCode == ApiResponseCallback.RequestCode.POST_FB_ACCOUNT_KIT) {
            // The response data is cast to AccountKitUser. The set-password screen is opened, and
            // then the just-signed-up flag is stored.
            AccountKitUser user = (AccountKitUser) response.getData();
            mIntroView.openSetPassword(user);
            PrefManager.setJustSignedUp(App.getContext(), true);
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        // Only Account Kit login errors are handled here, after hiding loading. Every other
        // request code is left to the base class.
        if (requestCode == ApiResponseCallback.RequestCode.POST_FB_ACCOUNT_KIT) {
            loading(false);
            handleError(response);
        } else {
            super.onApiResponseError(requestCode, response);
        }
    }

    private void handleError(BaseResponse response) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            // Any of the three listed codes shows a dialog whose message is the code itself. Any
            // other code shows the response text as a toast. A null response shows nothing.
            switch (errorCode) {
                case "20-200-0060-003":
                case "20-200-0068-000":
                case "20-200-0068-001":
                    mIntroView.showErrorDialog(errorCode);
                    break;
                default:
                    mIntroView.showErrorToast(response.getResponse());
                    break;
            }
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String message) {
        // The request code and message are ignored. Every failure hides loading and shows the
        // no-internet dialog.
        loading(false);
        mIntroView.showNoInternetDialog();
    }
}
