/*
 * Whenever list scrolling stops, updates the chat view's isInBottom flag, which refreshes its
 * scroll-down arrow.
 */
package co.drasalix.gallara.feature.regularclass.topic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(private val liveChatRoomView: LiveChatRoomView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val adapter = recyclerView.adapter as LiveChatRoomAdapter
            val itemCount = adapter.itemCount
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // True when the last item is fully visible. An empty list compares -1 with -1, so it
            // also counts as at bottom.
            liveChatRoomView.isInBottom = layoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1
        }
    }
}
