/*
 * Drives a multi-step plan picker whose steps sit on a stack, where the top step picks which
 * cached row list, page title and loader apply. getPlans clears the current selection, then shows
 * the top step's cached rows. When that cache is empty it loads rows through the repository, maps
 * them to PlansUiState rows with one marked selected, and fills the cache. Plan clicks flip the
 * isSelected flags in that cache and republish it. The continue button either pushes an AddOn step
 * and reloads, or publishes a purchase event.
 */
package app.checkout.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.payment.helper.PurchaseRepository
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionListData
import co.gallara.datamodel.model.transaction.student.Plan
import java.util.Stack
import kotlinx.coroutines.CoroutineScope

class ChoosePlansViewModel(application: Application) : BaseLoadingViewModel(application) {
    /**
     * Each step selects one of the four caches below, and its payload is only the key passed to
     * its loader, so two steps of the same type share one cache.
     */
    sealed class ChoosePlansStep {
        data class SubscriptionGroupData(val data: SubscriptionGroup) : ChoosePlansStep()
        data class CheckoutCollection(val checkoutCollectionId: Int) : ChoosePlansStep()
        data class AddOn(val planId: Int) : ChoosePlansStep()
        object DordeMexStep : ChoosePlansStep()
    }

    /**
     * The top of this stack is the active step; peek on an empty stack throws EmptyStackException,
     * and only getPlans and cleanStackTopCache check for that first.
     */
    val choosePlansStepStack = Stack<ChoosePlansStep>()
    val currentPageTitle = MutableLiveData<String>()
    /**
     * getPlans resets this to null and it is restored from the row flagged isSelected; while it is
     * null, continueButtonClick does nothing on the subscription step.
     */
    val currentSelectedPlan = MutableLiveData<Plan>()
    val repository = PurchaseRepository.getInstance()

    val choosePlansList = MutableLiveData<List<PlansUiState>>()
    val purchaseCheckoutCollectionEvent = MutableLiveData<CheckoutCollection>()
    val purchasePlanEvent = MutableLiveData<Plan>()
    // This is used to scroll to top, to show the latest selected plan
    val scrollSelectedPlanToTop = SingleLiveEvent<Void>()

    // Use cache to avoid call API repeatedly
    private val subscriptionPlans: MutableList<PlansUiState> = mutableListOf()
    private val checkoutCollectionPlans: MutableList<PlansUiState> = mutableListOf()
    private val dordeMexPlans: MutableList<PlansUiState> = mutableListOf()
    private val addOnPlans: MutableList<PlansUiState> = mutableListOf()

    /**
     * Example: flags [false, true, true] give 1, while all false or an empty list give 0, and with
     * an empty list no row then matches.
     */
    private fun selectedPlanIndex(plans: List<Plan>) = plans.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

    private fun mapPlans(plans: List<Plan>, updateBlock: (List<PlansUiState>) -> Unit): List<PlansUiState> {
        val selectedIndex = selectedPlanIndex(plans)

        return plans.mapIndexed { index: Int, plan: Plan ->
            if (index == selectedIndex) {
                // The plan at the chosen index becomes the current selection, so with no flagged
                // plan the first one is preselected.
                currentSelectedPlan.value = plan
            }

            PlansUiState.PlansUiData(plan, index == selectedIndex)
        }
            .also {
                // The callback receives the same list that is returned, so the cache and the
                // displayed list share one set of row objects.
                updateBlock(it)
            }
    }

    private fun mapCheckoutCollections(
        checkoutCollectionList: List<CheckoutCollection>,
        updateBlock: (List<PlansUiState>) -> Unit,
    ): List<PlansUiState> {
        val plans = checkoutCollectionList.mapNotNull {
            it.plan
        }
        val selectedIndex = selectedPlanIndex(plans)

        return checkoutCollectionList
            .mapIndexed { index: Int, collection: CheckoutCollection ->
                if (index == selectedIndex) {
                    currentSelectedPlan.value = collection.plan
                }

                // Every collection must carry a plan, since a null plan throws at
                // collection.plan!!.
                PlansUiState.PlansUiData(
                    collection.plan!!,
                    index == selectedIndex,
                    collection,
                )
            }
            .also {
                updateBlock(it)
            }
    }

