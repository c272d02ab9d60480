/*
 * Holds an integer page type, one of three companion constants.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

data class SubtopicContentPagerModel(val type: Int) {
    companion object {
        val TYPE_VIDEO = 0
        val TYPE_QUIZ = 1
        val TYPE_ARTICLE = 2
    }
}
