/*
 * Draws dividers between consecutive settings rows of view type 0, the type SettingsAdapter gives
 * child items. getItemOffsets reserves 1dp under such a row, and onDraw fills that gap on each
 * frame: first a strip in the paint colour up to a 64dp inset, then the divider drawable out to
 * the right padding. Both methods look one item ahead, so the last row and any row followed by a
 * parent row get neither space nor divider.
 */
package co.drasalix.gallara.feature.settings

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.application.GallaraApplication
import co.drasalix.gallara.util.UIUtils

class SettingDecoration : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable? = ContextCompat.getDrawable(GallaraApplication.getContext(), R.drawable.setting_divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as SettingsAdapter<*>

        // Needs a following item: with 5 items, position 3 compares the types of 3 and 4, while
        // position 4 keeps zero offset.
        if (position < adapter.itemCount - 1) {
            val typegOne = adapter.getItemViewType(position)
            val typeTwo = adapter.getItemViewType(position + 1)

            if (typegOne == 0 && typeTwo == 0) {
                outRect.set(0, 0, 0, UIUtils.convertDpToPx(1).toInt())
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val paint = Paint()
        paint.color = -0x1
        paint.isAntiAlias = true


        val left = parent.paddingLeft + UIUtils.convertDpToPx(64).toInt()
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Each visible child is paired with the next one, so with zero or one child nothing is
        // drawn.
        for (i in 0 until childCount - 1) {
            val typegOne = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(parent.getChildAt(i)))
            val typeTwo = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(parent.getChildAt(i + 1)))

            if (typegOne == 0 && typeTwo == 0) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams

                // Adding translationY keeps the divider attached to a row while it animates.
                val top = child.bottom + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
                val bottom = top + mDivider!!.intrinsicHeight

                c.drawRect(0f, top.toFloat(), left.toFloat(), bottom.toFloat(), paint)

                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }

}
