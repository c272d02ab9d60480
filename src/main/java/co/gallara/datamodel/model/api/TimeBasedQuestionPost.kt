/*
 * A question post whose type is always "time_based", adding start and end times as strings.
 */
package co.gallara.datamodel.model.api

data class TimeBasedQuestionPost(
        override val postInfo: QuestionPostInfo,
        val startsAt: String,
        val endsAt: String
) : QuestionPost(
        postInfo = postInfo,
        type = "time_based"
)
