package recycler.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for onLayoutChildren
 */
interface OnLayoutChildrenListener {
    /**
     * Check [RecyclerView.LayoutManager.onLayoutChildren]
     */
    fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State)
}
