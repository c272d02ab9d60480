/*
 * Sealed set of pager content shapes: a list of live topics, a list of courses, or nothing.
 */
package onboarding.intro

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

sealed class PagerSource {
    data class LiveClassPager(val classes: List<LiveTopic>): PagerSource()
    data class CoursePager(val courses: List<Course>): PagerSource()
    object EmptyPager: PagerSource()
}
