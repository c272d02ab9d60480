/*
 * Logs one tracker event to Firebase Analytics, packing the category, optional label and value,
 * and every collected property into a Bundle.
 */
package analytics

import android.os.Bundle
import app.ui3.appCxt
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEvent(eventName: String, category: String) : EventTracker(eventName, category) {

    /**
     * This is a getter, so each access fetches the instance again and re-applies the current user
     * id when there is one.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(appCxt())
            getUserId()?.let {
                firebaseAnalytics.setUserId(it)
            }
            return firebaseAnalytics
        }

    override fun track() {
        val eventProperties = Bundle().apply {
            putString("category", category)
            label?.let { putString("label", it) }
            value?.let { putInt(FirebaseAnalytics.Param.VALUE, it) }
            // Every property is stored as a string whatever its type, for example an Int 3 becomes
            // "3".
            properties.forEach { putString(it.key, it.value.toString()) }
        }
        firebaseAnalytics.logEvent(eventName, eventProperties)
    }
}
