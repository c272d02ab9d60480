/*
 * Sets RecyclerView item offsets. In view-type mode, each item gets only a top gap of 4, 8 or 16
 * dp, chosen from its own view type and the type of the item before it. In fixed mode, all four
 * margins come straight from the constructor.
 */
package co.drasalix.gallara.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp

/**
 * Built with no arguments, the gap above each item follows its view type and the one before it;
 * built with four margins (in pixels), every item gets those margins.
 */
open class SpacingItemDecoration private constructor(
    private val byViewType: Boolean,
    protected val left: Int,
    protected val top: Int,
    protected val right: Int,
    protected val bottom: Int
) : RecyclerView.ItemDecoration() {

    constructor() : this(true, 0, 0, 0, 0)

    constructor(left: Int, top: Int, right: Int, bottom: Int) : this(false, left, top, right, bottom)

    /**
     * These sizes are converted from dp once, when the decoration is built.
     */
    private val largeSpacing = 16.dp()
    private val mediumSpacing = 8.dp()
    private val smallSpacing = 4.dp()

    /**
     * 获取前一个 item 的视图类型
     */
    private fun getPreviousViewType(
        position: Int,
        adapter: RecyclerView.Adapter<*>
    ): Int? = if (position > 0) adapter.getItemViewType(position - 1) else null

    /**
     * 处理第奇数型（ 1，3，5 型）的间距
     */
    private fun getSpacingAfterOddType(
        position: Int,
        adapter: RecyclerView.Adapter<*>
    ): Int? {
        // The first item has no item before it, so null comes back and the caller falls back to
        // the large gap.
        val previousViewType = getPreviousViewType(position, adapter) ?: return null
        return when (previousViewType) {
            // Runs of odd types sit close together: an odd item gets 4 dp after type 3, 8 dp after
            // type 9, and 16 dp after any other type.
            1, 3, 5 -> smallSpacing
            2, 4, 6, 7 -> largeSpacing
            9 -> mediumSpacing
            else -> largeSpacing
        }
    }

    /**
     * 处理第偶数型（ 2，4，6 ）的间距
     */
    private fun getSpacingAfterEvenType(
        position: Int,
        adapter: RecyclerView.Adapter<*>
    ): Int? {
        val previousViewType = getPreviousViewType(position, adapter) ?: return null
        return when (previousViewType) {
            1, 3, 5, 7 -> largeSpacing
            // Consecutive even types get the small gap, while an even item after an odd type or
            // type 7 gets 16 dp.
            2, 4, 6 -> smallSpacing
            9 -> mediumSpacing
            else -> largeSpacing
        }
    }

    /**
     * 处理第 7 型的间距
     */
    private fun getSpacingAfterType7(
        position: Int,
        adapter: RecyclerView.Adapter<*>
    ): Int? {
        val previousViewType = getPreviousViewType(position, adapter) ?: return null
        // Stacked type 7 items sit 4 dp apart; any other type before one leaves 16 dp.
        return if (previousViewType == 7) smallSpacing else largeSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!byViewType) {
            outRect.set(left, top, right, bottom)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)

        val spacing =
            when (viewType) {
                1, 3, 5 -> getSpacingAfterOddType(position, adapter)
                2, 4, 6 -> getSpacingAfterEvenType(position, adapter)
                7 -> getSpacingAfterType7(position, adapter)
                // Type 8 always gets the small gap, whatever comes before it.
                8 -> smallSpacing
                10, 13 -> largeSpacing
                else -> largeSpacing
            } ?: largeSpacing

        // Only the top offset is set, so each gap goes above its item and no gap is added after
        // the list's last item.
        outRect.set(0, spacing, 0, 0)
    }
}
