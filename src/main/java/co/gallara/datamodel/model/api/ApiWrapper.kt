/*
 * Gson-mapped payload bundling a question's chat messages, the question itself, its rate result,
 * quota counts, last read message id and trophy groups that may be null.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.rate.RateResult
import co.gallara.datamodel.model.trophy.TrophyGroup
import com.google.gson.annotations.SerializedName

data class ApiWrapper(
        @field:SerializedName("messages")
        val messages: List<Message>,
        @field:SerializedName("question")
        val question: Question,
        @field:SerializedName("referre_quota")
        val referreQuota: Int,
        @field:SerializedName("rate")
        val rateResult: RateResult,
        @field:SerializedName("last_tutor_read_message_id")
        val lastReadMessageId: Int = -1,
        @field:SerializedName("trophy_groups")
        val trophyGroups: List<TrophyGroup>? = null,
        @field:SerializedName("available_quota") val availableQuota: Int = 0
)
