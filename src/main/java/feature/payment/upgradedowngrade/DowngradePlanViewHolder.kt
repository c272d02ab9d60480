/*
 * Shows one selectable plan in the list and reports taps on it. onBind fills the name, subName,
 * price and billing-cycle views. A click on the row's root posts that row's Plan to the
 * SingleLiveEvent that PlanAdapter passes in, where observers of that event receive it.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.architecture.SingleLiveEvent
import app.resources.AppResources
import co.gallara.datamodel.model.transaction.student.Plan
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDowngradePlanData

class DowngradePlanViewHolder(parent: ViewGroup, private val planClickEvent: SingleLiveEvent<Plan>) :
    PlanViewHolder<UpgradeDowngradePlanData>(parent.inflate(AppResources.LayoutIds.item_downgrade_plan)) {
    override fun onBind(data: UpgradeDowngradePlanData) {
        itemView.apply {
            // The listener is replaced on each bind, so the lambda captures the current data and a
            // recycled row reports the plan it now shows rather than an earlier one.
            findViewById<ConstraintLayout>(AppResources.ViewIds.downgradeRoot).setOnClickListener {
                planClickEvent.value = data.plan
            }
            findViewById<TextView>(AppResources.ViewIds.downgradePlanTitle).text = data.plan.name
            findViewById<TextView>(AppResources.ViewIds.downgradePlanDescription).text = data.plan.subName
            findViewById<TextView>(AppResources.ViewIds.downgradePlanPrice).text = PlanViewUtils.getPriceText(data.plan)
            findViewById<TextView>(AppResources.ViewIds.downgradePlanBillingCycle).text = PlanViewUtils.getBillingCycleText(data.plan)
        }
    }
}
