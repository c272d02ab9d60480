/*
 * Draws a thin horizontal line under each visible item whose adapter position is at least
 * minPosition, skipping the adapter's last item, and gives that last item bottomInset dp of extra
 * space below it. The start, end and bottom insets are given in dp and are converted each time
 * they are used. The paint is built once for each decoration.
 */
package co.drasalix.gallara.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.ui2.dp
import app.ui2.preciseDp
import app.ui3.color

class BottomDividerDecoration(
    private val startInset: Int,
    private val endInset: Int,
    private val minPosition: Int = 0,
    @ColorRes
    val dividerColor: Int = ColorRes2.text40,
    private val bottomInset: Int = 0
) : RecyclerView.ItemDecoration() {
    private val dividerPaint =
        Paint().apply {
            color = dividerColor.color
            isAntiAlias = true
            strokeWidth = 1.preciseDp()
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the final adapter item gets an offset; every other item keeps the zero offsets it
        // starts with.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.set(0, 0, 0, bottomInset.dp())
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        val lastIndex = parent.adapter!!.itemCount - 1
        val paddingStart = (parent.paddingLeft + startInset.dp())
        val paddingEnd = (parent.width - parent.paddingRight - endInset.dp())
        (0 until parent.childCount).forEach { i ->
            val view = parent.getChildAt(i)
            // Because forEach is inline, this return leaves onDraw entirely, so children drawn
            // after the last item's view get no divider either.
            if (lastIndex == parent.getChildAdapterPosition(view)) return
            if (parent.getChildAdapterPosition(view) >= minPosition) {
                // Adding the bottom margin and the rounded translationY keeps the line under the
                // item while the item moves during animations.
                val top =
                    (view.bottom + (view.layoutParams as RecyclerView.LayoutParams).bottomMargin + Math.round(view.translationY)).toFloat()
                canvas.drawLine(
                    paddingStart.toFloat(),
                    top,
                    paddingEnd.toFloat(),
                    top,
                    dividerPaint
                )
            }
        }
    }
}
