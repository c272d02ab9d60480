package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both fields are non-null and come from the JSON keys auth and payment.
 */
data class TrueMoneyPending(
    @ApiField("auth")
    val auth: Auth,
    @ApiField("payment")
    val payment: Payment
)
