/*
 * Draws a drawable divider along the bottom edge of each visible child of a RecyclerView. When the
 * list clips to its padding, the divider is inset by the view's padding plus the given start and
 * end padding. onDraw hands off to drawDividers, which saves the canvas, optionally clips it,
 * paints one divider per child and then restores the canvas.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val drawable: Drawable,
    private val skipLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child so no Rect is allocated per frame; getDecoratedBoundsWithMargins
     * overwrites it on each call.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(canvas, parent, drawable)
    }

    private fun drawDividers(canvas: Canvas, view: RecyclerView, dividers: Drawable) {
        // Paired with the restore at the end so the clip set below does not leak into other
        // drawing on the same canvas.
        canvas.save()

        // get left & right from the necessary bounds
        val left: Int
        val right: Int
        when(view.clipToPadding) {
            true -> {
                left = view.paddingLeft + paddingStart
                right = view.width - view.paddingRight - paddingEnd
                canvas.clipRect(left, view.paddingTop, right, view.height - view.paddingBottom)
            }
            false -> {
                left = 0
                right = view.width
            }
        }

        for (i in 0 until view.childCount) {
            // skip the divider below the last child
            if (skipLastItem && i == view.childCount - 1) {
                continue
            }

            val child = view.getChildAt(i)
            view.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY keeps the divider attached to a child while it animates. The
            // divider sits inside the child's decorated bounds and ends at its bottom: for
            // example, a bottom of 300 with a 2px drawable gives a top of 298.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - dividers.intrinsicHeight

            dividers.setBounds(left, top, right, bottom)
            dividers.draw(canvas)
        }
        canvas.restore()
    }
}
