/*
 * Lists live topics with a picture, name and hashtag and passes the tapped topic to the
 * onRegularClassClick callback. setData replaces the whole list and redraws it. onCreateViewHolder
 * always builds a LiveTopicViewHolder, which is why the cast in onBindViewHolder holds.
 */
package app.inhouse

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.setPictureSource
import co.gallara.datamodel.model.live.LiveTopic

class InhouseLiveTopicAdapter(private val onRegularClassClick: (LiveTopic) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val liveTopics = ArrayList<LiveTopic>()

    override fun getItemCount(): Int = liveTopics.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveTopicViewHolder).bindData(liveTopics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LiveTopicViewHolder(parent)

    fun setData(data: List<LiveTopic>) {
        liveTopics.clear()
        liveTopics.addAll(data)
        notifyDataSetChanged()
    }

    inner class LiveTopicViewHolder(parent: ViewGroup) : BaseViewHolder<LiveTopic>(parent.inflate(R.layout.item_inhouse_regular_class)) {

        override fun bindData(data: LiveTopic) {
            with(itemView) {
                findViewById<ImageView>(R.id.image).apply {
                    setPictureSource(data.picture, 140.dp())
                }

                findViewById<TextView>(R.id.lessonName).text = data.name
                // A null hashtag shows empty text, which also clears any hashtag left from a topic
                // bound earlier to this recycled row.
                findViewById<TextView>(R.id.hashtag).text = data.hashTag ?: ""

                // Set again on every bind, so a recycled row reports the topic it currently shows.
                setOnClickListener { onRegularClassClick(data) }
            }
        }
    }
}
