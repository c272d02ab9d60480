/*
 * Closed set of search list row kinds; HistoryItem and ClearAllItem back the history holders, and
 * ClearAllItem carries no data.
 */
package search

import co.drasalix.gallara.view.CustomizedTagData

sealed class SearchItem {
    class SuggestionItem(val description: String, val currentSearchString: String) : SearchItem()
    class PopularSearchItem(val popularSearchItems: List<CustomizedTagData>) : SearchItem()
    class HistoryItem(val id: Int, val name: String) : SearchItem()
    object ClearAllItem : SearchItem()
}
