/*
 * Wraps the list of available payment methods returned in a response.
 */
package co.gallara.datamodel.model.transaction.student

data class AdyenResponsePaymentMethod(
    val paymentMethods: List<Method>
)
