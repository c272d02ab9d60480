/*
 * Binds a popular-search row by handing its list of popular searches and the shared search trigger
 * event to a tag view.
 */
package search

import android.view.View
import app.architecture.SingleLiveEvent
import app.resources.ViewIds
import co.drasalix.gallara.view.CustomizedTagView

class PopularSearchViewHolder(view: View, private val searchTriggerEvent: SingleLiveEvent<String>) :
    SearchViewHolder<SearchItem.PopularSearchItem>(view) {

    override fun onBind(data: SearchItem.PopularSearchItem) {
        itemView.findViewById<CustomizedTagView>(ViewIds.popularSearch).setData(data.popularSearchItems, searchTriggerEvent)
    }
}
