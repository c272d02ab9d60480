/*
 * Snaps a linear RecyclerView so that an item lines up with the list's padded start instead of its
 * center. findSnapView picks the target view, and calculateDistanceToFinalSnap turns that view
 * into an x and y scroll offset measured through OrientationHelper. One helper per axis is created
 * lazily and cached, and it is never rebuilt afterwards. Layout managers that are not linear fall
 * back to LinearSnapHelper.
 */
package co.drasalix.gallara.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Customized SnapHelper at recyclerView start position
 */
class StartSnapHelper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Only an axis the layout manager can scroll gets a nonzero offset. Index 0 is x and index 1
     * is y.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                findLinearSnapView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findLinearSnapView(layoutManager, getVerticalHelper(layoutManager))
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }

    /**
     * A decorated start of 40 with a start padding of 16 gives a 24 px scroll, which brings the
     * item's edge onto the padding.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * Returns no target when nothing is visible or when the last item is completely visible, so
     * the list can rest at its end. Otherwise it keeps the first visible item if at least half of
     * it is showing, and picks its successor if not.
     */
    @Suppress("LiftReturnOrAssignment")
    private fun findLinearSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild: Int = layoutManager.findFirstVisibleItemPosition()
            val isLastItem: Boolean = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                null
            } else {
                val child = layoutManager.findViewByPosition(firstChild)
                // With a 200 px item, a decorated end of 120 is at least 100, so that item stays
                // the target. An end of 80 moves the target to the next position.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 &&
                        helper.getDecoratedEnd(child) > 0) {
                    child
                } else {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                            layoutManager.itemCount - 1) {
                        null
                    } else {
                        layoutManager.findViewByPosition(firstChild + 1)
                    }
                }
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).also {
            verticalHelper = it
        }
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).also {
            horizontalHelper = it
        }
    }

}
