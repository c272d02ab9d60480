/*
 * Decides how much of a payment a gift card covers. checkBalance rejects bad input in a fixed
 * order (invalid amount, then empty balance, then currency mismatch) and only then hands off to
 * splitPayment, which caps the charge and reports a full or partial payment.
 */
package giftcard

import com.adyen.checkout.components.model.payments.Amount
import kotlin.math.min

internal object BalanceChecker {

    fun checkBalance(
        balance: Amount,
        remainingBalance: Amount?,
        amountToBePaid: Amount
    ): BalanceResult {
        if (amountToBePaid.isEmpty || amountToBePaid.value <= 0) {
            return BalanceResult.InvalidAmount
        }
        if (balance.isEmpty || balance.value <= 0) {
            return BalanceResult.EmptyBalance
        }
        if (amountToBePaid.currency != balance.currency) {
            return BalanceResult.CurrencyMismatch
        }
        // The remaining balance is optional; when given, it must share the payment currency too.
        if (remainingBalance != null) {
            if (amountToBePaid.currency != remainingBalance.currency) {
                return BalanceResult.CurrencyMismatch
            }
        }
        return splitPayment(balance, remainingBalance, amountToBePaid)
    }

    private fun splitPayment(
        balance: Amount,
        remainingBalance: Amount?,
        amountToBePaid: Amount
    ): BalanceResult {
        // Example: balance 5000, remaining 3000, due 4000 gives total 3000, paid 3000, leftover
        // 5000-3000=2000 and PartiallyPaid.
        val totalValue = if (remainingBalance?.isEmpty == false)
            min(balance.value, remainingBalance.value) else balance.value
        val currency = amountToBePaid.currency
        val paidValue = min(totalValue, amountToBePaid.value)
        val amountPaid = Amount().apply {
            this.currency = currency
            this.value = paidValue
        }
        val remainingAmount = Amount().apply {
            this.currency = currency
            this.value = balance.value - paidValue
        }

        return if (totalValue >= amountToBePaid.value) {
            BalanceResult.FullyPaid(amountPaid, remainingAmount)
        } else {
            BalanceResult.PartiallyPaid(amountPaid, remainingAmount)
        }
    }
}
