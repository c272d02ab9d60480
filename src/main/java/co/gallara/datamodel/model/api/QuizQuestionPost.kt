/*
 * Adds the quiz id, the answer and optional topic ids to a post typed "normal".
 */
package co.gallara.datamodel.model.api

data class QuizQuestionPost(
    override val postInfo: QuestionPostInfo,
    val quizId: String,
    val quizAnswer: Int,
    val topicId: Int?,
    val subtopicId: Int?
) : QuestionPost(postInfo, "normal")
