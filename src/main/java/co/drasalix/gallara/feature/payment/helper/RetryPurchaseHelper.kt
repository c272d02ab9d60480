/*
 * Re-sends purchases stored in PurchaseRetryUtils' failed set once GooglePlayHelper setup calls
 * back. Each stored JSON string is rebuilt into a Purchase inside a PurchaseReceipt and routed
 * through the anonymous helper override to PurchaseRepository. A response that carries a sale item
 * triggers a view-update broadcast and analytics events.
 */
package co.drasalix.gallara.feature.payment.helper

import androidx.fragment.app.FragmentActivity

import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.PurchaseSourceEvent
import co.drasalix.gallara.util.PurchaseRetryUtils
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

import com.android.billingclient.api.Purchase
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson

import org.json.JSONException

class RetryPurchaseHelper {


    private val googlePlayHelper = object : GooglePlayHelper() {
        override fun postPurchaseReceipt(receipt: PurchaseReceipt) {
            postGoogleReceiptToServer(receipt)
        }
    }


    fun run(activity: FragmentActivity) {
        // The retry loop is only passed in as the setup callback, so it runs when GooglePlayHelper
        // invokes it rather than directly from run.
        googlePlayHelper.setup(activity, ::retryFailPurchase)
    }

    private fun retryFailPurchase() {
        PurchaseRetryUtils.getFailedPurchaseSet().forEach { json ->
            var wrapper: ApiWrapperPayment? = null
            try {
                Gson().fromJson(json, ApiWrapperPayment::class.java)
                        .also {
                            // Kept before the Purchase is built so the catch block still knows the
                            // order id if that constructor fails on the payload.
                            wrapper = it
                            // The Purchase constructor takes the purchase data as a JSON string,
                            // so androidData is serialized back to text before being paired with
                            // sugnature.
                            val payload = Gson().toJson(it.androidData)
                            val sugnature = it.sugnature

                            val purchase = Purchase(payload, sugnature)
                            val receipt = PurchaseReceipt().apply {
                                googleReceipt = purchase
                            }
                            googlePlayHelper.postPurchaseReceipt(receipt)
                        }
            } catch (jsonException: JSONException) {
                // The entry could not be turned into a Purchase; if the wrapper had already been
                // parsed, it is removed from the retry set by googleOrderId.
                Crashlytics.log("parse Json fail $json, remove it")
                wrapper?.apply { PurchaseRetryUtils.deleteRetriedPurchaseByOrderId(googleOrderId) }
            }
        }
    }


    /**
     * Receipts lacking a googleReceipt are skipped, and API or network errors are not acted on
     * here.
     */
    private fun postGoogleReceiptToServer(receipt: PurchaseReceipt) {
        receipt.googleReceipt?.let { purchase ->
            PurchaseRepository.getInstance().postGooglePurchase(purchase, object :
                    LoadDataCallback<ApiWrapperPayment> {
                override fun onDataLoaded(data: ApiWrapperPayment) {
                    // Responses without a saleItem end here with no broadcast or tracking.
                    data.saleItem?.let { sale ->
                        handlePurchaseSuccess(sale)
                    }
                }

                override fun onApiError(msg: String?) {

                }

                override fun onNetworkError() {

                }

            })
        }
    }

    private fun handlePurchaseSuccess(saleItem: Subscription) {
        BroadcastHandler.getInstance().sendUpdateViewPostPurchase()
        sendGAEventWithName(saleItem.purchasedPackage.name)
        sendGAEcommerceTransaction(saleItem)
    }

    private fun sendGAEventWithName(productName: String) {
        PurchaseSourceEvent.getInstance().sendWithName(productName)
    }

    private fun sendGAEcommerceTransaction(subscription: Subscription) {
        val payment = subscription.payment
        // Only subscriptions with payment details are tracked, and their paymentMethod is expected
        // to be non-null at that point.
        if (payment != null) {
            AnalyticsTracker.ECommerceEvent(subscription.purchasedPackage,
                payment.paymentMethod!!)
                .transactionId(payment.orderNumber)
                .revenue(payment.amount)
                .trackPurchaseAction()
        }
    }
}
