package app.payment.helper

import app.architecture.Result
import app.payment.plan.PaymentVendor
import app.payment.plan.PlanChangeType
import architecture.getSuccessResult
import architecture.saveToCache
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.home.HomeSpecialOfferData
import co.gallara.datamodel.model.plan.PlanSectionData
import co.gallara.datamodel.model.transaction.student.BundleContent
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionListData
import co.gallara.datamodel.model.transaction.student.Delivery
import co.gallara.datamodel.model.transaction.student.DeliveryDetail
import co.gallara.datamodel.model.transaction.student.DiscountVerify
import co.gallara.datamodel.model.transaction.student.Invoice
import co.gallara.datamodel.model.transaction.student.InvoiceValidationData
import co.gallara.datamodel.model.transaction.student.LatestDeliveryInfo
import co.gallara.datamodel.model.transaction.student.Payment
import co.gallara.datamodel.model.transaction.student.PaymentData
import co.gallara.datamodel.model.transaction.student.PendingPayment
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeData
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.android.billingclient.api.Purchase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Keeps one shared set of purchase-related caches in front of PurchaseRemoteDataSource. Reads
 * check their cache first. Successful plan and offer responses pass through GooglePlayHelper
 * before they are cached or returned.
 */
class PurchaseRepository {

    /**
     * Every network call in this class goes through this one remote data source.
     */
    private val service = PurchaseRemoteDataSource()

    /**
     * Each cache holds one value of its type. getPlans, getDordeMexPlans, getBraintreeClientToken
     * and getHomeSpecialOffer return early when their cache yields a success. The refresh methods
     * below call setExpired to force a new fetch.
     */
    private val plansCache = Cache<PlanSectionData>()
    private val singlePlanCache = Cache<Plan>()
    private val braintreeTokenCache = Cache<String>()
    private val pendingPaymentCache = Cache<PendingPayment>()
    private val checkoutCollectionsCache = Cache<CheckoutCollectionListData>()
    private val specialOfferCache = Cache<HomeSpecialOfferData>()
    /**
     * Set only by handleSuccessResult, so it changes only when getPlans actually fetches and
     * succeeds. A cache hit leaves it as it was.
     */
    var hasOngoingSubscription: Boolean = false

    /**
     * On a fetched success, the Google-updated copy from handleSuccessResult is what gets cached
     * and returned, not the raw response. Any other result falls through to the raw saveToCache
     * below.
     */
    suspend fun getPlans(): Result<PlanSectionData> {
        plansCache.getSuccessResult()?.let {
            return it
        }

        val result = service.getPlanSections()
        if (result is Result.Success) {
            handleSuccessResult(result).apply {
                saveToCache(plansCache)
                return this
            }
        }

        result.saveToCache(plansCache)
        return result
    }

    /**
     * The order matters here: the Google update rewrites the checkoutCollections of result.data in
     * place before set is called. That way the cache and the caller see the same updated object.
     * Only a success is stored.
     */
    suspend fun getDordeMexPlans(): Result<CheckoutCollectionListData> {
        checkoutCollectionsCache.getSuccessResult()?.let {
            return it
        }

        val result = service.getDordeMexPlans()
        updateCheckoutCollectionsByGoogleIfSuccess(result)
        if (result is Result.Success) {
            checkoutCollectionsCache.set(result.data)
        }
        return result
    }

    /**
     * singlePlanCache holds a single plan, so a hit needs a matching id. For example, if plan 5 is
     * cached and plan 7 is requested, plan 7 is fetched and then overwrites plan 5.
     */
    suspend fun getPlan(planId: Int): Result<Plan> {
        val cache = singlePlanCache.get()
        if (cache != null && cache.id == planId) {
            return Result.Success(cache)
        }

        val result = service.getPlan(planId)
        if (result is Result.Success) {
            GooglePlayHelper.getInstance().updatePlansByGoogle(listOf(result.data))
        }
        result.saveToCache(singlePlanCache)
        return result
    }

    suspend fun getBraintreeClientToken(): Result<String> {
        braintreeTokenCache.getSuccessResult()?.let {
            return it
        }

        val result = service.getBraintreeClientToken()
        result.saveToCache(braintreeTokenCache)
        return result
    }

    /**
     * The LG vendor verifies against productId. Every other vendor verifies against planId, and
     * the other id is ignored.
     */
    suspend fun postCodeForDiscountVerify(vendor: PaymentVendor, code: String, planId: Int, productId: Int): Result<DiscountVerify> {
        return when (vendor) {
            PaymentVendor.LG -> service.postLGDiscountVerify(code, productId)
            else -> service.postDiscountVerify(code, planId)
        }
    }

