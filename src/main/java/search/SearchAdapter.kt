/*
 * Shows a mixed RecyclerView list of search history, suggestion, popular-search and clear-all
 * rows. setData diffs the new list against the current one. getItemViewType maps each item's
 * subclass to a view-type constant, onCreateViewHolder builds the matching holder with the
 * SingleLiveEvents it is given, and onBindViewHolder casts the item to the type that holder
 * expects. The companion constants tie these steps together, so each new SearchItem kind needs a
 * branch in every one of them.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.ui3.ListDiffCallback

class SearchAdapter(
        private val searchTriggerEvent: SingleLiveEvent<String>,
        private val historyClearAllEvent: SingleLiveEvent<Void>,
        private val searchHistoryDeleteEvent: SingleLiveEvent<Int>
) : RecyclerView.Adapter<SearchViewHolder<*>>() {

    private fun inflateItem(group: ViewGroup, @LayoutRes layoutRes: Int): View =
            LayoutInflater.from(group.context).inflate(layoutRes, group, false)

    /**
     * The current list, replaced only in setData after the diff against the old value is computed.
     */
    private var items: List<SearchItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The value chosen here comes back as viewType in onCreateViewHolder, e.g. a ClearAllItem
     * gives 3 and so gets a HistoryClearAllHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SearchItem.HistoryItem -> HISTORY_VIEW_TYPE
        is SearchItem.SuggestionItem -> RECOMMENDED_DESCRIPTION_VIEW_TYPE
        is SearchItem.PopularSearchItem -> POPULAR_SEARCH_VIEW_TYPE
        is SearchItem.ClearAllItem -> HISTORY_CLEAR_ALL_VIEW_TYPE
    }

    fun setData(data: List<SearchItem>) {
        // calculateDiff runs synchronously on the calling thread and compares the old items with
        // data using SearchDiffCallback.
        val result = DiffUtil.calculateDiff(
                SearchDiffCallback(items, data)
                               )
        result.dispatchUpdatesTo(this)
        items = data
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each holder class with one
     * item class; a holder that matches no branch is left unbound.
     */
    override fun onBindViewHolder(holder: SearchViewHolder<*>, position: Int) {
        val item = items[position]
        if (holder is HistoryItemHolder) {
            holder.onBind(item as SearchItem.HistoryItem)
        } else if (holder is RecommendDescriptionViewHolder) {
            holder.onBind(item as SearchItem.SuggestionItem)
        } else if (holder is PopularSearchViewHolder) {
            holder.onBind(item as SearchItem.PopularSearchItem)
        } else if (holder is HistoryClearAllHolder) {
            holder.onBind(item as SearchItem.ClearAllItem)
        }
    }

    /**
     * Unknown view types fall back to a history row, although getItemViewType only returns the
     * four constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder<*> =
            when (viewType) {
                HISTORY_VIEW_TYPE -> HistoryItemHolder(
                        inflateItem(parent, LayoutIds.item_search_history),
                        searchTriggerEvent, searchHistoryDeleteEvent
                )
                RECOMMENDED_DESCRIPTION_VIEW_TYPE -> RecommendDescriptionViewHolder(
                        inflateItem(parent, LayoutIds.item_search_recommend),
                        searchTriggerEvent
                )
                POPULAR_SEARCH_VIEW_TYPE -> PopularSearchViewHolder(
                        inflateItem(parent, LayoutIds.item_search_popular),
                        searchTriggerEvent
                )
                HISTORY_CLEAR_ALL_VIEW_TYPE -> HistoryClearAllHolder(
                        inflateItem(parent, LayoutIds.item_search_history_title),
                        historyClearAllEvent
                )
                else -> HistoryItemHolder(
                        inflateItem(parent, LayoutIds.item_search_history),
                        searchTriggerEvent, searchHistoryDeleteEvent
                )
            }

    inner class SearchDiffCallback(
            oldList: List<SearchItem>,
            newList: List<SearchItem>
    ) : ListDiffCallback<SearchItem>(oldList, newList) {
        /**
         * History rows compare by name and suggestions by description and current search string;
         * matched popular-search and clear-all rows always count as unchanged, so a diff reports
         * no change for them.
         */
        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return if (oldItem is SearchItem.HistoryItem && newItem is SearchItem.HistoryItem) {
                oldItem.name == newItem.name
            } else if (oldItem is SearchItem.SuggestionItem && newItem is SearchItem.SuggestionItem) {
                oldItem.description == newItem.description && oldItem.currentSearchString == newItem.currentSearchString
            } else if ((oldItem is SearchItem.PopularSearchItem && newItem is SearchItem.PopularSearchItem)) {
                true
            } else if ((oldItem is SearchItem.ClearAllItem && newItem is SearchItem.ClearAllItem)) {
                true
            } else {
                false
            }
        }

        /**
         * Items match whenever both have the same subclass, whatever their fields, e.g. history
         * lists [a, b] and [b, c] pair up position by position and show as two content changes.
         */
        override fun areItemsTheSame(oldItem: SearchItem?, newItem: SearchItem?): Boolean {
            return if ((oldItem is SearchItem.HistoryItem && newItem is SearchItem.HistoryItem)
                || (oldItem is SearchItem.SuggestionItem && newItem is SearchItem.SuggestionItem)
                || (oldItem is SearchItem.PopularSearchItem && newItem is SearchItem.PopularSearchItem)
                || (oldItem is SearchItem.ClearAllItem && newItem is SearchItem.ClearAllItem)
            ) {
                true
            } else {
                false
            }
        }

    }

    /**
     * These are view-type keys, so they only need to stay distinct from one another.
     */
    companion object {
        const val HISTORY_VIEW_TYPE = 0
        const val RECOMMENDED_DESCRIPTION_VIEW_TYPE = 1
        const val POPULAR_SEARCH_VIEW_TYPE = 2
        const val HISTORY_CLEAR_ALL_VIEW_TYPE = 3
    }
}
