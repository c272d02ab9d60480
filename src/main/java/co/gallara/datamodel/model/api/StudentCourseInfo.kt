package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.Course
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Defaults to no course and zero available quota.
 */
open class StudentCourseInfo(
        @field:ApiField("course") val course: Course? = null,
        @field:ApiField("available_quota") val availableQuota: Int = 0
)
