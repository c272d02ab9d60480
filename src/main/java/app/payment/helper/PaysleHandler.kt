/*
 * Runs a Paysle payment in two steps. First, purchase launches a GlobalScope coroutine that finds
 * the plan's Paysle method, stores the plan and sends the method id to PurchaseRepository. Then
 * onPaymentResult turns the returned Result into a PaysleReceipt or an error message. The stored
 * plan is the only state shared between the steps, so building a receipt depends on purchase
 * having set it first. Nothing posts to onPaymentCanceled.
 */
package app.payment.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.architecture.ApiException
import app.architecture.Event2
import app.architecture.Result
import app.architecture.UnknownException
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Payment
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaysleHandler : PurchaseHandler {

    /**
     * Set only in purchase and read by postPaysleReceipt; a later purchase overwrites it.
     */
    private var plan: Plan? = null

    private val _purchasedReceipt = MutableLiveData<Event2<PurchaseReceipt>>()
    private val _onPaymentError = MutableLiveData<Event2<String?>>()

    override val purchasedReceipt: LiveData<Event2<PurchaseReceipt>>
        get() = _purchasedReceipt
    override val onPaymentError: LiveData<Event2<String?>>
        get() = _onPaymentError
    override val onPaymentCanceled = MutableLiveData<Event2<Any>>()

    override fun setup(activity: FragmentActivity) = Unit

    override fun purchase(activity: FragmentActivity, pack: Plan) {
        // The coroutine runs off the main thread, which is why every result here is delivered with
        // postValue rather than value.
        GlobalScope.launch {
            // Without a Paysle method the coroutine ends with no event, and the previously stored
            // plan is left unchanged.
            val ccPayment = pack.findPaymentMethodByName(MethodType.PAYSLE) ?: return@launch
            this@PaysleHandler.plan = pack
            onPaymentResult(PurchaseRepository.getInstance().postPayslePayment(ccPayment.id.toString()))
        }
    }

    private fun postPaysleReceipt(payment: Payment) {
        // If no plan has been stored, a successful payment is dropped without any event.
        val plan = this.plan ?: return
        val paymentMethod = plan.findPaymentMethodByName(MethodType.PAYSLE)
        // Price falls back to 0f when the stored plan has no Paysle method.
        val data = CvsPayment.PayslePayment(
            orderNumber = payment.orderNumber!!,
            packageName = plan.name,
            currency = plan.displayCurrency,
            price = paymentMethod?.price ?: 0f,
            expireDate = payment.expiredAt,
            barcodeImage = payment.barcodeImage!!,
            width = payment.barcodeWidth,
            height = payment.barcodeHeight
        )
        _purchasedReceipt.postValue(Event2(PaysleReceipt(data)))
    }

    private fun postPaymentError(e: Result.Failure) {
        // Failures whose exception is neither ApiException nor UnknownException post nothing.
        when (e.exception) {
            is ApiException -> _onPaymentError.postValue(Event2(e.exception.message))
            is UnknownException -> _onPaymentError.postValue(Event2(getString(StringResourceIds.common_no_internet_msg)))
        }
    }

    /**
     * Loading results post nothing; only Success and Failure reach the LiveData streams.
     */
    internal fun onPaymentResult(result: Result<Payment>) {
        when (result) {
            is Result.Loading -> Unit
            is Result.Success -> postPaysleReceipt(result.data)
            is Result.Failure -> postPaymentError(result)
        }
    }
}