    /**
     * Adds an InfoHeaderUiData row when infoHeader is present, then one DescriptionUiData row per
     * info entry, after any rows already in the list.
     */
    private fun appendInfoItems(
        plansUiDates: MutableList<PlansUiState>,
        data: CheckoutCollectionListData,
    ) {
        data.infoHeader?.let {
            plansUiDates.add(
                PlansUiState.InfoHeaderUiData(it),
            )
        }

        plansUiDates.addAll(
            data.info.map {
                PlansUiState.DescriptionUiData(it.title, it.description)
            },
        )
    }

    private fun loadSubscriptionGroup(subscriptionGroup: SubscriptionGroup) {
        choosePlansList.value = mapPlans(subscriptionGroup.plans) {
            subscriptionPlans.addAll(it)
        }
    }

    private suspend fun loadDordeMexPlans() {
        // Unlike the other two collection loaders, this one adds no info rows.
        repository.getDordeMexPlans().handleResult {
            choosePlansList.value = mapCheckoutCollections(
                checkoutCollectionList = it.checkoutCollections,
            ) { plans ->
                dordeMexPlans.addAll(plans)
            }
        }
    }

    private suspend fun loadCheckoutCollectionPlans(checkoutCollectionId: Int) {
        repository.getMoreCheckoutCollectionsByCheckoutCollectionId(checkoutCollectionId)
            .handleResult {
                val addOnPlansResponseData = it

                // The plan rows and the info rows both reach the cache, so a later cache hit
                // shows them together.
                choosePlansList.value = mapCheckoutCollections(
                    checkoutCollectionList = addOnPlansResponseData.checkoutCollections,
                ) { plans ->
                    checkoutCollectionPlans.addAll(plans)
                    // toMutableList copies only the list, so the info rows go once into the cache
                    // and once into the displayed copy while both share the plan rows; for
                    // example, 3 collections, a header and 2 info entries give 6 rows in each.
                    appendInfoItems(checkoutCollectionPlans, addOnPlansResponseData)
                }.toMutableList().also { items ->
                    appendInfoItems(items, addOnPlansResponseData)
                }
            }
    }

    private suspend fun loadAddOnPlans(currentSelectedPlanId: Int) {
        repository.getMoreCheckoutCollectionsByPlanId(currentSelectedPlanId).handleResult {
            val addOnPlansResponseData = it
            choosePlansList.value = mapCheckoutCollections(
                checkoutCollectionList = addOnPlansResponseData.checkoutCollections,
            ) { plans ->
                addOnPlans.addAll(plans)
                // Same split as loadCheckoutCollectionPlans: the cache and the displayed copy each
                // get the info rows once.
                appendInfoItems(addOnPlans, addOnPlansResponseData)
            }.toMutableList().also { items ->
                appendInfoItems(items, addOnPlansResponseData)
            }
        }
    }

    /**
     * A non-empty cache is shown as is, with its flagged row as the current selection, or null if
     * none is flagged; an empty cache runs block through sendApi, where the loader fills both the
     * cache and the displayed list, and the scroll fires only after block returns.
     */
    private fun submitPlans(
        mutableList: MutableList<PlansUiState>,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        if (mutableList.isNotEmpty()) {
            // The cache list itself is published, so later isSelected changes made by
            // handlePlanClick show up in it.
            choosePlansList.value = mutableList

            currentSelectedPlan.value = mutableList
                .filterIsInstance<PlansUiState.PlansUiData>()
                .find { it.isSelected }
                ?.plan

            scrollSelectedPlanToTop.call()
        } else {
            sendApi {
                block()
                scrollSelectedPlanToTop.call()
            }
        }
    }

    /**
     * Caches are keyed by step type only, so an AddOn step for another plan reuses these rows
     * unless cleanStackTopCache cleared them first.
     */
    private fun currentList(): List<PlansUiState> {
        return when (choosePlansStepStack.peek()) {
            is ChoosePlansStep.SubscriptionGroupData -> subscriptionPlans
            is ChoosePlansStep.CheckoutCollection -> checkoutCollectionPlans
            is ChoosePlansStep.AddOn -> addOnPlans
            ChoosePlansStep.DordeMexStep -> dordeMexPlans
        }
    }

