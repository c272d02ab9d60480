/*
 * Adapts a VdoCipherVideoPlayer to BaseVideoPlayer. Commands are handed down to the wrapped
 * player, and its playback events are relayed to this player's listeners. Progress events also
 * update playbackPosition on the way through. setLessonId is specific to this player and goes
 * straight to the wrapped one.
 */
package co.drasalix.gallara.videoplayer

import app.player.BaseVideoPlayer
import co.drasalix.gallara.feature.course.VdoCipherVideoPlayer
import co.drasalix.gallara.feature.course.VideoPlayer
import com.vdocipher.aegis.player.VdoPlayerFragment

/**
 * The VdoCipher player in the form the app's player pages and VideoPanelView take
 * ([BaseVideoPlayer]), over feature/course's [VdoCipherVideoPlayer], whose events it hands on.
 */
class VdoPlayer(fragment: VdoPlayerFragment) : BaseVideoPlayer() {
    /**
     * Created from the given fragment when this player is built, and owned by it for its whole
     * life.
     */
    private val vdo = VdoCipherVideoPlayer(fragment)

    /**
     * Registered once at construction, so events arrive from the start, and every callback is
     * relayed unchanged through the listeners block.
     */
    init {
        vdo.addListener(object : VideoPlayer.PlaybackListener {
            override fun onInitSuccess(wasRestored: Boolean) = listeners { onInitSuccess(wasRestored) }
            override fun onError() = listeners { onError() }
            override fun onPlaybackStateChanged(isPlaying: Boolean) = listeners { onPlaybackStateChanged(isPlaying) }
            override fun onLoadingStateChanged(isLoading: Boolean) = listeners { onLoadingStateChanged(isLoading) }
            override fun onVideoEnded() = listeners { onVideoEnded() }
            override fun onVideoLoaded(duration: Int) = listeners { onVideoLoaded(duration) }
            override fun onFullscreen(isFullscreen: Boolean) = listeners { onFullscreen(isFullscreen) }
            override fun onBufferUpdate(bufferTime: Int) = listeners { onBufferUpdate(bufferTime) }
            // playbackPosition is stored first, so a listener that reads it during onProgress
            // already sees the new value.
            override fun onProgress(millis: Int) {
                playbackPosition = millis
                listeners { onProgress(millis) }
            }
        })
    }

    /** VdoCipher plays by lesson: the OTP is fetched for this id. */
    fun setLessonId(id: Int) = vdo.setLessonId(id)

    override fun initPlayerView() = vdo.initPlayerView()
    override fun isInitialized(): Boolean = vdo.isInitialized()
    override fun fullScreen(fullscreen: Boolean) = vdo.fullScreen(fullscreen)
    /**
     * Both id and second go to loadVideo unchanged; cue below does the same with cueVideo.
     */
    override fun load(id: String, second: Int) = vdo.loadVideo(id, second)
    override fun cue(id: String, second: Int) = vdo.cueVideo(id, second)
    override fun release() = vdo.release()
    override fun getCurrentTimeMillis(): Int = vdo.getCurrentTimeMillis()
    override fun play() = vdo.play()
    override fun pause() = vdo.pause()
    override val isPlaying: Boolean get() = vdo.isPlaying()
    /**
     * The two seek calls map onto the wrapped player's forward and backward steps; this class sets
     * no step size.
     */
    override fun seekForward() = vdo.forward()
    override fun seekBackward() = vdo.backward()
    override fun seekTo(time: Int) = vdo.seekTo(time)
    override fun togglePlayback() = vdo.togglePlayPause()
}
