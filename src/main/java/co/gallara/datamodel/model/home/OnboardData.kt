/*
 * Gson-mapped onboarding payload that carries three lists, courses, live topics and tutors. Each
 * list is read from the JSON key named in its annotation.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic
import com.google.gson.annotations.SerializedName

data class OnboardData(
    @SerializedName("courses") val courseList: List<Course>,
    @SerializedName("live_topics") val regularClassList: List<LiveTopic>,
    @SerializedName("tutors") val tutorList: List<RecentAskTutor>
) {
    /**
     * String tag constants; because they are const, callers inline their values at compile time.
     */
    companion object {
        const val TYPE_QA = "qa"
        const val TYPE_COURSE = "course"
        const val TYPE_REGULAR_CLASS = "rc"
    }
}
