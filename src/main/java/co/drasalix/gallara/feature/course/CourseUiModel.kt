/*
 * Sealed row types for course screens: a title, a list of learning courses, or one course, plain
 * or live.
 */
package co.drasalix.gallara.feature.course

import co.gallara.datamodel.model.course.Course

sealed class CourseUiModel {

    data class TitleData(val name: String) : CourseUiModel()

    data class LearningData(val courses: List<Course>) : CourseUiModel()

    data class CourseData(val data: Course) : CourseUiModel()

    data class LiveCourseData(val data: Course) : CourseUiModel()
}
