/*
 * Carries one playback event's lesson, subscription and position state. Action is a plain String,
 * with the companion offering play, pause and stop values.
 */
package app.livechat

/**
 * Record of a lesson video's playing state.
 */
data class VideoWatchRecord(
    val lessonId: Int,
    val lessonStatus: String,
    val isSubscribed: Boolean,
    val action: String,
    val isAutoPlay: Boolean,
    val videoPosition: Int,
    val isPlaying: Boolean,
    val eventCreatedAt: String,
    val totalWatchSeconds: Int) {

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_STOP = "stop"
    }
}
