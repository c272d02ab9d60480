package co.gallara.datamodel.model.home

import un.c_2

/**
 * The list type is non-null, but it may still be empty.
 */
data class PromotionHeadersData(
    @c_2("promotion_headers") val promotionHeaders: List<PromotionHeader>
)
