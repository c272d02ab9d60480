/*
 * Immutable data class grouping a quiz's identifiers, answer and topic ids.
 */
package app.asking

data class QuizAsking(
        val uri: String,
        val quizId: String,
        val answer: Int,
        val topicId: Int,
        val subtopicId: Int
)
