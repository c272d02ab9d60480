/*
 * Gson-mapped payment payload pairing a client token, an order holder that may be null, and the
 * subscription sale item.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.google.gson.annotations.SerializedName

data class ApiWrapperPayment(
    @field:SerializedName("client_token")
    val clientToken: String,
    @field:SerializedName("android_data")
    val androidData: AndroidData?,
    @field:SerializedName("sale_item")
    val saleItem: Subscription
)
