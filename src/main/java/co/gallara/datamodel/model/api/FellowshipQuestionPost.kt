/*
 * Wraps post details as a question post with an empty type.
 */
package co.gallara.datamodel.model.api

data class FellowshipQuestionPost(
    override val postInfo: QuestionPostInfo
) : QuestionPost(postInfo, "")
