/*
 * Shows the user's current plan as one row of the plan list. onBind copies the plan's name and
 * subName into two text views and fills the price and billing-cycle views through PlanViewUtils.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import app.resources.AppResources
import feature.payment.upgradedowngrade.PlanListItem.CurrentPlanData

class DowngradeCurrentPlanViewHolder(parent: ViewGroup) :
        PlanViewHolder<CurrentPlanData>(parent.inflate(AppResources.LayoutIds.item_downgrade_current_plan)) {
    /**
     * Every value is rewritten on each bind, so a recycled row never keeps text from an earlier
     * plan.
     */
    override fun onBind(data: CurrentPlanData) = with(itemView) {
        findViewById<TextView>(AppResources.ViewIds.downgradeCurrentPlanTitle).text = data.currentPlan.name
        findViewById<TextView>(AppResources.ViewIds.downgradeCurrentPlanDescription).text = data.currentPlan.subName
        findViewById<TextView>(AppResources.ViewIds.downgradeCurrentPlanPrice).text = PlanViewUtils.getPriceText(data.currentPlan)
        findViewById<TextView>(AppResources.ViewIds.downgradeCurrentPlanBillingCycle).text = PlanViewUtils.getBillingCycleText(data.currentPlan)
    }
}
