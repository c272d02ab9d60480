/*
 * Chat entries: a bare system notice, or a sender-named message.
 */
package app.livechat

sealed class ChatMessage2 {
    data class SystemMessage(val message: String) : ChatMessage2()
    data class NormalMessage(val displayName: String, val message: String) : ChatMessage2()
}
