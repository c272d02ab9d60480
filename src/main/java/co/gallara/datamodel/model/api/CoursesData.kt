/*
 * Holds one courses response as Gson reads it from snake_case JSON keys; each part of the response
 * may be absent, so most fields are nullable.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.LeadCourseGroup
import co.gallara.datamodel.model.course.ProgressData
import com.google.gson.annotations.SerializedName

/**
 * currentPage and totalPages give the paging position; canRateCourse defaults to false but stays
 * nullable, so readers handle null too.
 */
data class CoursesData(
        @SerializedName("current_page")
        var currentPage: Int,
        @SerializedName("total_pages")
        var totalPages: Int,
        @SerializedName("courses")
        val courses: List<Course>?,
        @SerializedName("lesson")
        val lessonProgress: ProgressData?,
        @SerializedName("course")
        val course: Course?,
        @SerializedName("lead_groups")
        val leadGroups: List<LeadCourseGroup>?,
        @SerializedName("course_can_be_rated")
        val canRateCourse: Boolean? = false
)
