package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * infoHeader may be null. checkoutCollections and info are declared non-null.
 */
class CheckoutCollectionListData(
    @ApiField("checkout_collections")
    var checkoutCollections: List<CheckoutCollection>,
    @ApiField("infos_header")
    val infoHeader: String?,
    @ApiField("infos")
    val info: List<PlanInfo>
)
