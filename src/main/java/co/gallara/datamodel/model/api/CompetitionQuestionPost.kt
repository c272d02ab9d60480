/*
 * Question post passing "competition" to QuestionPost, with its correct answers, option count and
 * display type.
 */
package co.gallara.datamodel.model.api

data class CompetitionQuestionPost(
    override val postInfo: QuestionPostInfo,
    val competitionCorrectAnswers: List<Int>,
    val competitionOptionCount: Int,
    val competitionDisplayType: String
) : QuestionPost(postInfo, "competition") {
    /**
     * Joins the answers with commas, so [1, 3] gives "1,3".
     */
    val competitionCorrectAnswersString: String
        get() = competitionCorrectAnswers.joinToString(",") { it.toString() }
}
