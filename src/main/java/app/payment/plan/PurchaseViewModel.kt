/*
 * Runs every purchase flow of the plan screen: one handler per payment method starts the purchase,
 * and the receipt it returns is sent to the server, turned into a convenience-store voucher or
 * reported as a success. Each handler's receipt, loading, error and cancel streams are joined in
 * init onto this model's LiveData and events, and onCleared detaches them. The screen fills
 * checkoutCollection, selectedContents, purchaseAction and related fields, then calls
 * handlePurchase or executePurchase. Activity results go back in through handlePurchaseResult.
 * Success always goes through onPurchaseSuccess, which emits the result, refreshes data and
 * tracks.
 */
package app.payment.plan

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Event2
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.broadcast.BroadcastSender
import app.broadcast.refreshLatestInvoice
import app.broadcast.refreshQuota
import app.config2.AppPrefs
import app.config2.AppPrefs.UserPrefs
import app.payment.helper.AdyenCvsIDHelper
import app.payment.helper.AdyenCvsMYHelper
import app.payment.helper.BraintreeHelper
import app.payment.helper.BraintreeReceipt
import app.payment.helper.ConvenienceStoreReceipt
import app.payment.helper.GoogleReceipt
import app.payment.helper.NewebPurchaseHandler
import app.payment.helper.NewebReceipt
import app.payment.helper.PaysleHandler
import app.payment.helper.PaysleReceipt
import app.payment.helper.PurchaseHandler
import app.payment.helper.PurchaseReceipt
import app.payment.helper.PurchaseRepository
import app.payment.helper.TrueMoneyPurchaseHandler
import app.payment.helper.TrueMoneyReceipt
import app.resources.StringResourceIds
import analytics.BrazeEvent
import analytics.EcommerceTracker
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.model.transaction.student.BundleContent
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.Delivery
import co.gallara.datamodel.model.transaction.student.DeliveryInfo
import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.DiscountVerify
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import co.gallara.datamodel.model.transaction.student.toInvoice
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cleared by the framework's ViewModel lifecycle; onCleared pairs with the observeForever calls
 * made in init.
 */
