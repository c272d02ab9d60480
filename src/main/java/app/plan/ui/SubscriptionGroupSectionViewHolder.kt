/*
 * Binds a subscription-groups plan section by feeding its groups to a nested RecyclerView, and
 * keeps that inner list's scroll position when the holder is recycled. The nested adapter is
 * created once in init with this holder as its click listener. Group clicks come back through
 * onGroupClick and go to the optional event. onViewRecycled saves the layout manager state, and
 * onBind restores it after setting new data, then clears it.
 */
package app.plan.ui

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.plan.SubscriptionGroup

class SubscriptionGroupSectionViewHolder(
    parent: ViewGroup,
    private val groupClickEvent: SingleLiveEvent<SubscriptionGroup>? = null
) : PlanSectionViewHolder<PlanSection.SubscriptionGroupsSection>(
    view = parent.inflate(LayoutIds.layout_store_page_subscription_group_section),
), GroupClickListener {
    // Scroll state saved when the item is recycled and restored on the next bind
    private var recyclerState: Parcelable? = null
    /**
     * Adapter and decoration are attached once per holder, so a rebind only swaps data and never
     * stacks extra decorations.
     */
    init {
        itemView.findViewById<RecyclerView>(ViewIds.subscriptionGroupRecyclerView).apply {
            adapter = SubscriptionGroupAdapter(this@SubscriptionGroupSectionViewHolder)
            addItemDecoration(
                EdgeSpacingDecoration(
                    12.dp(),
                    0,
                    12.dp(),
                    0
                )
            )
        }
    }

    /**
     * The order index is ignored, and when no event was supplied a click has no effect.
     */
    override fun onGroupClick(group: SubscriptionGroup, order: Int) {
        groupClickEvent?.value = group
    }

    override fun onViewRecycled() {
        recyclerState = itemView.findViewById<RecyclerView>(ViewIds.subscriptionGroupRecyclerView)
            .layoutManager?.onSaveInstanceState()
    }

    override fun onBind(planSection: PlanSection.SubscriptionGroupsSection) {
        (itemView.findViewById<RecyclerView>(ViewIds.subscriptionGroupRecyclerView).adapter as SubscriptionGroupAdapter?)
            ?.setData(planSection.subscriptionGroups)
        // Restoring after setData applies the saved position to the newly supplied groups.
        itemView.findViewById<RecyclerView>(ViewIds.subscriptionGroupRecyclerView)
            .layoutManager?.onRestoreInstanceState(recyclerState)
        // Cleared so that a later bind without an intervening recycle does not jump back to an old
        // position.
        recyclerState = null
    }
}
