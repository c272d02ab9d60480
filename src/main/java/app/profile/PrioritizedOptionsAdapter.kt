/*
 * Lists prioritized options in a RecyclerView and lets the user reorder them by dragging. Touching
 * any row hands its holder to draggingAction, and moveItem reorders the backing list that
 * getPrioritizedOptions exposes.
 */
package app.profile

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.CustomSelectionView

class PrioritizedOptionsAdapter(
    val draggingAction: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<PrioritizedOptionsAdapter.OptionViewHolder>() {
    private val prioritizedOptions: MutableList<PrioritizedOption> = arrayListOf()

    override fun getItemCount(): Int = prioritizedOptions.size

    /**
     * Removes and then reinserts, so [A, B, C] with moveItem(0, 2) becomes [B, C] and then [B, C,
     * A]. It sends no change notification, so the caller must send one.
     */
    fun moveItem(source: Int, target: Int) {
        val moveData = prioritizedOptions.removeAt(source)
        prioritizedOptions.add(target, moveData)
    }

    /**
     * Returns the adapter's own mutable list, not a copy, so it reflects every drag made so far.
     */
    fun getPrioritizedOptions() = prioritizedOptions

    fun setData(dataList: List<PrioritizedOption>) {
        prioritizedOptions.clear()
        prioritizedOptions.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = prioritizedOptions[position]
        holder.itemView.findViewById<CustomSelectionView>(ViewIds.customSelectionView).setText(option.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val holder = OptionViewHolder(parent)
        // Dragging starts as soon as the item is touched
        holder.itemView.setOnTouchListener { _, withEvent ->
            if (withEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                draggingAction(holder)
            }
            // Consuming every event keeps the row from handling clicks or other touches itself.
            true
        }
        return holder
    }

    inner class OptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_prioritized_option, parent, false)
    )
}
