/*
 * Shows one plan row: its name, sub-name, and the price and billing-cycle texts from
 * PlanViewUtils. Tapping the root layout puts that plan into the shared click event, which the
 * view model or screen observes.
 */
package feature.payment.upgradedowngrade

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.Plan
import feature.payment.upgradedowngrade.PlanListItem.UpgradeDowngradePlanData

class UpgradePlanViewHolder(
    parent: ViewGroup,
    private val planClickEvent: SingleLiveEvent<Plan>
) : PlanViewHolder<UpgradeDowngradePlanData>(
    parent.inflate(R.layout.item_upgrade_plan)
) {

    override fun onBind(data: UpgradeDowngradePlanData) {
        itemView.run {
            // The listener is reassigned on every bind, so a recycled row reports the plan it
            // currently shows rather than one it showed earlier.
            findViewById<ConstraintLayout>(R.id.upgradeRoot).setOnClickListener {
                planClickEvent.value = data.plan
            }
            findViewById<TextView>(R.id.upgradePlanTitle).text = data.plan.name
            findViewById<TextView>(R.id.upgradePlanDescription).text = data.plan.subName
            findViewById<TextView>(R.id.upgradePlanPrice).text = PlanViewUtils.getPriceText(data.plan)
            findViewById<TextView>(R.id.upgradePlanBillingCycle).text = PlanViewUtils.getBillingCycleText(data.plan)
        }
    }
}
