/*
 * Four internal payment states, declared from IDLE through PAYMENT_READY.
 */
package payment

internal enum class PaymentStatus {
    IDLE,
    INVALID_UI,
    AWAITING_COMPONENT_INITIALIZATION,
    PAYMENT_READY
}
