/*
 * Records the student empty-state ask clicks, each as a TrackingEvent built from a category and an
 * action and then as a Leanplum event.
 */
package co.drasalix.gallara.feature.qa.list

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App

object EmptyStateEvent {
    @JvmStatic
    fun trackStudentAskFavTutorEvent() {
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_qa_student)
                .setAction(R.string.action_ask_from_empty_with_fav_tutor)
                .build()
                .track()

        LeanplumEvent.getTracker()
                .event(R.string.lp_ask_from_empty_with_fav_tutor)
                .track()
    }

    /**
     * Called from the generic ask button, which is shown when the student has no questions at all.
     */
    @JvmStatic
    fun trackStudentAskEvent() {
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_qa_student)
                .setAction(R.string.action_ask_from_empty_state)
                .build()
                .track()

        LeanplumEvent.getTracker()
                .event(R.string.lp_ask_from_empty_state)
                .track()
    }
}
