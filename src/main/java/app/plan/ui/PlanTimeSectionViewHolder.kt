/*
 * Shows a time-based plan section as a nested list. The init block creates one PlanAdapter per
 * holder and wires it to the click event, and onBind only feeds that section's plans into it, so
 * rebinding reuses the same adapter.
 */
package app.plan.ui

import android.view.ViewGroup
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanAdapter
import app.payment.plan.PlanSection.TbqaTokensSection
import app.resources.R
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.android.synthetic.main.layout_store_page_time_base_section.view.*

class PlanTimeSectionViewHolder(
    parent: ViewGroup,
    private val planClickEvent: SingleLiveEvent<Plan>? = null
) : PlanSectionViewHolder<TbqaTokensSection>(parent.inflate(R.layout.layout_store_page_time_base_section)) {

    init {
        itemView.recyclerView.adapter = PlanAdapter().apply {
            // The qualified this refers to the holder's constructor event, not the adapter's own
            // property of the same name.
            this.planClickEvent = this@PlanTimeSectionViewHolder.planClickEvent
        }
    }

    override fun onBind(planSection: TbqaTokensSection) {
        (itemView.recyclerView.adapter as PlanAdapter?)?.setData(planSection.plans)
    }
}
