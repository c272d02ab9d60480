package co.gallara.datamodel.model.question.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * Generated equals, hashCode and toString cover only these constructor properties, not the
 * inherited recipient and channel fields.
 */
data class CompetitionPubnubMessage (
        @field:c_2("id") val questionId: Int,
        @field:c_2("status") val competitionStatus: String,
        @field:c_2("competition_tutor_count") val competitionTutorCount: Int = 0,
        @field:c_2("solved_tutor_id") val solvedTutorId: Int = 0,
        @field:c_2("solved_time_in_seconds") val solvedTimeInSec: Long = 0L
) : BasePubnubMessage() {

    companion object {
        const val COMPETITION_STATUS_PROCESSING = "processing"
        const val COMPETITION_STATUS_SOLVED = "solved"
        const val COMPETITION_STATUS_TIMESUP = "times_up"
    }
}
