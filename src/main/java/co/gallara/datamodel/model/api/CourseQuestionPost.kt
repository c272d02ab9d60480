/*
 * Course question post passing "normal" to QuestionPost alongside its course id.
 */
package co.gallara.datamodel.model.api

data class CourseQuestionPost(
    override val postInfo: QuestionPostInfo,
    val courseId: Int
) : QuestionPost(postInfo, "normal")
