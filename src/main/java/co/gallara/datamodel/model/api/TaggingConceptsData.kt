/*
 * JSON response pairing a question with its subtopics under "subtopics"; either may be absent, so
 * both are nullable.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.garvanix.Subtopic
import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

data class TaggingConceptsData(
        @field:SerializedName("subtopics") val subtopics: List<Subtopic>?,
        @field:SerializedName("question") val question: Question?
)
