/*
 * Gives each chat list item only a top offset, so that items of one group sit close together.
 * Received types 1, 3 and 5 and sent types 2, 4 and 6 get 4 after an item of their own group, 8
 * after a type 9 item and 16 after anything else. System type 7 gets 4 only after another type 7
 * and 16 otherwise. Type 8 always gets 4, and every other type gets 16.
 */
package co.drasalix.gallara.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.application.App

class ChatMessageDecoration: RecyclerView.ItemDecoration() {

    /**
     * These values are converted through App.dp once, when the decoration is created.
     */
    private val MARGIN_16 = App.dp(16)
    private val MARGIN_8 = App.dp(8)
    private val MARGIN_4 = App.dp(4)

    // Top margin depends on the item's view type and, for messages, on the previous item's view type
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Throws when no adapter is set, since the view type lookup below needs one.
        val adapter = parent.adapter ?: throw NullPointerException()
        val margin: Int? = when (adapter.getItemViewType(position)) {
            7 -> systemMsgTopMargin(position, adapter)
            1,
            3,
            5 -> receivingTopMargin(position, adapter)
            2,
            4,
            6 -> sendingTopMargin(position, adapter)
            10,
            13 -> MARGIN_16
            8 -> MARGIN_4
            else -> MARGIN_16
        }

        // A null margin comes from the first item, which has no previous type. For example, a type
        // 4 item gets MARGIN_4 after a type 2 item, MARGIN_16 after a type 3 item, and MARGIN_16
        // at position 0.
        outRect.set(0, margin ?: MARGIN_16, 0, 0)
    }

    private fun lastItemType(position: Int, adapter: RecyclerView.Adapter<*>): Int? {
        return if (position > 0) adapter.getItemViewType(position - 1) else null
    }

    private fun receivingTopMargin(position: Int, adapter: RecyclerView.Adapter<*>): Int? {
        val lastItemType = lastItemType(position, adapter)
        return lastItemType?.let {
            when (it) {
                1,
                3,
                5 -> MARGIN_4

                2,
                4,
                6,
                7 -> MARGIN_16
                9 -> MARGIN_8

                else -> MARGIN_16
            }
        }
    }

    private fun sendingTopMargin(position: Int, adapter: RecyclerView.Adapter<*>): Int? {
        val lastItemType = lastItemType(position, adapter)
        return lastItemType?.let {
            when (it) {
                1,
                3,
                5,
                7 -> MARGIN_16
                2,
                4,
                6 -> MARGIN_4
                9 -> MARGIN_8

                else -> MARGIN_16
            }
        }
    }

    private fun systemMsgTopMargin(position: Int, adapter: RecyclerView.Adapter<*>): Int? {
        val lastItemType = lastItemType(position, adapter)
        return lastItemType?.let {
            when (it) {
                7 -> MARGIN_4
                else -> MARGIN_16
            }
        }
    }
}
