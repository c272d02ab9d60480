package co.gallara.datamodel.model.account

import un.c_2

/**
 * Wraps a response whose tutor entries sit under the "tutors" key.
 */
data class RecentAskTutorList(

        @c_2("tutors")
        val tutors: List<RecentAskTutor>
)
