/*
 * Abstract base for the video backends, which implement the playback operations and report events
 * through the listeners helper. Listeners are kept in registration order, and createInstance picks
 * the backend that matches the hosting fragment's type.
 */
package co.drasalix.gallara.feature.course

import android.app.Fragment

import com.google.android.youtube.player.YouTubePlayerFragment
import com.vdocipher.aegis.player.VdoPlayerFragment

abstract class VideoPlayer {

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    interface PlaybackListener {
        fun onInitSuccess(wasRestored: Boolean) {}

        fun onError() {}

        fun onPlaybackStateChanged(isPlaying: Boolean) {}

        fun onLoadingStateChanged(isLoading: Boolean) {}

        fun onVideoEnded() {}

        fun onVideoLoaded(duration: Int) {}

        fun onFullscreen(isFullscreen: Boolean) {}

        fun onProgress(millis: Int) {}

        fun onBufferUpdate(bufferTime: Int) {}
    }

    private val listeners = mutableListOf<PlaybackListener>()

    abstract fun getCurrentTimeMillis(): Int
    abstract fun isPlaying(): Boolean

    abstract fun release()

    abstract fun initPlayerView()
    abstract fun isInitialized(): Boolean

    abstract fun seekTo(millis: Int)

    abstract fun loadVideo(id: String, startSec: Int)
    abstract fun cueVideo(id: String, startSec: Int)

    abstract fun pause()
    abstract fun play()

    abstract fun fullScreen(isFullscreen: Boolean)
    abstract fun togglePlayPause()

    abstract fun forward()
    abstract fun backward()

    fun addListener(listener: PlaybackListener) {
        // A listener that is already registered is ignored, so it is notified once per event.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    /**
     * Subclasses call it as listeners { onProgress(ms) }, which runs the lambda on each listener
     * in insertion order.
     */
    internal inline fun listeners(action: PlaybackListener.() -> Unit) {
        listeners.forEach {
            action(it)
        }
    }

    companion object {

        /**
         * Throws IllegalArgumentException for any fragment other than the two supported types.
         */
        fun createInstance(fragment: Fragment): VideoPlayer {
            return when (fragment) {
                // vdoCipher
                is VdoPlayerFragment -> {
                    VdoCipherVideoPlayer(fragment)
                }
                // youtube
                is YouTubePlayerFragment -> {
                    YouTubeVideoPlayer(fragment)
                }

                else -> {
                    throw IllegalArgumentException("Unsupported Fragment instance. Class: ${fragment.javaClass.name} founded")
                }
            }
        }

    }
}
