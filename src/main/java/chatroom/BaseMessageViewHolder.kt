/*
 * Base for chat message holders. It looks up an optional seen label and shows or hides it only for
 * students, and it shakes the item view on request. showTime does nothing here, so subclasses may
 * override it. The companion holds string constants and formats a message's raw millisecond
 * timestamp with the system time format.
 */
package chatroom

import android.view.View
import android.widget.TextView
import app.config2.AppPrefs
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.CommonUtils
import app.ui3.shakeAnimation
import co.gallara.datamodel.model.question.chat.Message

abstract class BaseMessageViewHolder(itemView: View) : BaseViewHolder<Message>(itemView) {

    companion object {
        const val SHOW_BOTH = "SHOW_BOTH"

        const val SHOW_TIME_ONLY = "SHOW_TIME_ONLY"

        const val SHOW_SEEN_ONLY = "SHOW_SEEN_ONLY"

        const val HIDE_TIME_ONLY = "HIDE_TIME_ONLY"

        const val HIDE_SEEN_ONLY = "HIDE_SEEN_ONLY"

        const val HIDE_BOTH = "HIDE_BOTH"

        const val START_ANIMATION = "START_ANIMATION"

        internal fun getFormattedTimestamp(message: Message): String {
            return CommonUtils.formatTimeBasedOnSystem(message.rawTimestampInMilliSecs)
        }
    }

    private val seenText: TextView?

    init {
        seenText = itemView.findViewById(ViewIds.seen_text)
    }

    /**
     * The label changes only when the user is a student and the layout has a seen_text view;
     * otherwise showSeen does nothing.
     */
    private fun canShowSeen(): Boolean = AppPrefs.isStudent() && seenText != null


    fun showSeen(visible: Boolean) {
        if (canShowSeen()) {
            seenText?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun startAnimation() {
        itemView.shakeAnimation()
    }

    open fun showTime(visible: Boolean) {

    }

    abstract override fun bindData(data: Message)
}
