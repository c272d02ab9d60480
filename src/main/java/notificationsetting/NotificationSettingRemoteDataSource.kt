/*
 * Reads and writes notification settings through the remote API, with each call wrapped in
 * safeApiCall so that results come back as Result values. A successful post writes the returned
 * settings into AppPrefs and sends one broadcast per setting. Local flags therefore follow what
 * the server returns rather than what was sent.
 */
package notificationsetting

import app.architecture.Result
import app.architecture.safeApiCall
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.account.NotificationSetting

class NotificationSettingRemoteDataSource {
    /**
     * A new API client is built for each request, using the sender info current at that moment.
     */
    private fun createApi() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun getNotificationSettings(): Result<List<NotificationSetting>> = safeApiCall {
        ResultUtils.getResult(createApi().getNotificationSettings())
    }

    suspend fun postNotificationSettings(settings: List<NotificationSetting>) = safeApiCall {
        // associate keeps the last entry for each type, so duplicate types collapse to one key;
        // the map is sent under "setting_types".
        val settingsMap = settings.associate { Pair(it.type, it.isActive) }
        val body = hashMapOf("setting_types" to settingsMap)

        ResultUtils.getResult(createApi().postNotificationSettings(body)).also {
            if (it is Result.Success) {
                applyNotificationSettings(it.data)
            }
        }
    }

    suspend fun postDordeMexNotification(isActive: Boolean): Result<List<NotificationSetting>> = safeApiCall {
        postNotificationSettings(listOf(NotificationSetting(STUDY_PLANET_NOTIFICATION_SETTING, isActive)))
    }

    /**
     * Only the two known types update AppPrefs, but a broadcast is sent for every returned
     * setting, known or not.
     */
    private fun applyNotificationSettings(settings: List<NotificationSetting>) {
        settings.forEach { setting ->
            when (setting.type) {
                STUDY_PLANET_NOTIFICATION_SETTING -> AppPrefs.isDordeMexNotificationEnabled = setting.isActive
                LIVE_NOTIFICATION_SETTING -> AppPrefs.isLiveNotificationEnabled = setting.isActive
            }
            BroadcastSender.sendNotificationSettingChanged(setting.type)
        }
    }

    companion object {
        const val LIVE_NOTIFICATION_SETTING = "live"
        const val STUDY_PLANET_NOTIFICATION_SETTING = "study_planet"
    }
}
