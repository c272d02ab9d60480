/*
 * Shows a text message that quotes an earlier one, choosing among four layouts by sender side and
 * by whether it comes from AI. bindData fills the text through the parent class, attaches the
 * click listeners, then fills the quoted preview from replyMsg. Taps report the tapped view, but
 * long presses report the bubble layout. The setters let callers swap either listener.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import co.gallara.datamodel.model.question.chat.Message

class ReplyMessageViewHolder(itemView: View, isSent: Boolean, listener: ChatItemClickListener?) : TextMessageViewHolder(itemView, isSent) {


    companion object ReplyMessageViewHolderFactory {
        fun newInstance(parent: ViewGroup, isSent: Boolean, isFromAI: Boolean, listener: ChatItemClickListener?): ReplyMessageViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(if (isSent) {
                        if (isFromAI) LayoutIds.sent_ai_reply_text else LayoutIds.sent_reply_text
                    } else {
                        if (isFromAI) LayoutIds.received_ai_reply_text else LayoutIds.received_reply_text
                    }, parent, false)

            return ReplyMessageViewHolder(view, isSent, listener)
        }
    }

    // item types: 15 for sent reply text, 16 for received reply text
    private var clickListener: View.OnClickListener? = View.OnClickListener { v ->
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // This isSent is the constructor flag, the same one that chose the layout.
            listener?.onItemClick((if (isSent) 15 else 16),
                    v, adapterPosition)
        }
    }
    /**
     * When there is no bubble layout or adapter position, the long press does nothing but is still
     * consumed.
     */
    private var longClickListener: View.OnLongClickListener? = View.OnLongClickListener { v ->
        if (getBubbleLayout() != null) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemLongClick((if (isSent) 15 else 16), getBubbleLayout()!!, adapterPosition)
            }
        }
        true
    }

    override fun bindData(message: Message?, isSent: Boolean, isFromAI: Boolean) {
        bindMessageContent(message, isSent, isFromAI)
        bindClickListeners()
        // A null message yields a null replyMsg here.
        bindReplyPreview(message?.replyMsg)
    }

    override fun getOnClickListener(): View.OnClickListener? = clickListener

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.clickListener = onClickListener
    }

    override fun getOnLongClickListener(): View.OnLongClickListener? = longClickListener

    override fun setOnLongClickListener(onLongClickListener: View.OnLongClickListener?) {
        this.longClickListener = onLongClickListener
    }

}
