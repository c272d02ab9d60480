/*
 * Runs in-app purchases through three payment helpers, stored by method type, and reports each
 * outcome to the screen as one-shot live events. The screen first calls setupPaymentHelper. Later
 * calls to handlePurchase pick a helper by the payment method's type. The helper calls back into
 * this model with a receipt, a cancel or an error. Receipts go to PurchaseRepository, and a
 * success emits a bundle, refreshes plans, broadcasts a view update and sends tracking events. The
 * hasOngoingSubscription flag is refreshed from the repository's plan list and blocks a second
 * non-consumable purchase.
 */
package co.drasalix.gallara.feature.payment.common

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.payment.helper.BraintreeHelper
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.drasalix.gallara.feature.payment.helper.NewebHelper
import co.drasalix.gallara.feature.payment.helper.PaymentHelperTemplate
import co.drasalix.gallara.feature.payment.helper.PlanRepository
import co.drasalix.gallara.feature.payment.helper.PurchaseReceipt
import co.drasalix.gallara.feature.payment.helper.PurchaseRepository
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.PurchaseSourceEvent
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.FeatureToggle
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

import com.android.billingclient.api.Purchase

class PurchaseViewModel(application: Application) : AndroidViewModel(application), LeanplumVariables.ChangeListener {

    /**
     * Both flags must be true before the credit card loading is hidden. The first is set by the
     * 5-second timer and the second by a successful checkout response.
     */
    private var isCreditCardLoadingCancellable = false
    private var isPostBraintreeReceiptFinished = false

    /**
     * Set only from the loaded plan list in checkOngoingSubscription and read by handlePurchase;
     * it stays false until the first load completes.
     */
    var hasOngoingSubscription = false

    /**
     * Keys must match PaymentMethod.methodType, because executePurchase looks helpers up by that
     * string; a type with no key starts no purchase.
     */
    private val paymentHelpers: MutableMap<String, PaymentHelperTemplate> = mutableMapOf<String, PaymentHelperTemplate>().apply {
        put(
                "google", object : GooglePlayHelper() {
            // Each helper forwards its receipt to the server-posting method that matches its key.
            override fun postPurchaseReceipt(receipt: PurchaseReceipt) {
                postGoogleReceiptToServer(receipt)
            }

            override fun onPaymentCanceled() {
                paymentCanceledEvent.call()
            }

            override fun onPaymentError(msg: String) {
                // This helper passes its message through; the "braintree" helper drops the message
                // and emits only a bare event.
                specificErrorMsg.value = msg
            }
        })
        put(
                "braintree", object : BraintreeHelper() {
            override fun postPurchaseReceipt(receipt: PurchaseReceipt) {
                postBraintreeReceiptToServer(receipt)
            }

            override fun onPaymentCanceled() {
                paymentCanceledEvent.call()
            }

            override fun onPaymentError(msg: String) {
                braintreeErrorEvent.call()
            }
        })
        put(
                "neweb", object : NewebHelper() {
            // No server call is made here: the loading dialog opened by executePurchase is closed
            // and the receipt is passed to the screen under "PARCELABLE_PACKAGE".
            override fun postPurchaseReceipt(receipt: PurchaseReceipt) {
                isShowLoadingDialog.value = false
                cvsPaymentEvent.value = Bundle().apply { putParcelable("PARCELABLE_PACKAGE", receipt.newebReceipt) }
            }

            // Cancelling this method emits nothing.
            override fun onPaymentCanceled() {
            }

            override fun onPaymentError(msg: String) {
                isShowLoadingDialog.value = false
                normalErrorMsg.value = msg
            }
        })
    }

    // live data
    val isShowLoadingDialog = SingleLiveEvent<Boolean>()
    val isShowCreditCardLoading = SingleLiveEvent<Boolean>()
    val specificErrorMsg = SingleLiveEvent<String>()
    val braintreeErrorEvent = SingleLiveEvent<Void>()
    val purchaseSuccessEvent = SingleLiveEvent<Bundle>()
    val cvsPaymentEvent = SingleLiveEvent<Bundle>()
    val duplicatePurchaseEvent = SingleLiveEvent<Void>()
    val paymentCanceledEvent = SingleLiveEvent<Void>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val normalErrorMsg = SingleLiveEvent<String>()

    fun setupPaymentHelper(activity: FragmentActivity) {
        // When the "google" helper finishes setup, the ongoing-subscription check runs.
        paymentHelpers["google"]?.setup(activity) {
            checkOngoingSubscription()
        }
        // In explore mode the "braintree" helper is never set up.
        if (!Explore.isExploreModeOn()) {
            paymentHelpers["braintree"]?.setup(activity) {

            }
        }
    }

    /**
     * A change in the listened variables triggers a new plan load, which may change
     * hasOngoingSubscription.
     */
    override fun onChanged() {
        checkOngoingSubscription()
    }

    /**
     * A purchase is blocked only if all three conditions hold. For example, with an ongoing
     * subscription, a non-consumable package and the toggle off, only duplicatePurchaseEvent
     * fires; a consumable package still goes through.
     */
    fun handlePurchase(activity: FragmentActivity, pack: Package, paymentMethod: PaymentMethod) {
        if (hasOngoingSubscription && !pack.isConsumable && !FeatureToggle.isDuplicatePlanPurchaseEnabled) {
            duplicatePurchaseEvent.call()
        } else {
            executePurchase(activity, pack, paymentMethod)
        }
    }

