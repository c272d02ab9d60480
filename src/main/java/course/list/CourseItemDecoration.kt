package course.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp
import course.list.CourseListAdapter.Companion.TYPE_BOUGHT
import course.list.CourseListAdapter.Companion.TYPE_FREE
import course.list.CourseListAdapter.Companion.TYPE_NORMAL
import course.list.CourseListAdapter.Companion.TYPE_RECOMMEND

/**
 * Offsets per CourseListAdapter view type; side spacing is converted to pixels once.
 */
class CourseItemDecoration private constructor(
    private val defaultMargin: Int?,
    private val spaceBetween: Int
) : RecyclerView.ItemDecoration() {

    constructor() : this(null, 0)

    /** A horizontal row: [defaultMargin] before the first and after the last item, [spaceBetween] between items (pixels). */
    constructor(defaultMargin: Int, spaceBetween: Int) : this(defaultMargin as Int?, spaceBetween)

    private val leftSpacing = 16.dp()

    private val rightSpacing = 16.dp()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        if (defaultMargin != null) {
            val last = adapter.itemCount - 1
            outRect.set(if (position == 0) defaultMargin else spaceBetween / 2, 0,
                if (position == last) defaultMargin else spaceBetween / 2, 0)
            return
        }
        // Any other view type keeps the incoming outRect unchanged.
        when (adapter.getItemViewType(position)) {
            TYPE_RECOMMEND -> {
                // padding top for recommend course item
                outRect.set(leftSpacing, 24.dp(), rightSpacing, 0)
            }
            // Free and bought rows span the full width; only the first and last rows get vertical
            // spacing.
            TYPE_FREE, TYPE_BOUGHT -> {
                // padding top for first item
                // padding bottom for last item
                outRect.set(0,
                    if (position == 0) 18.dp() else 0,
                    0,
                    if (position == adapter.itemCount - 1) 26.dp() else 0)
            }

            TYPE_NORMAL -> {
                // padding left and right for all normal items, padding bottom for last item
                outRect.set(leftSpacing, 0, rightSpacing, if (position == adapter.itemCount - 1) 20.dp() else 0)
            }
        }
    }
}
