/*
 * Shows rate-message choices as checkable rows and keeps the selection in the adapter's own list.
 * setData replaces that list and redraws all rows. onCreateViewHolder wires one click listener per
 * holder, and onBindViewHolder draws the message text and check state from the item at that
 * position. A click flips the item's isSelect in place, so callers holding the same choice objects
 * see the change.
 */
package app.veltelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui3.buttonBounceAnimation

class RateMessageAdapter : BaseListAdapter<RateMessageViewHolder, List<RateMessageChoice>?>() {

    private val items = mutableListOf<RateMessageChoice>()

    /**
     * Shows exactly one of the two images: the check when selected, the empty background
     * otherwise; INVISIBLE keeps both in the layout.
     */
    private fun updateCheckState(view: View, isSelect: Boolean) {
        view.findViewById<ImageView>(ViewIds.check).visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        view.findViewById<ImageView>(ViewIds.checkBackground).visibility = if (isSelect) View.INVISIBLE else View.VISIBLE
    }

    private fun setupClick(holder: RateMessageViewHolder) {
        holder.itemView.setOnClickListener { onItemClick(holder, it) }
    }

    private fun onItemClick(holder: RateMessageViewHolder, view: View) {
        // Read at click time because holders are reused across positions; NO_POSITION during
        // pending layout changes makes the click do nothing.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val item = items[position]
            item.isSelect = !item.isSelect
            updateCheckState(view, item.isSelect)
            view.findViewById<ImageView>(ViewIds.check).buttonBounceAnimation()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setData(list: List<RateMessageChoice>?) {
        // A null list leaves the current items and display unchanged.
        list?.run {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: RateMessageViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.title).text = item.data.message
            updateCheckState(this, item.isSelect)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RateMessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_rate_message, parent, false)
        return RateMessageViewHolder(view).apply {
            setupClick(this)
        }
    }
}
