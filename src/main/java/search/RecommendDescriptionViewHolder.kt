/*
 * Shows one search suggestion, styled through getHighlightedString against the current search
 * string, and a tap on it posts the suggestion text to the search trigger event.
 */
package search

import android.view.View
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.resources.ColorRes2
import app.resources.ViewIds
import app.ui3.getHighlightedString

class RecommendDescriptionViewHolder(
    view: View,
    private val searchTriggerEvent: SingleLiveEvent<String>
) : SearchViewHolder<SearchItem.SuggestionItem>(view) {

    override fun onBind(data: SearchItem.SuggestionItem) {
        itemView.findViewById<TextView>(ViewIds.recommendDescription).apply {
            text = getHighlightedString(data.description, data.currentSearchString, ColorRes2.text100)
            // postValue is used, so observers receive the value later on the main thread rather
            // than during this click callback.
            setOnClickListener { searchTriggerEvent.postValue(data.description) }
        }
    }
}
