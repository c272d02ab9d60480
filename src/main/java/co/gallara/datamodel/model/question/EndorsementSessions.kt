/*
 * Holds the endorsement sessions list from JSON, with each entry parsed as a Question.
 */
package co.gallara.datamodel.model.question

import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

data class EndorsementSessions(
    @SerializedName("endorsement_sessions")
    val endorsementSessions: List<Question>
)
