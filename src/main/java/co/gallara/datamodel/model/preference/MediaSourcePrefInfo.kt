package co.gallara.datamodel.model.preference

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only sourceId has a default of 0; the nullable string fields have no default and must be passed.
 */
data class MediaSourcePrefInfo(
    @c_2("source_id")
    val sourceId: Int = 0,
    @c_2("media_source")
    val mediaSource: String?,
    @c_2("media_type")
    val mediaType: String?,
    @c_2("category")
    val category: String?,
    @c_2("utm_source")
    val utmSource: String?
)
