package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Only paymentMethodId is non-null; the other three fields need null checks.
 */
data class PendingData(
    @field:ApiField("payment_method_id") val paymentMethodId: Int,
    @field:ApiField("checkout_collection_id") val checkoutCollectionId: Int?,
    @field:ApiField("bundle_contents") val bundleContents: List<BundleContent>?,
    @field:ApiField("delivery_info") val delivery: Delivery?
)
