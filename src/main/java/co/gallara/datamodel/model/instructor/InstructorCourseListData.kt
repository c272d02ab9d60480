/*
 * Gson target for a response with live topics and courses; either list stays null when its key is
 * absent.
 */
package co.gallara.datamodel.model.instructor

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

import com.google.gson.annotations.SerializedName

data class InstructorCourseListData(
    @SerializedName("live_topics") val liveTopics: List<LiveTopic>? = null,
    @SerializedName("courses") val courses: List<Course>? = null
)
