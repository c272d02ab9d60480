/*
 * Outcome of a gift card balance check: two payment results carrying the paid amount and leftover
 * balance, plus three rejection cases.
 */
package giftcard

import com.adyen.checkout.components.model.payments.Amount

sealed class BalanceResult {

    class FullyPaid(
        val amountPaid: Amount,
        val remainingBalance: Amount
    ) : BalanceResult()

    class PartiallyPaid(
        val amountPaid: Amount,
        val remainingBalance: Amount
    ) : BalanceResult()

    object CurrencyMismatch : BalanceResult()

    object InvalidAmount : BalanceResult()

    object EmptyBalance : BalanceResult()
}
