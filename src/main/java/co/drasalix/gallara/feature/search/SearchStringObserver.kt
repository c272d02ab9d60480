/*
 * Copies each non-null trigger string into viewModel.searchString, then calls resetAndSearch to
 * show it in the editor and search; null is ignored.
 */
package co.drasalix.gallara.feature.search

import androidx.lifecycle.Observer
import search.SearchViewModel

class SearchStringObserver(
    private val viewModel: SearchViewModel,
    private val activity: SearchActivity
) : Observer<String?> {

    override fun onChanged(value: String?) {
        value?.let {
            viewModel.searchString = it
            activity.resetAndSearch()
        }
    }
}
