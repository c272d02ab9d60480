/*
 * Binds a subsection heading with a "watch more" hint that triggers the item's watchMoreAction
 * when tapped.
 */
package instructorprofile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.list.SubItem.SubTitle
import app.resources.R
import app.ui2.inflate
import app.ui2.visibleIf

class SubTitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_sub_title)) {

    private fun onWatchMoreClicked(data: SubTitle, view: View) {
        data.watchMoreAction()
    }

    fun bindData(data: SubTitle) {
        itemView.findViewById<TextView>(R.id.subTitle).text = data.title
        itemView.findViewById<TextView>(R.id.hint).apply {
            // The hint is shown only when size is above 3, so 4 shows it and 3 hides it. The click
            // listener is attached either way.
            visibleIf(data.size > 3)
            text = data.hint
            setOnClickListener { view -> onWatchMoreClicked(data, view) }
        }
    }
}
