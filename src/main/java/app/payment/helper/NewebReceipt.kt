/*
 * Holds the optional promotion code, plan name and display currency that NewebPurchaseHandler
 * posts.
 */
package app.payment.helper

data class NewebReceipt(
    val discountCode: String?,
    val name: String,
    val displayCurrency: String
) : PurchaseReceipt()
