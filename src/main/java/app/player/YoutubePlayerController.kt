/*
 * Adapts the YouTube Android player to the app's BaseVideoPlayer interface and passes player
 * events on to its listeners. initPlayerView starts asynchronous setup, and
 * onInitializationSuccess stores the player and registers this object for playback, state and
 * fullscreen callbacks. Until then, every control call is a no-op. While video plays, a timer
 * posts progress to the main thread once a second. It starts in onPlaying and stops on pause,
 * stop, end or error. preIsPlaying remembers the last reported playing state, so listeners hear
 * only real changes. onLoaded and onVideoEnded reset it to null, so the next state is always
 * reported.
 */
package app.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.resources.StringResourceIds
import app.ui3.getString
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import java.util.Timer
import java.util.TimerTask

class YoutubePlayerController(private val playerView: YouTubePlayer.Provider) : BaseVideoPlayer(),
    YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlaybackEventListener,
    YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.OnInitializedListener {

    private val tag = YoutubePlayerController::class.java.simpleName

    private var player: YouTubePlayer? = null

    /**
     * Null means no state has been reported yet for the current video, which forces the next
     * comparison to differ.
     */
    private var preIsPlaying: Boolean? = null

    private var progressTimer: Timer? = null
    private var progressTimerTask: TimerTask? = null

    private fun callOnPlaybackStateChangedIfNeed() {
        Log.d(tag, "callOnPlaybackStateChangedIfNeed: isPlaying: $isPlaying, prePlaying: $preIsPlaying")
        if (isPlaying != preIsPlaying) {
            listeners { onPlaybackStateChanged(isPlaying) }
            // Increments only on a transition into playing, not on repeated play callbacks.
            if (isPlaying) playbackPosition += 1
        }
        preIsPlaying = isPlaying
    }

    /**
     * Cancels only the scheduled task and keeps the Timer thread, unlike stopTimer, which discards
     * the whole Timer.
     */
    private fun stopTimerTask() {
        progressTimerTask?.cancel()
        progressTimerTask = null
    }

    private fun startTimer() {
        // A Timer cannot be reused after stopTimer cancels it, so a new one is created whenever
        // the field is null.
        if (progressTimer == null) {
            progressTimer = Timer()
        }
        // Cancels any earlier task so that two tasks never report progress at the same time.
        progressTimerTask?.cancel()

        progressTimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so the work is posted to the
                // main looper before it touches the player or the listeners.
                Handler(Looper.getMainLooper()).post {
                    try {
                        player?.let {
                            Log.d(tag, "onProgress: ${it.currentTimeMillis}")
                            listeners { onProgress(it.currentTimeMillis) }
                        }
                    } catch (e: IllegalStateException) {
                        Log.d(tag, "onProgress error: $e")
                        // A player that throws here is no longer usable, so the controller
                        // releases it and its timers.
                        release()
                    }
                }
            }
        }
        // First report comes one second after playback starts, then every 1000 ms.
        progressTimer?.scheduleAtFixedRate(progressTimerTask, 1000L, 1000L)
    }

    private fun stopTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun load(id: String, startTimeInSecond: Int) {
        Log.d(tag, "loadVideo")
        // The API takes milliseconds, so a start of 90 seconds becomes 90000.
        player?.loadVideo(id, startTimeInSecond * 1000)
        // Loading or cueing reports a paused state and stops progress ticks until onPlaying fires.
        onPaused()
    }

    override fun cue(id: String, startTimeInSecond: Int) {
        Log.d(tag, "cueVideo")
        player?.cueVideo(id, startTimeInSecond * 1000)
        onPaused()
    }

    override fun getCurrentTimeMillis(): Int =
        player?.currentTimeMillis ?: 0

    override fun seekForward() {
        // Jumps 15000 ms ahead of the current position.
        player?.seekRelativeMillis(15 * 1000)
    }

    override fun seekBackward() {
        player?.seekRelativeMillis(-15 * 1000)
    }

    override fun togglePlayback() {
        if (isPlaying) {
            pause()
        } else {
            play()
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    override fun seekTo(millis: Int) {
        player?.seekToMillis(millis)
    }

    override fun fullScreen(enable: Boolean) {
        player?.setFullscreen(enable)
    }

    fun hidePlayerControls() {
        player?.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
    }

    fun hideFullscreenButton() {
        player?.setShowFullscreenButton(false)
    }

    /**
     * Start implementation of Base Video Player
     */
    override fun initPlayerView() {
        // Setup finishes asynchronously in onInitializationSuccess or onInitializationFailure.
        playerView.initialize(getString(StringResourceIds.google_api_key), this)
    }

    override fun release() {
        stopTimerTask()
        // Stops the task first, then the Timer thread, before releasing the player, so no pending
        // tick reads the released player.
        stopTimer()
        player?.release()
        player = null
    }

    override fun isInitialized(): Boolean =
        player != null

    override val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    override fun onVideoStarted() = Unit

    override fun onAdStarted() = Unit

    override fun onLoading() {
        Log.d(tag, "onLoading")

        listeners { onLoadingStateChanged(true) }
    }

    override fun onBuffering(buffering: Boolean) = Unit

    override fun onSeekTo(newPositionMillis: Int) {
        Log.d(tag, "onSeekTo: $newPositionMillis")
        listeners { onProgress(newPositionMillis) }
    }

    override fun onStopped() {
        stopTimer()
    }

    override fun onPaused() {
        Log.d(tag, "onPaused")
        callOnPlaybackStateChangedIfNeed()
        stopTimer()
    }

    override fun onPlaying() {
        Log.d(tag, "onPlaying")

        callOnPlaybackStateChangedIfNeed()
        startTimer()

        isAutoPlay = false
    }

    override fun onLoaded(videoId: String?) {
        Log.d(tag, "onLoaded")
        listeners {
            onLoadingStateChanged(false)
            // Reports the duration only when a player is present.
            player?.let { onVideoLoaded(it.durationMillis) }
        }
        preIsPlaying = null
    }

    override fun onVideoEnded() {
        Log.d(tag, "onVideoEnded")
        listeners { onVideoEnded() }
        stopTimer()
        preIsPlaying = null
    }

    override fun onError(errorReason: YouTubePlayer.ErrorReason?) {
        Log.d(tag, "onError: ${errorReason?.name}")
        listeners { onError() }
        stopTimer()
    }

    override fun onFullscreen(isFullScreen: Boolean) {
        Log.d(tag, "onFullscreen")
        listeners { onFullscreen(isFullScreen) }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        Log.d(tag, "onInitializationFailure")
        listeners { onError() }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        player?.let {
            // Registers this controller for all three callback types before storing the player, so
            // no event arrives unhandled.
            it.setFullscreenControlFlags(8)
            it.setPlaybackEventListener(this)
            it.setPlayerStateChangeListener(this)
            it.setOnFullscreenListener(this)
        }

        // Assigns even when null, so a null player leaves the controller uninitialized.
        this.player = player

        listeners { onInitSuccess(wasRestored) }
    }
}
