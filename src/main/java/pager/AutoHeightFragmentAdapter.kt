/*
 * Resizes a ViewPager2 to fit the height of its current fragment page. Bound item views are
 * recorded by position. A measurement of the current page is posted after each bind, 100 ms after
 * each scroll settles, and on each measureHeight call. The result, floored at minHeight, is
 * written to the pager's layout params, and then onHeightMeasuredEvent fires with the current
 * item. Item ids are the hash codes of the elements from getDataList.
 */
package pager

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2

abstract class AutoHeightFragmentAdapter<T>(
    private val viewPager: ViewPager2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var onHeightMeasuredEvent: ((currentItem: Int) -> Unit)? = null

    // *********************************************************************************************
    // Internal fragment height probe
    // *********************************************************************************************

    var minHeight = 0
    /**
     * Keyed by adapter position; each bind overwrites the entry for its position.
     */
    private val itemViews = SparseArray<View?>() // current bound item views by position

    private fun scheduleMeasure(vp: ViewPager2) {
        vp.post {
            // Skips measuring if the current page has not been bound yet.
            val view = itemViews[vp.currentItem] ?: return@post
            // Width is fixed to the view's laid-out width while height is unbounded, which yields
            // the content's natural height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width,           View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,                    View.MeasureSpec.UNSPECIFIED)
            )
            // Example: a measured height of 300 with minHeight 400 gives 400; a measured height of
            // 500 gives 500.
            val h = if (view.measuredHeight > minHeight) view.measuredHeight else minHeight

            vp.layoutParams = vp.layoutParams.apply {
                height = h
                width = view.measuredWidth
            }

            // Deferred by a further post, after the layout params change has been requested.
            view.post { onHeightMeasuredEvent?.invoke(vp.currentItem) }
        }
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Remeasure height after a 100ms delay once scrolling has settled
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ scheduleMeasure(viewPager) }, 100)
            }
        }
    }

    init {
        viewPager.registerOnPageChangeCallback(pageCallback)

    }

    val currentItem: Int get() = viewPager.currentItem

    abstract fun getDataList(): List<T>

    /**
     * Uses the same hash-code ids as getItemId, so elements with equal hashes share an id.
     */
    override fun containsItem(itemId: Long): Boolean = getDataList()
        .map { it.hashCode().toLong() }
        .contains(itemId)

    override fun getItemId(i: Int): Long = getDataList()[i].hashCode().toLong()

    // ---- Measure Height AFTER binding the view ----
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // The view is recorded and measured on a later message-loop pass rather than during
        // binding.
        holder.itemView.post {
            itemViews.put(position, holder.itemView)
            scheduleMeasure(viewPager)
        }
    }

    fun measureHeight() {
        scheduleMeasure(viewPager)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
    }

}
