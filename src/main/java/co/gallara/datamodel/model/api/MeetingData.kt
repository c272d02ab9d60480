package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.MeetingInfo
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a nullable MeetingInfo, so callers must handle its absence.
 */
data class MeetingData(
    @c_2("course")
    val meetingInfo: MeetingInfo?
)
