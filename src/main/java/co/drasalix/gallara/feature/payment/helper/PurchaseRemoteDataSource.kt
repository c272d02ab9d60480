/*
 * Sends payment requests for the plan list, one plan, a Google Play purchase, a Braintree nonce
 * checkout and a Braintree client token, and reports each response to the caller's
 * LoadDataCallback. Each public method first stores its callback in REQUEST_PAIR under its
 * RequestCode, then starts the request with this object as the response listener. The three
 * onApiResponse methods read the callback back by that same code. Successes hand on the unwrapped
 * data, API errors go to onApiError, and failures go to onNetworkError.
 */
package co.drasalix.gallara.feature.payment.helper

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.PurchaseRetryUtils
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.googleIAP.AvailablePackages
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.android.billingclient.api.Purchase

internal class PurchaseRemoteDataSource : ApiResponseCallback {
  /**
   * Holds one pending callback per request code. A second call for the same code before the first
   * one answers replaces the stored callback, so only the latest caller is told.
   */
  private val REQUEST_PAIR: HashMap<RequestCode, Any?> = HashMap()

  fun getPlans(callback: LoadDataCallback<in AvailablePackages>) {
    // The callback has to be in the map before the request starts, because the response handlers
    // find it by this code.
    REQUEST_PAIR[RequestCode.GET_AVAILABLE_SUBSCRIPTIONS] = callback
    LeanplumVariables.getInstance().getAvailableSubscriptionsWithABTesting(this)
  }

  fun postGooglePurchase(purchase: Purchase, callback: LoadDataCallback<in ApiWrapperPayment?>) {
    REQUEST_PAIR[RequestCode.POST_PURCHASED_SUBSCRIPTION] = callback
    // The server receives the order id, the raw purchase JSON and its signature.
    ApiCaller.getInstance(App.appCxt()).postPurchasedPackages(RequestCode.POST_PURCHASED_SUBSCRIPTION,
        purchase.orderId, purchase.originalJson, purchase.signature, this)
  }

  fun postBraintreeCheckout(nonce: String, packId: Int, callback: LoadDataCallback<in Subscription?>) {
    REQUEST_PAIR[RequestCode.POST_BRAINTREE_NONCE_CHECKOUT] = callback
    ApiCaller.getInstance(App.appCxt()).postBraintreeNonceCheckout(nonce, packId, this)
  }

  fun getSinglePlan(plainId: Int, callback: LoadDataCallback<in Package>) {
    REQUEST_PAIR[RequestCode.GET_SINGLE_PLAN] = callback
    ApiCaller.getInstance(App.appCxt()).getSinglePlan(plainId, this)
  }

  fun getBraintreeClientToken(callback: LoadDataCallback<in String>) {
    REQUEST_PAIR[RequestCode.GET_BRAINTREE_CLIENT_TOKEN] = callback
    ApiCaller.getInstance(App.appCxt()).getBraintreeClientToken(this)
  }

  /**
   * Each branch casts response.data to the type expected for its code. If the cast fails, or the
   * nested plan is null for GET_SINGLE_PLAN, no callback method runs at all, so the caller gets
   * neither data nor an error.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
    val data = response.data

    when (requestCode) {
      RequestCode.GET_AVAILABLE_SUBSCRIPTIONS -> {
        (data as? AvailablePackages)?.let {
          val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<AvailablePackages?>
          cb?.onDataLoaded(it)
        }
      }
      RequestCode.POST_PURCHASED_SUBSCRIPTION -> {
        (data as? ApiWrapperPayment)?.let { payment ->
          // purchase is successful, so it no longer needs to be retried
          if (!payment.googleOrderId.isNullOrEmpty()) {
            // The delete runs only for a non-empty order id, so a payment without one leaves any
            // stored retry entry in place.
            PurchaseRetryUtils.deleteRetriedPurchaseByOrderId(payment.googleOrderId)
          }
          val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<ApiWrapperPayment?>
          cb?.onDataLoaded(payment)
        }
      }
      RequestCode.POST_BRAINTREE_NONCE_CHECKOUT -> {
        (data as? ApiWrapperPayment)?.let {
          val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<Subscription?>
          // The Braintree checkout answer comes in the same ApiWrapperPayment wrapper, and only
          // its sale item is passed on.
          cb?.onDataLoaded(it.getSaleItem())
        }
      }
      RequestCode.GET_SINGLE_PLAN -> {
        (data as? Plan)?.let {
          it.getPlan()?.let { plan ->
            val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<Package?>
            cb?.onDataLoaded(plan)
          }
        }
      }
      RequestCode.GET_BRAINTREE_CLIENT_TOKEN -> {
        (data as? ApiWrapperPayment)?.let {
          val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<String?>
          cb?.onDataLoaded(it.getClientToken())
        }
      }
      else -> {
      }
    }
  }

  /**
   * Four of the codes forward the raw text from getResponse(). A failed Google purchase is first
   * saved through PurchaseRetryUtils, and its message is then formatted by UIUtils.
   */
  override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<Any?>) {
    when (requestCode) {
      RequestCode.GET_AVAILABLE_SUBSCRIPTIONS, RequestCode.POST_BRAINTREE_NONCE_CHECKOUT, RequestCode.GET_SINGLE_PLAN,
      RequestCode.GET_BRAINTREE_CLIENT_TOKEN -> {
        val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<*>
        cb?.onApiError(response.getResponse())
      }
      RequestCode.POST_PURCHASED_SUBSCRIPTION -> {
        // keep the failed purchase so it can be retried later
        PurchaseRetryUtils.putFailedPurchaseString(response)

        val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<*>
        val errMsg = UIUtils.getFormattedErrorMessage(App.appCxt(), response)
        cb?.onApiError(errMsg)

      }
      else -> {
      }
    }
  }

  /**
   * Failures are reported as network errors for all five codes, and msg itself is not passed on.
   */
  override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
    when (requestCode) {
      RequestCode.GET_AVAILABLE_SUBSCRIPTIONS, RequestCode.POST_PURCHASED_SUBSCRIPTION, RequestCode.POST_BRAINTREE_NONCE_CHECKOUT,
      RequestCode.GET_SINGLE_PLAN, RequestCode.GET_BRAINTREE_CLIENT_TOKEN
      -> {
        val cb = REQUEST_PAIR[requestCode] as? LoadDataCallback<*>
        cb?.onNetworkError()
      }
      else -> {
      }
    }


  }
}
