/*
 * Connects the app's plan and checkout data to Google Play Billing through one shared instance
 * that builds on the base helper's query, purchase and event members. The pricing entry points
 * first check Play Services: without them they strip Google payment options from plans, and with
 * them they split plans by planType into subscription and in-app SKU lists, query Play for each,
 * and merge the returned ProductDetails back into the plans. Purchase callbacks publish
 * unacknowledged purchases as one-shot receipt events and consume the purchases of the first list.
 * Error, cancel and non-fatal events from the base class are turned into crash logs or one-shot UI
 * events.
 */
package co.drasalix.gallara.feature.payment.helper

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.architecture.Event2
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.map
import app.payment.helper.GoogleReceipt
import app.payment.helper.PurchaseHandler
import app.payment.helper.PurchaseReceipt
import app.payment.helper.handleQueryResult
import app.payment.helper.removeGooglePaymentForLiveSection
import app.payment.helper.removeGooglePaymentForPlanList
import app.payment.helper.removeGooglePaymentForSubscriptionGroupList
import app.payment.helper.removeGooglePaymentForTokenPackList
import app.payment.helper.updatePlanListByGoogle
import app.payment.helper.updateSubscriptionGroupListByGoogle
import app.payment.helper.updateTokenPackListByGoogle
import app.ui3.PlayServicesChecker
import app.ui3.RemoteConfigManager
import co.drasalix.gallara.application.App
import co.drasalix.gallara.baseui.payment.helper.BaseGooglePlayHelper
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.model.plan.PlanSectionData
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Plan
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance, which always builds the
 * object with App.instance.
 */
class GooglePlayHelper private constructor(application: Application) : BaseGooglePlayHelper(application), PurchaseHandler {

    companion object {
        @Volatile
        private var INSTANCE: GooglePlayHelper? = null

        fun getInstance(): GooglePlayHelper = INSTANCE ?: synchronized(this) {
            INSTANCE ?: GooglePlayHelper(App.instance).also { INSTANCE = it }
        }
    }

    /**
     * Each list posted here reaches observers of purchasedReceipt once, wrapped as
     * Event2(GoogleReceipt(list)).
     */
    private val purchasesEvent = SingleLiveEvent<List<Purchase>>()
    override val purchasedReceipt: LiveData<Event2<PurchaseReceipt>> =
        purchasesEvent.map { Event2(GoogleReceipt(it)) }

    private val historyPurchasesEvent = SingleLiveEvent<List<Purchase>>()
    val purchasedHistoryReceipt: LiveData<Event2<PurchaseReceipt>> =
        historyPurchasesEvent.map { Event2(GoogleReceipt(it)) }

    /**
     * Each exception from onErrorEvent is logged to Crash and printed before the UI is given it;
     * the UI sees only its message, which may be null.
     */
    override val onPaymentError: LiveData<Event2<String?>> = onErrorEvent.map {
        Crash.logException(it)
        it.printStackTrace()
        Event2(it.message)
    }
    /**
     * A cancel carries no data, so a fresh Any() is wrapped just to make the event deliverable.
     */
    override val onPaymentCanceled: LiveData<Event2<Any>> =
        onCancelEvent.map {
            Event2(Any())
        }

    /**
     * Kept in a field so the same observer instance is the one registered with observeForever.
     */
    private val nonFatalObserver: Observer<Exception> = Observer {
        logNonFatal(it)
    }

    private fun logNonFatal(exception: Exception) {
        Crash.logException(exception)
    }

    /**
     * Property initializers and init blocks run in declaration order, so nonFatalObserver is
     * already assigned here. observeForever has no lifecycle owner, and nothing in this class
     * removes the observer.
     */
    init {
        onNonFatalEvent.observeForever(nonFatalObserver)
    }

    /**
     * Used when Play Services are missing: each plan list is passed through its
     * removeGooglePaymentFor extension, and a new PlanSectionData is built with the filter and
     * order fields copied unchanged.
     */
    private fun removeGooglePaymentPlans(data: PlanSectionData): PlanSectionData {
        val bundlePlans = data.bundlePlans.removeGooglePaymentForPlanList()
        val tokenPacks = data.tokenPacks.removeGooglePaymentForTokenPackList()
        val tokenPlans = data.tokenPlans.removeGooglePaymentForPlanList()
        val miniClassPlans = data.miniClassPlans.removeGooglePaymentForPlanList()
        val subscriptionGroups = data.subscriptionGroups.removeGooglePaymentForSubscriptionGroupList()
        data.liveGroups.removeGooglePaymentForLiveSection()
        return PlanSectionData(
            data.currentFilterId,
            data.availableFilters,
            data.sectionsOrder,
            bundlePlans,
            tokenPacks,
            tokenPlans,
            miniClassPlans,
            subscriptionGroups,
            data.liveGroups
        )
    }

