package app.landevan

import com.google.gson.annotations.SerializedName

/**
 * Request body for one tracking event. The SerializedName names are the wire keys, and userId and
 * episodeId may be sent as null.
 */
data class LandeVanData(
    @SerializedName("event") val event: String,
    @SerializedName("progress_duration") val progressDuration: Int,
    @SerializedName("platform") val platform: String,
    @SerializedName("version") val version: String,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("product") val product: String,
    @SerializedName("target_type") val targetType: String,
    @SerializedName("target_id") val targetId: Int,
    @SerializedName("episode_id") val episodeId: Int?,
    @SerializedName("is_episode_enrolled") val isEpisodeEnrolled: Boolean,
    @SerializedName("timezone") val timeZone: String,
    @SerializedName("is_background") val isBackground: Boolean,
    @SerializedName("is_auto_play") val isAutoPlay: Boolean
)
