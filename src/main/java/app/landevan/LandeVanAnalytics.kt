/*
 * Builds a tracking payload for each video event and posts it without blocking the caller. One
 * shared instance is created by setup and kept in instance. It holds fixed app-wide settings in
 * VideoConfig, plus mutable per-event state (event, progressDuration, isBackground) that callers
 * set before calling sendEvent. sendEvent merges that state with a VideoInfo into a LandeVanData,
 * then launches a coroutine that builds a network client from the sender info and posts the data.
 */
package app.landevan

import app.config2.AppPrefs
import co.drasalix.gallara.tracking.landevan.LandeVanNetwork
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LandeVanAnalytics private constructor(private val config: VideoConfig) {
    /**
     * Stays set after a send, so a later sendEvent reuses it unless a caller assigns a new value
     * first; NONE serializes as an empty type string.
     */
    var event: EventType = EventType.NONE
    /**
     * Carried into every payload until overwritten; the tracker sets it in whole seconds.
     */
    var progressDuration = 0
    var isBackground = false

    /**
     * Inside with(videoInfo), userId and the other VideoInfo names resolve to the argument.
     * VideoInfo has no event, progressDuration or isBackground, so those read this instance's
     * current fields.
     */
    private fun buildLandeVanData(videoInfo: VideoInfo): LandeVanData {
        with(videoInfo) {
            return LandeVanData(
                event = event.type,
                progressDuration = progressDuration,
                platform = config.platform,
                version = config.version,
                userId = userId,
                product = config.product,
                targetType = targetType.type,
                targetId = targetId,
                episodeId = episodeId,
                isEpisodeEnrolled = isEpisodeEnrolled,
                timeZone = config.timeZone,
                isBackground = isBackground,
                isAutoPlay = isAutoPlay
            )
        }
    }

    fun sendEvent(videoInfo: VideoInfo) {
        // The payload is built before the coroutine starts, so it holds event and progressDuration
        // as they were when sendEvent was called.
        val data = buildLandeVanData(videoInfo)
        GlobalScope.launch {
            // A new client is created for each event, using the sender info as it is when the
            // coroutine runs.
            val network = LandeVanNetwork.create(AppPrefs.getSenderInfo())
            network.postTracker(data)
        }
    }

    enum class EventType(val type: String) {
        PLAY("play"),
        PAUSE("pause"),
        STOP("stop"),
        ENDED("ended"),
        PROGRESS_DRAG_START("progress_drag_start"),
        PROGRESS_DRAG_END("progress_drag_end"),
        FAST_FORWARD_START("fast_forward_start"),
        FAST_FORWARD_END("fast_forward_end"),
        REWIND_START("rewind_start"),
        REWIND_END("rewind_end"),
        NONE("")
    }

    enum class TargetType(val type: String) {
        REGULAR_CLASS("regular_class"),
        COURSE("course")
    }

    data class VideoInfo(
        val userId: Int?,
        val targetType: TargetType,
        val targetId: Int,
        val episodeId: Int?,
        val isEpisodeEnrolled: Boolean,
        val isAutoPlay: Boolean
    )

    data class VideoConfig(
        val platform: String,
        val version: String,
        val product: String,
        val timeZone: String
    )

    companion object {
        var instance: LandeVanAnalytics? = null

        fun setup(platform: String, version: String, product: String, timeZone: String): LandeVanAnalytics {
            val config = VideoConfig(platform, version, product, timeZone)
            // Each call replaces the stored instance, so event, progressDuration and isBackground
            // set on an earlier instance are not carried over.
            return LandeVanAnalytics(config).also { instance = it }
        }
    }
}
