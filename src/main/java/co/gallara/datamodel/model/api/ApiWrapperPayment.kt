package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.google.gson.annotations.SerializedName as c_2

/**
 * androidData is nullable, so callers must handle its absence before reading orderId.
 */
data class ApiWrapperPayment(
    @field:c_2("client_token")
    val clientToken: String,
    @field:c_2("android_data")
    val androidData: AndroidData?,
    @field:c_2("sale_item")
    val saleItem: Subscription
)
