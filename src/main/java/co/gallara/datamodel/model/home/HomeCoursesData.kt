/*
 * Pairs a type string with a list of courses; the companion defines two constant values for that
 * type.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.course.Course

data class HomeCoursesData(
    val type: String,
    val courses: List<Course>
) {
    companion object {
        const val TYPE_MY_COURSE = "TYPE_MY_COURSE"
        const val TYPE_RECOMMENDED_COURSE = "TYPE_RECOMMENDED_COURSE"
    }
}
