/*
 * Shows a list of text reasons in a RecyclerView and reports a tapped row to the callback as its
 * index. setData replaces the held list and redraws every row, and each bound row gets a click
 * listener that forwards its position.
 */
package app.deleteaccount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.inflate

class DeleteReasonAdapter(
    private val onItemClickIndex: (Int) -> Unit
) : RecyclerView.Adapter<DeleteReasonAdapter.ReasonViewHolder>() {

    private val items = mutableListOf<String>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bindData(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(parent)
    }

    /**
     * Replaces rather than appends: calling with three reasons after five leaves three rows, and
     * notifyDataSetChanged rebinds all of them.
     */
    fun setData(data: List<String>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ReasonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_delete_account_reason)) {

        fun bindData(data: String, position: Int) {
            itemView.findViewById<TextView>(ViewIds.reason).text = data
            itemView.setOnClickListener { onItemClicked(position, it) }
        }

        private fun onItemClicked(index:Int, view: View) {
            onItemClickIndex(index)
        }
    }
}
