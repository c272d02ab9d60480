/*
 * RecyclerView adapter that draws one row per PlanSection. It maps each sealed subtype to a
 * view-type constant and a matching holder. setData replaces the whole list and the attach
 * listener, then redraws everything. The optional SingleLiveEvent listeners are handed to holders
 * when they are created, so row clicks reach whoever observes those events. Attach and detach
 * callbacks go to the attach listener, and recycle callbacks go to the holders.
 */
package app.plan.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.transaction.student.Plan

class PlanAdapter2(
        private val planListener: SingleLiveEvent<Plan>? = null,
        private val noticeListener: SingleLiveEvent<Void>? = null,
        private val tokenListener: SingleLiveEvent<Void>? = null,
        private val liveListener: SingleLiveEvent<Void>? = null,
        private val subscriptionListener: SingleLiveEvent<SubscriptionGroup>? = null,
        private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<PlanSectionViewHolder<*>>() {

    /**
     * Only setData changes this list, so positions match the last notifyDataSetChanged.
     */
    private val items = mutableListOf<PlanSection>()

    /**
     * Stays null until the first setData call, so attach and detach events before then are
     * dropped.
     */
    private var tabHelper: ViewAttachListener? = null

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over PlanSection, so a new subtype needs a view type here and
     * branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PlanSection.SubscriptionGroupsSection -> SUBSCRIPTION_GROUP_SECTION_VIEW_TYPE
        is PlanSection.LivePlansSection -> LIVE_SECTION_VIEW_TYPE
        is PlanSection.BundlePlansSection -> BUNDLE_PLAN_SECTION_VIEW_TYPE
        is PlanSection.TokenPacksSection -> TOKEN_PACK_SECTION_VIEW_TYPE
        is PlanSection.QbqaTokensSection -> TOKEN_SECTION_VIEW_TYPE
        is PlanSection.TbqaTokensSection -> TIME_BASE_SECTION_VIEW_TYPE
        is PlanSection.EmptySection -> FOOTER_VIEW_TYPE
    }

    fun setData(data: List<PlanSection>, tabHelper: ViewAttachListener) {
        items.clear()
        items.addAll(data)
        this.tabHelper = tabHelper
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlanSectionViewHolder<*>, position: Int) {
        // Each holder was built from this position's view type, so the cast matches the section.
        // For example, LivePlansSection gives LIVE_SECTION_VIEW_TYPE 3, which creates a
        // LiveSectionViewHolder.
        when (holder) {
            is SubscriptionGroupSectionViewHolder -> holder.onBind(items[position] as PlanSection.SubscriptionGroupsSection)
            is LiveSectionViewHolder -> holder.onBind(items[position] as PlanSection.LivePlansSection)
            is BundlePlanSectionViewHolder -> holder.onBind(items[position] as PlanSection.BundlePlansSection)
            is PlanTokenSectionViewHolder -> holder.onBind(items[position] as PlanSection.TokenPacksSection)
            is SinglePlanTokenViewHolder -> holder.onBind(items[position] as PlanSection.QbqaTokensSection)
            is PlanTimeSectionViewHolder -> holder.onBind(items[position] as PlanSection.TbqaTokensSection)
            is FooterSectionViewHolder -> holder.onBind(items[position] as PlanSection.EmptySection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanSectionViewHolder<*> = when (viewType) {
        SUBSCRIPTION_GROUP_SECTION_VIEW_TYPE -> SubscriptionGroupSectionViewHolder(parent, subscriptionListener)
        LIVE_SECTION_VIEW_TYPE -> LiveSectionViewHolder(parent, planListener)
        BUNDLE_PLAN_SECTION_VIEW_TYPE -> BundlePlanSectionViewHolder(parent, planListener, lifecycleScope)
        TOKEN_PACK_SECTION_VIEW_TYPE -> PlanTokenSectionViewHolder(parent, planListener)
        TOKEN_SECTION_VIEW_TYPE -> SinglePlanTokenViewHolder(parent, planListener)
        TIME_BASE_SECTION_VIEW_TYPE -> PlanTimeSectionViewHolder(parent, planListener)
        // The else branch below also returns a footer holder for an unknown view type instead of
        // throwing.
        FOOTER_VIEW_TYPE -> FooterSectionViewHolder(parent, noticeListener, tokenListener, liveListener)
        else -> FooterSectionViewHolder(parent, noticeListener, tokenListener, liveListener)
    }

    override fun onViewAttachedToWindow(holder: PlanSectionViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the data changed after binding;
        // the listener receives that value unchanged.
        tabHelper?.onViewAttachedToWindow(holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: PlanSectionViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        tabHelper?.onViewDetachedFromWindow(holder.adapterPosition)
    }


    override fun onViewRecycled(holder: PlanSectionViewHolder<*>) {
        super.onViewRecycled(holder)
        // Passes recycling on to the holder so it can reset its own row state before reuse.
        holder.onViewRecycled()
    }

    companion object {

        /**
         * The values must stay distinct, because getItemViewType and onCreateViewHolder match on
         * them.
         */
        const val SUBSCRIPTION_GROUP_SECTION_VIEW_TYPE = 1
        const val LIVE_SECTION_VIEW_TYPE = 3
        const val BUNDLE_PLAN_SECTION_VIEW_TYPE = 4
        const val TOKEN_PACK_SECTION_VIEW_TYPE = 5
        const val TOKEN_SECTION_VIEW_TYPE = 6
        const val TIME_BASE_SECTION_VIEW_TYPE = 7
        const val FOOTER_VIEW_TYPE = 8
    }
}
