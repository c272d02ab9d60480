package co.drasalix.gallara.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.SpacingItemDecoration

/**
 * Extend [SpacingItemDecoration] with adding additional left and right padding when first and last position item
 */
class EdgeSpacingDecoration(
    l: Int,
    t: Int,
    r: Int,
    b: Int,
    private val applyEdgePadding: Boolean = true
) : SpacingItemDecoration(l, t, r, b) {
    /**
     * Items at the ends get the full outer inset and inner edges get half, so two neighbours add
     * up to one full gap. With left = right = 16, the ends get 16 and the gap between items is 8 +
     * 8 = 16.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        // With an empty adapter outRect is left untouched.
        if (itemCount <= 0) return

        // A single item only matches this branch, so its right side is an outer end as well.
        if (position == 0) {
            // With applyEdgePadding off, the outer ends get no inset.
            val l = if (applyEdgePadding) left else 0
            val r = if (itemCount > 1) right / 2 else if (applyEdgePadding) right else 0
            outRect.set(l, top, r, bottom)
        } else if (position == itemCount - 1) {
            val r = if (applyEdgePadding) right else 0
            outRect.set(left / 2, top, r, bottom)
        } else {
            outRect.set(left / 2, top, right / 2, bottom)
        }
    }
}
