/*
 * Turns a flat list of PlanListItem values into RecyclerView rows. getItemViewType maps each
 * item's subtype to an integer constant, onCreateViewHolder builds the holder for that integer,
 * and onBindViewHolder casts the item at the same position back to its subtype for the holders
 * that show data. setData replaces the whole list at once. The click event given to the
 * constructor is handed only to plan-row holders, so a tapped plan reaches whoever observes that
 * event.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.Plan
import feature.payment.upgradedowngrade.PlanListItem.CurrentPlanData
import feature.payment.upgradedowngrade.PlanListItem.DowngradeEmptyItem
import feature.payment.upgradedowngrade.PlanListItem.DowngradeSubtitleItem
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDividerItem
import feature.payment.upgradedowngrade.PlanListItem.UpgradeHeaderItem
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDowngradePlanData
import feature.payment.upgradedowngrade.PlanListItem.UpgradeSubscriptionTitleItem

class PlanListAdapter(
    private val upgradePlanClick: SingleLiveEvent<Plan>
) : RecyclerView.Adapter<PlanViewHolder<*>>() {

    companion object {
        private const val ITEM_TYPE_UPGRADE_HEADER = 0
        private const val ITEM_TYPE_UPGRADE_DIVIDER = 1
        private const val ITEM_TYPE_UPGRADE_SUBSCRIPTION_TITLE = 2
        private const val ITEM_TYPE_UPGRADE_CURRENT_PLAN = 3
        private const val ITEM_TYPE_UPGRADE_SUBTITLE = 4
        private const val ITEM_TYPE_UPGRADE_PLAN = 5
        private const val ITEM_TYPE_DOWNGRADE_EMPTY = 6
    }

    /**
     * Starts empty, so getItemCount returns 0 and no rows are drawn until setData is called.
     */
    private var items = listOf<PlanListItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Because this when is an expression with no else branch, adding a new PlanListItem
        // subtype stops compiling until it gets a constant here.
        return when (items[position]) {
            is UpgradeHeaderItem -> ITEM_TYPE_UPGRADE_HEADER
            is UpgradeDividerItem -> ITEM_TYPE_UPGRADE_DIVIDER
            is UpgradeSubscriptionTitleItem -> ITEM_TYPE_UPGRADE_SUBSCRIPTION_TITLE
            is CurrentPlanData -> ITEM_TYPE_UPGRADE_CURRENT_PLAN
            is DowngradeSubtitleItem -> ITEM_TYPE_UPGRADE_SUBTITLE
            is UpgradeDowngradePlanData -> ITEM_TYPE_UPGRADE_PLAN
            is DowngradeEmptyItem -> ITEM_TYPE_DOWNGRADE_EMPTY
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row with no per-item diffing, so rows do not
     * animate individually when the list changes.
     */
    fun setData(data: List<PlanListItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlanViewHolder<*>, position: Int) {
        // Header, divider and empty-item holders have no branch here, so nothing is bound to them
        // and they stay as inflated.
        when (holder) {
            is UpgradeCurrentPlanViewHolder -> {
                // The cast holds because the holder was created from the view type of this same
                // position's item. A holder and item that did not match would throw
                // ClassCastException.
                holder.onBind(items[position] as CurrentPlanData)
            }
            is UpgradeTitleViewHolder -> {
                holder.onBind(items[position] as DowngradeSubtitleItem)
            }
            is UpgradePlanViewHolder -> {
                holder.onBind(items[position] as UpgradeDowngradePlanData)
            }
            is UpgradePlanTitleViewHolder -> {
                holder.onBind(items[position] as UpgradeSubscriptionTitleItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder<*> {
        // getItemViewType only returns 0 through 6, so the else fallback to a header holder is
        // never reached from this adapter.
        return when (viewType) {
            ITEM_TYPE_UPGRADE_HEADER -> {
                UpgradeHeaderViewHolder(parent)
            }
            ITEM_TYPE_UPGRADE_DIVIDER -> {
                UpgradeDividerViewHolder(parent)
            }
            ITEM_TYPE_UPGRADE_SUBSCRIPTION_TITLE -> {
                UpgradePlanTitleViewHolder(parent)
            }
            ITEM_TYPE_UPGRADE_CURRENT_PLAN -> {
                UpgradeCurrentPlanViewHolder(parent)
            }
            ITEM_TYPE_UPGRADE_SUBTITLE -> {
                UpgradeTitleViewHolder(parent)
            }
            ITEM_TYPE_UPGRADE_PLAN -> {
                // Only plan rows get the click event, because only they respond to taps.
                UpgradePlanViewHolder(parent, upgradePlanClick)
            }
            ITEM_TYPE_DOWNGRADE_EMPTY -> {
                DowngradeEmptyViewHolder(parent)
            }
            else -> UpgradeHeaderViewHolder(parent)
        }
    }
}
