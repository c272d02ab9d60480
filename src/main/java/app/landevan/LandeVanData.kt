package app.landevan

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Request body for one tracking event. The ApiField names are the wire keys, and userId and
 * episodeId may be sent as null.
 */
data class LandeVanData(
    @ApiField("event") val event: String,
    @ApiField("progress_duration") val progressDuration: Int,
    @ApiField("platform") val platform: String,
    @ApiField("version") val version: String,
    @ApiField("user_id") val userId: Int?,
    @ApiField("product") val product: String,
    @ApiField("target_type") val targetType: String,
    @ApiField("target_id") val targetId: Int,
    @ApiField("episode_id") val episodeId: Int?,
    @ApiField("is_episode_enrolled") val isEpisodeEnrolled: Boolean,
    @ApiField("timezone") val timeZone: String,
    @ApiField("is_background") val isBackground: Boolean,
    @ApiField("is_auto_play") val isAutoPlay: Boolean
)
