package co.drasalix.gallara.feature.home

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback that receives a RecyclerView's recycler and state for a children layout pass.
 */
interface OnLayoutChildrenListener {
    fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State)
}
