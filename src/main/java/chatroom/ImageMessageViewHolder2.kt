/*
 * Extends the image message view holder so that taps are passed to a ChatItemClickListener. A tap
 * on the image becomes an item click whose code tells a sent image from a received one. A tap on
 * the edit view passes the picture URL to onPhotoEditClick. newInstance inflates the sent or
 * received layout from isSender, and the same flag later picks the click code.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.question.chat.Message
import app.resources.LayoutIds

class ImageMessageViewHolder2(
    itemView: View,
    isSender: Boolean,
    private val photoEditCallback: ChatItemClickListener?
) : ImageMessageViewHolder(itemView, isSender) {

    // Click event code 23 for a sent image, 24 for a received image
    private val itemClickListener = View.OnClickListener { view ->
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // This call is reached only while the holder is bound to a position, so no stale index
            // is reported, and a null callback makes the tap do nothing.
            photoEditCallback?.onItemClick(
                if (isSender) 23 else 24,
                view, adapterPosition
            )
        }
    }

    override fun bindData(message: Message?, isSender: Boolean, isStudentInit: Boolean) {
        // Content is bound first and both listeners are attached after it; either view may be
        // absent, and then its listener is skipped.
        bindMessageContent(message, isSender, isStudentInit)

        getImageView()?.setOnClickListener(getOnClickListener())
        // The URL is read from the message when the tap happens, and a null message sends a null
        // URL.
        getEditImageView()?.setOnClickListener { onPhotoEditClicked(message?.pictureUrl) }
    }

    override fun getOnClickListener(): View.OnClickListener = itemClickListener

    private fun onPhotoEditClicked(url: String?) {
        photoEditCallback?.onPhotoEditClick(url)
    }

    companion object {
        fun newInstance(parent: ViewGroup, isSender: Boolean, photoEditCallback: ChatItemClickListener?): ImageMessageViewHolder2 {
            return ImageMessageViewHolder2(LayoutInflater.from(parent.context).inflate(if (isSender) LayoutIds.sent_image else LayoutIds.received_image, parent, false), isSender, photoEditCallback)
        }
    }
}
