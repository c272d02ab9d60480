/*
 * Holds one Amplitude client for the whole app. init() creates and configures it, and sendEvent()
 * and updateUserProperty() then work through it. Until init() runs, the field is null, so both
 * calls quietly do nothing. init() therefore has to come before any event or user update is
 * expected to reach Amplitude.
 */
package analytics

import app.config2.AppPrefs
import app.ui3.appCxt
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.account.UserProfileInfo
import com.amplitude.api.Amplitude
import org.json.JSONObject

object AmplitudeClient {

    private var amplitude: com.amplitude.api.AmplitudeClient? = null

    /**
     * Every user-property object starts from this base, so each update also carries the platform
     * entry.
     */
    private fun buildDefaultProperties() = JSONObject().apply {
        put("platform", "android")
    }

    fun init() {
        amplitude = Amplitude.getInstance().apply {
            initialize(
                    appCxt(),
                    "YOUR_AMPLITUDE_API_KEY"
            )
            enableForegroundTracking(App.instance)
        }
    }

    fun sendEvent(eventName: String, eventProperty: JSONObject) {
        amplitude?.logEvent(eventName, eventProperty)
    }

    fun sendEventSample() {
        val eventData = JSONObject()
        eventData.put("key 1", "value 1")
        eventData.put("key 2", "value 2")
        eventData.put("key 3", "value 3")
        sendEvent("FoFo test", eventData)
    }

    fun updateUserProperty(user: UserProfileInfo) {
        amplitude?.run {
            // The id is set before the properties, so the properties below are recorded for this
            // user.
            setUserId(user.externalId)
            this.setUserProperties(buildDefaultProperties().apply {
                put("user_name", user.username)
                put("client_lang", AppPrefs.getSenderInfo().language)
                put("account_region", user.region.name)
                // login_status is always sent as true on every update.
                put("login_status", true)
            })
        }
    }
}
