/*
 * Extension helpers: one builds, configures and attaches a BaseSelectableAdapter, and the other
 * shows a view or collapses it based on a flag.
 */
package co.drasalix.gallara.util

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.adapter.BaseSelectableAdapter

inline fun <reified T> RecyclerView.setBaseSelectableAdapter(br: Int, @LayoutRes layout: Int, init: BaseSelectableAdapter<T>.() -> Unit) {
    val adapter = BaseSelectableAdapter<T>(br, layout)
    adapter.init()
    setAdapter(adapter)
}

inline fun View.visibleIf(predicate: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (predicate) View.VISIBLE else View.GONE
}
