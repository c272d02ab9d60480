/*
 * Facebook sign-in behind the app's LoginManager interface. login logs out any current Facebook
 * session, starts a login asking for profile, email and birthday read permissions, and registers a
 * callback with this provider's CallbackManager. The hosting activity must forward
 * onActivityResult to handleActivityResult for the SDK to deliver the result. On success the
 * current access token and user id are stored for getToken and getUserId and the caller is
 * notified; errors pass on the localized message, and a cancel reports nothing.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;

import co.gallara.datamodel.enumeration.Provider;

import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;

import app.datepicker.LoginManager;

import java.util.Arrays;
import java.util.Collection;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.facebook.login.LoginResult;

public class FacebookLoginProvider extends LoginManager {
    /**
     * Read permissions requested on each login.
     */
    private final Collection<String> readPermissions = Arrays.asList("public_profile", "email", "user_birthday");
    private com.facebook.CallbackManager callbackManager;
    private String token;
    private String userId;
    private Activity activity;

    public FacebookLoginProvider(Activity activity) {
        this.callbackManager = com.facebook.CallbackManager.Factory.create();
        this.activity = activity;
    }

    @Override
    public Provider getProvider() {
        return Provider.FACEBOOK;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void login(ThirdPartyLoginCallback loginCallback) {
        // Logging out first forces a fresh login instead of reusing a session already held.
        com.facebook.login.LoginManager.getInstance().logOut();

        FacebookCallback<LoginResult> accessTokenCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                if (loginCallback != null) {
                    loginCallback.onError(exception.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(LoginResult loginResults) {
                // Token and user id are read from the SDK's current access token rather than from
                // loginResults; both stay null until a login succeeds.
                if (loginResults.getAccessToken() != null) {
                    token = com.facebook.AccessToken.getCurrentAccessToken().getToken();
                    userId = com.facebook.AccessToken.getCurrentAccessToken().getUserId();
                    if (loginCallback != null) {
                        loginCallback.onLoginSuccess();
                    }
                }
            }
        };

        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions);
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, accessTokenCallback);
    }

    @Override
    public void onActivityDestroy() {
        activity = null;
    }
}
