/*
 * Immutable holder pairing an integer id with an event name, with value equality over both fields.
 */
package app.ui3

data class AudioEvent(
    val id: Int,
    val eventName: String
)
