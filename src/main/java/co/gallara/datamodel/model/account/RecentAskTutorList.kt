package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a response whose tutor entries sit under the "tutors" key.
 */
data class RecentAskTutorList(

        @c_2("tutors")
        val tutors: List<RecentAskTutor>
)
