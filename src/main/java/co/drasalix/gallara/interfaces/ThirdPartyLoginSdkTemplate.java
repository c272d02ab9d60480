package co.drasalix.gallara.interfaces;

import android.content.Intent;

import co.gallara.datamodel.enumeration.Provider;

/**
 * Base class for third party login SDKs
 */
public abstract class ThirdPartyLoginSdkTemplate {
    /**
     * The result is reported through callback rather than returned from this call.
     */
    public abstract void login(ThirdPartyLoginCallback callback);
    /**
     * Handle actual third-party onActivityResult(int, int, Intent)
     */
    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * Actual call for third-party onDestroy() method
     *
     * Note: for cleaning up purpose if necessary
     */
    public abstract void onActivityDestroy();
    /**
     * Tells callers which Provider value this SDK stands for.
     */
    public abstract Provider getProvider();
    public abstract String getUserId();
    public abstract String getToken();
}
