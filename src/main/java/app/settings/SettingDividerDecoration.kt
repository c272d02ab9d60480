/*
 * Puts a line between consecutive menu rows of the settings list, using the view types that
 * SettingPageAdapter reports. getItemOffsets reserves 1 dp below a row only when that row and the
 * next adapter item are both TYPE_CHILD. onDraw then goes through the attached children in pairs
 * with the same test and paints into that space.
 */
package app.settings

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.ui3.CommonUtils
import co.drasalix.gallara.application.App

class SettingDividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded once from the application context and reused for every divider; its bounds are reset
     * before each draw.
     */
    private val divider = ContextCompat.getDrawable(App.getContext(), DrawableIds.setting_divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as SettingPageAdapter
        // The last item is never checked because it has no following row; with 5 items, only
        // positions 0 to 3 are compared with position + 1.
        if (position < adapter.itemCount - 1) {
            val thisViewType = adapter.getItemViewType(position)
            val nextViewType = adapter.getItemViewType(position + 1)
            if (thisViewType == SettingPageAdapter.TYPE_CHILD && nextViewType == SettingPageAdapter.TYPE_CHILD) {
                // Only the bottom edge gets space, so the line sits under the upper row of each
                // pair.
                outRect.set(0, 0, 0, CommonUtils.convertDpToPx(1).toInt())
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val lineBg = Paint()
        lineBg.color = Color.WHITE
        lineBg.isAntiAlias = true
        // The line starts 64 dp in from the left padding; with 48 px padding and 3 px per dp it
        // starts at x = 48 + 192 = 240.
        val dividerLeft = parent.paddingLeft + CommonUtils.convertDpToPx(64).toInt()
        val dividerRight = parent.width - parent.paddingRight


        val childCount = parent.childCount
        // Stops at childCount - 2 because child i is compared with child i + 1, the next attached
        // view in layout order.
        for (i in 0 until childCount - 1) {
            val thisViewType = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(parent.getChildAt(i)))
            val nextViewType = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(parent.getChildAt(i + 1)))
            if (thisViewType == SettingPageAdapter.TYPE_CHILD && nextViewType == SettingPageAdapter.TYPE_CHILD) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Adding translationY keeps the line attached to a row while the row is being
                // animated.
                val dividerTop: Int = child.bottom + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
                val dividerBottom = dividerTop + divider!!.intrinsicHeight
                // The white block fills the inset left of the line, so the gap does not show the
                // list background there.
                canvas.drawRect(0f, dividerTop.toFloat(), dividerLeft.toFloat(), dividerBottom.toFloat(), lineBg)
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(canvas)
            }
        }
    }
}
