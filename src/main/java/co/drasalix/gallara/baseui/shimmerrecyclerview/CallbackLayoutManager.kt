/*
 * Linear layout manager that reports each completed layout pass to one optional
 * OnLayoutChildrenListener, the interface ShimmerRecyclerView implements.
 */
package co.drasalix.gallara.baseui.shimmerrecyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.adapter.OnLayoutChildrenListener

class CallbackLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var callback: OnLayoutChildrenListener? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Called after super so the listener sees children already laid out; with no listener set,
        // the call is skipped.
        callback?.onLayoutChildren(recycler, state)
    }

    fun setCallback(listener: OnLayoutChildrenListener) {
        // Replaces any earlier listener, since only one is kept.
        callback = listener
    }
}
