/*
 * Shows a section of token packs as a nested list. init creates one TokenPackAdapter per holder
 * and gives it the click event, and each onBind passes that adapter the section's token packs.
 */
package app.plan.ui

import android.view.ViewGroup
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection.TokenPacksSection
import app.payment.plan.TokenPackAdapter
import app.resources.R
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.android.synthetic.main.layout_store_page_tokens_section.view.*

class PlanTokenSectionViewHolder(
    parent: ViewGroup,
    private val planClickEvent: SingleLiveEvent<Plan>? = null
) : PlanSectionViewHolder<TokenPacksSection>(parent.inflate(R.layout.layout_store_page_tokens_section)) {

    init {
        itemView.recyclerView.adapter = TokenPackAdapter().apply {
            // Inside apply the bare name is the adapter's property, and the right side is the
            // holder's event.
            planClickEvent = this@PlanTokenSectionViewHolder.planClickEvent
        }
    }

    override fun onBind(planSection: TokenPacksSection) {
        (itemView.recyclerView.adapter as TokenPackAdapter?)?.setData(planSection.tokenPacks)
    }
}
