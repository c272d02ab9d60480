/*
 * Spaces the rows of the home RecyclerView by giving each row a bottom offset, and each title a
 * top offset, chosen from its view type. For titles, quizzes and academies, the choice also
 * depends on the view type of the neighbouring row. getItemOffsets looks the child up in the
 * adapter and dispatches on its type, and the helpers read the adjacent positions through that
 * same adapter. Margins are converted from dp once, when the decorator is created. View types that
 * are not listed get no offset set here.
 */
package co.drasalix.gallara.feature.home

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.application.App

class HomeItemDecorator : RecyclerView.ItemDecoration() {

    private val TAG = HomeItemDecorator::class.java.simpleName
    private val MARGIN_HEADER = App.dp(32)
    private val MARGIN_COURSE = App.dp(12)
    private val MARGIN_BUTTON = App.dp(12)
    private val MARGIN_ACADEMY = App.dp(16)
    private val MARGIN_TITLE = App.dp(12)
    private val MARGIN_ARTICLE = App.dp(8)
    private val MARGIN_TITLE_TO_ARTICLE = App.dp(4)
    private val MARGIN_TITLE_TOP = App.dp(20)

    // The numbers below are the home adapter's view types
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        // A child that is being removed or is not yet bound has no adapter position, so it is left
        // alone instead of having its type looked up.
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter

        // Throws if the RecyclerView has no adapter, so the decorator must only be attached to a
        // list that already has one set.
        when (adapter!!.getItemViewType(position)) {
            1 -> outRect.set(0, 0, 0, MARGIN_BUTTON)
            2 -> {
                outRect.set(
                    0,
                    titleTopMargin(position, adapter),
                    0,
                    titleBottomMargin(position, adapter)
                )
                return
            }
            3, 4, 5, 6, 7 -> outRect.set(
                0,
                0, 0, MARGIN_ARTICLE
            )
            8 -> outRect.set(
                0,
                0,
                0,
                academyBottomMargin(position, adapter)
            )
            9 -> outRect.set(0, 0, 0, quizBottomMargin(position, adapter))
            16 -> outRect.set(0, 0, 0, MARGIN_HEADER)
            17 -> outRect.set(
                0,
                0,
                0,
                MARGIN_COURSE
            )
            18 -> outRect.set(
                0, 0, 0,
                MARGIN_BUTTON
            )
        }
    }

    // A title placed last gets the 12dp it gets before anything else
    private fun titleBottomMargin(position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Int {
        if (position == adapter.itemCount - 1) {
            Log.d(TAG, "Title shouldn't be the last item")
            return MARGIN_TITLE
        }

        // Only the article types 4 to 7 pull the next row up with 4dp; type 3 and every other type
        // get 12dp.
        val nextItem = adapter.getItemViewType(position + 1)
        return if (
            nextItem == 4 ||
            nextItem == 5 ||
            nextItem == 6 ||
            nextItem == 7
        ) MARGIN_TITLE_TO_ARTICLE else MARGIN_TITLE
    }

    private fun titleTopMargin(position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Int {
        if (position == adapter.itemCount - 1) {
            Log.d(TAG, "Title shouldn't be the last item")
        }

        if (position - 1 < 0) return 0

        // A title that follows a type 1, 17 or 18 row gets 20dp above it; after any other row, or
        // at position 0, it gets no top offset.
        val prevItem = adapter.getItemViewType(position - 1)
        return if (
            prevItem == 1 ||
            prevItem == 17 ||
            prevItem == 18
        ) MARGIN_TITLE_TOP else 0
    }

    /**
     * Consecutive quizzes sit 12dp apart, and the last quiz of a run or of the list gets 32dp; for
     * the types 9, 9, 2 the first quiz gets 12dp and the second 32dp.
     */
    private fun quizBottomMargin(position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Int {

        val itemCount = adapter.itemCount
        if (position == itemCount - 1) {
            return MARGIN_HEADER
        } else if (adapter.getItemViewType(position + 1) != 9) {
            return MARGIN_HEADER
        }
        return MARGIN_TITLE
    }

    /**
     * An academy row followed by a title gets 32dp, followed by anything else 16dp, and 12dp when
     * it ends the list.
     */
    private fun academyBottomMargin(position: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Int {

        val itemCount = adapter.itemCount
        if (position == itemCount - 1) {
            return MARGIN_TITLE
        } else if (adapter.getItemViewType(position + 1) != 2) {
            return MARGIN_ACADEMY
        }
        return MARGIN_HEADER
    }
}
