/*
 * Immutable pair of a lesson detail's title and its content text.
 */
package app.livechat

data class SyllabusLessonDetailUiModel(
    val title: String,
    val content: String
)
