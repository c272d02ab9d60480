package app.ui3;

import android.app.Activity;
import android.content.Intent;

import co.gallara.datamodel.enumeration.Provider;

import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;

import app.datepicker.LoginManager;

import java.util.Arrays;
import java.util.Collection;

import xd.n_2;
import xd.q_2;

import xe.p_2;

public class FacebookLoginProvider extends LoginManager {
    private final Collection<String> readPermissions = Arrays.asList("public_profile, email, user_birthday");
    private xd.k_2 callbackManager;
    private String token;
    private String userId;
    private Activity activity;

    public FacebookLoginProvider(Activity activity) {
        this.callbackManager = xd.k_2.a.create();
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
        // Logs out first so each login starts without an earlier session.
        p_2.getInstance().logOut();

        // A cancel reports nothing to loginCallback. A success without an access token also
        // reports nothing.
        n_2<xe.r_2> accessTokenCallback = new n_2<xe.r_2>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(q_2 exception) {
                if (loginCallback != null) {
                    loginCallback.onError(exception.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(xe.r_2 loginResults) {
                if (loginResults.getAccessToken() != null) {
                    token = xd.a.getCurrentAccessToken().getToken();
                    userId = xd.a.getCurrentAccessToken().getUserId();
                    if (loginCallback != null) {
                        loginCallback.onLoginSuccess();
                    }
                }
            }
        };

        // Results reach the callback only when the host forwards its activity result to
        // handleActivityResult.
        p_2.getInstance().logInWithReadPermissions(activity, readPermissions);
        p_2.getInstance().registerCallback(callbackManager, accessTokenCallback);
    }

    @Override
    public void onActivityDestroy() {
        // Any login after this call passes a null activity.
        activity = null;
    }
}
