/*
 * A RecyclerView adapter for a single-choice list of SelectionItem. Selection is kept in each
 * item's isFilter flag, not in the adapter. After setData, clear and every click, the listener
 * learns whether any item is selected.
 */
package course.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui2.visibleIf
import app.ui3.getColor

class SelectionListAdapter(val listener: SelectionListener) : BaseListAdapter<SelectionViewHolder, List<SelectionItem>?>() {

    interface SelectionListener {

        fun onSelectChanged(isSelected: Boolean)
    }

    /**
     * addAll copies references, so toggling isFilter here also changes the caller's item objects.
     */
    val data: ArrayList<SelectionItem> = arrayListOf()

    override fun getItemCount(): Int = data.size

    override fun setData(list: List<SelectionItem>?) {
        // A null list is ignored, keeping the current items and skipping the listener call.
        if (list == null) {
            return
        }

        data.run {
            clear()
            addAll(list)
        }

        notifyDataSetChanged()

        listener.onSelectChanged(data.any { it.isFilter })
    }

    /**
     * Deselects every item but keeps them all in the list.
     */
    fun clear() {
        data.forEach { it.isFilter = false }
        notifyDataSetChanged()
        listener.onSelectChanged(false)
    }

    private fun setupClick(holder: SelectionViewHolder) {
        // The listener is attached once per holder and reads the position at click time, so it
        // stays right after items move.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener

            // Only one item can be selected: drop the previous selection before toggling the clicked one.
            val selectedPosition = data.indexOfFirst { it.isFilter }
            if (selectedPosition >= 0) {
                data[selectedPosition].isFilter = false
                notifyItemChanged(selectedPosition)
            }

            // Clicking the already selected item at position 2 first clears it, then toggles it
            // back on, so it stays selected.
            data[position].isFilter = !data[position].isFilter
            notifyItemChanged(position)
            listener.onSelectChanged(data.any { it.isFilter })
        }
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        holder.itemView.run {
            val item = data[position]
            findViewById<TextView>(ViewIds.title).text = item.name
            // Selected rows get text100 color, bold text and a visible tick; others get text80 and
            // regular text.
            findViewById<TextView>(ViewIds.title).setTextColor(getColor(if (item.isFilter) ColorRes2.text100 else ColorRes2.text80))
            findViewById<TextView>(ViewIds.title).typeface = if (item.isFilter) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            findViewById<ImageView>(ViewIds.tick).visibleIf(item.isFilter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder =
        SelectionViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_selection_list, parent, false)).also { setupClick(it) }
}
