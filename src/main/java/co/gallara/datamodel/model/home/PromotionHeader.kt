package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only url and videoThumbnailUrl are nullable; every other field is declared non-null.
 */
data class PromotionHeader(
    @c_2("type") val type: String,
    @c_2("url") val url: String?,
    @c_2("promotable_id") val promotableId: Int,
    @c_2("promotable_type") val promotableType: String,
    @c_2("promotable_title") val promotableTitle: String,
    @c_2("promotable_available") val promotableAvailable: Boolean,
    @c_2("video_thumbnail_url") val videoThumbnailUrl: String?,
) {
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE = "image"

        /**
         * Capitalised type names, unlike the lowercase TYPE_ values.
         */
        const val PROMOTABLE_COURSE = "Course"
        const val PROMOTABLE_LIVE = "LiveTopic"
    }
}
