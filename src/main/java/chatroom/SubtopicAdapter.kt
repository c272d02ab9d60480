/*
 * Shows checkable subtopics in a RecyclerView, toggling an item's checked flag when its row is
 * tapped and passing the item to itemClickListener. setData replaces the adapter's own list and
 * uses SubtopicDiffCallback so only changed rows are updated, matching rows by subtopic id and
 * rebinding them when the checked flag or name differs. bind sets the name, and applyCheckedState
 * gives a checked row bold text, a different text colour and a visible check icon.
 */
package chatroom

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppResources
import app.ui.BaseListAdapter
import app.ui2.visibleIf
import app.ui3.ListDiffCallback
import app.ui3.getColor

class SubtopicAdapter : BaseListAdapter<RecyclerView.ViewHolder, MutableList<SubtopicCheckableItem>?>() {
    /**
     * setData copies into this list, so later changes to the caller's list do not alter the rows,
     * though the item objects are shared.
     */
    private val items = mutableListOf<SubtopicCheckableItem>()
    var itemClickListener: ((SubtopicCheckableItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SubtopicViewHolder.
        onBindViewHolder(holder as SubtopicViewHolder, position)
    }

    fun onBindViewHolder(holder: SubtopicAdapter.SubtopicViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtopicAdapter.SubtopicViewHolder {
        return SubtopicViewHolder(parent)
    }

    override fun setData(list: MutableList<SubtopicCheckableItem>?) {
        // A null list is ignored and the current rows stay.
        list?.let {
            // The old rows are copied with toList before items is cleared; diffing against items
            // itself would compare against a list that is about to be emptied and refilled.
            val diffResult = DiffUtil.calculateDiff(SubtopicDiffCallback(items.toList(), it))
            items.clear()
            items.addAll(it)
            // Dispatched after items holds the new list, so the counts RecyclerView reads agree
            // with the reported changes.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    inner class SubtopicViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.item_tagging_subtopic, parent, false)
            ) {
        init {
            itemView.setOnClickListener { v -> handleItemClick(this, this@SubtopicAdapter, v) }
        }

        private fun handleItemClick(viewHolder: SubtopicAdapter.SubtopicViewHolder, adapter: SubtopicAdapter, v: View) {
            // NO_POSITION means the row is not bound to an item at the moment, so the tap is
            // ignored.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                val subtopic = adapter.items[viewHolder.adapterPosition]
                // The item is changed in place, so notifyItemChanged is what redraws the row; the
                // listener then sees the new state.
                subtopic.toggle()
                adapter.notifyItemChanged(viewHolder.adapterPosition)
                adapter.itemClickListener?.invoke(subtopic)
            }
        }

        fun bind(subtopic: SubtopicCheckableItem) {
            with(itemView) {
                findViewById<TextView>(AppResources.ViewIds.subtopicName).text = subtopic.data?.name
            }
            applyCheckedState(itemView, subtopic.isChecked)
        }

        private fun applyCheckedState(container: View, checked: Boolean) {
            container.findViewById<TextView>(AppResources.ViewIds.subtopicName).setTextColor(getColor(if (checked) AppResources.ColorRes2.text100 else AppResources.ColorRes2.text80))
            container.findViewById<TextView>(AppResources.ViewIds.subtopicName).setTypeface(null, if (checked) Typeface.BOLD else Typeface.NORMAL)
            container.findViewById<ImageView>(AppResources.ViewIds.check).visibleIf(checked)
        }

    }


    class SubtopicDiffCallback(oldList: List<SubtopicCheckableItem>, newList: List<SubtopicCheckableItem>) : ListDiffCallback<SubtopicCheckableItem>(oldList, newList) {

        override fun areItemsTheSame(oldItem: SubtopicCheckableItem?, newItem: SubtopicCheckableItem?): Boolean {
            // Rows with ids 5 and 5 but names "Sets" and "Set theory" count as the same row with
            // changed contents, so it is rebound instead of removed and reinserted.
            return oldItem?.data?.id == newItem?.data?.id
        }

        override fun areContentsTheSame(oldItem: SubtopicCheckableItem, newItem: SubtopicCheckableItem): Boolean {
            return oldItem.isChecked == newItem.isChecked && oldItem.data?.name == newItem.data?.name
        }
    }
}