    /**
     * Plans are split by planType into "renewable", queried as subscriptions, and "consumable" or
     * "non_renewable", queried as in-app products. A type outside these three is in neither query.
     * A failed query falls back to an empty list, so the update extensions still run, just without
     * Google details.
     */
    private suspend fun updatePlanSectionsByGoogle(data: PlanSectionData): PlanSectionData {
        val allPlans = data.getAllPlans()
        val renewablePlans = allPlans.filter { it.planType == "renewable" }

        val consumablePlans = allPlans.filter { it.planType == "consumable" || it.planType == "non_renewable" }
        val skuDetailMap =
            (querySubs(renewablePlans) as? Result.Success)?.data ?: listOf()
        val productDetailMap =
            (queryProd(consumablePlans) as? Result.Success)?.data ?: listOf()

        val bundlePlans = data.bundlePlans.updatePlanListByGoogle(skuDetailMap, productDetailMap)
        val tokenPacks =
            data.tokenPacks.updateTokenPackListByGoogle(skuDetailMap, productDetailMap)

        val tokenPlans = data.tokenPlans.updatePlanListByGoogle(skuDetailMap, productDetailMap)
        val miniClassPlans =
            data.miniClassPlans.updatePlanListByGoogle(skuDetailMap, productDetailMap)
        val subscriptionGroups = data.subscriptionGroups.updateSubscriptionGroupListByGoogle(skuDetailMap, productDetailMap)
        data.liveGroups.updateSubscriptionGroupListByGoogle(skuDetailMap, productDetailMap)

        return PlanSectionData(
            data.currentFilterId,
            data.availableFilters,
            data.sectionsOrder,
            bundlePlans,
            tokenPacks,
            tokenPlans,
            miniClassPlans,
            subscriptionGroups,
            data.liveGroups
        )
    }

    /**
     * Unacknowledged purchases from both lists are sent to the history receipt event before any
     * consumption starts.
     */
    override suspend fun handleExistingPurchases(
        subsPurchases: List<Purchase>,
        inappPurchases: List<Purchase>
    ) {
        val purchaseList = (subsPurchases + inappPurchases).filter { !it.isAcknowledged }

        historyPurchasesEvent.value = purchaseList

        // Only the purchases of the first list are consumed
        subsPurchases.map {
            consume(it)
        }
    }

    /**
     * Example: if the first list holds two purchases and the second consume returns
     * Result.Failure, every unacknowledged purchase has already been published, and that failure's
     * exception is then posted to onErrorEvent. When several consumes fail, only the first failure
     * is reported.
     */
    override suspend fun handlePurchases(
        subsPurchases: List<Purchase>,
        inappPurchases: List<Purchase>
    ) {
        val purchaseList = (subsPurchases + inappPurchases).filter { !it.isAcknowledged }

        purchasesEvent.value = purchaseList

        val results = subsPurchases.map { consume(it) }
        val errors = results.filterIsInstance<Result.Failure>()
        if (errors.isNotEmpty()) {
            onErrorEvent.value = errors.first().exception
        }
    }

    /**
     * A "renewable" plan is bought as "subs" and every other type as "inapp". A plan without a
     * Google SKU starts no purchase. GlobalScope ties the launch to no lifecycle, so it keeps
     * running after the activity ends.
     */
    override fun purchase(activity: FragmentActivity, pack: Plan) {
        GlobalScope.launch {
            val productType =
                if (pack.planType == "renewable") "subs" else "inapp"

            pack.google?.sku?.let { purchase(activity, productType, it) }
        }
    }

    /**
     * Plans whose google or sku is null are skipped, so the list of queried IDs can be shorter
     * than the list of plans.
     */
    suspend fun queryProd(list: List<Plan>): Result<List<ProductDetails>> {
        val productList = mutableListOf<String>()
        for (item in list) {
            item.google?.sku?.let {
                productList.add(it)
            }
        }
        return query("inapp", productList)
    }

    /**
     * The same SKU collection as queryProd, queried under the "subs" product type.
     */
    suspend fun querySubs(list: List<Plan>): Result<List<ProductDetails>> {
        val productList = mutableListOf<String>()
        for (item in list) {
            item.google?.sku?.let {
                productList.add(it)
            }
        }
        return query("subs", productList)
    }

