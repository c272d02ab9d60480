/*
 * Serves the two backend steps of a Drop-in payment. makePaymentsCall sends the shopper's payment
 * method and return URL, and makeDetailsCall sends the details from a follow-up action. Each step
 * converts the org.json payload Drop-in supplies into the Gson JsonObject the repository takes.
 * Each then unwraps the response with ResultUtils.getResult and branches on Result.Success,
 * Result.Failure or anything else. Neither method keeps state between calls, so one payment's only
 * link from the first step to the second is the action Drop-in carries out.
 */
package co.drasalix.gallara.service

import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.dropin.service.DropInService
import architecture.ResultUtils
import com.google.gson.JsonParser
import org.json.JSONObject
import app.payment.helper.PurchaseRepository
import com.adyen.checkout.redirect.RedirectComponent
import app.architecture.Result

/**
 * Bridges Drop-in payment calls to the backend: each call blocks on PurchaseRepository and maps
 * the result to a DropInServiceResult.
 */
class AdyenDropInService : DropInService() {

    override fun makePaymentsCall(paymentComponentData: JSONObject): DropInServiceResult {
        android.util.Log.d("AdyenDropInService", "makePaymentsCall")
        // The return URL comes from this service's context and is sent with the checkout request,
        // so redirect-based payment methods have a URL to return to.
        val returnUrl = RedirectComponent.getReturnUrl(this)

        // Only the "paymentMethod" sub-object is forwarded, and getJSONObject throws JSONException
        // if that key is missing or not an object. It is round-tripped through a string because
        // the repository takes a Gson JsonObject rather than org.json.
        val paymentMethodString = paymentComponentData.getJSONObject("paymentMethod").toString()
        val json = JsonParser().parse(paymentMethodString).asJsonObject

        val checkoutResponse =
            ResultUtils.getResult(PurchaseRepository.getInstance().postAdyenPaymentCheckoutSync(json, returnUrl))
        return when (checkoutResponse) {
            is Result.Success -> {
                val response = checkoutResponse.data
                // asJsonObject throws if the response data is not a JSON object, and get returns
                // null when the "action" key is absent, which the check below treats as finished.
                val action = response.asJsonObject.get("action")
                android.util.Log.d("AdyenDropInService", "makePaymentsCall=success, action=$action")
                // A missing or JSON null action means no further step is needed, so the payment is finished;
                // an object is handed back whole for Drop-in to perform; any other shape is
                // reported as an error.
                return when {
                    action == null || action.isJsonNull -> {
                        DropInServiceResult.Finished("Finished")
                    }
                    action.isJsonObject -> {
                        // The action is serialized back to a JSON string for Drop-in to parse and
                        // run.
                        DropInServiceResult.Action(action.toString())
                    }
                    else -> {
                        DropInServiceResult.Error("unexpected error")
                    }
                }
            }
            is Result.Failure -> {
                val error = checkoutResponse.exception
                android.util.Log.d("AdyenDropInService", "makePaymentsCall=error, error=${error.message}")
                // An exception with no message is reported as the generic text "error".
                DropInServiceResult.Error(error.message ?: "error")
            }
            else -> {
                android.util.Log.d("AdyenDropInService", "makePaymentsCall=unexpected error")
                DropInServiceResult.Error("unexpected error")
            }
        }
    }

    override fun makeDetailsCall(actionComponentData: JSONObject): DropInServiceResult {
        android.util.Log.d("AdyenDropInService", "makeDetailsCall")
        // The whole component data is reparsed with Gson and only its "details" object is sent; a
        // missing or non-object "details" key fails here with an exception before any network
        // call.
        val detailObject = JsonParser().parse(actionComponentData.toString()).asJsonObject.get("details").asJsonObject
        val detailsResponse =
            ResultUtils.getResult(PurchaseRepository.getInstance().postAdyenPaymentSubmitDetailSync(detailObject))
        return when (detailsResponse) {
            is Result.Success -> {
                android.util.Log.d("AdyenDropInService", "makeDetailsCall=success, data=${detailsResponse.data}")
                // Any successful response is reported as "Authorised" without reading its content;
                // the data is only logged.
                DropInServiceResult.Finished("Authorised")
            }
            is Result.Failure -> {
                val error = detailsResponse.exception
                android.util.Log.d("AdyenDropInService", "makeDetailsCall=error, error=${error.message}")
                DropInServiceResult.Error(error.message ?: "error")
            }
            else -> {
                android.util.Log.d("AdyenDropInService", "makePaymentsCall=unexpected error")
                DropInServiceResult.Error("unexpected error")
            }
        }
    }

    companion object
}
