/*
 * Spaces RecyclerView items apart horizontally and paints a divider drawable just right of each
 * visible item except the last. getItemOffsets reserves dividerWidth (dp(12)) on the right of
 * every item, and also on the left of every item after adapter position 0. onDraw reads each
 * child's decorated bounds into one reused Rect and draws the divider at that rectangle's right
 * edge. The divider is as wide as the drawable's intrinsic width and as tall as the decorated
 * bounds.
 */
package app.payment.plan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.ui2.dp

/**
 * A decoration that draws a divider between the items of the [RecyclerView].
 */
class VendorDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerBounds = Rect()

    private val divider: Drawable =
        ContextCompat.getDrawable(context, DrawableIds.discount_vendor_divider)!!
    private val dividerWidth = dp(12)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        when (parent.getChildAdapterPosition(view)) {
            // Position 0 gets no left gap. For example, the first item gets (0, 0, 12dp, 0) and
            // the second gets (12dp, 0, 12dp, 0), so there are 24dp between them.
            0 -> outRect.set(0, 0, dividerWidth, 0)
            else -> outRect.set(dividerWidth, 0, dividerWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Subtracting one skips the last attached child, so no divider is drawn after it. With
        // zero or one child the range is empty and nothing is drawn.
        val childCount = parent.childCount - 1

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, dividerBounds)

            val left = dividerBounds.right
            val right = left + divider.intrinsicWidth
            val top = dividerBounds.top
            val bottom = dividerBounds.bottom

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
