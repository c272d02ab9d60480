/*
 * Enum constants are single shared instances, so their var fields act as app-wide mutable state.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz

enum class QuizSourceType(var id: Int = 0, var leftCount: Int = 0, var totalCount: Int = 0, var qmsId: String = "") {
    TOPIC, SUBTOPIC, CONCEPT, BOOKMARK
}
