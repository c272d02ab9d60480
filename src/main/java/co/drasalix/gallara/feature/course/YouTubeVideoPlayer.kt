/*
 * Adapts the YouTube Android player to the VideoPlayer contract. Control calls such as play, seek
 * and load are forwarded to the wrapped YouTubePlayer. The player's own playback, state and
 * fullscreen callbacks are relayed to listeners as loading, playback-state, fullscreen, end and
 * error events. Initialization must come first: initPlayerView starts it, and only
 * onInitializationSuccess stores the player and registers this object as its listener. Until then,
 * and again after release, the player is null, so control calls do nothing and queries return
 * false or 0.
 */
package co.drasalix.gallara.feature.course

import android.util.Log
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

class YouTubeVideoPlayer(private val playerView: YouTubePlayer.Provider) : VideoPlayer(),
    YouTubePlayer.OnInitializedListener,
    YouTubePlayer.PlaybackEventListener,
    YouTubePlayer.OnFullscreenListener,
    YouTubePlayer.PlayerStateChangeListener {

    /**
     * Null before successful initialization and after release; every control method uses safe
     * calls, so each is a no-op while this is null.
     */
    private var player: YouTubePlayer? = null

    private val TAG: String = YouTubeVideoPlayer::class.java.simpleName

    override fun isInitialized(): Boolean {
        return player != null
    }

    override fun initPlayerView() {
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        player?.setFullscreenControlFlags(8)
        player?.setPlaybackEventListener(this)
        player?.setPlayerStateChangeListener(this)
        player?.setOnFullscreenListener(this)
        // Stored only after the callbacks are attached, so isInitialized turns true once events
        // are already wired to this object.
        this.player = player
        listeners { onInitSuccess(wasRestored) }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        Log.d(TAG, "onInitializationFailure")
        listeners { onError() }
    }

    override fun cueVideo(id: String, startSec: Int) {
        Log.d(TAG, "cueVideo")
        // The API takes milliseconds, so seconds are scaled: startSec 90 becomes 90000.
        player?.cueVideo(id, startSec * 1000)
        // Reports a not-playing state at once; a later onPlaying callback switches listeners back
        // to playing.
        onPaused()
    }

    override fun loadVideo(id: String, startSec: Int) {
        Log.d(TAG, "loadVideo")
        player?.loadVideo(id, startSec * 1000)
        onPaused()
    }

    override fun fullScreen(isFullscreen: Boolean) {
        player?.setFullscreen(isFullscreen)
    }

    override fun backward() {
        // Jumps 15 seconds back from the current position; forward uses the same step in the other
        // direction.
        player?.seekRelativeMillis(-15_000)
    }

    override fun forward() {
        player?.seekRelativeMillis(15_000)
    }

    override fun seekTo(millis: Int) {
        player?.seekToMillis(millis)
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun togglePlayPause() {
        // This is null when no player exists, and then neither branch runs.
        val playing = player?.isPlaying
        if (playing == true) {
            player?.pause()
        } else if (playing == false) {
            player?.play()
        }
    }

    override fun release() {
        // Clearing the reference makes isInitialized false, so initPlayerView must run again
        // before control calls take effect.
        player?.release()
        player = null
    }

    override fun getCurrentTimeMillis(): Int {
        return player?.currentTimeMillis ?: 0
    }

    fun hidePlayerControls() {
        player?.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
    }

    fun hideFullscreenButton() {
        player?.setShowFullscreenButton(false)
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    override fun onPlaying() {
        Log.d(TAG, "onPlaying")
        listeners { onPlaybackStateChanged(true) }
    }

    override fun onPaused() {
        Log.d(TAG, "onPaused")
        listeners { onPlaybackStateChanged(false) }
    }

    override fun onFullscreen(isFullscreen: Boolean) {
        Log.d(TAG, "onFullscreen")
        listeners { onFullscreen(isFullscreen) }
    }

    override fun onLoading() {
        Log.d(TAG, "onLoading")
        listeners { onLoadingStateChanged(true) }
    }

    override fun onLoaded(videoId: String?) {
        Log.d(TAG, "onLoaded")
        listeners {
            onLoadingStateChanged(false)
            // The duration is read when loading finishes; the call is skipped if the player has
            // been released.
            player?.let { onVideoLoaded(it.durationMillis) }
        }
    }

    override fun onAdStarted() {}

    override fun onVideoStarted() {}

    override fun onBuffering(isBuffering: Boolean) {}

    override fun onSeekTo(newPositionMillis: Int) {}

    override fun onVideoEnded() {
        Log.d(TAG, "onVideoEnded")
        listeners {
            // An ended video is first reported as paused, then as ended.
            onPlaybackStateChanged(false)
            onVideoEnded()
        }
    }

    override fun onStopped() {}

    override fun onError(error: YouTubePlayer.ErrorReason?) {
        Log.d(TAG, "onError: ${error?.name}")
        listeners { onError() }
    }
}
