/*
 * Adapts Facebook SDK login to the app's ThirdPartyLoginSdkTemplate. login starts a
 * read-permission login from the held activity. The host must pass its activity results to
 * handleActivityResult so the CallbackManager can deliver them. A successful result stores the
 * access token and user id that getToken and getUserId return. onActivityDestroy drops the
 * activity reference.
 */
package co.drasalix.gallara.util;

import android.app.Activity;
import android.content.Intent;

import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;
import co.drasalix.gallara.interfaces.ThirdPartyLoginSdkTemplate;
import co.gallara.datamodel.enumeration.Provider;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

public class FacebookManager extends ThirdPartyLoginSdkTemplate {

    /**
     * Read permissions asked for at every login: public profile, email and birthday.
     */
    private final Collection<String> mPermissions = Arrays.asList("public_profile", "email", "user_birthday");
    private String mCurrentToken;
    private String mCurrentUid;
    private Activity mActivity;
    private CallbackManager mCallbackManager;

    public FacebookManager(Activity activity) {
        mCallbackManager = CallbackManager.Factory.create();
        mActivity = activity;
    }

    @Override
    public void login(final ThirdPartyLoginCallback callback) {
        // Logging out first clears any cached Facebook session, so each call runs the login flow
        // again and yields a fresh token.
        LoginManager.getInstance().logOut();
        FacebookCallback<LoginResult> fbCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Only a result carrying an access token counts as success; the token and id are
                // then read from the SDK's current access token.
                if (result.getAccessToken() != null) {
                    mCurrentToken = AccessToken.getCurrentAccessToken().getToken();
                    mCurrentUid = AccessToken.getCurrentAccessToken().getUserId();
                    if (callback != null) callback.onLoginSuccess();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                if (callback != null) callback.onError(e.getLocalizedMessage());
            }
        };

        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);
        // Registering after the login starts still works, because the result reaches fbCallback
        // only when handleActivityResult passes it to mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, fbCallback);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityDestroy() {
        mActivity = null;
    }

    @Override
    public String getToken() {
        return mCurrentToken;
    }

    @Override
    public String getUserId() {
        return mCurrentUid;
    }

    @Override
    public Provider getProvider() {
        return Provider.FACEBOOK;
    }
}
