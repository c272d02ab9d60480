package analytics

import androidx.annotation.StringRes
import app.ui3.getString

/**
 * Base class for tracking events on third party tools, including:
 * - Amplitude/Mixpanel
 * - Google Analytics
 * - Firebase Analytics
 *
 * How to build an event:
 * ```
 * val eventName = "eventName"
 * val eventSource = "eventSource"
 * with(TrackerFactory) {
 *     getAllTrackers(eventName, eventSource)
 *         .label("label")
 *         .property(propertyKeyResId, "property_value")
 *         .value(1)
 *         .track()
 * }
 * ```
 */
abstract class EventTracker(val eventName: String, val category: String) { // category == source for MixpanelEvent and AmplitudeTracker
    /**
     * Keys are resolved string resources, so a repeated key keeps only its last value.
     */
    protected val properties = mutableMapOf<String, Any>()
    protected var label: String? = null
    /**
     * Label and value stay null unless set.
     */
    protected var value: Int? = null

    enum class TrackerType { AMPLITUDE, MIXPANEL, GA, FA }

    abstract fun track()

    fun label(label: String?) = this.apply { this.label = label }

    /**
     * A null value is dropped and any earlier value for that key stays. Returns this so calls can
     * be chained.
     */
    fun property(@StringRes propertyKeyResId: Int, propertyValue: Any?) = this.apply {
        propertyValue?.let { properties += getString(propertyKeyResId) to it }
    }

    fun value(value: Int) = this.apply { this.value = value }
}
