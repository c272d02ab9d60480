/*
 * JSON shape pairing an optional course with its available quota, defaulting to no course and
 * zero.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.Course
import com.google.gson.annotations.SerializedName

open class StudentCourseInfo(
        @field:SerializedName("course") val course: Course? = null,
        @field:SerializedName("available_quota") val availableQuota: Int = 0
)
