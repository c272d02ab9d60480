/*
 * Gson-mapped list of checkout collections with an optional header text and plan info entries; not
 * Parcelable.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

class CheckoutCollectionListData(
    @SerializedName("checkout_collections")
    var checkoutCollections: List<CheckoutCollection>,
    @SerializedName("infos_header")
    val infoHeader: String?,
    @SerializedName("infos")
    val info: List<PlanInfo>
)
