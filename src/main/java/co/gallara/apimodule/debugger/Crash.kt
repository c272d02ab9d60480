/*
 * Reports exceptions to Firebase Crashlytics and tags later reports with the sender's user id,
 * region and language; login sets the user id and the region and lang keys, and logout overwrites
 * the same three with empty strings.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.api.SenderInfo

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Crash {
    @JvmStatic
    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun login(senderInfo: SenderInfo) {
        FirebaseCrashlytics.getInstance().run {
            setUserId(senderInfo.userId.toString())
            setCustomKey("region", senderInfo.regionName)
            setCustomKey("lang", senderInfo.language)
        }
    }

    @JvmStatic
    fun logout() {
        FirebaseCrashlytics.getInstance().run {
            setUserId("")
            setCustomKey("region", "")
            setCustomKey("lang", "")
        }
    }
}
