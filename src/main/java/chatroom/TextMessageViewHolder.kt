/*
 * Binds a plain text chat message into the sent or received text and time views, chosen by
 * isSender when the holder is built. Subclasses implement bindData and call bindMessageContent.
 * That call sets the text and the formatted timestamp, then applies time and seen visibility. The
 * click listeners set here are what the overridden getters return.
 */
package chatroom

import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import co.gallara.datamodel.model.question.chat.Message

abstract class TextMessageViewHolder(itemView: View, isSender: Boolean) :
        BaseMessageReplyViewHolder(itemView) {

    /**
     * Both views are cast without a null check, so the layout must contain the ids for the chosen
     * side.
     */
    private val textView = itemView.findViewById<View>(if (isSender) ViewIds.text_sent else ViewIds.text_received) as TextView
    private val timeView = itemView.findViewById<View>(if (isSender) ViewIds.sent_time else ViewIds.received_time) as TextView

    private var clickListener: View.OnClickListener? = null // a listener for holder click event
    private var longClickListener: View.OnLongClickListener? = null // a listener for holder long click event

    protected fun getTextView() = textView

    open fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun getOnClickListener(): View.OnClickListener? {
        return this.clickListener
    }

    open fun setOnLongClickListener(clickListener: View.OnLongClickListener?) {
        this.longClickListener = clickListener
    }

    override fun getOnLongClickListener(): View.OnLongClickListener? {
        return this.longClickListener
    }

    override fun showTime(visible: Boolean) {
        // The activated state goes to the bubble layout when the base class provides one, and to
        // the text view otherwise.
        getBubbleLayout()?.let { layout ->
            layout.isActivated = visible
        } ?: run {
            textView.isActivated = visible
        }
        timeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    abstract fun bindData(currentMessage: Message?, isSelectedItem: Boolean, isLastSeenItem: Boolean)

    protected fun bindMessageContent(message: Message?, showTime: Boolean, showSeen: Boolean) {
        // A null message leaves every view untouched.
        message ?: return

        textView.text = message.description

        timeView.text = BaseMessageViewHolder.getFormattedTimestamp(message)

        showTime(showTime)

        showSeen(showSeen)
    }

}
