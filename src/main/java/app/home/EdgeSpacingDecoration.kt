package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp

class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Holds the last adapter position, not the count: with 5 items it is 4. A single item
        // matches 0 first and gets edge spacing on both sides.
        val itemCount = parent.adapter!!.itemCount - 1

        when (itemPosition) {
            0 -> {
                outRect.set(edgeSpacing, 0, if (itemCount == 0) edgeSpacing else itemSpacing, 0)
            }
            itemCount -> {
                outRect.set(itemSpacing, 0, edgeSpacing, 0)
            }
            else -> outRect.set(itemSpacing, 0, itemSpacing, 0)
        }
    }

    companion object {
        private val edgeSpacing = 16.dp
        private val itemSpacing = 6.dp
    }
}
