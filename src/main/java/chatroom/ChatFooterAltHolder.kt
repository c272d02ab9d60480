/*
 * Inflates the chat footer layout into a message holder whose binding does nothing, so the row
 * shows only its static layout; newInstance builds it without attaching it to the parent.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class ChatFooterAltHolder(view: View) : BaseMessageViewHolder(view) {

    override fun bindData(message: Message) {
        // no-op
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup): ChatFooterAltHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.holder_chat_footer, viewGroup, false)
            return ChatFooterAltHolder(v)
        }
    }
}
