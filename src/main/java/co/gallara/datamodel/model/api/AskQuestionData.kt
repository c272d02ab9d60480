/*
 * Generic payload pairing any Question subtype with an optional quota type id under key "qqt_id".
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

data class AskQuestionData<T: Question>(
    @field:SerializedName("question")
    val question: T,
    @field:SerializedName("qqt_id")
    val questionQuotaTypeId: Int?
)
