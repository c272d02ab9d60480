package co.drasalix.gallara.feature.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.application.App

/**
 * Spacing of the horizontal rows on the home tab (academy, course and tutor cards): 16dp before
 * the first card and after the last, 12dp between cards.
 */
class HomeAcademyItemDecorator : RecyclerView.ItemDecoration() {

    private val edge = App.dp(16)
    private val gap = App.dp(12)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(if (position == 0) edge else 0, 0, if (position == last) edge else gap, 0)
    }
}
