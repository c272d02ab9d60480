package co.drasalix.gallara.util

/**
 * Audio event of the item at the given index
 */
data class AudioEvent(val index: Int, val eventName: String)
