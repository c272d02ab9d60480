/*
 * True when the passed time is strictly below the stored timestamp.
 */
package co.drasalix.gallara.feature.chatroom

internal class OlderThanTimestampFilter(private val timestamp: Long) : (Long) -> Boolean {
        override fun invoke(then: Long): Boolean = then < timestamp
    }
