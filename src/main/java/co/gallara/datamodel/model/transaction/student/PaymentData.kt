/*
 * Gson target for a payment response: the payment plus optional delivery info.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class PaymentData(
    @field:SerializedName("payment") val payment: Payment,
    @field:SerializedName("delivery_info") val deliveryInfo: DeliveryInfo?
)
