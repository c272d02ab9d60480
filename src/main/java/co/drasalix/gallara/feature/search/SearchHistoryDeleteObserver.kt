/*
 * Passes each non-null Int from searchHistoryDeleteEvent to deleteSearchHistory and ignores null.
 */
package co.drasalix.gallara.feature.search

import androidx.lifecycle.Observer
import search.SearchViewModel

class SearchHistoryDeleteObserver(
    private val viewModel: SearchViewModel
) : Observer<Int?> {

    override fun onChanged(value: Int?) {
        value?.let {
            viewModel.deleteSearchHistory(it)
        }
    }
}
