/*
 * Shows a text chat message and reports taps and long presses on its text to a
 * ChatItemClickListener, along with a sent or received code and the row's adapter position.
 * newInstance picks the sent or received layout and builds the holder. bindData fills the content
 * through the parent class, then attaches both listeners to the text view.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class TextMessageViewHolder2(
        itemView: View,
        isSent: Boolean,
        listener: ChatItemClickListener?
) : TextMessageViewHolder(itemView, isSent) {

    private val onClickListener: View.OnClickListener? = View.OnClickListener {

        // A position of -1 means the holder is not bound to a row, so nothing is reported then,
        // nor when there is no listener.
        if (this@TextMessageViewHolder2.adapterPosition != -1 && listener != null) {
            // Click type: 21 for sent text, 22 for received text
            val viewType = if (isSent) {
                21
            } else {
                22
            }
            listener.onItemClick(viewType, it, this@TextMessageViewHolder2.adapterPosition)
        }

    }

    private val onLongClickListener: View.OnLongClickListener? = View.OnLongClickListener {
        if (this@TextMessageViewHolder2.adapterPosition != -1 && listener != null) {
            val viewType = if (isSent) {
                21
            } else {
                22
            }
            listener.onItemLongClick(viewType, it, this@TextMessageViewHolder2.adapterPosition)
        }
        // Returns true, so the long press counts as handled even when nothing was reported.
        true
    }

    override fun bindData(m: Message?, isSent: Boolean, isGrouped: Boolean) {
        bindMessageContent(m, isSent, isGrouped)
        getTextView().setOnClickListener(onClickListener)
        getTextView().setOnLongClickListener(onLongClickListener)
    }

    companion object {
        fun newInstance(
                parent: ViewGroup,
                isSent: Boolean,
                listener: ChatItemClickListener?
        ): TextMessageViewHolder2 {
            val layoutId = if (isSent) {
                LayoutIds.sent_text
            } else {
                LayoutIds.received_text
            }
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the list attaches the row view itself.
            val v = inflater.inflate(layoutId, parent, false)
            return TextMessageViewHolder2(v, isSent, listener)
        }
    }
}
