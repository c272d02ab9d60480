/*
 * Turns player callbacks into tracking events. Each paired callback maps its boolean to a start or
 * end EventType (or PLAY/PAUSE) and passes it to LandeVanTracker, while progress updates only
 * refresh the stored duration. The tracker drops everything until setVideoInfo supplies a non-null
 * VideoInfo.
 */
package app.landevan

import app.player.BaseVideoPlayer

class LandeVanListener : BaseVideoPlayer.PlayerListener {
    override fun onVideoEnded() {
        LandeVanTracker.logEvent(LandeVanAnalytics.EventType.ENDED)
    }

    override fun onVideoForward(isForward: Boolean) {
        if (isForward) {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.FAST_FORWARD_START)
        } else {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.FAST_FORWARD_END)
        }
    }

    override fun onVideoLeave() {
        // STOP must be logged before the reset, because once videoInfo is null, logEvent sends
        // nothing and the stop would be lost.
        LandeVanTracker.logEvent(LandeVanAnalytics.EventType.STOP)
        LandeVanTracker.resetVideoInfo()
    }

    override fun onProgress(progress: Int) {
        // Integer division truncates milliseconds to whole seconds, e.g. 65999 becomes 65.
        val progressInSecond = progress / 1000
        LandeVanTracker.setProgressDuration(progressInSecond)
    }

    override fun onSeekTouch(isActive: Boolean) {
        if (isActive) {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.PROGRESS_DRAG_START)
        } else {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.PROGRESS_DRAG_END)
        }
    }

    override fun onVideoBackward(isBackward: Boolean) {
        if (isBackward) {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.REWIND_START)
        } else {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.REWIND_END)
        }
    }

    fun setVideoInfo(videoInfo: LandeVanAnalytics.VideoInfo?) {
        LandeVanTracker.setVideoInfo(videoInfo)
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.PLAY)
        } else {
            LandeVanTracker.logEvent(LandeVanAnalytics.EventType.PAUSE)
        }
    }
}
