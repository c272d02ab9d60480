package co.gallara.datamodel.model.student.token

import com.google.gson.annotations.SerializedName as c_2

/**
 * The quota counts are separate fields; nothing here sums them from tokens.
 */
data class TokenResponse(
    @c_2("active_question_quotas") val tokens: List<Token>,
    @c_2("remaining_quotas_of_qa") val qbqaQuota: Int,
    @c_2("remaining_quotas_of_time_based") val tbqaQuota: Int
)
