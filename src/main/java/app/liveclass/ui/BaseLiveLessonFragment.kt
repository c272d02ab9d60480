/*
 * Abstract fragment that gives live lesson lists ready-made click and save callbacks and reacts to
 * the save results coming back from the behavior view model. Subclasses supply `viewModel`. Clicks
 * go through navigation and tracking helpers inherited from the base class, and save clicks are
 * forwarded to `changeLiveLessonSaveStatus`. From the first `onStart`, three view model streams
 * are observed: one shows a toast, one refreshes a row and one sends a tracking event.
 */
package app.liveclass.ui

import analytics.BrazeEvent
import analytics.TrackerFactory
import app.resources.StringResourceIds
import app.ui3.makeToast
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic

abstract class BaseLiveLessonFragment : BaseRegularClassFragment() {

    abstract val viewModel: BaseLiveLessonBehaviorViewModel

    /**
     * Does nothing by default; subclasses override it to refresh the row at the given position
     * after a save change.
     */
    open val updateLiveLessonSaveStatusAction : (position: Int) -> Unit = {
        //Default
    }

    /**
     * Tracking uses `position + 1`, so the reported index is one-based; for example, adapter
     * position 0 is reported as 1.
     */
    open val liveLessonClickEvent : (liveLesson: LiveLesson, position: Int) -> Unit = { liveLesson, position ->
        startLiveTopicMainActivity(liveLesson)
        RegularClassTracker.trackRegularClassEpisodeClickEvent(liveLesson, section, position + 1)
    }

    /**
     * Only forwards to the view model, and the outcome arrives later through the observed events.
     */
    val liveLessonSaveEvent : (position: Int, sortOrder: Int, liveTopic: LiveTopic?) -> Unit = { position: Int, sortOrder: Int, liveTopic: LiveTopic? ->
        viewModel.changeLiveLessonSaveStatus(position,sortOrder, liveTopic)
    }

    val instructorClickEvent : (instructor: Instructor) -> Unit = { instructor ->
        openInstructorProfile(instructor)
        trackInstructorClick(instructor, section)
    }

    private fun observeViewModel(behaviorViewModel: BaseLiveLessonBehaviorViewModel) {

        behaviorViewModel.showLiveLessonSaveStatusToast.observe(this, {
            if (it != null) {
                showSaveStatusToast(it)
            }
        })

        behaviorViewModel.updateLiveLessonSaveStatusEvent.observe(this, {
            if (it != null) {
                updateLiveLessonSaveStatusAction(it)
            }
        })

        // The event is a triple of lesson, position and topic, and tracking runs only when the
        // lesson is non-null; position and topic may be null.
        behaviorViewModel.trackSavedEvent.observe(this, {
            if (it?.first != null) {
                trackSavedLiveLesson(it.first!!, it.second, it.third)
            }
        })
    }

    /**
     * Sends a Braze event keyed by the lesson id, then builds the regular-class trackers with
     * lesson, topic and section properties, adds a one-based index only when a position is known,
     * and tracks them.
     */
    private fun trackSavedLiveLesson(liveLesson: LiveLesson, position: Int?, liveTopic: LiveTopic?) {
        BrazeEvent(StringResourceIds.bz_event_saved_live_course_video)
            .property(StringResourceIds.bz_prop_live_lesson_id, liveLesson.id.toString())
            .track()

        val trackers = RegularClassTracker.getRegularClassAllTrackers(StringResourceIds.action_regular_class_save_episode)
        with(RegularClassTracker) {
            trackers.appendRegularClassProperties(liveLesson, liveTopic)
        }
        TrackerFactory.property(trackers, StringResourceIds.property_section, section)
        if (position != null) {
            TrackerFactory.property(trackers, StringResourceIds.property_item_index, position + 1)
        }

        TrackerFactory.track(trackers)
    }

    private fun showSaveStatusToast(isSave: Boolean) {
        // `true` selects `live_top_toast0` and `false` selects `live_top_toast1`.
        val message = getString(if (isSave) StringResourceIds.live_top_toast0 else StringResourceIds.live_top_toast1)
        val toast = makeToast(requireActivity(), message)
        toast.show()
    }

    /**
     * The observers use the fragment itself as lifecycle owner and are attached once, from the first onStart.
     */
    private var observersAttached = false

    override fun onStart() {
        super.onStart()
        // Without this guard, every later `onStart` would register another set of observers, and
        // each save would then show its toast and track more than once.
        if (!observersAttached) {
            observersAttached = true
            observeViewModel(viewModel)
        }
    }
}
