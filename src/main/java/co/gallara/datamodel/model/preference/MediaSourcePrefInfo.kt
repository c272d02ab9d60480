/*
 * Carries one media source preference read from JSON by Gson, each property bound to its
 * snake_case key; it is not Parcelable.
 */
package co.gallara.datamodel.model.preference

import com.google.gson.annotations.SerializedName

data class MediaSourcePrefInfo(
    @SerializedName("source_id")
    val sourceId: Int = 0,
    @SerializedName("media_source")
    val mediaSource: String?,
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("utm_source")
    val utmSource: String?
)
