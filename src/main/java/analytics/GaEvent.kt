/*
 * Forwards one tracker event to Google Analytics through EcommerceTracker, sending the category,
 * the event name as the action, and the label and value.
 */
package analytics

import app.ui3.isDebug
import app.ui3.isUat
class GaEvent(eventName: String, category: String) : EventTracker(eventName, category) {

    override fun track() {
        if (isUat() || isDebug()) {
            val debugEventInfo = ("building GA events, CATEGORY is : $category , ACTION is : $eventName , " +
                "LABEL is : $label , VALUE is : $value\n ${getCustomDimensionsString()}").replace(",", "\n\n")
            saveForDebuggingMode(eventName, debugEventInfo)
        }
        // UAT builds both log and send, while debug builds only log.
        if (!isDebug()) {
            EcommerceTracker.sendEvent(eventName, category, label, value)
        }
    }
}
