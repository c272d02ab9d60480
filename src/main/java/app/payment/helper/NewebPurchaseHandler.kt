/*
 * Completes a Neweb purchase locally, with no UI or network call. purchase looks up the plan's
 * Neweb payment method and, if one exists, posts a NewebReceipt built from the plan name, display
 * currency and any promotion code. No code in this class posts to the error or cancel streams, so
 * observers only ever see receipts.
 */
package app.payment.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.architecture.Event2
import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Plan

class NewebPurchaseHandler : PurchaseHandler {

    private val _purchasedReceipt = MutableLiveData<Event2<PurchaseReceipt>>()
    override val onPaymentError: LiveData<Event2<String?>>
        get() = _onPaymentError

    override val purchasedReceipt: LiveData<Event2<PurchaseReceipt>>
        get() = _purchasedReceipt
    override val onPaymentCanceled = MutableLiveData<Event2<Any>>()

    private val _onPaymentError = MutableLiveData<Event2<String?>>()

    override fun setup(activity: FragmentActivity) {
        // do nothing
    }

    override fun purchase(activity: FragmentActivity, pack: Plan) {
        // A plan without a Neweb method ends here silently: no receipt, error or cancel event is
        // posted.
        val ccPayment = pack.findPaymentMethodByName(MethodType.NEWEB) ?: return
        // Only a PromotionCode discount yields a code; any other discount type, or no discount,
        // gives null.
        val discountCode = (ccPayment.discount?.discountType as? DiscountType.PromotionCode)?.code
        val data = NewebReceipt(discountCode, pack.name, pack.displayCurrency)
        _purchasedReceipt.postValue(Event2(data))
    }
}
