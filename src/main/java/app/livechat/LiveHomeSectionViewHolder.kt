/*
 * Inflates the section layout without attaching it to the parent, and on each bind writes the
 * section UI model's title into its sectionTitle text view.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.R
import app.ui.BaseViewHolder

class LiveHomeSectionViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.SectionTitleUi>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_home_section, parent, false)
) {
    override fun bindData(data: DetailUiModel.SectionTitleUi) {
        itemView.findViewById<TextView>(R.id.sectionTitle).text = data.title
    }
}
