/*
 * Shows a list of selectable items in a RecyclerView and reports taps back through the constructor
 * callback. Callers replace the whole list with setData, which triggers a full rebind. Each bound
 * row gets its title, its selected styling, a next arrow when the item has children, and a click
 * listener that passes that item to the callback.
 */
package app.select

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor

internal class SelectItemAdapter(
    private val selectItemAction: (SelectItemUiModel) -> Unit
) : RecyclerView.Adapter<SelectItemAdapter.ItemViewHolder>() {

    /**
     * The adapter's own list; setData refills it, so later changes to the caller's list are not
     * seen here.
     */
    private val items = mutableListOf<SelectItemUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.title).text = item.name
            applySelectionState(item.isSelected)
            findViewById<ImageView>(ViewIds.nextArrow).visibleIf(item.childList.isNotEmpty())
            setOnClickListener { dispatchSelect(item) }
        }
    }

    /**
     * Selected rows show the tick and a bold title in text100; other rows hide the tick and use
     * text80 with the default typeface.
     */
    private fun View.applySelectionState(selected: Boolean) {
        findViewById<ImageView>(ViewIds.tick).visibleIf(selected)
        findViewById<TextView>(ViewIds.title).setTextColor(
            getColor(if (selected) ColorRes2.text100 else ColorRes2.text80)
        )
        findViewById<TextView>(ViewIds.title).typeface =
            if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun dispatchSelect(item: SelectItemUiModel) {
        selectItemAction(item)
    }

    fun setData(data: List<SelectItemUiModel>) {
        items.clear()
        items.addAll(data)
        // Refreshes the whole list, since no per-item diff is computed.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
