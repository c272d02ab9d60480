package co.drasalix.gallara.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp

/**
 * Puts [horizontal] dp on the left and right and [vertical] dp above and below every item.
 */
class MarginItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(dp(horizontal), dp(vertical), dp(horizontal), dp(vertical))
    }
}
