/*
 * Draws a divider line along the bottom edge of each visible RecyclerView child, with the
 * drawable's intrinsic height as the line thickness. The canvas is saved and restored around the
 * drawing, so the clip does not affect later drawing.
 */
package co.drasalix.gallara.feature.garvanix.phase1.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class VerticalDividerDecorator(
    private val lineLeftPadding: Int = 0,
    private val lineRightPadding: Int = 0,
    private val drawable: Drawable,
    private val ignoreLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val mBounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(canvas, parent, drawable)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView, drawable: Drawable) {
        canvas.save()

        val left: Int
        val right: Int

        // With clipToPadding, the line is inset by the padding plus the extra line paddings and
        // clipped to the padded area. Otherwise it spans the full width and the extra paddings are
        // ignored.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + lineLeftPadding
            right = parent.width + -parent.paddingRight - lineRightPadding
            canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height + -parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (i == parent.childCount - 1 && ignoreLast) continue

            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the line with items that are moving. The line covers the
            // last intrinsicHeight pixels of the decorated bounds, so no space is added for it.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        canvas.restore()
    }
}
