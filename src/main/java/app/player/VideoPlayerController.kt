/*
 * Wraps a BaseVideoPlayer and forwards each playback call to it, so callers work the same way with
 * either supported player. Most commands first check isInitialized() and silently do nothing while
 * it is false; BrightcovePlayer always reports true. Caption and speed changes are also saved to
 * AppPrefs before they are forwarded. The shared instance is built through createInstance.
 */
package app.player

import app.config2.AppPrefs
import app.player.YoutubePlayerController as YoutubePlayer

class VideoPlayerController(val player: BaseVideoPlayer) {

    fun stop() {
        player.stop()
    }

    /**
     * Integer division truncates, so 2999 ms becomes 2 seconds.
     */
    val currentTimeSeconds: Int
        get() = player.getCurrentTimeMillis() / 1000

    fun hideSdkPlayerControls() {
        // Only the YouTube player has controls hidden here; for any other player this does
        // nothing.
        if (player is YoutubePlayer) {
            player.hidePlayerControls()
        }
    }

    fun addListener(listener: BaseVideoPlayer.PlayerListener) {
        player.addListener(listener)
    }

    fun backward() {
        player.backward()
    }

    fun cueVideo(id: String, playFrom: Int) {
        if (!isInitialized()) {
            return
        }
        player.cueVideo(id, playFrom)
    }

    fun forward() {
        player.forward()
    }

    fun fullScreen(fullscreen: Boolean) {
        player.fullScreen(fullscreen)
    }

    fun initPlayerView() {
        player.initPlayerView()
    }

    fun isAutoPlay(): Boolean {
        return player.isAutoPlay
    }

    fun isFirstPlay(): Boolean {
        return player.isFirstPlay
    }

    fun isInitialized(): Boolean {
        return player.isInitialized()
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    fun loadVideo(id: String, playFrom: Int) {
        if (!isInitialized()) {
            return
        }
        player.loadVideo(id, playFrom)
    }

    fun pause() {
        if (!isInitialized()) {
            return
        }
        player.pause()
    }

    /**
     * Runs without the isInitialized guard, and clears the listeners last so none stay registered
     * after teardown.
     */
    fun release() {
        player.stop()
        player.release()
        player.clearListeners()
    }

    fun seekTo(timeMillis: Int) {
        if (!isInitialized()) {
            return
        }
        player.seekTo(timeMillis)
    }

    fun seekTouch(touching: Boolean) {
        if (!isInitialized()) {
            return
        }
        player.seekTouch(touching)
    }

    fun setCaption(language: String?) {
        if (!isInitialized()) {
            return
        }
        // A null language is stored as "CAPTION_OFF", which BrightcovePlayer.selectCaption checks
        // before it picks any caption automatically.
        AppPrefs.videoCaption = language ?: "CAPTION_OFF"
        player.setCaption(language)
    }

    fun setSpeed(speed: Float) {
        if (!isInitialized()) {
            return
        }
        // BrightcovePlayer reads this saved speed again on every didSetVideo event.
        AppPrefs.videoSpeed = speed
        player.setSpeed(speed)
    }

    fun togglePlayPause() {
        if (!isInitialized()) {
            return
        }
        player.togglePlayPause()
    }

    companion object {
        /**
         * Any other BaseVideoPlayer subclass throws IllegalArgumentException.
         */
        fun createInstance(player: BaseVideoPlayer) = when (player) {
            is YoutubePlayer -> VideoPlayerController(player)
            is BrightcovePlayer -> VideoPlayerController(player)
            else -> throw IllegalArgumentException("Unsupported VideoPlayer instance.")
        }
    }
}
