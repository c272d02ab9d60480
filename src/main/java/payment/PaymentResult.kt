package payment

/**
 * A result from a payment
 */
sealed class PaymentResult {
    /**
     * Success is the only result, so a when needs no else branch.
     */
    object Success : PaymentResult()
}
