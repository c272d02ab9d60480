package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName as c_2

/**
 * Generic over the Question subtype; questionQuotaTypeId may be null.
 */
data class AskQuestionData<T: Question>(
    @field:c_2("question")
    val question: T,
    @field:c_2("qqt_id")
    val questionQuotaTypeId: Int?
)
