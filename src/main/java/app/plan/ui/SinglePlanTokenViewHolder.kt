/*
 * Shows a single token pack with the same tokens layout and adapter type as the packs section. The
 * adapter here is built with false and is given a list holding only that one pack.
 */
package app.plan.ui

import android.view.ViewGroup
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection.QbqaTokensSection
import app.payment.plan.TokenPackAdapter
import app.resources.R
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.android.synthetic.main.layout_store_page_tokens_section.view.*

class SinglePlanTokenViewHolder(
    parent: ViewGroup,
    private val planClickEvent: SingleLiveEvent<Plan>? = null
) : PlanSectionViewHolder<QbqaTokensSection>(parent.inflate(R.layout.layout_store_page_tokens_section)) {

    init {
        itemView.recyclerView.adapter = TokenPackAdapter(false).apply {
            planClickEvent = this@SinglePlanTokenViewHolder.planClickEvent
        }
    }

    // Wrapping the one pack in a list hands the adapter exactly one item per bind.
    override fun onBind(planSection: QbqaTokensSection) {
        (itemView.recyclerView.adapter as TokenPackAdapter?)?.setData(listOf(planSection.tokenPack))
    }
}
