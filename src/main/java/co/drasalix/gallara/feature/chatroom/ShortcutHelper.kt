package co.drasalix.gallara.feature.chatroom

import androidx.core.content.pm.ShortcutManagerCompat
import co.drasalix.gallara.application.App

/**
 * The launcher shortcuts of chat rooms opened as bubbles (BubbleChatroomActivity): one per
 * question, removed when its room closes.
 */
object ShortcutHelper {
    fun getConversationShortcutId(questionId: Int): String = "conversation_$questionId"

    fun removeConversationShortcut(shortcutId: String) {
        ShortcutManagerCompat.removeDynamicShortcuts(App.getContext(), listOf(shortcutId))
    }
}
