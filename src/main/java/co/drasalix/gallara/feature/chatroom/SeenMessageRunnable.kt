/*
 * Runnable that passes its stored, possibly null, message ID to the activity adapter's
 * seenMessage.
 */
package co.drasalix.gallara.feature.chatroom

internal class SeenMessageRunnable(private val activity: ChatroomActivity, private val messageId: Int?)
    : Runnable {
        override fun run() {
            with(activity) {
                conversationAdapter.seenMessage(messageId)
            }
        }
    }
