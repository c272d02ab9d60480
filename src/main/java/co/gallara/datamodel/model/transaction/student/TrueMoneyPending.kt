/*
 * Pairs an Auth and a Payment that Gson reads from JSON keys.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class TrueMoneyPending(
    @SerializedName("auth")
    val auth: Auth,
    @SerializedName("payment")
    val payment: Payment
)
