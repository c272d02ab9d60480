package app.onboarding.signup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp

/** Gives the first and last items a wider outer margin than the gaps between items. */
class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {
    private val edgeSpacing = dp(24)
    private val innerSpacing = dp(4)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        // Branch order matters: with a single item, position 0 is also the last, and the first
        // branch wins, so it gives that item the outer margin on its right as well.
        when(itemPosition) {
            0 -> outRect.set(edgeSpacing, 0, if (lastPosition == 0) edgeSpacing else innerSpacing,0)
            lastPosition -> outRect.set(innerSpacing, 0, edgeSpacing, 0)
            else -> outRect.set(innerSpacing, 0, innerSpacing, 0)
        }
    }
}
