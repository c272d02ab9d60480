/*
 * Checks whether a time is strictly earlier than the stored timestamp.
 */
package co.drasalix.gallara.feature.chatroom

internal class PrecedingTimestampFilter(private val timestamp: Long) : (Long) -> Boolean {
        override fun invoke(then: Long): Boolean = then < timestamp
    }
