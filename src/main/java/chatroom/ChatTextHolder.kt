/*
 * Binds text and emoji message rows and sends taps and long presses on the text view to a
 * ChatItemClickListener with the adapter position. newInstance picks one of six layouts. Emoji
 * takes priority, then isSent and isAi choose between the plain and AI text layouts. isEmoji and
 * isAi affect only that layout choice and are not kept by the holder. bindData fills the content
 * through the base class before setting listeners, and it sets none when the listener is null.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class ChatTextHolder(
    itemView: View,
    isSent: Boolean,
    private val itemListener: ChatItemClickListener?
) : TextMessageViewHolder(itemView, isSent) {

    // Item type passed to the listener: 2 for sent text, 1 for received text
    private val onClickListener = View.OnClickListener { view ->
        if (adapterPosition != -1) {
            itemListener?.onItemClick(
                if (isSent) 2 else 1,
                view,
                adapterPosition
            )
        }
    }

    private val onLongClickListener = View.OnLongClickListener { view ->
        if (adapterPosition != -1) {
            itemListener?.onItemLongClick(
                if (isSent) 2 else 1,
                view,
                adapterPosition
            )
        }
        // Returning true consumes the long press, so no plain click follows it, even when the
        // position check skipped the callback.
        return@OnLongClickListener true
    }

    override fun bindData(message: Message?, isSent: Boolean, isEmoji: Boolean) {
        super.bindMessageContent(message, isSent, isEmoji)
        if (itemListener == null) {
            return
        }
        getTextView().setOnClickListener(onClickListener)
        getTextView().setOnLongClickListener(onLongClickListener)
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            isSent: Boolean,
            isEmoji: Boolean = false,
            isAi: Boolean = false,
            itemListener: ChatItemClickListener?
        ): ChatTextHolder {
            // Example: isEmoji=true, isSent=false, isAi=true gives received_emoji, because isAi is
            // ignored for emoji rows.
            var layoutId = when {
                isEmoji -> if (isSent) LayoutIds.sent_emoji else LayoutIds.received_emoji
                isSent -> {
                    if (isAi) LayoutIds.sent_ai_text else LayoutIds.sent_text
                }
                else -> {
                    if (isAi) LayoutIds.received_ai_text else LayoutIds.received_text
                }
            }
            val v: View = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            // isEmoji is not stored here; bindData receives it again from the caller on each bind.
            return ChatTextHolder(v, isSent, itemListener)
        }
    }
}
