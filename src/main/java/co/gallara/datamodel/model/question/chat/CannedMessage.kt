package co.gallara.datamodel.model.question.chat

import com.google.gson.annotations.SerializedName

/**
 * A ready-made chat message offered to a tutor at one question stage: its title in the picker and
 * the text it puts in the typing box.
 */
data class CannedMessage(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String,
    @SerializedName("question_stage_type") val questionStageType: Int
)
