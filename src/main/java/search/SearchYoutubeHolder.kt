/*
 * Search result row that shows a horizontal nested list of video programs. onBind stores the
 * item's program list in a field and refreshes the inner YoutubeVideoAdapter, which reads that
 * field for its count and passes each program to a YoutubeVideoItemHolder. That holder shows the
 * thumbnail, the title and up to two hashtags, and posts the clicked program to the event supplied
 * by the owner.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.inflate
import app.ui2.load
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.search.SearchLiveProgram

class SearchYoutubeHolder(view: View, private val searchYoutubeClickEvent: SingleLiveEvent<SearchLiveProgram>) :
        SearchBaseHolder<SearchResultItem.LiveProgramItem>(view) {
    /**
     * The adapter and the spacing decoration are attached once here; doing it in onBind would add
     * another decoration on every rebind.
     */
    init {
        itemView.apply {
            findViewById<RecyclerView>(ViewIds.recyclerView).adapter = YoutubeVideoAdapter()
            findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(EdgeSpacingDecoration(16.dp, 0, 16.dp, 0))
        }
    }

    /**
     * Read by the inner adapter on every count and bind call, so this field must be replaced
     * before notifyDataSetChanged runs.
     */
    private var youtubePrograms: List<SearchLiveProgram> = listOf()

    inner class YoutubeVideoAdapter : RecyclerView.Adapter<YoutubeVideoItemHolder>() {

        override fun getItemCount(): Int {
            return youtubePrograms.size
        }

        override fun onBindViewHolder(holder: YoutubeVideoItemHolder, position: Int) {
            holder.onBind(youtubePrograms[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubeVideoItemHolder {
            return YoutubeVideoItemHolder(parent.inflate(LayoutIds.item_search_youtube_video))
        }
    }

    inner class YoutubeVideoItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private fun onYoutubeVideoClick(holder: SearchYoutubeHolder, data: SearchLiveProgram, view: View) {
            holder.searchYoutubeClickEvent.postValue(data)
        }

        fun onBind(data: SearchLiveProgram) {
            // Resetting the listener on each bind keeps recycled items tied to their current
            // program.
            itemView.setOnClickListener { onYoutubeVideoClick(this@SearchYoutubeHolder, data, it) }
            val ivImage: ImageView = itemView.findViewById(ViewIds.image)
            ivImage.load(data.thumbnailUrl)
            itemView.findViewById<TextView>(ViewIds.videoTitle).text = data.title
            // Show at most the first two hashtags, one per line
            val list = if (data.contentHashtags.size > 2) data.contentHashtags.subList(0, 2) else data.contentHashtags;
            itemView.findViewById<TextView>(ViewIds.hashTagList).text = list.joinToString(separator = "\n")
        }
    }

    /**
     * Replaces the list and then refreshes all nested items; if the adapter is not a
     * YoutubeVideoAdapter, the cast yields null and nothing is redrawn.
     */
    override fun onBind(data: SearchResultItem.LiveProgramItem) {
        youtubePrograms = data.youtubeVideoList
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as YoutubeVideoAdapter?)?.notifyDataSetChanged()
    }
}
