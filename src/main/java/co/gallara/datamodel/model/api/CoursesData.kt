package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.LeadCourseGroup
import co.gallara.datamodel.model.course.ProgressData
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every list and object here is nullable, so a response may fill only some of them. canRateCourse
 * also stays nullable despite its false default.
 */
data class CoursesData(
        @c_2("current_page")
        var currentPage: Int,
        @c_2("total_pages")
        var totalPages: Int,
        @c_2("courses")
        val courses: List<Course>?,
        @c_2("lesson")
        val lessonProgress: ProgressData?,
        @c_2("course")
        val course: Course?,
        @c_2("lead_groups")
        val leadGroups: List<LeadCourseGroup>?,
        @c_2("course_can_be_rated")
        val canRateCourse: Boolean? = false
)
