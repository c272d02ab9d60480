/*
 * Holds one chapter's start time in seconds, display index and name.
 */
package app.course

data class ChapterUiModel(
    val startSeconds: Int,
    val index: String,
    val name: String
)
