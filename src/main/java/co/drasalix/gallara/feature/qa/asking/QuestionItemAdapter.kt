/*
 * Provides base adapter logic for selectable rows and keeps its own copy of the items. Subclasses
 * build the holder and decide which item is selected. Every row is inflated from one shared layout
 * and bound with its selected state first, then its data. A tap reports the item at the holder's
 * current position through clickEvent. setData replaces the whole list and redraws every row.
 */
package co.drasalix.gallara.feature.qa.asking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseDataAdapter

abstract class QuestionItemAdapter<T : ItemViewHolder<E>, E> : BaseDataAdapter<T, List<E>>() {

    private val data: MutableList<E> = mutableListOf()

    /**
     * While this is null, taps are ignored.
     */
    var clickEvent: ((data: E) -> Unit)? = null

    abstract fun initiateViewHolder(layout: View): T

    abstract fun isSelected(data: E): Boolean

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val holder = initiateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_question_curiculum, parent, false)
        )
        holder.itemView.setOnClickListener { onItemClick(holder) }

        return holder
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        // Skips binding for a position past the end of the list.
        if (data.size > position) {
            holder.setSelected(isSelected(data[position]))
            holder.bindData(data[position])
        }
    }

    override fun setData(dataList: List<E>?) {
        // A null list is ignored and the current items stay; an empty list clears them.
        dataList?.let {
            data.clear()
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun onItemClick(holder: T) {
        // The position is read at tap time because rows can move after binding; NO_POSITION or an
        // out-of-range index drops the tap.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION && position < data.size) {
            val e = data[position]
            clickEvent?.invoke(e)
        }
    }
}
