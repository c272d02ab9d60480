/*
 * Watches a nullable string and sends the ask-new-question broadcast only when it equals
 * "create_new_question".
 */
package co.drasalix.gallara.feature.chatroom

import androidx.lifecycle.Observer
import app.broadcast.BroadcastSender

class AskNewQuestionObserver<T> : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty() && value == "create_new_question") {
            BroadcastSender.sendAskNewQuestionFromChatRoom()
        }
    }
}
