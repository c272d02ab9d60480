/*
 * Wraps the "payment" JSON object, so Gson can parse it into a PendingPayment.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class PendingPaymentData(
    @field:SerializedName("payment") val pending: PendingPayment
)
