/*
 * Binds sent or received image messages. It sends taps and long presses on the image to a
 * ChatItemClickListener, along with the holder's adapter position. newInstance picks the layout
 * from isSent. bindData first fills the content through the base class, then attaches the click,
 * long-click and edit handlers. When the listener is null, the content is still bound but no
 * handlers are set.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class ChatImageHolder(
    itemView: View,
    isSent: Boolean,
    private val itemListener: ChatItemClickListener?
) : ImageMessageViewHolder(itemView, isSent) {

    // Item type passed to the listener: 4 for sent image, 3 for received image
    private val onClickListener = View.OnClickListener { view ->
        if (adapterPosition != -1) {
            // This runs only when the holder is tied to an adapter row; -1 is the list's
            // no-position value, and in that case the callback is skipped.
            itemListener?.onItemClick(
                if (isSent) 4 else 3,
                view,
                adapterPosition
            )
        }
    }

    /**
     * The handler returns true for every long press, which consumes it even when the position is
     * -1 and no callback ran.
     */
    private val onLongClickListener = View.OnLongClickListener { view ->
        if (adapterPosition != -1) {
            itemListener?.onItemLongClick(
                if (isSent) 4 else 3,
                view,
                adapterPosition
            )
        }
        return@OnLongClickListener true
    }

    override fun bindData(message: Message?, isSent: Boolean, isEmoji: Boolean) {
        super.bindMessageContent(message, isSent, isEmoji)
        if (itemListener == null) {
            return
        }

        getImageView()?.setOnClickListener(onClickListener)
        getImageView()?.setOnLongClickListener(onLongClickListener)
        // The edit action passes the message's picture URL, or null when the message itself is
        // null.
        getEditImageView()?.setOnClickListener { itemListener.onPhotoEditClick(message?.pictureUrl) }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            isSent: Boolean,
            itemListener: ChatItemClickListener?
        ): ChatImageHolder {
            val layoutId = if (isSent) LayoutIds.sent_image else LayoutIds.received_image
            val v: View = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            return ChatImageHolder(v, isSent, itemListener)
        }
    }
}
