/*
 * A base RecyclerView adapter that keeps its own copy of the items and inflates one shared layout
 * for every holder. Subclasses decide how to build a holder and whether each item is selected. A
 * click resolves the holder's current position to an item and passes it to clickEvent.
 */
package app.asking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui.BaseListAdapter

abstract class QuestionCurriculumAdapter<T : SelectableViewHolder<E>, E> : BaseListAdapter<T, List<E>>() {

    private val items = mutableListOf<E>()

    var clickEvent: ((E) -> Unit)? = null

    /**
     * The result is set on the holder before bindData, so binding can use it.
     */
    abstract fun isSelected(item: E): Boolean

    abstract fun initiateViewHolder(view: View): T

    override fun getItemCount() = items.size

    /**
     * Replaces the whole list and redraws every row.
     */
    override fun setData(data: List<E>) {
        data?.also {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        // Positions past the end of items are skipped without binding.
        if (items.size > position) {
            holder.isSelected = isSelected(items[position])
            holder.bindData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(LayoutIds.holder_question_curiculum, parent, false)

        return initiateViewHolder(view)
            .also { holder ->
                holder.itemView.setOnClickListener { dispatchClick(holder) }
            }
    }

    /**
     * Ignores the click when the holder has no position or its position is no longer within items.
     */
    private fun dispatchClick(holder: T) {
        holder.adapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.takeIf { it < items.size }
            ?.also { clickEvent?.invoke(items[it]) }
    }
}
