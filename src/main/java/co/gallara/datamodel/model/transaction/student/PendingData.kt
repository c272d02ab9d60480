/*
 * Gson model of a pending checkout: the chosen payment method id, with optional collection, bundle
 * contents and delivery.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class PendingData(
    @field:SerializedName("payment_method_id") val paymentMethodId: Int,
    @field:SerializedName("checkout_collection_id") val checkoutCollectionId: Int?,
    @field:SerializedName("bundle_contents") val bundleContents: List<BundleContent>?,
    @field:SerializedName("delivery_info") val delivery: Delivery?
)
