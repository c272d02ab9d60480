/*
 * Binds one dashboard section header. It sets the title text and uses visibleIfAndSetup, keyed on
 * isShowMore, to attach a "see more" click that runs moreClickAction and does nothing when that
 * action is null.
 */
package app.content

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIfAndSetup

class ContentDashboardSectionViewHolder(parent: ViewGroup) : BaseViewHolder<HomeSectionUi.SectionUi>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_content_dashboard_section, parent, false)
) {

  override fun bindData(data: HomeSectionUi.SectionUi) {
    itemView.apply {
      findViewById<TextView>(R.id.sectionTitle).text = data.title

      findViewById<TextView>(R.id.seeMore).visibleIfAndSetup(data.isShowMore) {
        setOnClickListener { data.moreClickAction?.invoke() }
      }
    }
  }
}
