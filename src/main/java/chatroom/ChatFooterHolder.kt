/*
 * Wraps the same footer layout that ChatFooterAltHolder uses in a holder with an empty bindData.
 * The row's look comes only from the inflated layout, and newInstance is the factory for it.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class ChatFooterHolder(view: View) : BaseMessageViewHolder(view) {
    override fun bindData(message: Message) {
        // no-op: just for the footer
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup): ChatFooterHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.holder_chat_footer, viewGroup, false)
            return ChatFooterHolder(v)
        }
    }
}
