/*
 * Runs a Braintree Drop-in payment for a Plan and reports the outcome through three LiveData event
 * streams. purchase stores the plan, fetches a client token on a background coroutine and opens
 * the Drop-in screen. The host activity must then pass its activity result to
 * handleActivityResult, which emits a receipt, a cancellation or an error. selectedPlan links the
 * two calls, so purchase has to come first.
 */
package app.payment.helper

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.architecture.Event2
import co.gallara.datamodel.model.transaction.student.Plan
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BraintreeHelper : PurchaseHandler {

    companion object {
        /**
         * Tags the Drop-in launch so that handleActivityResult ignores results with any other
         * request code.
         */
        private const val REQUEST_CODE = 100
    }

    /**
     * Set by purchase and cleared only after a receipt is emitted, so it is kept after a
     * cancellation or an error.
     */
    private var selectedPlan: Plan? = null

    private val receipt = MutableLiveData<Event2<PurchaseReceipt>>()

    override val purchasedReceipt: LiveData<Event2<PurchaseReceipt>>
        get() = receipt

    private val paymentError = MutableLiveData<Event2<String?>>()

    override val onPaymentError: LiveData<Event2<String?>>
        get() = paymentError

    private val paymentCanceled = MutableLiveData<Event2<Any>>()

    override val onPaymentCanceled: MutableLiveData<Event2<Any>>
        get() = paymentCanceled

    /**
     * A failure posts its message with postValue because this runs inside a background coroutine;
     * any other non-success result returns null without an event.
     */
    private suspend fun fetchClientToken(): String? {
        val repo = PurchaseRepository.getInstance()
        return when (val result = repo.getBraintreeClientToken()) {
            is app.architecture.Result.Success -> result.data
            is app.architecture.Result.Failure -> {
                paymentError.postValue(Event2(result.exception.message))
                null
            }
            else -> null
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val result =
                        data?.getParcelableExtra<DropInResult>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")
                    val paymentMethodNonce = result?.paymentMethodNonce?.nonce
                    val paymentMethodType = result?.paymentMethodType?.canonicalName
                    Log.d("Braintree", "Drop in payment type: $paymentMethodType")
                    Log.d("Braintree", "Drop in payment nonce: $paymentMethodNonce")

                    val pack = selectedPlan

                    // A receipt needs both the nonce and the plan remembered from purchase.
                    if (paymentMethodNonce == null || pack == null) {
                        paymentError.value = Event2("Nonce is null.")
                    } else {
                        receipt.value = Event2(BraintreeReceipt(paymentMethodNonce, pack))
                        // Once cleared, a repeated OK result yields an error event instead of a
                        // second receipt for the same plan.
                        selectedPlan = null
                    }
                }
                Activity.RESULT_CANCELED -> onPaymentCanceled.value = Event2(Any())
                else -> {
                    val e = data?.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as Exception
                    paymentError.value = Event2(e.localizedMessage)
                }
            }
        }
    }

    override fun purchase(activity: FragmentActivity, pack: Plan) {
        GlobalScope.launch {
            selectedPlan = pack
            // A null token ends the coroutine without opening Drop-in; a failed fetch has already
            // posted its error.
            val clientToken = fetchClientToken() ?: return@launch
            activity.startActivityForResult(
                DropInRequest().clientToken(clientToken).disablePayPal()
                    .getIntent(activity),
                REQUEST_CODE
            )
        }
    }

    override fun setup(activity: FragmentActivity) {
        // The returned token is not stored, so purchase fetches its own; a failure here still
        // posts an error event.
        GlobalScope.launch {
            // pre-fetch client token
            fetchClientToken()
        }
    }

}
