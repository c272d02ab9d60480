package analytics

import util.EnvironmentUtil

class GaEvent(eventName: String, category: String) : EventTracker(eventName, category) {

    override fun track() {
        if (EnvironmentUtil.isUat() || EnvironmentUtil.isDebug()) {
            // Commas become blank lines, so commas inside label or name also split the log text.
            val debugEventInfo = ("building GA events, CATEGORY is : $category , ACTION is : $eventName , " +
                "LABEL is : $label , VALUE is : $value\n ${getCustomDimensionsString()}").replace(",", "\n\n")
            saveForDebuggingMode(eventName, debugEventInfo)
        }
        // Debug builds only log locally, while UAT builds both log and send.
        if (!EnvironmentUtil.isDebug()) {
            EcommerceTracker.sendEvent(eventName, category, label, value)
        }
    }
}
