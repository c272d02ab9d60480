/*
 * Fetches the current FCM token on the IntentService worker thread, saves it with PrefManager and
 * registers it with the app server through registerPush, with this service as the callback. A null
 * intent, unavailable Play services or a null token each end the request before anything is saved
 * or sent.
 */
package co.drasalix.gallara.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.api.BaseResponse;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegisterFcmIntentService extends IntentService implements ApiResponseCallback {

    private static final String TAG = "RegGcmIntentService";

    public RegisterFcmIntentService() {
        // TAG also names the worker thread that the IntentService base class creates.
        super(TAG);
    }

    public RegisterFcmIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !checkPlayServices()) {
            return;
        }

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // When getToken() returns null, the stored token and the server registration are left
        // unchanged.
        if (refreshedToken == null) {
            return;
        }

        PrefManager.saveDeviceToken(this, refreshedToken);

        ApiCaller.newInstance(this).registerPush(refreshedToken, this);

        Log.d(TAG, "Get GCM device token while logging in");
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        Log.d(TAG, "update_push_subscription success");
        stopSelf();
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse errorObj) {

    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String errorMessage) {

    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS fails the check. Only errors the user cannot resolve are
        // logged, so a resolvable one, such as an outdated Play services version, returns false
        // without a log line.
        if (result != ConnectionResult.SUCCESS) {
            if (!googleAPI.isUserResolvableError(result)) {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }
}
