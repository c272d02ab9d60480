/*
 * Extends LinearLayoutManager to tell one registered listener about each layout pass, handing on
 * the same recycler and state.
 */
package co.drasalix.gallara.feature.home

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CallbackLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var callback: OnLayoutChildrenListener? = null

    fun setCallback(listener: OnLayoutChildrenListener) {
        this.callback = listener
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Runs after super, so the children are already laid out when the listener sees them.
        callback?.onLayoutChildren(recycler, state)
    }
}
