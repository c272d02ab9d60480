/*
 * A ConstraintLayout that previews the message being replied to. Each constructor inflates the
 * layout, makes the background transparent, adds a layout transition and wires the close icon to a
 * listener. setUp then stores that listener and shows either the text view or the image view,
 * depending on the message type. Until setUp runs, a click on the close icon does nothing because
 * the listener is still null.
 */
package co.drasalix.gallara.feature.chatroom

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

import app.ui2.rounded

import app.ui3.getColor
import app.ui3.getString

import co.gallara.datamodel.model.question.chat.Message

import com.squareup.picasso.Picasso

class ReplyMsgView : ConstraintLayout {

    interface OnCloseListener {
        fun onClose()
    }

    private var listener: OnCloseListener? = null

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAtter: Int) : super(context, attrs, defStyleAtter) {
        initView(context)
    }

    private fun initView(context: Context?) {
        context?.let {
            ViewGroup.inflate(context, LayoutIds.view_reply_msg, this)
            setBackgroundColor(getColor(ColorRes2.transparent))
            // The transition animates the visibility swaps between the text and image children
            // that setUp makes.
            layoutTransition = LayoutTransition()
        }

        // The listener is read when the click happens, so a later setUp call changes the target
        // without re-registering the click handler.
        findViewById<ImageView>(ViewIds.close).setOnClickListener {
            listener?.onClose()
        }
    }

    fun setUp(message: Message, listener: OnCloseListener) {
        this.listener = listener

        // If the type is null or unrecognised, both views keep whatever state they had before, so
        // a reused view can still show the previous reply.
        message.type?.let { type ->
            when (type) {
                "text" -> {
                    findViewById<TextView>(ViewIds.messageText).apply {
                        visibility = View.VISIBLE
                        text = message.description
                    }
                    // Each branch sets both views, so only one of them is visible afterwards.
                    findViewById<ImageView>(ViewIds.messageImg).visibility = View.GONE
                }
                "image" -> {
                    findViewById<TextView>(ViewIds.messageText).visibility = View.GONE
                    findViewById<ImageView>(ViewIds.messageImg).apply {
                        visibility = View.VISIBLE

                        // fit() waits until the view has been measured before loading, and
                        // centerCrop fills those bounds before the rounded transform is applied.
                        Picasso.get()
                            .load(message.pictureUrl)
                            .fit()
                            .centerCrop()
                            .transform(rounded())
                            .into(this)
                    }
                }
                "audio" -> {
                    findViewById<TextView>(ViewIds.messageText).apply {
                        visibility = View.VISIBLE
                        // Audio messages have no text to preview, so a fixed label string is shown
                        // in its place.
                        text = getString(StringResourceIds.chatroom_reply_type1)
                    }
                    findViewById<ImageView>(ViewIds.messageImg).visibility = View.GONE
                }
                else -> {}
            }
        }
    }
}
