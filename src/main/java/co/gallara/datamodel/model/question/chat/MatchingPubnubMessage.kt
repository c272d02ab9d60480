package co.gallara.datamodel.model.question.chat

import com.google.gson.annotations.SerializedName as ApiField

data class MatchingPubnubMessage(

    @ApiField("id")
    val questionId: Int,

    @ApiField("status")
    val matchingStatus: String,

    @ApiField("matched_tutor")
    val matchedTutorId: Int?,

    @ApiField("new_tutor_id")
    val newTutorId: Int?,

    @ApiField("new_tutor_profile_pic")
    val newTutorPic: String?,

    @ApiField("matching_end_at")
    val matchingEndTime: String?

) : BasePubnubMessage() {

    /**
     * Values of matchingStatus. These are a separate set from MatchingInfoData's tutor matching
     * states.
     */
    companion object {
        const val STATUS_MATCHING_START = "first_join"
        const val STATUS_NEW_JOIN = "join_matching"
        const val STATUS_CANCELLED = "matching_cancel"
        const val STATUS_MATCHED = "matching_success"
    }
}
