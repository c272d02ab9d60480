/*
 * Binds an image chat message into the sent or received picture and edit views, chosen by isSent
 * when the holder is built. Subclasses implement bindData and call bindMessageContent from it.
 * That call loads the picture with Picasso, updates the seen state and shows or hides the edit
 * button. The rounded-corner transformation is built once per holder and passed to every load
 * through an overridable getter.
 */
package chatroom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.resources.DrawableIds
import app.resources.ViewIds
import app.image.ImageTransformation
import app.ui2.dp
import app.ui2.visibleIf
import co.gallara.datamodel.model.question.chat.Message
import com.squareup.picasso.Picasso

abstract class ImageMessageViewHolder(itemView: View, isSent: Boolean) :
        BaseMessageReplyViewHolder(itemView) {

    private var clickListener: View.OnClickListener? = null // a listener for holder click event
    private var longClickListener: View.OnLongClickListener? = null // a listener for holder long click event

    /**
     * Both views are looked up by the id for the chosen side and safe-cast, so a layout without
     * them leaves the field null instead of failing.
     */
    private val imageView: ImageView? =
            itemView.findViewById<View>(if (isSent) ViewIds.image_sent else ViewIds.image_received) as? ImageView

    private val editImageView: ImageView? =
            itemView.findViewById<View>(if (isSent) ViewIds.photoEditSend else ViewIds.photoEditReceived) as? ImageView

    private val roundedCornersTransformation = ImageTransformation(dp(8), 0)

    protected fun getImageView(): ImageView? = imageView
    protected fun getEditImageView(): ImageView? = editImageView

    abstract fun bindData(currentMessage: Message?, isSeen: Boolean, isQuestionClosed: Boolean)

    protected fun bindMessageContent(message: Message?, seen: Boolean, shouldHideEditButton: Boolean) {
        if (message != null) {
            // A missing image view or context ends the call here, so neither the seen state nor
            // the edit button is touched. A null message instead skips straight to the edit-button
            // step.
            if (imageView == null || imageView.context == null) return

            // An empty URL starts no load, but the seen state below is still applied.
            if (!TextUtils.isEmpty(message.pictureUrl)) {
                Picasso.get()
                        .load(message.pictureUrl)
                        .placeholder(DrawableIds.ic_logo_mono_placeholder)
                        .fit()
                        .centerCrop()
                        .transform(getRoundedCornersTransformation())
                        .into(imageView)
            }

            showSeen(seen)
        }

        editImageView?.let { iv -> iv.visibleIf(!shouldHideEditButton) }
    }

    override fun getOnClickListener() = clickListener

    override fun getOnLongClickListener() = longClickListener

    open fun getRoundedCornersTransformation(): ImageTransformation = roundedCornersTransformation
}
