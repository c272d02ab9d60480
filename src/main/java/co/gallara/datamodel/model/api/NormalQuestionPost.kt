/*
 * Wraps post details as a question post whose type is "normal".
 */
package co.gallara.datamodel.model.api

data class NormalQuestionPost(
    override val postInfo: QuestionPostInfo
) : QuestionPost(postInfo, "normal")
