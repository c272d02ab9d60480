package app.asking

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.ui2.dp
import app.ui2.preciseDp
import app.ui3.color

/**
 * The ask-type list's divider: topSpacing dp above and bottomSpacing dp below each item, and a 1dp
 * line at the bottom of that space under every item but the last.
 */
class BottomDividerDecoration(
    private val topSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint().apply {
        color = ColorRes2.text40.color
        isAntiAlias = true
        strokeWidth = 1.preciseDp()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, topSpacing.dp(), 0, bottomSpacing.dp())
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
        val start = parent.paddingLeft.toFloat()
        val end = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(view) == lastIndex) continue
            val y = (view.bottom + bottomSpacing.dp() + Math.round(view.translationY)).toFloat()
            canvas.drawLine(start, y, end, y, dividerPaint)
        }
    }
}
