/*
 * Binds a chat message to a time label that shows its day relative to now, followed by its
 * formatted timestamp. bindData hands the message to convertTime, which asks UIUtils for a
 * category string and builds the label from it. newInstance inflates the layout whose time view
 * the holder reads.
 */
package co.drasalix.gallara.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App as GallaraApplication
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.question.chat.Message
import java.util.Date

class ChatTimeViewHolder(view: View) : ConversationViewHolder(view) {

    private val timeText: TextView = view.findViewById(R.id.time)

    override fun bindData(message: Message?) {
        // A null message leaves the label untouched, so a recycled holder keeps the text from its
        // last bind.
        message?.let {
            timeText.text = convertTime(it)
        }
    }

    private fun convertTime(message: Message): String? {
        // Without a category the label is set to null and shows nothing.
        val timeCategory = UIUtils.getTimeCategory(Date(message.rawTimestampInMilliSecs)) ?: return null
        // The leading space separates the day part from the timestamp, so a same-day message reads
        // as the today string, a space, then the timestamp.
        val time = " ${getFormattedTimestamp(message)}"

        return when (timeCategory) {
            "TIME_SAME_DAY" -> {
                App.getString(R.string.common_today) + time
            }
            "TIME_YESTERDAY" -> {
                App.getString(R.string.time_yesterday) + time
            }
            "TIME_MORE_THAN_2_DAYS", "TIME_MORE_THAN_1_YEAR" -> {
                // Older messages show an abbreviated month and day, with the year in the
                // more-than-a-year category.
                DateUtils.formatDateTime(GallaraApplication.getContext(),
                    Date(message.rawTimestampInMilliSecs).time,
                    (if (timeCategory == "TIME_MORE_THAN_1_YEAR") DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_NO_YEAR) or DateUtils.FORMAT_ABBREV_MONTH) + time
            }
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup): ChatTimeViewHolder {
            return ChatTimeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_chat_time, viewGroup, false))
        }
    }
}
