/*
 * Keeps the current VideoInfo and routes events and progress to the shared LandeVanAnalytics,
 * creating it with fixed Android settings on first use. Nothing reaches the analytics object while
 * videoInfo is null.
 */
package app.landevan

import java.util.TimeZone

object LandeVanTracker {
    private var videoInfo: LandeVanAnalytics.VideoInfo? = null

    /**
     * The lock makes check-then-setup atomic across callers of this method, so they do not each
     * create an instance.
     */
    @Synchronized
    private fun getOrCreateAnalytics(): LandeVanAnalytics {
        return LandeVanAnalytics.instance
            ?: LandeVanAnalytics.setup(
                platform = "android",
                version = "10.21.03",
                product = "videoapp",
                timeZone = TimeZone.getDefault().id
            )
    }

    private fun getAnalytics(): LandeVanAnalytics = getOrCreateAnalytics()

    fun logEvent(event: LandeVanAnalytics.EventType) {
        val info = videoInfo
        if (info != null) {
            val analytics = getAnalytics()
            // The event is stored on the shared instance because sendEvent reads it from that
            // field, not from a parameter.
            analytics.event = event
            analytics.sendEvent(info)
        }
    }

    fun resetVideoInfo() {
        videoInfo = null
    }

    fun setProgressDuration(progressDuration: Int) {
        if (videoInfo != null) {
            getAnalytics().progressDuration = progressDuration
        }
    }

    fun setVideoInfo(info: LandeVanAnalytics.VideoInfo?): LandeVanTracker {
        this.videoInfo = info
        return this
    }
}
