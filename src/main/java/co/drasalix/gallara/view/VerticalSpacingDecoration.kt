/*
 * Spaces RecyclerView items vertically with full left and right insets. The first item's top and
 * the last item's bottom are optional, and inner gaps are halved so two neighbours add up; with
 * top and bottom 16, adjacent items are 8 + 8 = 16 apart.
 */
package co.drasalix.gallara.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.SpacingItemDecoration

class VerticalSpacingDecoration(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    private val applyEdgePadding: Boolean = true
) : SpacingItemDecoration(left, top, right, bottom) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount <= 0) return

        // A single item only takes this branch, so its bottom gets half spacing even though it is
        // also last.
        if (position == 0) {
            val t = if (applyEdgePadding) top else 0
            outRect.set(left, t, right, bottom / 2)
        } else if (position == itemCount - 1) {
            val b = if (applyEdgePadding) bottom else 0
            outRect.set(left, top / 2, right, b)
        } else {
            outRect.set(left, top / 2, right, bottom / 2)
        }
    }
}
