/*
 * Gives a RecyclerView an endless horizontal strip that wraps from the last item back to the first
 * and the other way. onLayoutChildren places items from position 0 left to right until the strip
 * passes the right edge. After that, scrollHorizontallyBy runs each scroll step in a fixed order:
 * fillLooped adds at most one view at the leading edge, offsetChildrenHorizontal moves every
 * child, and recycleOffscreenViews drops the ones pushed past the trailing edge. Positions wrap
 * with modular neighbours, so the scroll never reports an end.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * looper layout manager for horizontal scrolling view
 */
class HorizontalLooperLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Returns true whatever orientation was passed to the constructor, so horizontal scroll events
     * always reach scrollHorizontallyBy.
     */
    override fun canScrollHorizontally(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount <= 0) return
        // Pre-layout passes are skipped, so this manager does no predictive item animations.
        if (state.isPreLayout) return

        // Every child is scrapped first, and the loop below rebuilds the strip from position 0.
        detachAndScrapAttachedViews(recycler)

        val itemCount = this.itemCount
        var offsetX = 0

        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)

            addView(view)
            measureChildWithMargins(view, 0, 0)

            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)

            val right = offsetX + width
            layoutDecorated(view, offsetX, 0, right, height)

            // The view that crosses the right edge stays laid out before the loop stops. With a
            // width of 1000 and items 300 wide, views sit at 0, 300, 600 and 900, and the fourth
            // ends at 1200.
            if (right > getWidth()) break
            offsetX += width
        }
    }

    /**
     * Fill the space for layout
     */
    private fun fillLooped(dx: Int, recycler: RecyclerView.Recycler): Int {
        // A positive dx moves content left, so the gap opens on the right. Zero and negative dx
        // both take the left branch.
        if (dx > 0) {
            // Scrolling to right
            val lastView: View = getChildAt(childCount - 1) ?: return 0
            var lastPosition = getPosition(lastView)

            // The check uses positions from before this step's offset, and at most one view is
            // added per call.
            if (lastView.right < width) {
                // Going past the last adapter position wraps to position 0.
                val scrap: View = if (lastPosition == itemCount - 1) {
                    recycler.getViewForPosition(0)
                } else {
                    recycler.getViewForPosition(lastPosition + 1)
                }

                addView(scrap)
                // The view is measured and placed right away against lastView's right edge, before
                // the children are offset.
                layoutAtEnd(scrap, lastView)
            }
        } else {
            // Scrolling to left
            val firstView: View = getChildAt(0) ?: return 0
            var firstPosition = getPosition(firstView)

            if (firstView.left >= 0) {
                // Going before position 0 wraps to the last position. The view is added at child
                // index 0 so that getChildAt(0) stays the leftmost view.
                val scrap = if (firstPosition == 0) {
                    recycler.getViewForPosition(itemCount - 1)
                } else {
                    recycler.getViewForPosition(firstPosition - 1)
                }

                addView(scrap, 0)
                layoutAtStart(scrap, firstView)
            }

        }
        // The full dx is always reported as consumed. 0 comes back only when there are no
        // children, and scrollHorizontallyBy treats that as no scroll.
        return dx
    }

    /**
     * Layout the scrap view at the end of lastView
     */
    private fun layoutAtEnd(scrap: View, lastView: View) {
        measureChildWithMargins(scrap, 0, 0)

        val width = getDecoratedMeasuredWidth(scrap)
        val height = getDecoratedMeasuredHeight(scrap)
        // The new view is flush with lastView's right edge, top-aligned, with its own decorated
        // height.
        layoutDecorated(scrap, lastView.right, 0, lastView.right + width, height)
    }

    /**
     * Layout the scrap view at the start of firstView
     */
    private fun layoutAtStart(scrap: View, firstView: View) {
        measureChildWithMargins(scrap, 0, 0)

        val width = getDecoratedMeasuredWidth(scrap)
        val height = getDecoratedMeasuredHeight(scrap)
        // The view ends at firstView's left edge. If firstView.left is 0 and the new width is 300,
        // it spans -300 to 0.
        layoutDecorated(scrap, firstView.left - width, 0, firstView.left, height)
    }

    private fun recycleOffscreenViews(dx: Int, recycler: RecyclerView.Recycler) {
        val count = childCount
        // Walking backwards keeps the indices that are still to visit valid as children are
        // removed.
        var i = count - 1

        while (i >= 0) {
            val childView = getChildAt(i)

            if (null != childView) {
                if (dx > 0) {
                    // Only views wholly past the trailing edge are recycled; those partly visible
                    // stay.
                    if (childView.right < 0) {
                        removeAndRecycleView(childView, recycler)
                    }
                } else {
                    if (childView.left > width) {
                        removeAndRecycleView(childView, recycler)
                    }
                }
            }
            i--
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val readyToScroll = fillLooped(dx, recycler)
        if (readyToScroll == 0) {
            return 0
        }

        // Scroll
        offsetChildrenHorizontal(-readyToScroll)

        // Recycle unseen view
        recycleOffscreenViews(dx, recycler)

        return readyToScroll
    }
}
