/*
 * Row holder for the search-history clear-all entry. Binding attaches a click listener to the
 * clearAll text, and that listener fires the shared historyClearAllEvent.
 */
package search

import android.view.View
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.resources.ViewIds

class HistoryClearAllHolder(view: View, private val historyClearAllEvent: SingleLiveEvent<Void>) :
        SearchViewHolder<SearchItem.ClearAllItem>(view) {
    private fun onClearAllClick(holder: HistoryClearAllHolder, view: View) {
        holder.historyClearAllEvent.call()
    }

    override fun onBind(data: SearchItem.ClearAllItem) {
        itemView.findViewById<TextView>(ViewIds.clearAll).setOnClickListener { onClearAllClick(this, it) }
    }
}
