/*
 * Builds and sends analytics events for regular classes. getRegularClassAllTrackers creates
 * trackers for an action under the regular-class category, the extension functions and
 * TrackerFactory.property attach named properties to that list, and TrackerFactory.track sends it.
 * The track functions chain these steps with let, so each step works on the list the previous step
 * returned.
 */
package app.liveclass.ui

import androidx.annotation.StringRes
import app.resources.StringResourceIds
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import analytics.EventTracker
import analytics.TrackerFactory

object RegularClassTracker {
    /**
     * Adds the material id and title to the receiver list and returns that same list, so calls can
     * be chained.
     */
    fun List<EventTracker>.appendMaterialProperties(
        material: Material
    ): List<EventTracker> {
        apply {
            TrackerFactory.property(this,
                StringResourceIds.property_material_id,
                material.id
            )
            TrackerFactory.property(this,
                StringResourceIds.property_material_name,
                material.title
            )
        }
        return this
    }

    /**
     * Lesson-only properties are added only when liveLesson is non-null, and instructors only from
     * topic when appendTutor is true; the topic id and name are always set, possibly to null.
     */
    fun List<EventTracker>.appendRegularClassProperties(
        liveLesson: LiveLesson? = null,
        topic: LiveTopic? = null,
        appendTutor: Boolean = true
    ): List<EventTracker> {
        val trackers = this
        // The lesson wins over the topic: lesson topicId null and topic id 7 gives 7, and with
        // neither argument both values are null.
        val topicId: Int? = liveLesson?.topicId ?: topic?.id
        val topicName: String? = liveLesson?.topic ?: topic?.name
        trackers.run {
            TrackerFactory.property(
                trackers,
                StringResourceIds.property_topic_id,
                topicId
            )

            TrackerFactory.property(
                trackers,
                StringResourceIds.property_topic_name,
                topicName
            )
        }

        if (liveLesson != null) {
            trackers.run {
                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_live_time,
                    liveLesson.startTime
                )

                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_episode_id,
                    liveLesson.id
                )

                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_episode_name,
                    liveLesson.name
                )

                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_episode_status,
                    liveLesson.status
                )

                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_watchable,
                    liveLesson.isWatchEnabled
                )

                // Watch progress is only reported for finished or semester lessons with a known, non-zero video length
                if (((liveLesson.status == "finished") || (topic?.isSemester == true))
                    && liveLesson.learningProgressDuration != null && liveLesson.offlineVideoDuration != null && liveLesson.offlineVideoDuration != 0) {
                    // The !! operators follow the null and zero checks in the condition; for
                    // example, 90 learned of a 120 video gives "0.75", formatted to two decimals.
                    val progress =
                        String.format("%.2f", liveLesson.learningProgressDuration!!.toFloat() / liveLesson.offlineVideoDuration!!)
                    TrackerFactory.property(
                        this,
                        StringResourceIds.property_watch_progress,
                        progress
                    )
                }
            }
        }

        // Ids and names are joined with ";" in the same order, so instructors with ids 3 and 8
        // give "3;8" and their names line up position by position.
        topic?.instructors?.takeIf { appendTutor }?.let { tutors ->
            trackers.run {
                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_instructor_id, tutors.joinToString(separator = ";") { it.id.toString() })
                TrackerFactory.property(
                    trackers,
                    StringResourceIds.property_instructor_name, tutors.joinToString(separator = ";") { it.name })
            }
        }

        return trackers
    }

    /**
     * Every regular-class event goes through here, so all of them share
     * StringResourceIds.category_regular_class.
     */
    fun getRegularClassAllTrackers(@StringRes action: Int): List<EventTracker> {
        return TrackerFactory.getAllTrackers(
            action,
            StringResourceIds.category_regular_class
        )
    }

    /**
     * Only the lesson is passed, so topic is null: topic id and name come from the lesson,
     * instructors are never added and watch progress is reported only for lessons with status
     * "finished".
     */
    fun trackRegularClassEpisodeClickEvent(liveLesson: LiveLesson, section: String?, index: Int? = null) {
        getRegularClassAllTrackers(StringResourceIds.action_regular_class_episode_click)
            .let {
                it.appendRegularClassProperties(liveLesson) }
            .let {
                // The value TrackerFactory.property returns is what the next let and the final
                // track call receive.
                TrackerFactory.property(
                    it,
                    StringResourceIds.property_section,
                    section
                )
            }.let {
                TrackerFactory.property(
                    it,
                    StringResourceIds.property_item_index,
                    index
                )
            }
            .apply { TrackerFactory.track(this) }
    }

    /**
     * Without a topic, the topic id and name properties are still set, with null values; section
     * is required.
     */
    fun trackRegularClassFreeTrialClick(topic: LiveTopic? = null, section: String) {
        getRegularClassAllTrackers(StringResourceIds.action_regular_class_free_trial_click)
            .let {
                TrackerFactory.property(
                    it,
                    StringResourceIds.property_topic_id,
                    topic?.id
                )
            }
            .let {
                TrackerFactory.property(
                    it,
                    StringResourceIds.property_topic_name,
                    topic?.name
                )
            }
            .let {
                TrackerFactory.property(
                    it,
                    StringResourceIds.property_section,
                    section
                )
            }
            .apply { TrackerFactory.track(this) }
    }
}
