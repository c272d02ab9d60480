/*
 * Collects one tracker event into a JSON object: first the source category, then every collected
 * property, and a property whose key matches replaces the source.
 */
package analytics

import app.resources.StringResourceIds
import app.ui3.getString
import org.json.JSONObject

class MixpanelEvent(eventName: String, category: String) : EventTracker(eventName, category) {

    override fun track() {

        val properties = JSONObject()

        with(properties) {
            put(getString(StringResourceIds.property_source), category)
        }
        this@MixpanelEvent.properties.forEach {
            properties.put(it.key, it.value)
        }

        // The properties are built but not sent anywhere
    }
}
