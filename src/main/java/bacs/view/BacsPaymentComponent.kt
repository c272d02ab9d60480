/*
 * Wraps Bacs direct debit payment data as component state with a mode, so the state counts as
 * valid only once it is in confirmation mode.
 */
package bacs.view

import com.adyen.checkout.components.model.payments.request.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import payment.PaymentComponentState

class BacsPaymentComponent : PaymentComponentState<BacsDirectDebitPaymentMethod> {
    val mode: BaseActivity

    constructor(paymentComponentData: PaymentComponentData<BacsDirectDebitPaymentMethod>, showStorePayment: Boolean, isDefault: Boolean, mode: BaseActivity = BaseActivity.INPUT) : super(paymentComponentData, showStorePayment, isDefault) {
        this.mode = mode
    }

    /**
     * With the default INPUT mode this returns false even when the parent check passes.
     */
    override fun isValid(): Boolean {
        return super.isValid() && mode == BaseActivity.CONFIRMATION
    }
}
