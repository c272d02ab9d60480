/*
 * Builds and sends analytics events about instructors. getInstructorAllTrackers creates the
 * trackers for one action under the instructor category, appendInstructorProperties attaches the
 * instructor's id, name and subjects, and each track function chains further property calls before
 * passing the result to TrackerFactory's track.
 */
package app.course.list

import androidx.annotation.StringRes
import analytics.EventTracker
import analytics.TrackerFactory
import app.resources.StringResourceIds
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.Instructor

object InstructorTracker {

    /**
     * Inside TrackerFactory.run both TrackerFactory and this list are implicit receivers, so the
     * property calls are made on this list; the same list is returned so further calls can chain
     * on it.
     */
    fun List<EventTracker>.appendInstructorProperties(instructor: Instructor): List<EventTracker> {
        TrackerFactory.run {
            property(StringResourceIds.property_instructor_id, instructor.id)
            property(StringResourceIds.property_instructor_name, instructor.name)
            // Subject abbreviations are joined with commas, e.g. abbr values X and Y give X,Y.
            property(StringResourceIds.property_instructor_subjects, instructor.subjects.joinToString(",") { it.abbr })
        }
        return this
    }

    fun getInstructorAllTrackers(@StringRes nameId: Int): List<EventTracker> =
        TrackerFactory.getAllTrackers(nameId, StringResourceIds.category_instructor)

    fun trackInstructorCourseClick(course: Course) {
        TrackerFactory.run {
            track(
                getInstructorAllTrackers(StringResourceIds.action_instructor_course_click)
                    .property(StringResourceIds.property_course_id, course.id)
                    .property(StringResourceIds.property_course_name, course.name)
                    .property(StringResourceIds.property_total_lesson_duration, course.totalLessonsDuration)
                    .property(StringResourceIds.property_total_lesson, course.lessonsAmount)
                    .property(StringResourceIds.property_tag, course.tag)
            )
        }
    }

    fun trackInstructorProfileEnter(@StringRes actionId: Int,
                                    instructor: Instructor,
                                    section: String?) {
        TrackerFactory.run {
            track(
                getInstructorAllTrackers(actionId).appendInstructorProperties(instructor)
                    .property(StringResourceIds.property_section, section)
                    .property(StringResourceIds.property_instructor_hashtag, instructor.hashTags.firstOrNull())
                    .property(StringResourceIds.property_instructor_tutor_service, instructor.hasTutorService())
            )
        }
    }
}
