/*
 * Sends one tracker event to Amplitude. track() merges the source category and the collected
 * builder properties into a JSON object and logs it through AmplitudeClient. In UAT or debug
 * builds it also records a readable copy in the debugging log.
 */
package analytics

import app.resources.StringResourceIds
import app.ui3.isDebug
import app.ui3.isUat
import app.ui3.getString
import co.gallara.apimodule.debugger.ThirdPartyLogger
import org.json.JSONObject

class AmplitudeTracker(eventName: String, category: String) : EventTracker(eventName, category) {

    override fun track() {

        val properties = JSONObject()

        with(properties) {
            // The source goes in first, so a collected property with the same key replaces it.
            put(getString(StringResourceIds.property_source), category)
        }
        this.properties.forEach {
            properties.put(it.key, it.value)
        }

        // --- send event to Amplitude server
        AmplitudeClient.sendEvent(eventName, properties)

        // --- For debugging
        if (isUat() || isDebug()) {
            // Commas become blank lines so each property shows on its own line; commas inside
            // values are split the same way.
            val debugEventInfo =
                    ("building Amplitude/Mixpanel events, EVENT NAME : $eventName , PROPERTIES is :\n " +
                            "$properties\n ${getCustomDimensionsString()}").replace(
                            ",",
                            "\n\n"
                    )
            saveForDebuggingMode(
                    eventName,
                    debugEventInfo,
                    ThirdPartyLogger(eventName)
            )
        }
    }
}
