/*
 * Shows a section heading in the live list: each bind writes the item's title and its text colour,
 * which getColor resolves from the item's textColor value using the view's context.
 */
package app.liveclass.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.liveclass.ui.LiveListUi.LiveSectionUi
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.getColor

class LiveHomeSectionViewHolder(parent: ViewGroup) : BaseViewHolder<LiveSectionUi>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_live_home_section, parent, false)) {

    override fun bindData(data: LiveSectionUi) {
        itemView.findViewById<TextView>(ViewIds.sectionTitle).apply {
            text = data.title
            setTextColor(getColor(context, data.textColor))
        }
    }

}
