/*
 * Shows a day label and a formatted timestamp in a chat row's time view. formatTime asks
 * CommonUtils for a category based on the message's raw millisecond time. It then puts a label in
 * front of a space and BaseMessageViewHolder.getFormattedTimestamp. The label is an abbreviated
 * date for older messages, with the year only when the message is more than a year old, or the
 * yesterday or today string.
 */
package chatroom

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.CommonUtils
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.question.chat.Message
import java.util.Date

/**
 * Time holder is used for displaying the timestamp in the chat messages section
 */
class ChatTimeHolder(view: View) : BaseMessageViewHolder(view) {
    /**
     * The view is looked up once per holder; if the layout lacks ViewIds.time, the non-null field
     * makes construction fail.
     */
    private val timeView: TextView = view.findViewById(ViewIds.time)

    override fun bindData(message: Message) {
        timeView.text = this.formatTime(message)
    }

    private fun formatTime(message: Message): String? {
        // A null category makes formatTime return null, so the time view shows nothing.
        val timeCategory = CommonUtils.getTimeCategory(Date(message.rawTimestampInMilliSecs))
        // Example: TIME_MORE_THAN_2_DAYS gives an abbreviated month and day with no year, followed
        // by the space and timestamp. Any unrecognized category gives an empty string, which drops
        // the timestamp as well.
        return timeCategory
            ?.let { " ${BaseMessageViewHolder.getFormattedTimestamp(message)}" }
            ?.let { format ->
                when (timeCategory) {
                    "TIME_MORE_THAN_1_YEAR",
                    "TIME_MORE_THAN_2_DAYS" ->
                        "${DateUtils.formatDateTime(
                            App.getContext(),
                            Date(message.rawTimestampInMilliSecs).getTime(),
                            (if (timeCategory == "TIME_MORE_THAN_1_YEAR") DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_NO_YEAR) or DateUtils.FORMAT_ABBREV_MONTH
                        )}$format"
                    "TIME_YESTERDAY" -> "${app.ui3.getString(StringResourceIds.time_yesterday)}$format"
                    "TIME_SAME_DAY"  -> "${app.ui3.getString(StringResourceIds.common_today)}$format"
                    else -> ""
                }
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup): ChatTimeHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.holder_chat_time, viewGroup, false)
            return ChatTimeHolder(v)
        }
    }
}
