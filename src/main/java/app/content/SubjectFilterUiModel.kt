/*
 * Holds one subject tab's title and ids; a single id marks it for tracking.
 */
package app.content

data class SubjectFilterUiModel(val title: String, val ids: List<Int>)
