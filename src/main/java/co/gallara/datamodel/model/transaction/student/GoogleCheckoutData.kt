/*
 * Holds a checkout payload that Gson maps through SerializedName under an alias; every field is
 * nullable, so a missing JSON key leaves null rather than failing.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as ApiField

data class GoogleCheckoutData(
    @field:ApiField("order_number") val orderNumber: String?,
    @field:ApiField("android_order_id") val orderId: String?,
    @field:ApiField("android_data") val androidData: JsonObject?,
    @field:ApiField("checkout_collection_id") val checkoutCollectionId: Int?,
    @field:ApiField("bundle_contents") val selectedContent: List<BundleContent>?
)
