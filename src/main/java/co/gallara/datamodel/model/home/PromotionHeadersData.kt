/*
 * Gson wrapper that unpacks the promotion_headers JSON array into a list.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class PromotionHeadersData(
    @SerializedName("promotion_headers") val promotionHeaders: List<PromotionHeader>
)
