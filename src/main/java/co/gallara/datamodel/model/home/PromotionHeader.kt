/*
 * Gson-mapped promotional banner. Its type says whether the banner shows a video or an image, and
 * the promotable fields identify the course or live topic it advertises.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class PromotionHeader(
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String?,
    @SerializedName("promotable_id") val promotableId: Int,
    @SerializedName("promotable_type") val promotableType: String,
    @SerializedName("promotable_title") val promotableTitle: String,
    @SerializedName("promotable_available") val promotableAvailable: Boolean,
    @SerializedName("video_thumbnail_url") val videoThumbnailUrl: String?,
) {
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE = "image"

        /**
         * Expected promotableType values; these are capitalised, unlike the lowercase type
         * constants above.
         */
        const val PROMOTABLE_COURSE = "Course"
        const val PROMOTABLE_LIVE = "LiveTopic"
    }
}
