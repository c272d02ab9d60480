/*
 * Binds an image message that quotes another message, reusing the image binding from
 * ImageMessageViewHolder and adding its own click handling, corner transformation and reply
 * preview. newInstance picks the layout from isLeft, and the same flag picks the item code that
 * both click handlers pass to the listener.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.AppResources
import app.ui2.dp
import co.gallara.datamodel.model.question.chat.Message
import app.image.ImageTransformation

class ReplyImageViewHolder(itemView: View, isLeft: Boolean, clickListener: ChatItemClickListener?) : ImageMessageViewHolder(itemView, isLeft) {
    // Item codes: 17 for a sent reply image, 18 for a received one
    private val itemClickHandler = View.OnClickListener { v ->
        if (adapterPosition != -1) {
            // A position of -1 means the holder is not bound to an item, so the click is dropped;
            // with no listener it is dropped too.
            clickListener?.let { listener ->
                listener.onItemClick(if (isLeft) 17 else 18, v, adapterPosition)
            }
        }
    }

    private val itemLongClickHandler = View.OnLongClickListener {
        // The listener gets the bubble layout rather than the pressed view; with no bubble layout
        // nothing is reported.
        getBubbleLayout()?.let { view ->
            if (adapterPosition != -1) {
                clickListener?.let { listener ->
                    listener.onItemLongClick(if (isLeft) 17 else 18, view, adapterPosition)
                }
            }
        }
        // Returns true even when nothing was reported, so every long press is consumed and no
        // normal click follows it.
        true
    }

    override fun getOnClickListener(): View.OnClickListener? = itemClickHandler

    override fun getOnLongClickListener(): View.OnLongClickListener? = itemLongClickHandler

    /**
     * Built once per holder, so every bind gets the same instance back.
     */
    private val cornersTransformation = ImageTransformation(dp(8), 0, ImageTransformation.CornerType.BOTTOM)

    override fun getRoundedCornersTransformation(): ImageTransformation = cornersTransformation

    /**
     * Content is bound first, then listeners, then the preview; a null message gives a null reply
     * preview.
     */
    override fun bindData(message: Message?, isSelf: Boolean, isLast: Boolean) {
        bindMessageContent(message, isSelf, isLast)
        bindClickListeners()
        bindReplyPreview(message?.getReplyMsg())
    }

    companion object {
        fun newInstance(parent: ViewGroup, isLeft: Boolean, listener: ChatItemClickListener?): ReplyImageViewHolder {
            val layoutRes = if (isLeft) AppResources.LayoutIds.sent_reply_image else AppResources.LayoutIds.received_reply_image
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return ReplyImageViewHolder(view, isLeft, listener)
        }
    }
}
