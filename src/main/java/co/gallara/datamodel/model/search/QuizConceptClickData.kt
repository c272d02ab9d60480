package co.gallara.datamodel.model.search

/**
 * A tapped quiz concept of a search result, with the subtopic and subject it was listed under.
 */
data class QuizConceptClickData(
    val subTopicId: Int,
    val subjectId: Int,
    val searchQuizConcept: SearchQuizConcept
)