    /**
     * Every step except the subscription group shares the add-on title.
     */
    private fun currentTitle(): String {
        return when (choosePlansStepStack.peek()) {
            is ChoosePlansStep.CheckoutCollection,
            is ChoosePlansStep.AddOn,
            ChoosePlansStep.DordeMexStep,
            -> getString(StringResourceIds.pricing_addon_title)
            is ChoosePlansStep.SubscriptionGroupData -> getString(StringResourceIds.pricing_subscription_drawer)
        }
    }

    /**
     * Matches by plan id against the top step's cache and returns null when nothing is selected or
     * no row matches.
     */
    private fun selectedCheckoutCollection(): CheckoutCollection? = currentList().filterIsInstance<PlansUiState.PlansUiData>()
        .find { item -> item.plan.id == currentSelectedPlan.value?.id }
        ?.checkoutCollection

    fun getPlans() {
        // Reset data first
        currentSelectedPlan.value = null
        choosePlansList.value = emptyList()

        // With no step there is nothing to show, so the list stays empty and the title is left
        // unchanged.
        if (choosePlansStepStack.isEmpty()) {
            return
        }

        currentPageTitle.value = currentTitle()

        when (val stepData = choosePlansStepStack.peek()) {
            is ChoosePlansStep.SubscriptionGroupData -> {
                submitPlans(subscriptionPlans) {
                    loadSubscriptionGroup(stepData.data)
                }
            }

            is ChoosePlansStep.CheckoutCollection -> {
                submitPlans(checkoutCollectionPlans) {
                    loadCheckoutCollectionPlans(stepData.checkoutCollectionId)
                }
            }

            is ChoosePlansStep.AddOn -> {
                submitPlans(addOnPlans) {
                    loadAddOnPlans(stepData.planId)
                }
            }

            ChoosePlansStep.DordeMexStep -> {
                submitPlans(dordeMexPlans) {
                    loadDordeMexPlans()
                }
            }
        }
    }

    fun continueButtonClick() {
        // Unlike getPlans, this does not check for an empty stack.
        when (choosePlansStepStack.peek()) {
            is ChoosePlansStep.SubscriptionGroupData -> {
                currentSelectedPlan.value?.let { plan ->
                    // Decide to check more
                    if (plan.hasMorePlans) {
                        // Pushing the AddOn step and calling getPlans shows this plan's add-ons,
                        // while the subscription cache stays filled for when that step is on top
                        // again.
                        choosePlansStepStack.add(
                            ChoosePlansStep.AddOn(
                                planId = plan.id,
                            ),
                        )
                        getPlans()
                    } else {
                        purchasePlanEvent.value = plan
                    }
                }
            }

            ChoosePlansStep.DordeMexStep,
            is ChoosePlansStep.CheckoutCollection,
            is ChoosePlansStep.AddOn,
            -> {
                // Publishes null when no cached row matches the current selection.
                purchaseCheckoutCollectionEvent.value = selectedCheckoutCollection()
            }
        }
    }

    fun handlePlanClick(plan: Plan) {
        val selectedPlans = currentList()

        // Only rows in the top step's cache are touched and info rows are skipped; if no row has
        // the clicked plan's id, every row is deselected and the current selection stays
        // unchanged.
        selectedPlans.forEach {
            if (it is PlansUiState.PlansUiData) {
                if (it.plan.id == plan.id) {
                    currentSelectedPlan.value = plan
                }

                it.isSelected = it.plan.id == plan.id
            }
        }

        // Republishing the same list instance tells observers that the flags changed.
        choosePlansList.value = selectedPlans
    }

    /**
     * Clears only the top step's cache and leaves the stack unchanged, so the next getPlans for
     * that step type reloads from the repository.
     */
    fun cleanStackTopCache() {
        if (choosePlansStepStack.isEmpty()) {
            return
        }

        when (choosePlansStepStack.peek()) {
            is ChoosePlansStep.SubscriptionGroupData -> subscriptionPlans.clear()
            is ChoosePlansStep.AddOn -> addOnPlans.clear()
            is ChoosePlansStep.CheckoutCollection -> checkoutCollectionPlans.clear()
            is ChoosePlansStep.DordeMexStep -> dordeMexPlans.clear()
        }
    }
}
