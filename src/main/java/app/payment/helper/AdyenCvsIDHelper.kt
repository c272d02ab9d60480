/*
 * Runs an Adyen convenience-store payment in one background coroutine. It fetches the payment
 * methods and keeps the first one's type, then builds a shopper request from the saved user
 * profile. It posts that request with the activity's redirect return URL, parses the reply into a
 * CVS payment, tags it with the plan's name and currency, and emits it as a receipt. Every failure
 * path reports through onPaymentError instead, so callers learn the outcome only by observing the
 * event streams.
 */
package app.payment.helper

import androidx.fragment.app.FragmentActivity
import app.architecture.ApiException
import app.architecture.Event2
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import architecture.getResult
import app.resources.R
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.AdyenRequestPayment
import co.gallara.datamodel.model.transaction.student.AdyenResponsePaymentMethod
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.Plan
import com.adyen.checkout.redirect.RedirectComponent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdyenCvsIDHelper : PurchaseHandler {

    override val purchasedReceipt = SingleLiveEvent<Event2<PurchaseReceipt>>()
    override val onPaymentError = SingleLiveEvent<Event2<String?>>()
    override val onPaymentCanceled = SingleLiveEvent<Event2<Any>>()

    override fun setup(activity: FragmentActivity) {
        //Nothing to do
    }

    override fun purchase(activity: FragmentActivity, pack: Plan) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the activity goes
        // away, and results are posted rather than returned.
        GlobalScope.launch {
            try {
                // A null type means any error was already posted by requestPaymentMethod, so the
                // purchase stops here without a second message.
                val type = requestPaymentMethod() ?: return@launch
                val adyenRequestPayment = buildPaymentRequest(type)
                val result = PurchaseRepository.getInstance().postAdyenPaymentCheckoutSync(
                        adyenRequestPayment,
                        RedirectComponent.getReturnUrl(activity)
                    ).getResult()
                when (result) {
                    is Result.Success -> {
                        val payment =
                            Gson().fromJson(result.data, CvsPayment.AdyenPayment::class.java)
                        // If Gson yields null, as it does for null data, the user gets the
                        // no-internet message instead of a receipt.
                        payment?.let {
                            payment.packageName = pack.name
                            payment.displayCurrency = pack.displayCurrency
                            purchasedReceipt.postValue(Event2(ConvenienceStoreReceipt(payment)))
                        } ?: onPaymentError.postValue(Event2(getString(R.string.common_no_internet_msg)))
                    }

                    is Result.Failure -> {
                        handlePaymentFailure(result)
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                // This also catches throws from JSON parsing or an empty payment-method list, and
                // posts the exception message, which may be null.
                onPaymentError.postValue(Event2(e.message))
            }
        }
    }

    private suspend fun requestPaymentMethod(): String? {
        val result = PurchaseRepository.getInstance().getAdyenPaymentMethods()
        return if (result is Result.Success) {
            val data = Gson().fromJson(result.data, AdyenResponsePaymentMethod::class.java)
            // Only the first returned method is used; an empty list throws here and ends in
            // purchase's catch block.
            data.paymentMethods[0].type
        } else {
            (result as? Result.Failure)?.let {
                onPaymentError.postValue(Event2(result.exception.message))
            }
            // Results that are neither success nor failure also return null, but post nothing.
            null
        }
    }

    private fun buildPaymentRequest(type: String): JsonObject {
        // Blank names fall back: the last name becomes "member", and the first name falls back to
        // the full name and then to "user". A missing email becomes an empty string.
        val requestPayment = AdyenRequestPayment(
            AppPrefs.UserPrefs.lastName.takeUnless { it.isNullOrEmpty() } ?: "member",
            AppPrefs.UserPrefs.firstName.takeUnless { it.isNullOrEmpty() }
                ?: AppPrefs.UserPrefs.name.takeUnless { it.isNullOrEmpty() }
                ?: "user",
            AppPrefs.UserPrefs.email ?: "",
            type
        )
        val json = Gson().toJson(requestPayment)
        return JsonParser().parse(json).asJsonObject
    }

    private fun handlePaymentFailure(response: Result.Failure) {
        val exception = response.exception
        // Only these two exception kinds reach the user; any other failure posts nothing, so
        // observers see no outcome.
        when (exception) {
            is ApiException -> {
                onPaymentError.postValue(
                    Event2(response.exception.message)
                )
            }

            is UnknownException -> {
                onPaymentError.postValue(Event2(getString(R.string.common_no_internet_msg)))
            }

            else -> {
            }
        }
    }
}