    /**
     * When Play Services are missing and isGooglePurchaseOnly is set, all payment methods are
     * cleared; otherwise only the GOOGLE_PLAY ones are removed, and discounts are then recomputed.
     * Example: with methods [GOOGLE_PLAY, card], the normal case leaves [card] and the collection
     * is kept, while the Google-only case leaves [] and the final filter drops it.
     */
    suspend fun updateCheckoutCollectionsByGoogle(checkoutCollections: List<CheckoutCollection>): List<CheckoutCollection> {
        if (!PlayServicesChecker.isAvailable(application)) {
            checkoutCollections.forEach { item ->
                if (RemoteConfigManager.isGooglePurchaseOnly) item.plan?.paymentMethods?.clear()
                else item.plan?.paymentMethods?.removeAll { it.methodType == MethodType.GOOGLE_PLAY }
                item.plan?.updatePaymentMethodDiscounts()
            }
        } else {
            val renewableCollections = checkoutCollections.filter { it.plan?.planType == "renewable" }

            val consumableCollections = checkoutCollections.filter { it.plan?.planType == "consumable" || it.plan?.planType == "non_renewable" }

            val plansOfSubsCollections = renewableCollections.mapNotNull { it.plan }
            val skuDetailMap =
                (querySubs(plansOfSubsCollections) as? Result.Success)?.data ?: listOf()

            val plansOfProdCollections = consumableCollections.mapNotNull { it.plan }
            val productDetailMap =
                (queryProd(plansOfProdCollections) as? Result.Success)?.data ?: listOf()

            // Each group of collections is paired with the query result for its own product type,
            // so subscription details are only matched against renewable plans.
            val paidInfoList: List<Pair<List<CheckoutCollection>, List<ProductDetails>>> =
                listOf(
                    renewableCollections to skuDetailMap,
                    consumableCollections to productDetailMap
                )

            paidInfoList.forEach { item ->
                val collections = item.first
                val googlePrices = item.second
                collections.forEach {
                    it.plan?.handleQueryResult(googlePrices)
                }
            }
        }
        // A collection whose plan is null also fails this check and is dropped.
        return checkoutCollections
            .filter {
                it.plan?.paymentMethods?.isNotEmpty() == true
            }
    }

    /**
     * Chooses between merging Google prices and stripping Google payment options for the whole
     * section.
     */
    suspend fun updatePlanSectionPlans(data: PlanSectionData): PlanSectionData {
        return if (PlayServicesChecker.isAvailable(application)) {
            updatePlanSectionsByGoogle(data)
        } else {
            removeGooglePaymentPlans(data)
        }
    }

    /**
     * Follows the same steps as updateCheckoutCollectionsByGoogle, applied to plans directly;
     * paymentMethods is used without null checks here.
     */
    suspend fun updatePlansByGoogle(plans: List<Plan>): List<Plan> {
        if (!PlayServicesChecker.isAvailable(application)) {
            plans.forEach { item ->
                if (RemoteConfigManager.isGooglePurchaseOnly) item.paymentMethods.clear()
                else item.paymentMethods.removeAll { it.methodType == MethodType.GOOGLE_PLAY }
                item.updatePaymentMethodDiscounts()
            }
        } else {
            val plansOfSubs = plans.filter { it.planType == "renewable" }

            val plansOfProd = plans.filter { it.planType == "consumable" || it.planType == "non_renewable" }
            val skuDetailMap =
                (querySubs(plansOfSubs) as? Result.Success)?.data ?: listOf()
            val productDetailMap =
                (queryProd(plansOfProd) as? Result.Success)?.data ?: listOf()

            val paidInfoList: List<Pair<List<Plan>, List<ProductDetails>>> =
                listOf(
                    plansOfSubs to skuDetailMap,
                    plansOfProd to productDetailMap
                )

            paidInfoList.forEach { item ->
                val plans = item.first
                val googlePrices = item.second
                plans.forEach {
                    it.handleQueryResult(googlePrices)
                }
            }
        }
        // Plans left with no payment method, for example after a Google-only clear, are dropped
        // from the result.
        return plans.filter { it.paymentMethods.isNotEmpty() }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super<PurchaseHandler> selects PurchaseHandler's implementation rather than the base
        // class's.
        super<PurchaseHandler>.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Deliberately empty; this class needs no setup for each activity.
     */
    override fun setup(activity: FragmentActivity) {}
}