    /**
     * The order number comes from the pending payment stored by postBuildPending. If none has been
     * built, null is sent.
     */
    suspend fun postBraintreeCheckout(paymentMethodNonce: String, deviceData: String?, planId: Int?, bundleContents: List<BundleContent>?, invoice: Invoice?): Result<Subscription> {
        val pending = pendingPaymentCache.get()
        return service.postBraintreeCheckout(paymentMethodNonce, pending?.orderNumber, deviceData, planId, bundleContents, invoice)
    }

    suspend fun postBraintreeChangePlan(paymentMethodNonce: String, newPlanId: Int, deviceData: String, oldPlanId: Int, upgradeAction: String?, invoice: Invoice?): Result<Subscription> {
        return service.postBraintreeChangePlan(paymentMethodNonce, newPlanId, deviceData, oldPlanId, upgradeAction, invoice)
    }

    /**
     * Only this checkout expires the pending payment, and only on success. The next Google
     * checkout then needs a new postBuildPending before it has an order number again.
     */
    suspend fun postGoogleCheckout(purchase: Purchase, planId: Int?, bundleContents: List<BundleContent>?): Result<Subscription> {
        val pending = pendingPaymentCache.get()
        return service.postGoogleCheckout(pending?.orderNumber, purchase, planId, bundleContents)
            .also {
                if (it is Result.Success) {
                    pendingPaymentCache.setExpired()
                }
            }
    }

    suspend fun postNewebCheckout(token: String?, planId: Int?, bundleContents: List<BundleContent>?, invoice: Invoice?): Result<PaymentData> {
        val pending = pendingPaymentCache.get()
        return service.postNewebCheckout(pending?.orderNumber, token, planId, bundleContents, invoice)
    }

    suspend fun postPayslePayment(card: String): Result<Payment> {
        return service.postPaysleCheckout(card)
    }

    suspend fun getUpgradeDowngradeDataByPlanId(planId: Int, planChangeType: PlanChangeType): Result<UpgradeDowngradeData> {
        return service.getUpgradeDowngradeDataByPlanId(planId, planChangeType.action)
    }

    suspend fun getUpgradeDowngradeDataByBillHistoryId(billHistoryId: Int, planChangeType: PlanChangeType): Result<UpgradeDowngradeData> {
        return service.getUpgradeDowngradeDataByBillingHistoryId(billHistoryId, planChangeType.action)
    }

    suspend fun getDeliveryDetail(): Result<DeliveryDetail> {
        return service.getDeliveryDetail()
    }

    suspend fun getLatestDeliveryInfo(): Result<LatestDeliveryInfo> {
        return service.getLatestDeliveryInfo()
    }

    /**
     * Every result is passed to saveToCache. The checkout calls and the Adyen calls later read
     * orderNumber from this cache, so this must run before them.
     */
    suspend fun postBuildPending(paymentMethodId: Int, checkoutCollectionId: Int?, bundleContents: List<BundleContent>?, delivery: Delivery?): Result<PendingPayment> {
        return service.postBuildPending(paymentMethodId, checkoutCollectionId, bundleContents, delivery)
                .also { it.saveToCache(pendingPaymentCache) }
    }

    suspend fun postInvoiceValidation(data: InvoiceValidationData): Result<Void?> {
        return service.postInvoiceValidation(data)
    }

    suspend fun postGoogleSyncReceipt(purchases: List<Purchase>): Result<Int> {
        return service.postGoogleSyncReceipts(purchases)
    }

    suspend fun postCheckDeliveryPhone(phone: String): Result<Void?> {
        return service.postCheckDeliveryPhone(phone)
    }

    suspend fun getMoreCheckoutCollectionsByCheckoutCollectionId(checkoutCollectionId: Int): Result<CheckoutCollectionListData> {
        return service.getMoreCheckoutCollectionsByCheckoutCollectionId(checkoutCollectionId)
                .also { updateCheckoutCollectionsByGoogleIfSuccess(it) }
    }

    suspend fun getMoreCheckoutCollectionsByPlanId(planId: Int): Result<CheckoutCollectionListData> {
        return service.getMoreCheckoutCollectionsByPlanId(planId)
                .also { updateCheckoutCollectionsByGoogleIfSuccess(it) }
    }

    /**
     * The !! throws a NullPointerException if postBuildPending has not stored a pending payment
     * first.
     */
    suspend fun getAdyenPaymentMethods(): Result<JsonElement> {
        val pending = pendingPaymentCache.get()
        return service.getAdyenPaymentMethods(pending!!.orderNumber)
    }

