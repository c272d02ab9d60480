/*
 * Holds a shopper's name, email and payment type for a payment request.
 */
package co.gallara.datamodel.model.transaction.student

data class AdyenRequestPayment(
    val lastName: String,
    val firstName: String,
    val shopperEmail: String,
    val type: String
)
