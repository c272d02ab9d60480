/*
 * Holds the quoted-reply parts shared by chat bubbles. It looks up the preview and clickable views
 * once per holder, fills the preview from the replied-to message, and attaches the click listeners
 * that subclasses provide. Every lookup is nullable, so a layout without one of these ids just
 * skips that part.
 */
package chatroom

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.R
import app.image.ImageTransformation
import app.ui3.CommonUtils
import app.ui3.getString
import co.gallara.datamodel.model.question.chat.Message
import com.squareup.picasso.Picasso

abstract class BaseMessageReplyViewHolder(itemView: View): BaseMessageViewHolder(itemView) {

	private var bubbleLayout: ViewGroup? = null
	private var replyClickableArea: View? = null
	private var selfClickableArea: View? = null
	private var replyTextView: TextView? = null
	private var replyImageView: ImageView? = null

	/**
	 * The as? casts give null instead of throwing when an id is missing or belongs to another view
	 * type.
	 */
	init {
		bubbleLayout = itemView.findViewById<View>(R.id.bubble_layout) as? ViewGroup
		replyClickableArea = itemView.findViewById(R.id.reply_clickable_area)
		selfClickableArea = itemView.findViewById(R.id.self_clickable_area)
		replyTextView = itemView.findViewById<View>(R.id.text_reply) as? TextView
		replyImageView = itemView.findViewById<View>(R.id.image_reply) as? ImageView
	}

	protected fun bindReplyPreview(message: Message?) {
		// A null message leaves the preview as it was. The type string picks the content, and
		// unknown types change nothing.
		message?.run {
			when (type) {
				"text" -> {
					replyTextView?.text = description
					replyImageView?.visibility = View.GONE
				}

				"audio" -> {
					replyTextView?.text = getString(R.string.chatroom_reply_type1)
					replyImageView?.visibility = View.GONE
				}

				"image" -> {
					replyTextView?.text = getString(R.string.chatroom_reply_type2)
					// The thumbnail is made visible only when the view has a context. It is loaded
					// only for a non-empty pictureUrl, fitted, center-cropped and passed through
					// an ImageTransformation given 8dp in pixels.
					replyImageView?.apply {
						context?.run {
							visibility = View.VISIBLE

							if (!TextUtils.isEmpty(pictureUrl)) {
								Picasso.get()
									.load(pictureUrl)
									.placeholder(R.drawable.ic_logo_mono_placeholder)
									.fit()
									.centerCrop()
									.transform(
										ImageTransformation(
											CommonUtils.convertDpToPx(8).toInt(),
											0
										)
									)
									.into(this@apply)
							}
						}
					}
				}
				else -> {}
			}
		}
	}

	protected fun getBubbleLayout(): ViewGroup? {
		return bubbleLayout
	}

	/**
	 * Both areas share one click listener, but only the message's own area receives long presses.
	 */
	protected fun bindClickListeners() {
		replyClickableArea?.setOnClickListener(getOnClickListener())
		selfClickableArea?.setOnClickListener(getOnClickListener())
		selfClickableArea?.setOnLongClickListener(getOnLongClickListener())
	}

	abstract fun getOnClickListener(): View.OnClickListener?

	abstract fun getOnLongClickListener(): View.OnLongClickListener?

	override fun bindData(message: Message) {}
}
