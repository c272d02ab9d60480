/*
 * Gson model of one pending payment as the API reports it, with the creation time and status kept
 * as raw strings, not parsed into dates or enums.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class PendingPayment(
    @field:SerializedName("plan_name") val planName: String,
    @field:SerializedName("order_number") val orderNumber: String,
    @field:SerializedName("payment_type") val paymentType: String,
    @field:SerializedName("currency") val currency: String,
    @field:SerializedName("display_currency") val displayCurrency: String,
    @field:SerializedName("amount") val amount: Float,
    @field:SerializedName("created_at") val createdAt: String,
    @field:SerializedName("status") val status: String
)
