/*
 * Predicate that is true only for times strictly before the stored timestamp.
 */
package co.drasalix.gallara.feature.chatroom

internal class EarlierThanTimestampFilter(private val timestamp: Long) : (Long) -> Boolean {
    override fun invoke(then: Long): Boolean = then < timestamp
}
