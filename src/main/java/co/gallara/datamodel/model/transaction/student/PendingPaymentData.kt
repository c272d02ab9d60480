package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * This maps the API "payment" key to the pending payment.
 */
data class PendingPaymentData(
    @field:ApiField("payment") val pending: PendingPayment
)