    /**
     * For "neweb" the loading dialog is shown after purchase() is called. For other types, any
     * loading UI comes from the receipt posting.
     */
    private fun executePurchase(activity: FragmentActivity, targetPackage: Package, method: PaymentMethod) {
        paymentHelpers[method.methodType]?.purchase(activity, targetPackage)
        when (method.methodType) {
            "neweb" -> isShowLoadingDialog.value = true
            else -> {
            }
        }
    }

    /**
     * Only the "braintree" helper receives activity results, so the other helpers must report
     * through their own callbacks.
     */
    fun handlePurchaseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelpers["braintree"]?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Any non-empty plan list counts as an ongoing subscription, and an API or network error
     * leaves the flag unchanged.
     */
    private fun checkOngoingSubscription() {
        PurchaseRepository.getInstance().getPlans(object : LoadDataCallback<List<Package>>() {
            override fun onDataLoaded(data: List<Package>) {
                hasOngoingSubscription = !data.isEmpty()
            }

            override fun onApiError(msg: String?) {
                noInternetEvent.call()
            }

            override fun onNetworkError() {
                noInternetEvent.call()
            }
        })
    }

    private fun postGoogleReceiptToServer(receipt: PurchaseReceipt) {
        isShowLoadingDialog.value = true
        // Without a Google receipt nothing is posted and the tracking event is not sent, yet the
        // loading dialog set just above stays true.
        receipt.googleReceipt?.let {
            PurchaseRepository.getInstance().postGooglePurchase(it, object : LoadDataCallback<ApiWrapperPayment>() {
                override fun onDataLoaded(data: ApiWrapperPayment) {
                    isShowLoadingDialog.value = false
                    // A response without a sale item closes the dialog but reports no success.
                    data.saleItem?.let {
                        handlePurchaseSuccess(it)
                    }
                }

                override fun onApiError(msg: String?) {
                    isShowLoadingDialog.value = false
                    specificErrorMsg.value = msg
                }

                override fun onNetworkError() {
                    isShowLoadingDialog.value = false
                    noInternetEvent.call()
                }
            })
            sendGAEvent(it)
        }
    }

    private fun postBraintreeReceiptToServer(receipt: PurchaseReceipt) {
        receipt.let {
            if (it.braintreeReceipt != null && it.purchasedPackage != null) {
                // If the package has no "braintree" method, 0 is sent as the method id.
                val id = it.purchasedPackage?.findPaymentMethodByName("braintree")?.id ?: 0
                PurchaseRepository.getInstance().postBraintreeCheckout(it.braintreeReceipt!!, id, object : LoadDataCallback<Subscription>() {
                    override fun onDataLoaded(data: Subscription) {
                        handlePurchaseSuccess(data)
                        isPostBraintreeReceiptFinished = true
                        dismissCreditCardLoading()
                    }

                    override fun onApiError(msg: String?) {
                        isShowCreditCardLoading.value = false
                        braintreeErrorEvent.call()
                    }

                    override fun onNetworkError() {
                        isShowCreditCardLoading.value = false
                        noInternetEvent.call()
                    }
                })
                // Both gates are reset after the checkout request starts, so this checkout needs
                // both the timer and its own success to hide the loading.
                isCreditCardLoadingCancellable = false
                isPostBraintreeReceiptFinished = false
                isShowCreditCardLoading.value = true

                // Keep the credit card loading shown for at least 5 seconds
                Handler().postDelayed({
                    isCreditCardLoadingCancellable = true
                    dismissCreditCardLoading()
                }, 5000)
            }
        }
    }

    /**
     * This is the shared success path for the "google" and "braintree" receipts; the success
     * bundle is emitted before refreshes and tracking run.
     */
    private fun handlePurchaseSuccess(saleItem: Subscription) {
        val bundle = Bundle()
        bundle.putParcelable("PARCELABLE_SUBSCRIPTION", saleItem)
        purchaseSuccessEvent.value = bundle

        // Only non-consumable purchases change subscription state, so only they refresh both plan
        // repositories and reload the ongoing-subscription flag.
        if (!saleItem.purchasedPackage?.isConsumable!!) {
            PlanRepository.getInstance().refreshPlans()
            PurchaseRepository.getInstance().refreshPlans()
            checkOngoingSubscription()
        }

        BroadcastHandler.getInstance().sendUpdateViewPostPurchase()

        sendGAEventWithName(saleItem.purchasedPackage?.name!!)
        sendGAEcommerceTransaction(saleItem)
    }

    /**
     * This is called from both the timer and the checkout success; whichever comes second hides
     * the loading.
     */
    private fun dismissCreditCardLoading() {
        if (isCreditCardLoadingCancellable && isPostBraintreeReceiptFinished) {
            isShowCreditCardLoading.value = false
        }
    }

    private fun sendGAEvent(purchase: Purchase) {
        PurchaseSourceEvent.getInstance().sendWithPurchase(purchase)
    }

    private fun sendGAEventWithName(productName: String) {
        PurchaseSourceEvent.getInstance().sendWithName(productName)
    }

    private fun sendGAEcommerceTransaction(subscription: Subscription) {
        // A subscription without payment details sends no e-commerce transaction.
        subscription.payment?.let { payment ->
            AnalyticsTracker.ECommerceEvent(subscription.purchasedPackage, payment.paymentMethod!!)
                    .transactionId(payment.orderNumber)
                    .revenue(payment.amount)
                    .trackPurchaseAction()
        }
    }
}
