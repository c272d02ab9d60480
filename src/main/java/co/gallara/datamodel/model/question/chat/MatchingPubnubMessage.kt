/*
 * Maps a matching-update message to the question id, a status string, and the optional matched or
 * newly joined tutor details and matching end time, using Gson field names. The companion lists
 * four status strings for matchingStatus.
 */
package co.gallara.datamodel.model.question.chat

import com.google.gson.annotations.SerializedName

data class MatchingPubnubMessage(

    @SerializedName("id")
    val questionId: Int,

    @SerializedName("status")
    val matchingStatus: String,

    @SerializedName("matched_tutor")
    val matchedTutorId: Int?,

    @SerializedName("new_tutor_id")
    val newTutorId: Int?,

    @SerializedName("new_tutor_profile_pic")
    val newTutorPic: String?,

    @SerializedName("matching_end_at")
    val matchingEndTime: String?

) : BasePubnubMessage() {

    companion object {
        const val STATUS_MATCHING_START = "first_join"
        const val STATUS_NEW_JOIN = "join_matching"
        const val STATUS_CANCELLED = "matching_cancel"
        const val STATUS_MATCHED = "matching_success"
    }
}
