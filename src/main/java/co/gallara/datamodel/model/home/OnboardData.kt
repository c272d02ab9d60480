package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic
import com.google.gson.annotations.SerializedName as c_2

data class OnboardData(
    @c_2("courses") val courseList: List<Course>,
    @c_2("live_topics") val regularClassList: List<LiveTopic>,
    @c_2("tutors") val tutorList: List<RecentAskTutor>
) {
    /**
     * Feature type keys; the regular-class key is the short "rc", unlike the spelled-out "course".
     */
    companion object {
        const val TYPE_QA = "qa"
        const val TYPE_COURSE = "course"
        const val TYPE_REGULAR_CLASS = "rc"
    }
}
