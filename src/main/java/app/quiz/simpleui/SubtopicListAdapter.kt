/*
 * Lists the subtopics of one topic as cards showing the name and a bookmark count text. setData
 * replaces the list wholesale. A card tap goes to the abstract onSubtopicClick, which
 * TopicListAdapter forwards to its own click handler.
 */
package app.quiz.simpleui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui3.getString
import co.gallara.datamodel.model.simpleui.Subtopic

abstract class SubtopicListAdapter : BaseListAdapter<SubtopicListAdapter.SubtopicViewHolder, List<Subtopic>?>() {
    private val subtopics = mutableListOf<Subtopic>()

    override fun getItemCount(): Int {
        return subtopics.size
    }

    override fun setData(list: List<Subtopic>?) {
        // A null list is ignored and the current subtopics stay, unlike TopicListAdapter.setData,
        // which clears on null.
        list?.let {
            subtopics.clear()
            subtopics.addAll(it)
            notifyDataSetChanged()
        }
    }

    abstract fun onSubtopicClick(subtopic: Subtopic)

    override fun onBindViewHolder(holder: SubtopicListAdapter.SubtopicViewHolder, position: Int) {
        holder.bind(subtopics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtopicListAdapter.SubtopicViewHolder {
        return SubtopicViewHolder(parent)
    }

    inner class SubtopicViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_subtopic_card_simple, parent, false)
    ) {
        fun bind(subtopic: Subtopic) {
            itemView.findViewById<TextView>(ViewIds.subtopicTitle).text = subtopic.name
            itemView.findViewById<TextView>(ViewIds.subtopicDesc).text =
                getString(StringResourceIds.app_qa_saved_title, subtopic.bookmarkCount)

            // The listener is reset on every bind, so it always captures the subtopic this
            // recycled holder currently shows.
            itemView.findViewById<ConstraintLayout>(ViewIds.card).setOnClickListener {
                handleItemClick(subtopic, it)
            }
        }

        private fun handleItemClick(subtopic: Subtopic, v: View) {
            // Ignores taps on a holder that no longer has an adapter position, such as one being
            // removed.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onSubtopicClick(subtopic)
            }
        }
    }
}
