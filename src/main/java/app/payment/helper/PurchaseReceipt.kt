/*
 * Sealed base of every receipt type, so a when over a PurchaseReceipt can be exhaustive.
 */
package app.payment.helper

sealed class PurchaseReceipt
