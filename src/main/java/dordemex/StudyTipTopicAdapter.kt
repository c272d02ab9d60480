/*
 * Shows study tip topics by name and reports a tapped topic through topicClickEvent. setData
 * replaces the whole backing list and redraws every row. A click looks up its topic by the
 * holder's current adapter position. TopicItemDecoration spaces the items with a wider gap at both
 * ends of the list.
 */
package dordemex

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.dp
import co.gallara.datamodel.model.dordemex.StudyTipTopic
import kotlinx.android.synthetic.main.item_tip_topic.view.*

class StudyTipTopicAdapter(
    var topicClickEvent: ((StudyTipTopic) -> Unit)
) : RecyclerView.Adapter<StudyTipTopicAdapter.TopicViewHolder>() {

    private fun onTopicClicked(holder: TopicViewHolder, view: View) {
        // The position is NO_POSITION while the item is being removed or the data is waiting for
        // layout, so such clicks are ignored instead of indexing topics with -1.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            topicClickEvent.invoke(topics[holder.adapterPosition])
        }
    }

    private val topics = mutableListOf<StudyTipTopic>()

    override fun getItemCount(): Int = topics.size

    // The items are copied into topics, so later changes to the caller's list do not reach the
    // adapter until setData is called again.
    fun setData(data: List<StudyTipTopic>) {
        topics.clear()
        topics.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.itemView.topicTitle.text = topics[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tip_topic, parent, false)
        val viewHolder = TopicViewHolder(view)
        // The listener is attached once per created holder and reads the position at tap time, so
        // it stays correct after the holder is rebound.
        viewHolder.itemView.setOnClickListener {
            onTopicClicked(viewHolder, it)
        }
        return viewHolder
    }

    inner class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class TopicItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter!!.itemCount
            // With 3 items, item 0 gets 16.dp() at the start, item 1 gets 8.dp(), and item 2 gets
            // 8.dp() at the start and 16.dp() at the end. A single item gets 16.dp() on both
            // sides, and every item gets 16.dp() below it.
            val start = if (position == 0) {
                16.dp()
            } else {
                8.dp()
            }

            val end = if (position == itemCount - 1) {
                16.dp()
            } else {
                0
            }

            outRect.set(start, 0, end, 16.dp())
        }
    }
}