    /**
     * Runs the request on the calling thread. It hands back the raw Retrofit Response instead of a
     * Result, so the caller checks the HTTP status and handles the IOException. It needs a stored
     * pending payment, or the !! throws.
     */
    @Throws(IOException::class)
    fun postAdyenPaymentCheckoutSync(paymentMethod: JsonObject, returnUrl: String): Response<BaseResponse<JsonElement>> {
        val pending = pendingPaymentCache.get()
        return service.postAdyenPaymentCheckoutSync(pending!!.orderNumber, paymentMethod, returnUrl)
    }

    /**
     * Same contract as postAdyenPaymentCheckoutSync: it needs a stored pending payment and returns
     * the raw Response.
     */
    fun postAdyenPaymentSubmitDetailSync(detail: JsonObject): Response<BaseResponse<JsonElement>> {
        val pending = pendingPaymentCache.get()
        return service.postAdyenPaymentSubmitDetailSync(pending!!.orderNumber, detail)
    }

    /**
     * A cached success is returned whatever categoryId is passed. Call refreshSpecialOfferPlan
     * first to fetch offers for a different category.
     */
    suspend fun getHomeSpecialOffer(categoryId: Int? = null): Result<HomeSpecialOfferData> {
        specialOfferCache.getSuccessResult()?.let {
            return it
        }

        val result = service.getHomeSpecialOffers(categoryId)
        if (result is Result.Success) {
            // The Google-updated offer list is wrapped in a new HomeSpecialOfferData, and only
            // that success is cached. A failure is returned without being cached.
            GooglePlayHelper.getInstance()
                .updatePlansByGoogle(result.data.specialOffers)
                .apply { return Result.Success(HomeSpecialOfferData(this)).apply { saveToCache(specialOfferCache) } }
        }
        return result
    }

    /**
     * Only marks the cache expired. The next getPlans call performs the fetch.
     */
    fun refreshPlans() {
        plansCache.setExpired()
    }

    fun refreshSinglePlan() {
        singlePlanCache.setExpired()
    }

    /** Callback form of getPlan for the Java redirect code (util/RedirectManager). */
    fun getSinglePlan(planId: Int, callback: co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback<Plan>) {
        // Each call launches on a new MainScope, so the callback runs on the main dispatcher. The
        // scope is never cancelled, and a Loading result produces no callback.
        kotlinx.coroutines.MainScope().launch {
            when (val res = getPlan(planId)) {
                is Result.Success -> callback.onDataLoaded(res.data)
                is Result.Failure -> if (res.exception is IOException) callback.onNetworkError() else callback.onApiError(res.exception.message)
                is Result.Loading -> {}
            }
        }
    }

    fun refreshSpecialOfferPlan() {
        specialOfferCache.setExpired()
    }

    /**
     * Assigns the Google-updated list back onto the same data object instead of building a new
     * Result. Callers therefore keep using the result they already hold.
     */
    private suspend fun updateCheckoutCollectionsByGoogleIfSuccess(result: Result<CheckoutCollectionListData>) {
        if (result is Result.Success) {
            result.data.apply {
                checkoutCollections = GooglePlayHelper.getInstance()
                        .updateCheckoutCollectionsByGoogle(checkoutCollections)
            }
        }
    }

    /**
     * Called only from getPlans on success. hasOngoingSubscription becomes true if any plan in any
     * section is the current subscription. For example, three plans with one current give true,
     * and none current give false.
     */
    private suspend fun handleSuccessResult(result: Result.Success<PlanSectionData>): Result<PlanSectionData> {
        val planSectionData = GooglePlayHelper.getInstance()
                .updatePlanSectionPlans(result.data)
        return Result.Success(planSectionData).also { _ ->
            hasOngoingSubscription = planSectionData.getAllPlans().any { it.isCurrentSubscription }
        }
    }

    companion object {

        /**
         * The single shared instance. It is created lazily by getInstance and cleared by
         * destroyInstance.
         */
        private var instance: PurchaseRepository? = null

        /**
         * Drops the shared instance, so the next getInstance builds one with empty caches and
         * hasOngoingSubscription false. References already handed out keep the old object.
         */
        @JvmStatic
        fun destroyInstance() {
            instance = null
        }

        /**
         * Checks for null before and again inside the class lock. That way only one thread creates
         * the instance when several call this at the same time.
         */
        @JvmStatic
        fun getInstance(): PurchaseRepository =
                instance ?: synchronized(PurchaseRepository::class.java) {
                    instance ?: PurchaseRepository().also { instance = it }
                }
    }
}
