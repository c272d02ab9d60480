/*
 * Base holder typed by its SearchItem; onBind defaults to doing nothing.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SearchViewHolder<T : SearchItem>(view: View) : RecyclerView.ViewHolder(view) {
    open fun onBind(data: T) {}
}
