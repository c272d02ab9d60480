/*
 * Feeds a RecyclerView from a list of PlanListItem values. getItemViewType maps each item's
 * subtype to an integer code, onCreateViewHolder maps that code to a holder class, and
 * onBindViewHolder casts the item back to the type that holder expects. The three mappings must
 * stay in step, since a mismatch makes the cast in onBindViewHolder throw. Taps on plan rows leave
 * through the SingleLiveEvent given to the constructor.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.Plan
import feature.payment.upgradedowngrade.PlanListItem.CurrentPlanData
import feature.payment.upgradedowngrade.PlanListItem.DowngradeEmptyItem
import feature.payment.upgradedowngrade.PlanListItem.DowngradeSubtitleItem
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDowngradePlanData
import feature.payment.upgradedowngrade.PlanListItem.UpgradeSubscriptionTitleItem

class PlanAdapter(private val downgradePlanClick: SingleLiveEvent<Plan>) : RecyclerView.Adapter<PlanViewHolder<*>>() {
    /**
     * View-type codes; UPGRADE_HEADER also serves as the fallback for any item that
     * getItemViewType does not match.
     */
    companion object {
        const val UPGRADE_HEADER = 0
        const val UPGRADE_SUBSCRIPTION_TITLE = 1
        const val UPGRADE_CURRENT_PLAN = 2
        const val DOWNGRADE_SUBTITLE = 3
        const val UPGRADE_PLAN_ITEM = 4
        const val DOWNGRADE_EMPTY_VIEW = 5
    }

    private var plans: List<PlanListItem> = listOf()

    override fun getItemCount(): Int = plans.size

    override fun getItemViewType(position: Int): Int {
        // Header and divider items both fall to else and share code 0; onCreateViewHolder has no
        // branch for 0, so both get a divider row.
        return when (plans[position]) {
            is UpgradeSubscriptionTitleItem -> UPGRADE_SUBSCRIPTION_TITLE
            is CurrentPlanData -> UPGRADE_CURRENT_PLAN
            is DowngradeSubtitleItem -> DOWNGRADE_SUBTITLE
            is UpgradeDowngradePlanData -> UPGRADE_PLAN_ITEM
            is DowngradeEmptyItem -> DOWNGRADE_EMPTY_VIEW
            else -> UPGRADE_HEADER
        }
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list.
     */
    fun setData(data: List<PlanListItem>) {
        plans = data
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlanViewHolder<*>, position: Int) {
        // Header, divider and empty rows match no branch here and keep their layout as inflated.
        when (holder) {
            is DowngradePlanTitleViewHolder -> holder.onBind(plans[position] as UpgradeSubscriptionTitleItem)
            is DowngradeCurrentPlanViewHolder -> holder.onBind(plans[position] as CurrentPlanData)
            is DowngradeSubtitleViewHolder -> holder.onBind(plans[position] as DowngradeSubtitleItem)
            is DowngradePlanViewHolder -> holder.onBind(plans[position] as UpgradeDowngradePlanData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder<*> {
        return when (viewType) {
            UPGRADE_SUBSCRIPTION_TITLE -> DowngradePlanTitleViewHolder(parent)
            UPGRADE_CURRENT_PLAN -> DowngradeCurrentPlanViewHolder(parent)
            DOWNGRADE_SUBTITLE -> DowngradeSubtitleViewHolder(parent)
            UPGRADE_PLAN_ITEM -> DowngradePlanViewHolder(parent, downgradePlanClick)
            DOWNGRADE_EMPTY_VIEW -> DowngradeEmptyViewHolder(parent)
            else -> UpgradeDividerViewHolder(parent)
        }
    }
}
