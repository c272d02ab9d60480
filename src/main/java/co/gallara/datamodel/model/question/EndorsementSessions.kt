package co.gallara.datamodel.model.question

import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the neighbouring demo-session models, this wrapper is not Parcelable.
 */
data class EndorsementSessions(
    @c_2("endorsement_sessions")
    val endorsementSessions: List<Question>
)
