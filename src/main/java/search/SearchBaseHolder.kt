/*
 * Base holder for search result rows; its default onBind does nothing.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SearchBaseHolder<T : SearchResultItem>(view: View) : RecyclerView.ViewHolder(view) {
    open fun onBind(data: T) {}
}
