/*
 * Title row that inflates item_upgrade_plan_title and sets its title view to one fixed string
 * resource on each bind; the bound item holds no data, so every such row reads the same.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import app.resources.AppResources
import app.ui3.getString
import feature.payment.upgradedowngrade.PlanListItem.UpgradeSubscriptionTitleItem

class UpgradePlanTitleViewHolder(parent: ViewGroup) :
        PlanViewHolder<UpgradeSubscriptionTitleItem>(parent.inflate(AppResources.LayoutIds.item_upgrade_plan_title)) {
    override fun onBind(data: UpgradeSubscriptionTitleItem) = with(itemView) {
        findViewById<TextView>(AppResources.ViewIds.title).text = getString(AppResources.StringResourceIds.upgrade_subscription_confirm_active)
    }
}
