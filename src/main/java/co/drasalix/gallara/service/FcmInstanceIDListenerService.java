/*
 * Handles FCM token refreshes. The Leanplum base class handles the new token first; then the
 * current token is read, stored through PrefManager and sent to the app server with registerPush,
 * with this service as the callback. Only a successful server reply stops the service; error and
 * failure replies are ignored.
 */
package co.drasalix.gallara.service;

import android.util.Log;

import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.api.BaseResponse;

import com.google.firebase.iid.FirebaseInstanceId;
import com.leanplum.LeanplumPushFcmListenerService;

public class FcmInstanceIDListenerService extends LeanplumPushFcmListenerService implements ApiResponseCallback {

    private String TAG = FcmInstanceIDListenerService.class.getSimpleName();

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is stored before the server call, so the local copy is updated even when
        // registration later fails.
        PrefManager.saveDeviceToken(this, refreshedToken);
        Log.d(TAG, "Refreshed FCM token");

        // Send the token to the app server.
        ApiCaller.newInstance(this).registerPush(refreshedToken, this);
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse baseResponse) {
        stopSelf();
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse errorObj) {

    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String errorMessage) {

    }
}
