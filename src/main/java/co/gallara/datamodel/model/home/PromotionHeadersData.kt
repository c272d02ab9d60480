package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list type is non-null, but it may still be empty.
 */
data class PromotionHeadersData(
    @c_2("promotion_headers") val promotionHeaders: List<PromotionHeader>
)
