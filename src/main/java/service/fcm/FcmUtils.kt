/*
 * Sends this device's push token to the backend and to Braze once a user id is set.
 * registerFcmTokenIfNeeded uses the token cached in DevicePref when there is one. Otherwise it
 * asks FirebaseInstanceId for the token, caches it and then posts it. Posting runs in a
 * GlobalScope coroutine, so callers return at once.
 */
@file:JvmName("FcmUtils")

package service.fcm

import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.config2.DevicePref
import architecture.getResult
import co.drasalix.gallara.application.App
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.Crash
import com.appboy.Appboy
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private fun postDeviceToken(token: String) {
    GlobalScope.launch {
        safeApiCall {
            ApiV2.create(AppPrefs.getSenderInfo()).postPushNotificationToken(token).getResult()
        }
        // set Braze push token
        Appboy.getInstance(App.getContext()).registerAppboyPushMessages(token)
    }
}

private fun onTokenTaskComplete(taskResult: Task<InstanceIdResult>) {
    // Reading result throws if the task failed; the exception is printed and logged, and nothing
    // is cached or posted.
    try {
        taskResult.result?.token?.let {
            DevicePref.deviceToken = it
            postDeviceToken(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Crash.logException(e)
    }
}

fun registerFcmTokenIfNeeded() {
    val userId = AppPrefs.UserPrefs.id
    // A user id of zero or below skips registration entirely.
    if (userId > 0) {
        if (DevicePref.deviceToken == null) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener {
                onTokenTaskComplete(it)
            }
        } else {
            // A cached token is posted again on every call, not only when it is new.
            postDeviceToken(DevicePref.deviceToken!!)
        }
    }
}
