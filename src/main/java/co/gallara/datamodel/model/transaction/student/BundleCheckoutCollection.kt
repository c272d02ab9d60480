/*
 * Wraps the list of checkout collections that Gson reads from the checkout_collections key.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

class BundleCheckoutCollection(

    @field:SerializedName("checkout_collections") val checkoutCollections: List<CheckoutCollection>
)
