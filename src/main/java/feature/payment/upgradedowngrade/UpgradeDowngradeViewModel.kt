/*
 * Fetches upgrade or downgrade data from PurchaseRepository and turns it into the item lists that
 * PlanListAdapter shows. Both fetch methods run the repository call inside sendApi, and
 * handleResult hands the returned data to updatePlanLists. updatePlanLists builds either the
 * upgrade or the downgrade layout, depending on the PlanChangeType, and sets it on the matching
 * LiveData. Each build also records the current plan's id in currentPlanId.
 */
package feature.payment.upgradedowngrade

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.payment.helper.PurchaseRepository
import app.payment.plan.PlanChangeType
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeData

class UpgradeDowngradeViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val repository = PurchaseRepository()

    private val upgradePlanList = MutableLiveData<List<PlanListItem>>()
    private val downgradePlanList = MutableLiveData<List<PlanListItem>>()
    private val upgradePlanClick = SingleLiveEvent<Plan>()
    private val downgradePlanClick = SingleLiveEvent<Plan>()

    /**
     * Stays 0 until a list has been built, and is overwritten by each build in either direction.
     */
    var currentPlanId: Int = 0

    fun getUpgradePlanClick() = upgradePlanClick

    fun getDowngradePlanClick() = downgradePlanClick

    /**
     * Returns the MutableLiveData itself, so callers can set values on it as well as observe it.
     */
    fun getUpgradePlanList() : MutableLiveData<List<PlanListItem>> {
        return upgradePlanList
    }

    fun getDowngradePlanList() : MutableLiveData<List<PlanListItem>> {
        return downgradePlanList
    }

    /**
     * Upgrade layout: header, title, current plan, one divider, subtitle, then one row per plan,
     * or a single empty item if there are none. For example, two plans give 5 + 2 = 7 items.
     */
    private fun buildUpgradeItems(data: UpgradeDowngradeData): List<PlanListItem> {
        currentPlanId = data.currentPlan.id
        return mutableListOf<PlanListItem>().apply {
            add(PlanListItem.UpgradeHeaderItem)
            add(PlanListItem.UpgradeSubscriptionTitleItem)
            add(PlanListItem.CurrentPlanData(data.currentPlan))
            add(PlanListItem.UpgradeDividerItem)
            add(PlanListItem.DowngradeSubtitleItem)
            if (data.planList.isEmpty()) {
                add(PlanListItem.DowngradeEmptyItem)
            } else {
                data.planList.forEach{
                    add(PlanListItem.UpgradeDowngradePlanData(it))
                }
            }
        }
    }

    /**
     * Downgrade layout has no header and puts dividers between plans instead of after the current
     * plan. For example, three plans give title, current, subtitle, plan, divider, plan, divider,
     * plan, which is 8 items.
     */
    private fun buildDowngradeItems(data: UpgradeDowngradeData): List<PlanListItem> {
        currentPlanId = data.currentPlan.id
        return mutableListOf<PlanListItem>().apply {
            add(PlanListItem.UpgradeSubscriptionTitleItem)
            add(PlanListItem.CurrentPlanData(data.currentPlan))
            add(PlanListItem.DowngradeSubtitleItem)
            if (data.planList.isEmpty()) {
                add(PlanListItem.DowngradeEmptyItem)
            } else {
                // Skipping the divider at index 0 places dividers only between plans, never before
                // the first plan or after the last.
                data.planList.forEachIndexed { i, plan ->
                    if (i != 0) add(PlanListItem.UpgradeDividerItem)
                    add(PlanListItem.UpgradeDowngradePlanData(plan))
                }
            }
        }
    }

    private fun updatePlanLists(data: UpgradeDowngradeData, action: PlanChangeType) {
        // Any PlanChangeType other than Upgrade or Downgrade falls into the empty else, so neither
        // list is updated.
        when(action) {
            PlanChangeType.Upgrade -> {
                upgradePlanList.value = buildUpgradeItems(data)
            }
            PlanChangeType.Downgrade -> {
                downgradePlanList.value = buildDowngradeItems(data)
            }
            else -> {}
        }
    }

    fun getPlanListByPlanId(planId: Int, purchaseAction: PlanChangeType) {
        sendApi {
            handleResult(repository.getUpgradeDowngradeDataByPlanId(planId, purchaseAction)) {
                updatePlanLists(it, purchaseAction)
            }
        }
    }

    /**
     * Works the same as getPlanListByPlanId; only the key the repository looks up by is different.
     */
    fun getPlanListByBillHistoryId(billHistoryId: Int, purchaseAction: PlanChangeType) {
        sendApi {
            handleResult(repository.getUpgradeDowngradeDataByBillHistoryId(billHistoryId, purchaseAction)) {
                updatePlanLists(it, purchaseAction)
            }
        }
    }
}
