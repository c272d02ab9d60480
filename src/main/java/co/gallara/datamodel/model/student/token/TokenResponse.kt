/*
 * Gson model pairing the active quota list with two remaining-quota counts taken from separate
 * JSON keys.
 */
package co.gallara.datamodel.model.student.token

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("active_question_quotas") val tokens: List<Token>,
    @SerializedName("remaining_quotas_of_qa") val qbqaQuota: Int,
    @SerializedName("remaining_quotas_of_time_based") val tbqaQuota: Int
)
