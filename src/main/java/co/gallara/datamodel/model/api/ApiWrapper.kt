package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.rate.RateResult
import co.gallara.datamodel.model.trophy.TrophyGroup
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only lastReadMessageId has a default, -1 when no value is supplied; every other field must be
 * given explicitly.
 */
data class ApiWrapper(
        @field:c_2("messages")
        val messages: List<Message>,
        @field:c_2("question")
        val question: Question,
        @field:c_2("referre_quota")
        val referreQuota: Int,
        @field:c_2("rate")
        val rateResult: RateResult,
        @field:c_2("last_tutor_read_message_id")
        val lastReadMessageId: Int = -1,
        @field:c_2("trophy_groups")
        val trophyGroups: List<TrophyGroup>? = null,
        @field:c_2("available_quota") val availableQuota: Int = 0
)
