/*
 * Shows the user's current plan in the upgrade layout. onBind copies the name and subName into
 * text views and fills the price and billing cycle through PlanViewUtils, the same helpers the
 * downgrade row uses.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import app.resources.AppResources
import feature.payment.upgradedowngrade.PlanListItem.CurrentPlanData

class UpgradeCurrentPlanViewHolder(parent: ViewGroup) :
        PlanViewHolder<CurrentPlanData>(parent.inflate(AppResources.LayoutIds.item_upgrade_current_plan)) {
    /**
     * Every field is rewritten on each bind, so a recycled row shows only the plan it was last
     * given.
     */
    override fun onBind(data: CurrentPlanData) = with(itemView) {
        findViewById<TextView>(AppResources.ViewIds.upgradeCurrentPlanTitle).text = data.currentPlan.name
        findViewById<TextView>(AppResources.ViewIds.upgradeCurrentPlanDescription).text = data.currentPlan.subName
        findViewById<TextView>(AppResources.ViewIds.upgradeCurrentPlanPrice).text = PlanViewUtils.getPriceText(data.currentPlan)
        findViewById<TextView>(AppResources.ViewIds.upgradeCurrentPlanBillingCycle).text = PlanViewUtils.getBillingCycleText(data.currentPlan)
    }
}
