/*
 * Shared no-argument action whose invoke does nothing at all.
 */
package co.drasalix.gallara.feature.chatroom

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
