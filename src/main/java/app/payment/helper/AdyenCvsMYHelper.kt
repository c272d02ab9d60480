/*
 * Starts Adyen's Drop-in UI for a plan's Adyen price. In a background coroutine it finds the
 * plan's Adyen method and builds a Europe-environment configuration from that method's currency
 * and price and the app's client key. It then fetches the payment methods and launches Drop-in
 * with them, with MainActivity as the return target. A fetch failure is posted to onPaymentError,
 * and handleActivityResult turns a matching request code into a cancellation event.
 */
package app.payment.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.architecture.Event2
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.resources.R
import co.drasalix.gallara.activity.MainActivity
import co.drasalix.gallara.service.AdyenDropInService
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Plan
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class AdyenCvsMYHelper : PurchaseHandler {

    override val purchasedReceipt = SingleLiveEvent<Event2<PurchaseReceipt>>()
    override val onPaymentError = SingleLiveEvent<Event2<String?>>()
    override val onPaymentCanceled = SingleLiveEvent<Event2<Any>>()

    override fun setup(activity: FragmentActivity) {
        //Nothing to do here
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result with this request code counts as a cancellation, whatever resultCode or data
        // it carries.
        if (requestCode == 529) {
            onPaymentCanceled.value = Event2(Unit)
        }
    }

    override fun purchase(activity: FragmentActivity, pack: Plan) {
        GlobalScope.launch {
            // Plans with no Adyen method end here silently, with no event posted.
            val paymentMethod = pack.findPaymentMethodByName(MethodType.ADYEN) ?: return@launch
            val clientKey = activity.getString(R.string.adyen_public_client_key)
            val amount = Amount().apply {
                currency = paymentMethod.currency
                value = paymentMethod.price.toInt()
            }
            val returnIntent = Intent(activity, MainActivity::class.java)
            val configuration = DropInConfiguration
                .Builder(
                    activity,
                    AdyenDropInService::class.java,
                    clientKey
                )
                .setAmount(amount)
                .setEnvironment(Environment.EUROPE)
                .build()
            val result = PurchaseRepository.getInstance().getAdyenPaymentMethods()
            if (result is Result.Success) {
                // The response data is re-serialised through Gson into an org.json JSONObject, the
                // form that Adyen's serializer reads.
                val paymentMethodJson = JSONObject(Gson().toJson(result.data))
                val paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(paymentMethodJson)
                DropIn.startPayment(activity, paymentMethodsApiResponse, configuration, returnIntent)
            } else if (result is Result.Failure) {
                onPaymentError.postValue(
                    Event2(result.exception.message)
                )
            }
        }
    }
}
