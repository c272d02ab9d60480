/*
 * Base fragment that provides navigation into the instructor profile and the live topic screen,
 * plus tracking for instructor and topic clicks. Subclasses call these helpers from their click
 * handlers and pass in the section name to report. Each navigation helper needs the fragment to be
 * attached to an activity, because it calls `requireActivity`.
 */
package app.liveclass.ui

import analytics.TrackerFactory
import app.course.list.InstructorTracker
import app.fragment.BaseFragment
import app.resources.StringResourceIds
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic

abstract class BaseRegularClassFragment : BaseFragment() {

    protected fun trackInstructorClick(instructor: Instructor, sectionName: String?) {
        InstructorTracker.trackInstructorProfileEnter(
            actionId = StringResourceIds.action_regular_class_instructor_click,
            instructor = instructor,
            section = sectionName
        )
    }

    /**
     * The call is built from the inside out: it gets the regular-class trackers with the topic's
     * properties, adds the section, then adds the one-based item index, and tracks them once; for
     * example, index 2 is reported as 3.
     */
    protected fun trackTopicClick(liveTopic: LiveTopic, index: Int, sectionName: String?) {
        TrackerFactory.track(
            TrackerFactory
                .property(
                    trackers = TrackerFactory.property(
                        trackers = with(RegularClassTracker) {
                            getRegularClassAllTrackers(StringResourceIds.action_regular_class_topic_click)
                                .appendRegularClassProperties(topic = liveTopic)
                        },
                        propertyKeyResId = StringResourceIds.property_section,
                        propertyValue = sectionName
                    ),
                    propertyKeyResId = StringResourceIds.property_item_index,
                    propertyValue = index + 1
                )
        )
    }

    protected fun openInstructorProfile(instructor: Instructor) {
        InstructorProfileActivity.startActivity(requireActivity(), instructor.id)
    }

    /**
     * Null by default; tracking calls pass it as the section property.
     */
    open val section: String? = null

    open val source = ""

    //<editor-fold desc="Live Topic Course Main">
    open fun startLiveTopicMainActivity(liveLesson: LiveLesson, openSquad: Boolean = false) {
        // With `openSquad`, the activity is opened by the lesson's topic id alone; otherwise the
        // whole lesson object is passed.
        if (openSquad)
            LiveTopicMainActivity.startActivity(requireActivity(), liveLesson.topicId)
        else
            LiveTopicMainActivity.startActivity(requireActivity(), liveLesson)
    }

    /**
     * Used when only a topic id is available and no lesson object exists.
     */
    open fun startLiveTopicMainActivity(topicId: Int) {
        LiveTopicMainActivity.startActivity(requireActivity(), topicId)
    }
    //</editor-fold>

}
