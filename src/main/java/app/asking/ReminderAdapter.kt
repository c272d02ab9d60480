/*
 * Shows a list of plain strings, one per row, each placed into the reminder text view of the item
 * layout.
 */
package app.asking

import android.view.View
import android.widget.TextView
import adapter.BaseListAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder

class ReminderAdapter : BaseListAdapter<ReminderAdapter.ReminderViewHolder, String>() {
    override fun getItemLayoutRes(): Int = LayoutIds.item_symbol

    override fun initViewHolder(itemView: View) = ReminderViewHolder(itemView)

    /**
     * The holder looks up the text view again on every bind instead of keeping a reference to it.
     */
    inner class ReminderViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun bindData(data: String) {
            itemView.findViewById<TextView>(ViewIds.reminder).text = data
        }
    }
}
