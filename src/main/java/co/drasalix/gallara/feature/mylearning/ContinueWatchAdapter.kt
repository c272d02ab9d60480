/*
 * Shows a paginated list of ContinueWatch items. setData copies the items into the adapter's own
 * list, and the content count and binding read from that list. Each created holder forwards clicks
 * on its row to continueWatchClickAction. Every content row uses view type 0, and the nested
 * decoration adds space above the first row and below the last.
 */
package co.drasalix.gallara.feature.mylearning

import co.drasalix.gallara.feature.mylearning.ContinueWatchViewHolder2 as ContinueWatchListViewHolder
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BasePaginationAdapter
import app.datepicker.LoadMoreListener
import app.ui2.dp
import co.gallara.datamodel.model.mylearning.ContinueWatch

class ContinueWatchAdapter(recyclerView: RecyclerView,
                           loadMoreListener: LoadMoreListener,
                           private val continueWatchClickAction: (ContinueWatch) -> Unit
) : BasePaginationAdapter<ContinueWatch>(recyclerView, loadMoreListener) {
    /**
     * Backing list for the content rows. In this adapter only setData changes it.
     */
    private val watches = mutableListOf<ContinueWatch>()

    override fun getContentItemCount(): Int = watches.size

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContinueWatchListViewHolder
        viewHolder.bindData(watches[position])
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return ContinueWatchListViewHolder(parent).also {
            // The watch is looked up when the click happens, using the holder's current adapter
            // position, so it follows the row after later setData calls. Clicks while the holder
            // has no position are ignored.
            it.itemView.setOnClickListener { _ ->
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    val watch = watches[it.adapterPosition]
                    continueWatchClickAction(watch)
                }
            }
        }
    }

    override fun setData(data: List<ContinueWatch>) {
        watches.clear()
        watches.addAll(data)
        notifyDataSetChanged()
    }

    override fun getContentViewType(position: Int): Int = 0

    class ContinueWatchItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter!!.itemCount
            // For example, with 5 items the row at position 0 gets a dp(18) top inset and position
            // 4 gets a dp(26) bottom inset. A single item gets both insets.
            outRect.set(0, if (position == 0) dp(18) else 0, 0, if (position == itemCount - 1) dp(26) else 0)
        }
    }
}
