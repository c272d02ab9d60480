/*
 * Shows a single-choice row of filter chips. setData replaces the list, each row shows getTitle
 * for its position, and the row at selectedPosition gets the filled background with white text. A
 * tap first moves the selection through onFilter, which redraws only the old and new rows, then
 * passes the tapped item to the subclass's getFilterAction.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getColor

abstract class BaseFilterAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<T>()
    /**
     * Starts at 0, so the first item is highlighted before any tap; setData leaves it unchanged,
     * so the selection stays on the same index across new data.
     */
    private var selectedPosition = 0

    fun setData(data: List<T>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the same backing list, not a copy, so subclasses see every later setData.
     */
    protected val dataList: List<T> get() = this.items

    abstract fun getTitle(position: Int): String
    abstract fun getFilterAction(): (T) -> Unit

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            val selected = this@BaseFilterAdapter.selectedPosition == position

            // Both looks are set on every bind because recycled rows keep whatever background and
            // colour they were last given.
            findViewById<LinearLayout>(ViewIds.filterLayout).setBackgroundResource(if (selected) {
                DrawableIds.bg_text100_sausage
            } else {
                DrawableIds.bg_sausage_with_text40_border
            })

            findViewById<TextView>(ViewIds.name).apply {
                text = getTitle(position)
                setTextColor(getColor(if (selected) ColorRes2.white else ColorRes2.text100))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_filter, parent, false)
        return FilterViewHolder(view).also { holder ->
            holder.itemView.setOnClickListener {
                this.handleItemClick(holder, this, it)
            }
        }
    }

    private fun handleItemClick(holder: FilterViewHolder, adapter: BaseFilterAdapter<T>, view: View) {
        // Taps on a row that has no adapter position, such as one being removed, are dropped.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            // The highlight is moved before the action runs, and the item is read at the same
            // adapter position.
            adapter.onFilter(holder.adapterPosition)
            adapter.getFilterAction().invoke(adapter.items[holder.adapterPosition])
        }
    }


    fun onFilter(position: Int) {
        val last = this.selectedPosition
        this.selectedPosition = position
        // Both the old and the new row are refreshed; tapping the selected row just rebinds it
        // twice.
        notifyItemChanged(last)
        notifyItemChanged(this.selectedPosition)
    }

    class FilterViewHolder(view: View): RecyclerView.ViewHolder(view)
}
