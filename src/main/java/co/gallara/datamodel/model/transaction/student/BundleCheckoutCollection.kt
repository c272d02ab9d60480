package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * A plain class, not data: no generated equals, copy or toString.
 */
class BundleCheckoutCollection(

    @field:ApiField("checkout_collections") val checkoutCollections: List<CheckoutCollection>
)
