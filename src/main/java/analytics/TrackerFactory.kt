/*
 * Creates one tracker per requested backend for the same event so callers can configure and fire
 * them together. getAllTrackers() covers all four types and getThirdPartyTrackers() covers only
 * Amplitude and Mixpanel; both add the session balance property first. The List extensions apply
 * each builder call to every tracker and return the list for chaining, ending in track(). The
 * plain functions below offer the same calls with the list passed as an argument.
 */
package analytics

import androidx.annotation.StringRes
import analytics.EventTracker.TrackerType
import app.resources.StringResourceIds
import app.ui3.QuotaManager
import app.ui3.getString

object TrackerFactory {

    private fun createTrackers(eventName: String, category: String, types: Array<TrackerType>):
        List<EventTracker> = types.mapTo(mutableListOf(), { type ->
        when (type) {
            TrackerType.AMPLITUDE -> AmplitudeTracker(eventName, category)
            TrackerType.MIXPANEL -> MixpanelEvent(eventName, category)
            TrackerType.GA -> GaEvent(eventName, category)
            TrackerType.FA -> FirebaseEvent(eventName, category)
        }
    })

    /**
     * Resource ids are resolved to text here and then handled exactly like the String overload.
     */
    fun getAllTrackers(@StringRes eventNameResId: Int, @StringRes categoryResId: Int) = getAllTrackers(eventName = getString(eventNameResId), source = getString(categoryResId))

    // Also tracks the QB-qa and TB-qa balance as session balance
    fun getAllTrackers(eventName: String, source: String) = createTrackers(eventName, source, TrackerType.values())
        .property(StringResourceIds.property_session_balance, QuotaManager.getQbQaAndTbQaCountString())

    // Also tracks the QB-qa and TB-qa balance as session balance
    fun getThirdPartyTrackers(eventName: String, source: String) = createTrackers(eventName, source, arrayOf(TrackerType.AMPLITUDE, TrackerType.MIXPANEL)).property(
            StringResourceIds.property_session_balance, QuotaManager.getQbQaAndTbQaCountString())

    /**
     * Same as the String overload, after resolving both resource ids to text.
     */
    fun getThirdPartyTrackers(@StringRes eventNameResId: Int, @StringRes categoryResId: Int) = getThirdPartyTrackers(eventName = getString(eventNameResId), source = getString(categoryResId))

    /**
     * The label resource is resolved again for each tracker in the list.
     */
    fun List<EventTracker>.label(@StringRes labelResId: Int) = this.apply { forEach { it.label(getString(labelResId)) } }

    fun List<EventTracker>.label(value: String) = this.apply { forEach { it.label(value) } }

    /**
     * A null value is dropped by every tracker, because EventTracker.property() ignores null.
     */
    fun List<EventTracker>.property(@StringRes propertyKeyResId: Int, propertyValue: Any?) = this.apply { forEach { it.property(propertyKeyResId, propertyValue) } }

    fun List<EventTracker>.value(value: Int) = this.apply { forEach { it.value(value) } }

    /**
     * Fires each tracker in list order; an exception from one stops the trackers after it.
     */
    fun List<EventTracker>.track() = forEach { it.track() }

    // The same calls written with the tracker list as the first argument.
    @JvmName("trackList")
    fun track(trackers: List<EventTracker>) = trackers.track()

    /**
     * Both label overloads share one JVM name, which still works because their parameter types
     * differ.
     */
    @JvmName("labelList")
    fun label(trackers: List<EventTracker>, @StringRes labelResId: Int) = trackers.label(labelResId)

    @JvmName("labelList")
    fun label(trackers: List<EventTracker>, value: String) = trackers.label(value)

    /**
     * A null value is skipped just as in the extension form.
     */
    @JvmName("propertyList")
    fun property(trackers: List<EventTracker>, @StringRes propertyKeyResId: Int, propertyValue: Any?) =
        trackers.property(propertyKeyResId, propertyValue)

    @JvmName("valueList")
    fun value(trackers: List<EventTracker>, value: Int) = trackers.value(value)
}
