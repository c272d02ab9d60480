/*
 * Singleton empty callback; invoking it returns without any effect.
 */
package co.drasalix.gallara.feature.chatroom

internal object NoOpFunction : () -> Unit {
    override fun invoke() {}
}
