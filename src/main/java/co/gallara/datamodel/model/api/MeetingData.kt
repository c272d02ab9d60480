/*
 * Gson reads the JSON "course" key into meetingInfo, which is null when absent.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.course.MeetingInfo
import com.google.gson.annotations.SerializedName

data class MeetingData(
    @SerializedName("course")
    val meetingInfo: MeetingInfo?
)