internal class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Its id is sent with every checkout request (Braintree, Google Play, Neweb, build pending)
     * and stays null when no collection was chosen.
     */
    var checkoutCollection: CheckoutCollection? = null
    /**
     * Bundle items sent along with the checkout id; they may be null.
     */
    var selectedContents: List<BundleContent>? = null
    /**
     * The plan being left. Only the Braintree Upgrade and Downgrade branch reads it, and the 0
     * default is sent as is if the screen never sets it.
     */
    var upgradeDowngradeOriginPlanId = 0
    /**
     * Becomes true only when fetchLatestDeliveryInfo succeeds; a failed fetch leaves it false.
     */
    var isCompletedDeliveryInfo = false

    /**
     * Filled once in init and never changed, so it can be read from any method without checks.
     */
    private val purchaseHelpers: Map<MethodType, PurchaseHandler>
    private val purchaseRepository: PurchaseRepository = PurchaseRepository.getInstance()

    /**
     * Chooses the Braintree endpoint (change plan or checkout) and the success tracking call, so
     * set it before the purchase starts.
     */
    var purchaseAction = PlanChangeType.Normal
    var purchaseContent = TrackingSource.Qa

    /**
     * Drives the general blocking dialog. It is shown for redirect and voucher methods and hidden
     * by the error, cancel and voucher callbacks below.
     */
    val isShowLoadingDialog = SingleLiveEvent<Boolean>()
    /**
     * Used only by the Braintree server post, separate from the general dialog.
     */
    val isShowCreditCardLoading = SingleLiveEvent<Boolean>()
    /**
     * Google Play errors arrive here, and so do server failures from handleGooglePurchase that are
     * not connectivity errors.
     */
    val specificErrorMsg = MediatorLiveData<Event2<String?>>()
    val braintreeErrorEvent = MediatorLiveData<Event2<String?>>()
    val purchaseSuccessEvent = SingleLiveEvent<Bundle>()
    val cvsPaymentEvent = SingleLiveEvent<Bundle>()
    val duplicatePurchaseEvent = SingleLiveEvent<Void>()
    /**
     * Shared cancel stream for Google Play, Braintree, TrueMoney and the MY Adyen helper.
     */
    val paymentCanceledEvent = MediatorLiveData<Event2<Any>>()
    val showInvoiceDialogEvent = SingleLiveEvent<Void>()
    val showDeliveryDialogEvent = SingleLiveEvent<Void>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val normalErrorMsg = MediatorLiveData<Event2<String?>>()
    /**
     * Seeded from the last saved invoice, so Braintree and Neweb checkouts send it without the
     * user entering it again.
     */
    val invoiceInfoEvent = SingleLiveEvent<InvoiceInfo>().apply { value = AppPrefs.latestInvoiceInfo }
    val deliveryInfoEvent = SingleLiveEvent<DeliveryInfo>()
    /**
     * Evaluated once at construction: a null, empty or whitespace-only email such as "  " gives
     * true, and later edits to UserPrefs are not reflected.
     */
    val shouldShowRequireEmail: Boolean = UserPrefs.email.let { it == null || it.isBlank() }
    val unconfirmedEmail = SingleLiveEvent<String>().apply { value = UserPrefs.unconfirmedEmail }
    /**
     * Kept as a field so that the same instance can be passed to removeObserver in onCleared.
     */
    private val purchasedReceiptObserver = Observer<Event2<PurchaseReceipt>> {
        onPurchaseEventChanged(it)
    }
    private val loadingObserver = Observer<Boolean> {
        onLoadingChanged(it)
    }

    /**
     * Filled by postCodeForDiscountVerify with the raw repository Result, success or failure.
     */
    val discountCodeVerifyResult = MediatorLiveData<Result<DiscountVerify>>()

    init {
        // ALFAMART and INDOMARET each get their own AdyenCvsIDHelper instance. Each instance is
        // observed separately in the loop below.
        purchaseHelpers = mutableMapOf<MethodType, PurchaseHandler>(
                MethodType.GOOGLE_PLAY to GooglePlayHelper.getInstance(),
                MethodType.BRAINTREE to BraintreeHelper(),
                MethodType.NEWEB to NewebPurchaseHandler(),
                MethodType.PAYSLE to PaysleHandler(),
                MethodType.TRUE_MONEY to TrueMoneyPurchaseHandler(),
                MethodType.ADYEN to AdyenCvsMYHelper(),
                MethodType.ALFAMART to AdyenCvsIDHelper(),
                MethodType.INDOMARET to AdyenCvsIDHelper()
        )

        // observeForever has no lifecycle owner, so these receipt and loading observers stay
        // attached until onCleared removes them.
        purchaseHelpers.values.forEach { helper ->
            helper.purchasedReceipt.observeForever(purchasedReceiptObserver)
            // Each handler type sends its error and cancel streams to a different mediator. A
            // MediatorLiveData only listens to its sources while it has active observers, so
            // events from handlers reach the UI only while the screen observes.
            when (helper) {
                is GooglePlayHelper -> {
                    helper.onLoadingEvent.observeForever(loadingObserver)
                    specificErrorMsg.addSource(helper.onPaymentError) { onSpecificErrorEvent(it) }
                    paymentCanceledEvent.addSource(helper.onPaymentCanceled) { onPaymentCanceledEvent(it) }
                }
                is BraintreeHelper -> {
                    braintreeErrorEvent.addSource(helper.onPaymentError) { onBraintreeErrorEvent(it) }
                    paymentCanceledEvent.addSource(helper.onPaymentCanceled) { onPaymentCanceledFromBraintree(it) }
                }
                is NewebPurchaseHandler -> {
                    normalErrorMsg.addSource(helper.onPaymentError) { onNormalPaymentError(it) }
                }
                is PaysleHandler -> {
                    normalErrorMsg.addSource(helper.onPaymentError) { onNormalErrorWithLoadingOff(it) }
                }
                is TrueMoneyPurchaseHandler -> {
                    paymentCanceledEvent.addSource(helper.onPaymentCanceled) { onPaymentCanceledFromTrueMoney(it) }
                }
                is AdyenCvsMYHelper -> {
                    paymentCanceledEvent.addSource(helper.onPaymentCanceled) { onPaymentCanceledWithLoadingOff(it) }
                    normalErrorMsg.addSource(helper.onPaymentError) { onNormalErrorFromAdyen(it) }
                }
                is AdyenCvsIDHelper -> {
                    normalErrorMsg.addSource(helper.onPaymentError) { onNormalErrorFromCvs(it) }
                }
            }
        }

        // Started during construction, so deliveryInfoEvent may still be empty when handlePurchase
        // reads it.
        fetchLatestDeliveryInfo()
    }

    /**
     * Neweb errors also hide the loading dialog that executePurchase showed for this method.
     */
    private fun onNormalPaymentError(it: Event2<String?>) {
        normalErrorMsg.value = it
        isShowLoadingDialog.value = false
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        isShowLoadingDialog.value = isLoading
    }

    /**
     * Sends the Braintree nonce to the server on the IO dispatcher. It shows the credit card
     * loading until both the request and the minimum delay have finished, then reports success, an
     * API error or no connection.
     */
    private fun postBraintreeReceiptToServer(nonce: String, pack: Plan): Job {
        return viewModelScope.launch {
            isShowCreditCardLoading.value = true
            // keeps the loading animation visible for at least five seconds
            val defer = async(Dispatchers.Main) { delay(5_000L) }

            // Finds the plan's Braintree payment method to supply the id and discount for a plan
            // change.
            val creditCard = pack.findPaymentMethodByName(MethodType.BRAINTREE)
            // 0 is sent when the plan has no Braintree method.
            val paymentMethodId = creditCard?.id ?: 0
            // Only a PromotionCode discount yields a code; any other discount type, or no
            // discount, sends null.
            val promoCode = (creditCard?.discount?.discountType as? DiscountType.PromotionCode)?.code
            val invoiceObj = invoiceInfoEvent.value?.toInvoice()

            // Upgrade and Downgrade change the existing plan from upgradeDowngradeOriginPlanId;
            // every other action, Normal included, is a new checkout.
            val result = withContext(Dispatchers.IO) {
                when (purchaseAction) {
                    PlanChangeType.Upgrade, PlanChangeType.Downgrade -> {
                        purchaseRepository.postBraintreeChangePlan(purchaseAction.action, upgradeDowngradeOriginPlanId, nonce, paymentMethodId, promoCode, invoiceObj)
                    }
                    else -> {
                        purchaseRepository.postBraintreeCheckout(nonce, promoCode, checkoutCollection?.id, selectedContents, invoiceObj)
                    }
                }
            }

            // Waits for the timer even when the server answered sooner. A 1 s response therefore
            // still keeps the loading on for 5 s.
            defer.await()

            when (result) {
                is Result.Loading -> Unit
                is Result.Success -> {
                    onPurchaseSuccess(result.data)
                }
                is Result.Failure -> {
                    // Only ApiException and UnknownException produce a UI event; any other failure
                    // just hides the loading.
                    val exception = result.exception
                    if (exception is ApiException) {
                        braintreeErrorEvent.value = Event2(exception.message)
                    } else if (exception is UnknownException) {
                        noInternetEvent.call()
                    }
                }
            }
            // Reached on every branch, so the credit card loading never stays on after the
            // coroutine ends normally.
            isShowCreditCardLoading.value = false
        }
    }

    internal fun onSubscriptionPurchased(subscription: Subscription) {
        onPurchaseSuccess(subscription)
    }

    /**
     * Sends each receipt type to its follow-up: a server post for Google Play, Braintree and
     * Neweb, a voucher screen for Paysle and convenience stores, and direct success for TrueMoney,
     * whose receipt already holds the subscription.
     */
    private fun dispatchPurchaseEvent(event: PurchaseReceipt) {
        when (event) {
            is GoogleReceipt -> handleGooglePurchase(event.purchases)
            is BraintreeReceipt -> postBraintreeReceiptToServer(event.nonce, event.pack)
            is NewebReceipt -> handleNewebReceipt(event.discountCode, event.name, event.displayCurrency)
            is PaysleReceipt -> emitCvsPayment(event.data)
            is TrueMoneyReceipt -> onPurchaseSuccess(event.data)
            is ConvenienceStoreReceipt -> emitCvsPayment(event.data)
        }
    }

    /**
     * Dispatches only when contentIfNotHandled returns a receipt, so an event that yields null is
     * ignored.
     */
    private fun onPurchaseEventChanged(event: Event2<PurchaseReceipt>) {
        event.contentIfNotHandled?.let {
            dispatchPurchaseEvent(it)
        }
    }

    /**
     * Runs in GlobalScope, so the plan refresh goes on even after the ViewModel is cleared; its
     * result is not used here.
     */
    private fun refreshOngoingSubscription() = GlobalScope.launch {
        purchaseRepository.getPlans()
    }

    /**
     * Sends a Braze purchase event. When payment is null, every payment-derived property is sent
     * as null, but the plan id and plan type are still set.
     */
    private fun trackPurchaseEvent(subscription: Subscription) {
        val payment = subscription.payment

        BrazeEvent(StringResourceIds.bz_event_purchased_app)
                .property(StringResourceIds.bz_prop_plan_id, subscription.purchasedPlan.id.toString())
                .property(StringResourceIds.bz_prop_payment_type, payment?.paymentTypeName)
                .property(StringResourceIds.bz_prop_sku, payment?.paymentMethod?.sku)
                .property(StringResourceIds.bz_prop_plan_type, subscription.purchasedPlan.planType)
                .property(StringResourceIds.bz_prop_platform, payment?.paymentMethod?.platform)
                .property(StringResourceIds.bz_prop_amount, payment?.amount?.toString())
                .property(StringResourceIds.bz_prop_currency, payment?.currency)
                .track()
    }

    /**
     * Tracking is skipped entirely when the subscription has no payment.
     */
    private fun trackPurchaseAction(subscription: Subscription) {
        with(subscription) {
            payment
                    ?.let { p ->
                        EcommerceTracker.trackPurchaseAction(
                                purchasedPlan,
                                p.paymentMethod,
                                p.amount,
                                p.orderNumber,
                                p.amount
                        )
                    }
        }
    }

    /**
     * Chooses the tracking call from purchaseAction; only a normal purchase also reports
     * purchaseContent.
     */
    private fun trackPurchaseSuccess(plan: Plan) {
        when (purchaseAction) {
            PlanChangeType.Upgrade -> PurchaseTracker.trackPurchaseUpgradeSuccess(plan.id)
            PlanChangeType.Downgrade -> PurchaseTracker.trackPurchaseDowngradeSuccess(plan.id)
            else -> PurchaseTracker.trackPurchaseNormalSuccess(plan.id, purchaseContent)
        }
    }

    /**
     * Reduces the saved delivery info to the request form, replacing city and town with their ids.
     */
    private fun DeliveryInfo.toDelivery(): Delivery {
        return Delivery(
                address = address,
                name = name,
                phone = phone,
                cityId = city.id,
                townId = town.id
        )
    }

    /**
     * Loads the last delivery address so that handlePurchase can send it with the pending order.
     */
    private fun fetchLatestDeliveryInfo() {
        viewModelScope.launch {
            when (val result = purchaseRepository.getLatestDeliveryInfo()) {
                is Result.Loading -> Unit
                is Result.Success -> {
                    // The flag is set before the event, so observers that react to
                    // deliveryInfoEvent already see it as true.
                    isCompletedDeliveryInfo = true
                    deliveryInfoEvent.value = result.data.deliveryInfo
                }
                is Result.Failure -> {
                    when (result.exception) {
                        is UnknownException -> noInternetEvent.call()
                        else -> normalErrorMsg.value = Event2(result.exception.message)
                    }
                }
            }
        }
    }

    /**
     * Hides the loading dialog and hands the voucher to the screen under "PARCELABLE_PACKAGE";
     * Paysle, convenience-store and Neweb results all end here.
     */
    private fun emitCvsPayment(payment: CvsPayment) {
        isShowLoadingDialog.value = false
        val extras = Bundle().apply {
            putParcelable("PARCELABLE_PACKAGE", payment)
        }
        cvsPaymentEvent.value = extras
    }

    /**
     * Every result is processed after the posting loop ends. Each success calls onPurchaseSuccess
     * on its own, so a list of two purchases can give two success events.
     */
    private fun handleGooglePurchase(purchases: List<Purchase>) {
        viewModelScope.launch {
            // each receipt is posted and awaited in turn before the results are handled
            val results: List<Result<Subscription>> = purchases.map { purchase ->
                async { purchaseRepository.postGoogleCheckout(purchase, checkoutCollection?.id, selectedContents) }.await()
            }

            // A failure does not stop the loop, so later successful results are still handled.
            for (result in results) {
                when (result) {
                    is Result.Loading -> Unit
                    is Result.Success -> onSubscriptionPurchased(result.data)
                    is Result.Failure -> {
                        // Errors other than connectivity are sent to Crash and the stack trace
                        // before the message is shown.
                        when (result.exception) {
                            is UnknownException -> noInternetEvent.call()
                            else -> {
                                Crash.logException(result.exception)
                                result.exception.printStackTrace()
                                specificErrorMsg.value = Event2(result.exception.message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the Neweb order on the server and turns the response into a NewebPayment voucher,
     * which goes out through emitCvsPayment.
     */
    private fun handleNewebReceipt(discountCode: String?, name: String, displayCurrency: String) {
        // Read before the coroutine starts, so a later invoice change does not affect this
        // request.
        val invoiceObj = invoiceInfoEvent.value?.toInvoice()

        viewModelScope.launch {
            when (val result = purchaseRepository.postNewebCheckout(discountCode, checkoutCollection?.id, selectedContents, invoiceObj)) {
                is Result.Loading -> Unit
                is Result.Success -> {
                    result.data.run {
                        emitCvsPayment(
                                CvsPayment.NewebPayment(
                                        payment.orderNumber!!,
                                        name,
                                        displayCurrency,
                                        payment.amount.toFloat(),
                                        payment.writeOffNumber!!,
                                        payment.expiredAt,
                                        deliveryInfo
                                )
                        )
                    }
                }
                is Result.Failure -> {
                    // Failures that are neither UnknownException nor ApiException show nothing,
                    // but the dialog is still hidden below.
                    when (val exception = result.exception) {
                        is UnknownException -> {
                            noInternetEvent.call()
                        }
                        is ApiException -> {
                            normalErrorMsg.postValue(
                                    Event2(exception.message)
                            )
                        }
                    }
                    // A successful result hides the dialog through emitCvsPayment instead.
                    isShowLoadingDialog.value = false
                }
            }

        }
    }

    /**
     * Shared by Braintree, Google Play and TrueMoney success. It emits the result first, then
     * refreshes related data and tracks.
     */
    private fun onPurchaseSuccess(subscription: Subscription) {
        val bundle = Bundle().apply {
            putParcelable("PARCELABLE_SUBSCRIPTION", subscription)
            putSerializable("PURCHASE_CONTENT", purchaseContent)
        }
        purchaseSuccessEvent.value = bundle

        // Consumable plans skip the plan and ongoing-subscription refresh.
        if (subscription.purchasedPlan.isConsumable().not()) {
            purchaseRepository.refreshPlans()
            refreshOngoingSubscription()
        }

        // Other screens are told to update whatever the plan type.
        BroadcastSender.sendUpdateViewPostPurchase()

        refreshQuota()

        // The latest invoice is refreshed only when the invoice the user had filled in has a
        // category.
        if (invoiceInfoEvent.value?.category != null) {
            refreshLatestInvoice()
        }

        // All three trackers run on every success, after the UI event has already been sent.
        trackPurchaseAction(subscription)
        trackPurchaseEvent(subscription)
        trackPurchaseSuccess(subscription.purchasedPlan)
    }

    /**
     * Used for Paysle errors, which also clear the loading dialog.
     */
    private fun onNormalErrorWithLoadingOff(event: Event2<String?>) {
        normalErrorMsg.value = event
        isShowLoadingDialog.value = false
    }

    private fun onPaymentCanceledEvent(event: Event2<Any>) {
        paymentCanceledEvent.value = event
    }

    private fun onPaymentCanceledWithLoadingOff(event: Event2<Any>) {
        paymentCanceledEvent.value = event
        isShowLoadingDialog.value = false
    }

    private fun onNormalErrorFromAdyen(event: Event2<String?>) {
        normalErrorMsg.value = event
        isShowLoadingDialog.value = false
    }

    private fun onNormalErrorFromCvs(event: Event2<String?>) {
        normalErrorMsg.value = event
        isShowLoadingDialog.value = false
    }

    private fun onSpecificErrorEvent(event: Event2<String?>) {
        specificErrorMsg.value = event
    }

    private fun onPaymentCanceledFromTrueMoney(event: Event2<Any>) {
        paymentCanceledEvent.value = event
    }

    private fun onBraintreeErrorEvent(event: Event2<String?>) {
        braintreeErrorEvent.value = event
    }

    private fun onPaymentCanceledFromBraintree(event: Event2<Any>) {
        paymentCanceledEvent.value = event
    }

    /**
     * Starts the handler for the method's type and does nothing if none is registered. For Neweb,
     * Paysle and the Adyen methods, it then shows the loading dialog until a receipt, error or
     * cancel hides it.
     */
    fun executePurchase(activity: FragmentActivity, targetPlan: Plan, method: PaymentMethod) {
        purchaseHelpers[method.methodType]?.purchase(activity, targetPlan)
        // Google Play loading comes from that helper's own onLoadingEvent, and Braintree uses the
        // credit card loading, so neither is set here.
        when (method.methodType) {
            MethodType.NEWEB,
            MethodType.PAYSLE,
            MethodType.ADYEN,
            MethodType.INDOMARET,
            MethodType.ALFAMART -> isShowLoadingDialog.value = true
            else -> {
            }
        }
    }

    /**
     * Registers a pending order with the chosen method, contents and delivery. The purchase is
     * started only if the server accepts it.
     */
    fun handlePurchase(activity: FragmentActivity, plan: Plan, paymentMethod: PaymentMethod) {
        // Null when delivery info has not loaded or failed, and then no delivery is sent.
        val deliveryObj = deliveryInfoEvent.value?.toDelivery()

        viewModelScope.launch {
            isShowLoadingDialog.value = true

            // Runs inside viewModelScope, so executePurchase below is called only after this
            // request returns.
            val result = purchaseRepository.postBuildPending(
                    paymentMethodId = paymentMethod.id,
                    checkoutCollectionId = checkoutCollection?.id,
                    bundleContents = selectedContents,
                    delivery = deliveryObj
            )

            // On failure the purchase is never started; only a no-connection event or the message
            // is emitted.
            when (result) {
                is Result.Loading -> Unit
                is Result.Success -> executePurchase(activity, plan, paymentMethod)
                is Result.Failure -> {
                    when (result.exception) {
                        is UnknownException -> noInternetEvent.call()
                        else -> normalErrorMsg.value = Event2(result.exception.message)
                    }
                }
            }

            isShowLoadingDialog.value = false
        }
    }

    /**
     * Every activity result goes to each of the three handlers whatever the request code, and each
     * handler gets it to act on or ignore.
     */
    fun handlePurchaseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these methods return through onActivityResult; the others report through their
        // LiveData streams.
        val requiredActivityResultPurchaseHandler = mutableListOf<MethodType>(MethodType.BRAINTREE, MethodType.TRUE_MONEY, MethodType.ADYEN)

        requiredActivityResultPurchaseHandler.forEach { type ->
            val helper = purchaseHelpers[type]
            helper?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Removes the receipt and loading observers attached with observeForever, together with the
     * mediator sources, before the ViewModel is destroyed.
     */
    override fun onCleared() {
        purchaseHelpers.values.forEach { helper ->
            helper.purchasedReceipt.removeObserver(purchasedReceiptObserver)
            when (helper) {
                is GooglePlayHelper -> {
                    helper.onLoadingEvent.removeObserver(loadingObserver)
                    specificErrorMsg.removeSource(helper.onPaymentError)
                    paymentCanceledEvent.removeSource(helper.onPaymentCanceled)
                }
                is BraintreeHelper -> {
                    braintreeErrorEvent.removeSource(helper.onPaymentError)
                    paymentCanceledEvent.removeSource(helper.onPaymentCanceled)
                }
                is NewebPurchaseHandler, is PaysleHandler -> {
                    normalErrorMsg.removeSource(helper.onPaymentError)
                }
                is TrueMoneyPurchaseHandler -> {
                    paymentCanceledEvent.removeSource(helper.onPaymentCanceled)
                }
            }
        }
        // Called last, after the helper streams have been detached.
        super.onCleared()
    }

    /**
     * Returns the Job. The result is posted whether it succeeded or failed, and loading is then
     * cleared.
     */
    fun postCodeForDiscountVerify(vendor: PaymentVendor, code: String, planId: Int, checkoutId: Int) = viewModelScope.launch {
        isShowLoadingDialog.value = true
        val result = purchaseRepository.postCodeForDiscountVerify(vendor, code, planId, checkoutId)
        // postValue delivers the result on a later main-loop pass, so the loading flag below may
        // change first.
        discountCodeVerifyResult.postValue(result)
        isShowLoadingDialog.value = false
    }

    /**
     * Only the Braintree handler needs setup with the activity, and it should run before a
     * Braintree purchase is started.
     */
    fun setupPaymentHelper(activity: FragmentActivity) {
        purchaseHelpers[MethodType.BRAINTREE]?.setup(activity)
    }
}
