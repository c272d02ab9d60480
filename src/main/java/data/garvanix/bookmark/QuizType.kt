/*
 * Lists the two quiz kinds, CONCEPT and BOOKMARK.
 */
package data.garvanix.bookmark

enum class QuizType {
    CONCEPT,
    BOOKMARK,
}
