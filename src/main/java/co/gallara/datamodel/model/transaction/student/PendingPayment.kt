package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Amount is a Float, while createdAt and status stay as the raw strings from the API.
 */
data class PendingPayment(
    @field:ApiField("plan_name") val planName: String,
    @field:ApiField("order_number") val orderNumber: String,
    @field:ApiField("payment_type") val paymentType: String,
    @field:ApiField("currency") val currency: String,
    @field:ApiField("display_currency") val displayCurrency: String,
    @field:ApiField("amount") val amount: Float,
    @field:ApiField("created_at") val createdAt: String,
    @field:ApiField("status") val status: String
)
