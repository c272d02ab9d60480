package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The payment is required, but deliveryInfo is nullable and callers must handle a payment without
 * it.
 */
data class PaymentData(
    @field:ApiField("payment") val payment: Payment,
    @field:ApiField("delivery_info") val deliveryInfo: DeliveryInfo?
)
