/*
 * Base RecyclerView adapter that adds a loading footer row after the content and asks for the next
 * page as the user scrolls toward the end. Subclasses supply the content rows through the abstract
 * content methods, and this class adds one footer position on top of them. When the scroll
 * listener fires, it sets isLoading and calls onLoadMore. It will not fire again until setData
 * clears isLoading. When no more pages remain, setAllLoaded(true) removes the footer and the
 * scroll listener. setAllLoaded(false) puts both back.
 */
package co.drasalix.gallara.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.interfaces.OnLoadMoreListener

/**
 * The scroll listener casts the layout manager to LinearLayoutManager, so any other layout manager
 * causes a ClassCastException on the first scroll.
 */
abstract class BasePaginationAdapter<T>(private var recyclerView: RecyclerView,
                                        private val loadMoreListener: OnLoadMoreListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_LOADMORE = 9999
    }

    private val visibleThreshold = 2
    /**
     * Blocks repeated onLoadMore calls while a page is pending; only setData clears it.
     */
    private var isLoading = false
    private var isAllLoaded = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // If the first row is still visible, nothing loads. A list short enough to fit on
            // screen therefore never requests another page.
            if (firstVisibleItem != 0 && lastVisibleItem != RecyclerView.NO_POSITION) { // prevent start loading while initializing data
                // The total includes the footer. With 19 rows plus the footer (total 20), the last
                // visible row 18 gives 20 < 20, which is false. Row 19, the footer, gives 20 < 21,
                // which is true. So loading starts once the footer comes into view.
                if (totalItemCount < lastVisibleItem + visibleThreshold) {
                    if (!isLoading && !isAllLoaded) {
                        Log.d("BasePaginationAdapter", "onScrolled, totalItemCount = $totalItemCount; " +
                                "lastVisibleItem = $lastVisibleItem; visibleThreshold = $visibleThreshold")

                        isLoading = true
                        loadMoreListener.onLoadMore()
                    }
                }
            }
        }
    }

    /**
     * Every adapter starts with pagination active; setAllLoaded(true) is the only way to detach
     * the listener.
     */
    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Overrides must call super; otherwise isLoading stays true and no further page is ever
     * requested.
     */
    @CallSuper
    open fun setData(data: MutableList<out T>) {
        isLoading = false
    }

    fun setAllLoaded(allLoaded: Boolean) {
        // Repeated calls with the same value do nothing, so the listener is never added twice and
        // no change is notified twice.
        if (isAllLoaded != allLoaded) {
            isAllLoaded = allLoaded

            if (allLoaded) {
                recyclerView.removeOnScrollListener(scrollListener)
                // isAllLoaded is already true, so itemCount no longer counts the footer and equals
                // its old position. For example, with 10 rows the footer was at 10, and itemCount
                // is now 10.
                if (itemCount > 0) notifyItemRemoved(itemCount)
            } else {
                recyclerView.addOnScrollListener(scrollListener)
                // itemCount now counts the footer again, so itemCount - 1 is the footer's new
                // position.
                notifyItemInserted(itemCount - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        val contentItemCount = getContentItemCount()
        // The footer appears only when there is content and more pages remain; an empty list shows
        // no footer.
        return if (contentItemCount > 0 && !isAllLoaded) {
            contentItemCount + 1
        } else {
            contentItemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount is larger than the content count only when the footer is present, and the
        // footer is always the last position.
        return if (itemCount > getContentItemCount() && !isAllLoaded && position == itemCount - 1) {
            VIEW_TYPE_LOADMORE
        } else {
            getContentViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LOADMORE) {
            LoadMoreViewHolder.newInstance(parent)
        } else {
            onCreateContentViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder needs no data, so it is never bound.
        if (getItemViewType(position) != VIEW_TYPE_LOADMORE) {
            onBindContentViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (getItemViewType(position) != VIEW_TYPE_LOADMORE) {
            onBindContentViewHolder(holder, position, payloads)
        }
    }

    /**
     * By default, payloads are ignored and a full bind is done.
     */
    open fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindContentViewHolder(holder, position)
    }

    abstract fun getContentItemCount(): Int
    abstract fun getContentViewType(position: Int): Int
    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
