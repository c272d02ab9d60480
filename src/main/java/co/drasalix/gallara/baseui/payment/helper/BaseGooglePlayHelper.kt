/*
 * Wraps the Play Billing client in suspending calls and reports outcomes to observers through
 * single-shot live events. Lifecycle callbacks drive setup and teardown: ON_CREATE builds a client
 * and connects, and ON_DESTROY ends the connection and cancels running coroutines. Every public
 * call first passes through ensureBillingClientAvailability, which builds the client if needed and
 * suspends until it is connected. Store purchases are kept only when in the purchased state,
 * checked against product details from query, and handed to the overridable handlePurchases or
 * handleExistingPurchases hooks. The connection continuation, the stored purchase flow and the
 * existing-purchases flag are shared state read and written by the listeners and the suspend
 * functions alike.
 */
package co.drasalix.gallara.baseui.payment.helper

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.architecture.Result
import app.architecture.SingleLiveEvent
import billing.errors.ConsumePurchaseException
import billing.errors.PurchaseUpdateException
import billing.errors.QuerySkusException
import billing.errors.StartConnectionException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses add behaviour by overriding the two purchase hooks; the coroutine scope is delegated
 * to a private MainScope, so each launch here runs on the main dispatcher.
 */
abstract class BaseGooglePlayHelper(protected val application: Application) : CoroutineScope,
    LifecycleObserver {


    /**
     * Set to true when processPurchases starts and back to false once its product query returns,
     * whether it succeeded or failed.
     */
    val onLoadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Fired only when a purchase update reports that the user canceled.
     */
    val onCancelEvent = SingleLiveEvent<Unit>()
    /**
     * Receives connection exceptions, non-OK purchase update codes and purchase() failures;
     * purchase() uses postValue while the others assign value directly.
     */
    val onErrorEvent = SingleLiveEvent<Exception>()
    /**
     * Receives a report only when the first existing-purchases check since creation or destroy
     * finds purchases.
     */
    val onNonFatalEvent = SingleLiveEvent<Exception>()


    /**
     * Bridges the startConnection callback back into the coroutine suspended in
     * connectBillingClient, through pendingConnectionContinuation.
     */
    private val coroutineBillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                pendingConnectionContinuation?.resume(Result.Success(Unit))
                // Launched after each successful setup, so purchases left unfinished are picked up
                // on every connect; the client is ready by then, so the availability check inside
                // resumes at once.
                launch { queryExistingPurchases() }
            } else {
                pendingConnectionContinuation?.resume(
                    Result.Failure(
                        StartConnectionException(responseCode, debugMessage)
                    )
                )
            }
            // Cleared after either outcome, so a later setup callback cannot resume the same
            // continuation twice, which would throw.
            pendingConnectionContinuation = null
        }

        override fun onBillingServiceDisconnected() {
            // Builds and connects a fresh client, replacing the reference; the disconnected client
            // is not ended here.
            create()
        }
    }

    /**
     * Receives the results of launchBillingFlow; only the OK, canceled and already-owned codes are
     * handled specially, and every other code becomes an error event.
     */
    private val coroutinePurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            // An OK result with a null purchase list is ignored.
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                onCancelEvent.call()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // handle the owned purchases first, then retry the pending purchase flow
                launch {
                    // Owned purchases are re-read and passed to handleExistingPurchases before the
                    // stored flow is looked up.
                    queryExistingPurchases()
                    pendingPurchaseFlow?.invoke()
                }
            }
            else -> {
                onErrorEvent.value = PurchaseUpdateException(responseCode, debugMessage)
            }
        }
        // Cleared after every response code, so a stored flow cannot be replayed by a later
        // update.
        pendingPurchaseFlow = null
    }

    /**
     * Replaced on each create call, including the one made after a disconnect.
     */
    private lateinit var billingClient: BillingClient

    // continuation waiting for the billing client to finish connecting
    private var pendingConnectionContinuation: CancellableContinuation<in Result<Unit>>? = null

    /**
     * Closure built by purchase() that launches the billing flow with the captured activity and
     * product details; kept so the already-owned path can look it up.
     */
    private var pendingPurchaseFlow: (() -> Unit)? = null

    /**
     * Stays false until the first queryExistingPurchases after a successful connection; destroy
     * resets it, and it decides whether onNonFatalEvent fires.
     */
    private var existingPurchasesChecked: Boolean = false

    /**
     * Destroy cancels only this scope's children, so the scope stays active and can launch again
     * after a new ON_CREATE.
     */
    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Each call builds a new client wired to the single shared purchases listener.
     */
    private fun createBillingClient(): BillingClient {
        return BillingClient.newBuilder(application.applicationContext)
            .setListener(coroutinePurchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Always replaces the client, even when one already exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun create() {
        billingClient = createBillingClient()
        launch {
            connectBillingClient()
        }
    }

    /**
     * Runs before every public call. A still-waiting earlier connection is cancelled first, which
     * resumes its caller with a CancellationException, so at most one continuation is pending;
     * when the client is already ready, connectBillingClient returns Success at once.
     */
    private suspend fun ensureBillingClientAvailability(): Result<Unit> {
        if (!::billingClient.isInitialized) {
            billingClient = createBillingClient()
        }
        pendingConnectionContinuation?.run { if (!this.isCompleted) this.cancel() }
        return connectBillingClient()
    }

    /**
     * The connection is ended only if the client reports ready; cancelChildren stops in-flight
     * launches but leaves the scope usable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        if (billingClient.isReady) billingClient.endConnection()
        existingPurchasesChecked = false
        coroutineContext.cancelChildren()
    }

    /**
     * Hook for purchases found by queryExistingPurchases; matched holds those with at least one
     * product id returned by the product details query.
     */
    open suspend fun handleExistingPurchases(
        matched: List<Purchase>,
        unmatched: List<Purchase>
    ) {
        // do nothing
    }

    /**
     * Hook for purchases delivered by the purchases listener after a billing flow, split the same
     * way as in handleExistingPurchases.
     */
    open suspend fun handlePurchases(
        matched: List<Purchase>,
        unmatched: List<Purchase>
    ) {
        // do nothing
    }

    /**
     * Example: purchases A with products [x] and B with [y], where the query returns details only
     * for x, give matched [A] and unmatched [B]. Pending purchases are dropped first, and if none
     * are purchased the id list is empty, query fails and the hook is not called.
     */
    private fun processExistingPurchases(purchases: List<Purchase>) {
        launch {
            val successfulPurchases = purchases.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            val productIds = arrayListOf<String>()
            successfulPurchases.forEach { productIds.addAll(it.products) }
            return@launch when (val result = query(BillingClient.SkuType.INAPP, productIds)) {
                is Result.Success -> {
                    val productDetailsList = result.data
                    val skuIds = productDetailsList.map { it.productId }
                    // purchases with a product known to the store versus the rest
                    val (matched, unmatched) = successfulPurchases.partition { purchase ->
                        skuIds.any { it in purchase.products }
                    }
                    handleExistingPurchases(matched, unmatched)
                }
                is Result.Failure -> {
                    // A failed product query ends processing silently, with no event.
                    return@launch
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Works like processExistingPurchases but shows loading and calls handlePurchases; loading is
     * reset on failure too, for example when no purchase is in the purchased state.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        launch {
            onLoadingEvent.value = true
            val successfulPurchases = purchases.filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            val productIds = arrayListOf<String>()
            successfulPurchases.forEach { productIds.addAll(it.products) }
            return@launch when (val result = query(BillingClient.SkuType.INAPP, productIds)) {
                is Result.Success -> {
                    val productDetailsList = result.data
                    val skuIds = productDetailsList.map { it.productId }
                    val (matched, unmatched) = successfulPurchases.partition { purchase ->
                        skuIds.any { it in purchase.products }
                    }
                    handlePurchases(matched, unmatched)
                    onLoadingEvent.value = false
                }
                is Result.Failure -> {
                    onLoadingEvent.value = false
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Any non-OK result becomes an empty list, so callers cannot tell a failed query from having
     * no purchases.
     */
    private suspend fun queryPurchaseList(@BillingClient.SkuType skyType: String): List<Purchase> {
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(skyType).build()
            ) { billingResult: BillingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(purchases)
                } else {
                    continuation.resume(emptyList())
                }
            }
        }
    }

    /**
     * When the client is not ready, the continuation is stored for the state listener to resume;
     * an IllegalStateException from startConnection is reported and resumes the caller with
     * Failure straight away.
     */
    private suspend fun connectBillingClient() = suspendCancellableCoroutine<Result<Unit>> {
        if (!billingClient.isReady) {
            pendingConnectionContinuation = it
            try {
                billingClient.startConnection(coroutineBillingClientStateListener)
            } catch (e : IllegalStateException) {
                onErrorEvent.value = e
                it.resume(Result.Failure(e))
            }
        } else {
            it.resume(Result.Success(Unit))
        }
    }

    /**
     * Returns a connection failure unchanged; otherwise consumes by purchase token and maps the
     * result to Success or a ConsumePurchaseException carrying the purchase's products.
     */
    suspend fun consume(purchase: Purchase): Result<Unit> {
        return when (val r = ensureBillingClientAvailability()) {
            is Result.Failure -> r
            else -> {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                suspendCancellableCoroutine {
                    billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            it.resume(Result.Success(Unit))
                        } else {
                            it.resume(
                                Result.Failure(
                                    ConsumePurchaseException(
                                        billingResult.responseCode,
                                        billingResult.debugMessage,
                                        purchase.products
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is returned; the outcome of the flow arrives later in the purchases listener, and
     * failures before launch go to onErrorEvent.
     */
    suspend fun purchase(activity: Activity, type: String, id: String) {
        when (val r = ensureBillingClientAvailability()) {
            is Result.Failure -> onErrorEvent.postValue(r.exception)
            else -> {
                val productDetailsQueryResult = this.query(type, listOf(id))
                val productDetails =
                    (productDetailsQueryResult as? Result.Success)?.data?.find { detail -> detail.productId == id }
                if (productDetails != null) {
                    pendingPurchaseFlow = {
                        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        productDetailsParams.setProductDetails(productDetails)
                        productDetails.subscriptionOfferDetails?.let { details ->
                            val token = details.firstNotNullOf { it.offerToken }
                            productDetailsParams.setOfferToken(token)
                        }
                        val params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                            .build()

                        billingClient.launchBillingFlow(activity, params)
                    }
                    // Stored before being invoked, so the already-owned path can find it.
                    pendingPurchaseFlow?.invoke()
                } else {
                    onErrorEvent.postValue(Exception("ProductDetails not found"))
                }

            }
        }
    }

    suspend fun query(
        type: String,
        productIdList: List<String>
    ): Result<List<ProductDetails>> {
        return when (val r = ensureBillingClientAvailability()) {
            is Result.Failure -> r
            else -> when {
                // An empty id list fails without calling the store.
                productIdList.isEmpty() -> Result.Failure(Exception("product id list is empty"))
                else -> suspendCancellableCoroutine<Result<List<ProductDetails>>> { cancellableContinuation ->
                    val productList = productIdList.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(type)
                            .build()
                    }
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                    billingClient.queryProductDetailsAsync(
                        params.build(),
                        { billingResult: BillingResult, proDetailsList ->
                            val responseCode = billingResult.responseCode
                            val debugMessage = billingResult.debugMessage
                            // The listed codes and every other non-OK code build the same
                            // QuerySkusException.
                            when (responseCode) {
                                BillingClient.BillingResponseCode.OK -> {
                                    cancellableContinuation.resume(Result.Success(proDetailsList))
                                }
                                BillingClient.BillingResponseCode.ERROR,
                                BillingClient.BillingResponseCode.USER_CANCELED,
                                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                                BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                                    cancellableContinuation.resume(
                                        Result.Failure(
                                            QuerySkusException(
                                                responseCode,
                                                debugMessage
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    cancellableContinuation.resume(
                                        Result.Failure(
                                            QuerySkusException(
                                                responseCode,
                                                debugMessage
                                            )
                                        )
                                    )
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Queries in-app purchases, then subscriptions, one after the other; a connection failure ends
     * the check without an event.
     */
    suspend fun queryExistingPurchases() {
        when (ensureBillingClientAvailability()) {
            is Result.Failure -> return
            else -> {
                val inAppPurchases = queryPurchaseList(BillingClient.ProductType.INAPP)
                val subsPurchases = queryPurchaseList(BillingClient.ProductType.SUBS)
                val purchases = inAppPurchases + subsPurchases
                if (purchases.isNotEmpty()) {
                    processExistingPurchases(purchases)
                    if (!existingPurchasesChecked) {
                        // Only the first non-empty check since creation or destroy sends this
                        // report.
                        onNonFatalEvent.value = Exception(
                            "Retry unfinished purchases handling for purchases: "
                                    + purchases.map { it.products })
                    }
                }
                // Set even when no purchases were found, so a later check does not send the
                // report.
                existingPurchasesChecked = true
            }
        }
    }

    /**
     * Returns current purchases of both types without processing them; the list is empty on
     * connection failure or when both queries fail.
     */
    suspend fun queryPurchasesHistory(): List<Purchase> {
        return when(ensureBillingClientAvailability()) {
            is Result.Failure -> emptyList()
            else -> {
                val inAppPurchases = queryPurchaseList(BillingClient.ProductType.INAPP)
                val subsPurchases = queryPurchaseList(BillingClient.ProductType.SUBS)
                return inAppPurchases + subsPurchases
            }
        }

    }

}
