/*
 * Closed set of rows the plan list can show: five data-free singletons for headings, the divider
 * and the empty state, and two data classes that each wrap a Plan.
 */
package feature.payment.upgradedowngrade

import co.gallara.datamodel.model.transaction.student.Plan

sealed class PlanListItem {
    object UpgradeHeaderItem : PlanListItem()
    object UpgradeDividerItem : PlanListItem()
    object UpgradeSubscriptionTitleItem : PlanListItem()
    object DowngradeSubtitleItem : PlanListItem()
    object DowngradeEmptyItem : PlanListItem()

    data class CurrentPlanData(val currentPlan: Plan) : PlanListItem()
    data class UpgradeDowngradePlanData(val plan: Plan) : PlanListItem()
}
