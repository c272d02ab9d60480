package co.gallara.datamodel.model.api

/**
 * Base data model of a question post for all question types.
 */
sealed class QuestionPost(
    open val postInfo: QuestionPostInfo,
    val type: String
)
