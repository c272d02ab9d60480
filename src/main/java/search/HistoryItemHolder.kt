/*
 * Row holder for one search-history entry. Binding shows the entry name and wires two clicks: the
 * title posts the name to searchTriggerEvent, and the delete icon posts the entry id to
 * deleteClickEvent.
 */
package search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.resources.ViewIds

class HistoryItemHolder(
    view: View,
    private val searchTriggerEvent: SingleLiveEvent<String>,
    private val deleteClickEvent: SingleLiveEvent<Int>
) : SearchViewHolder<SearchItem.HistoryItem>(view) {
    private fun onTitleClick(holder: HistoryItemHolder, data: SearchItem.HistoryItem, view: View) {
        holder.searchTriggerEvent.postValue(data.name)
    }

    private fun onDeleteClick(holder: HistoryItemHolder, data: SearchItem.HistoryItem, view: View) {
        holder.deleteClickEvent.postValue(data.id)
    }

    override fun onBind(data: SearchItem.HistoryItem) {
        itemView.findViewById<TextView>(ViewIds.historyDescription).text = data.name
        // The listeners are set again on every bind, which replaces the old ones, so a recycled
        // row reports the entry it now shows rather than an earlier one.
        itemView.findViewById<TextView>(ViewIds.historyDescription).setOnClickListener { onTitleClick(this, data, it) }
        itemView.findViewById<ImageView>(ViewIds.delete).setOnClickListener { onDeleteClick(this, data, it) }
    }
}
