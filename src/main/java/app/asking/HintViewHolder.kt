/*
 * Shows one hint text in a RecyclerView row, choosing a string resource from a key. create
 * inflates the hint layout without attaching it to the parent, leaving attachment to RecyclerView,
 * and bindData maps the key to its text.
 */
package app.asking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.getString

class HintViewHolder(itemView: View) : BaseViewHolder<String>(itemView){

    companion object {
        const val QA = "qa"
        const val TIME_BASE = "time_base"
        const val FELLOWSHIP_ASK = "fellowship_ask"
        const val FELLOWSHIP_TEACH = "fellowship_teach"

        fun create(parent: ViewGroup): HintViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ask_hint, parent, false)
            return HintViewHolder(view)
        }
    }

    override fun bindData(data: String) {
        // Only the four keys above have text; any other key sets the view to an empty string,
        // which clears text left over from an earlier bind.
        itemView.findViewById<TextView>(ViewIds.hint).text = when (data) {
            QA -> getString(StringResourceIds.balance_empty_desc)
            TIME_BASE -> getString(StringResourceIds.tbqa_list_stu_empty_desc)
            FELLOWSHIP_ASK -> getString(StringResourceIds.friends_onboard_desc0)
            FELLOWSHIP_TEACH -> getString(StringResourceIds.friends_onboard_desc1)
            else -> ""
        }
    }
}
