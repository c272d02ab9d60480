/*
 * Shows a list of canned message strings in a RecyclerView and reports the index of a tapped row:
 * setData fills the list, and each bound row passes its click to the single listener set by
 * setOnItemClickIndex.
 */
package chatroom

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.inflate

class CannedMessageAdapter : RecyclerView.Adapter<CannedMessageAdapter.CannedMessageViewHolder>() {

    private val messages = ArrayList<String>()
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown until setData runs again, and then every row is rebound.
     */
    fun setData(data: List<String>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickIndex(onClick: (Int) -> Unit) {
        onItemClickListener = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CannedMessageViewHolder {
        return CannedMessageViewHolder(parent)
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: CannedMessageViewHolder, position: Int) {
        holder.bindData(messages[position], position)
    }

    inner class CannedMessageViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_canned_message)) {

        fun bindData(data: String, position: Int) {
            itemView.findViewById<TextView>(ViewIds.message).text = data
            // The click reports the position captured when the row was bound, not one looked up at
            // tap time.
            itemView.setOnClickListener { onItemClicked(position, it) }
        }

        private fun onItemClicked(index: Int, view: View) {
            // If no listener has been set the tap is ignored, and the clicked view is never passed
            // on.
            onItemClickListener?.invoke(index)
        }
    }
}
