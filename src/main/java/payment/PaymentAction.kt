/*
 * Closed set of payment actions: two data-free signals, an order request with a user-cancel flag,
 * and partial-payment component state.
 */
package payment

import com.adyen.checkout.components.model.payments.request.OrderRequest
import k5.l_2

sealed class PaymentAction {

    object Dismissed : PaymentAction()

    object ResetState : PaymentAction()

    class OrderPayment(
            val order: OrderRequest,
            val isDropInCancelledByUser: Boolean
    ) : PaymentAction()

    data class MakePartialPayment(
            val paymentComponentState: l_2<*>
    ) : PaymentAction()
}
