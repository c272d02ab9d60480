/*
 * Inflates the chat time layout into a view holder and fills its time view with the item's time,
 * shown as a difference from now.
 */
package dordemex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import kotlinx.android.synthetic.main.holder_chat_time.view.*
import dordemex.ContentItem.PostTimeModel as TimeItem
import app.ui.BaseViewHolder
import app.ui3.getTimeDifferenceFromNow

class ChatTimeViewHolder(parent: ViewGroup) : BaseViewHolder<TimeItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_chat_time, parent, false)
) {

    override fun bindData(data: TimeItem) {

        itemView.time.text = getTimeDifferenceFromNow(data.time)
    }
}
