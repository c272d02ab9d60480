/*
 * Shows a section of most-relevant search hits as a RecyclerView nested inside one row of the
 * outer results list. The outer holder keeps the latest list in the items field, and the inner
 * adapter reads that same field for both its count and its binding. So onBind must replace the
 * list before it calls notifyDataSetChanged. Each inner row holder then fills an image, a
 * duration, two titles and an info line from one MostRelevantData.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui2.inflate
import app.ui3.getTimerString

class MostRelevantSectionHolder(view: View) : SearchBaseHolder<SearchResultItem.MostRelevantItem>(view) {
    /**
     * Shared with the inner adapter. It starts empty, so the nested list shows no rows until
     * onBind runs.
     */
    private var items: List<MostRelevantData> = emptyList()

    init {
        // The adapter is attached once, when the holder is created, and is reused each time a
        // recycled holder is rebound.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
            .adapter = MostRelevantAdapter()
    }

    /**
     * The nullable cast means that if no adapter is found, the refresh is skipped. Otherwise the
     * whole nested list redraws, because the new list may differ from the old one in size and
     * content.
     */
    override fun onBind(data: SearchResultItem.MostRelevantItem) {
        items = data.mostRelevantList
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
            .adapter as MostRelevantAdapter?)
            ?.notifyDataSetChanged()
    }

    inner class MostRelevantAdapter : RecyclerView.Adapter<MostRelevantItemHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: MostRelevantItemHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostRelevantItemHolder {
            return MostRelevantItemHolder(parent.inflate(LayoutIds.item_search_most_relevant))
        }
    }

    inner class MostRelevantItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Builds e.g. "Course・Lesson 2・Chapter 3"
        private fun buildInfoText(data: MostRelevantData): String {
            val textList = mutableListOf<String>()
            // Types other than the two constants add no label, so the text starts at the lesson,
            // for example "Lesson 2・Chapter 3".
            when (data.type) {
                MostRelevantData.COURSE_TYPE -> textList.add("Course")
                MostRelevantData.LIVE_TYPE -> textList.add("Live")
                else -> {}
            }
            textList.add("Lesson ${data.lesson}")
            // A null chapter drops that part; a course hit with lesson 2 and no chapter gives
            // "Course・Lesson 2".
            data.chapter?.let { textList.add("Chapter $it") }

            return textList.joinToString("・")
        }

        fun bind(data: MostRelevantData) {
            itemView.findViewById<ImageView>(ViewIds.image)
                .also {
                    ViewUtils.load(it, data.pictureUrl)
                }

            itemView.findViewById<TextView>(ViewIds.duration)
                .text = getTimerString(data.duration)

            itemView.findViewById<TextView>(ViewIds.episodeTitle)
                .text = data.episodeTitle

            itemView.findViewById<TextView>(ViewIds.courseTitle)
                .text = data.courseTitle

            itemView.findViewById<TextView>(ViewIds.episodeInfo)
                .text = buildInfoText(data)
        }
    }
}
