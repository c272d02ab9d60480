/*
 * Returns true only for times strictly less than the stored timestamp.
 */
package co.drasalix.gallara.feature.chatroom

internal class TimestampBeforeFilter(private val timestamp: Long) : (Long) -> Boolean {
    override fun invoke(then: Long): Boolean = then < timestamp
}
