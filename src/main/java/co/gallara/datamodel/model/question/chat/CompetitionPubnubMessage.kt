/*
 * Gson model for a competition update on a question, adding status, tutor count and solve details
 * to the base channel message fields.
 */
package co.gallara.datamodel.model.question.chat

import com.google.gson.annotations.SerializedName

data class CompetitionPubnubMessage (
        @field:SerializedName("id") val questionId: Int,
        @field:SerializedName("status") val competitionStatus: String,
        @field:SerializedName("competition_tutor_count") val competitionTutorCount: Int = 0,
        @field:SerializedName("solved_tutor_id") val solvedTutorId: Int = 0,
        @field:SerializedName("solved_time_in_seconds") val solvedTimeInSec: Long = 0L
) : BasePubnubMessage() {

    /**
     * Expected values of competitionStatus. The numeric fields default to zero when omitted in a
     * constructor call.
     */
    companion object {
        const val COMPETITION_STATUS_PROCESSING = "processing"
        const val COMPETITION_STATUS_SOLVED = "solved"
        const val COMPETITION_STATUS_TIMESUP = "times_up"
    }
}
