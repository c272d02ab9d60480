/*
 * Builds event trackers from a string-resource event id for the My Learning category.
 */
package co.drasalix.gallara.feature.mylearning

import analytics.EventTracker
import analytics.TrackerFactory
import androidx.annotation.StringRes
import app.resources.StringResourceIds

object MyLearningTrackers {
    fun getMyLearningTracker(@StringRes event: Int): List<EventTracker> {
        // The category is fixed here, so only the event id varies between calls.
        return TrackerFactory.getAllTrackers(event, StringResourceIds.category_my_learning)
    }
}
