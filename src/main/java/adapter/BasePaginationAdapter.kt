/*
 * Wraps subclass content with one extra loading row and asks the LoadMoreListener for the next
 * page when the user scrolls to it. With a normal layout the loading row sits after the content;
 * when the LinearLayoutManager stacks from the end it sits at index 0 and every content index
 * shifts by one, which getContentPosition and notifyItemChangedByContent translate in each
 * direction. A request locks further requests until setData is called, and setAllLoaded removes
 * the loading row and the scroll listener once nothing more is to be fetched.
 */
package adapter

import android.util.Log
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener

abstract class BasePaginationAdapter<T>(
    private val recyclerView: RecyclerView,
    private val loadMoreListener: LoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a load is requested and cleared only in setData, so each page is requested once
     * even though onScrolled fires many times.
     */
    private var loadingLocked = false
    private var allLoaded = false
    /**
     * Read once on first use, so a layout manager set or changed later is not seen; a manager that
     * is not a LinearLayoutManager counts as false.
     */
    private val isStackFromEnd: Boolean by lazy {
        (recyclerView.layoutManager as? LinearLayoutManager)?.stackFromEnd ?: false
    }

    private val visibleThreshold = 2

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (isStackFromEnd) {
                checkLoadMoreAtTop(firstVisibleItem)
            } else {
                checkLoadMore(totalItemCount, firstVisibleItem, lastVisibleItem)
            }
        }
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    abstract fun getContentItemCount(): Int
    abstract fun getContentViewType(position: Int): Int
    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // position is already a content position here
        onBindContentViewHolder(holder, position)
    }

    private fun getContentPosition(position: Int): Int {
        // Example: stacking from the end with more to load, adapter position 3 is content position
        // 2, because index 0 is the loading row.
        return if (isStackFromEnd && !allLoaded) {
            position - 1
        } else {
            position
        }
    }

    private fun checkLoadMore(totalItemCount: Int, firstVisibleItem: Int, lastVisibleItem: Int) {
        // Nothing happens while the first item is visible or when no item is visible. With 20 rows
        // and the last visible at 19, 20 < 21 triggers a load; at 18, 20 < 20 does not, so the
        // request fires when the final row, the loading row, comes into view.
        if (firstVisibleItem != 0 && lastVisibleItem != RecyclerView.NO_POSITION) {
            if (totalItemCount < lastVisibleItem + visibleThreshold && !loadingLocked && !allLoaded) {
                Log.d(
                    "BasePaginationAdapter",
                    "onScrolled, totalItemCount = $totalItemCount; lastVisibleItem = $lastVisibleItem; visibleThreshold = $visibleThreshold"
                )
                loadingLocked = true
                loadMoreListener.onLoadMore()
            }
        }
    }

    private fun checkLoadMoreAtTop(firstVisibleItem: Int) {
        // When stacking from the end the loading row is at the top, so reaching index 0 requests
        // the next page.
        if (firstVisibleItem == 0 && !loadingLocked && !allLoaded) {
            loadingLocked = true
            loadMoreListener.onLoadMore()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The loading row exists only when itemCount exceeds the content count; it is the first
        // row when stacking from the end and the last row otherwise.
        return if (itemCount > getContentItemCount() && !allLoaded && ((isStackFromEnd && position == 0) || !isStackFromEnd && position == itemCount - 1)) {
            VIEW_TYPE_LOADMORE
        } else {
            getContentViewType(getContentPosition(position))
        }
    }

    override fun getItemCount(): Int =
        getContentItemCount().run {
            // Empty content gets no loading row, so an empty list shows nothing at all.
            if (this > 0 && !allLoaded) {
                this + 1
            } else {
                this
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_LOADMORE) {
            LoadMoreViewHolder.newInstance(parent)
        } else {
            onCreateContentViewHolder(parent, viewType)
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row is left as created; only content rows are bound, with their shifted
        // content position.
        if (getItemViewType(position) != VIEW_TYPE_LOADMORE) {
            onBindContentViewHolder(holder, getContentPosition(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (getItemViewType(position) != VIEW_TYPE_LOADMORE) {
            onBindContentViewHolder(holder, getContentPosition(position), payloads)
        }
    }

    fun setAllLoaded(allLoaded: Boolean) {
        if (this.allLoaded == allLoaded) {
            return
        }
        this.allLoaded = allLoaded
        if (allLoaded) {
            recyclerView.removeOnScrollListener(scrollListener)
            // Now that allLoaded is true, itemCount no longer counts the loading row, so it equals
            // that row's old bottom index: with 10 content rows, index 10 is removed.
            if (itemCount > 0) notifyItemRemoved(if (isStackFromEnd) 0 else itemCount)
        } else {
            recyclerView.addOnScrollListener(scrollListener)
            // itemCount now includes the loading row again, so itemCount - 1 is its new bottom
            // index.
            notifyItemInserted(if (isStackFromEnd) 0 else itemCount - 1)
        }
    }

    /**
     * True exactly when the loading row is counted: content is non-empty and not all loaded.
     */
    fun isLoadingItemShown() = itemCount > getContentItemCount()

    @CallSuper
    open fun setData(data: List<T>) {
        loadingLocked = false
    }

    open fun notifyItemChangedByContent(position: Int, payload: Any?) {
        // Inverse of getContentPosition: content position 2 becomes adapter position 3 while the
        // loading row sits at index 0.
        notifyItemChanged(if (isStackFromEnd && !allLoaded) position + 1 else position, payload)
    }

    companion object {
        /**
         * Content view types must use a different value, or their rows would be treated as the
         * loading row.
         */
        const val VIEW_TYPE_LOADMORE = 9999
    }
}
