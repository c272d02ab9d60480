package app.player

import android.util.Log
import android.view.ViewTreeObserver
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui3.getString
import com.brightcove.player.captioning.BrightcoveCaptionStyle
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.management.BrightcoveClosedCaptioningManager
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.PlaybackParameters
import java.util.Locale

class BrightcovePlayer(private val videoView: BrightcoveExoPlayerVideoView) :
    BaseVideoPlayer() {
    private val tag = BrightcovePlayer::class.java.simpleName

    private val emitter: EventEmitter by lazy { videoView.eventEmitter }
    private val catalog: Catalog by lazy {
        Catalog.Builder(emitter, getString(StringResourceIds.brightcove_account_id))
            .setBaseURL("https://edge.api.brightcove.com/playback/v1")
            .setPolicy(getString(StringResourceIds.brightcove_player_key)).build()
    }

    var video: Video? = null
        private set

    private var released: Boolean = false
    /**
     * Last level sent through setVolume: 100 when unmuted, 0 when muted. onDidSetVideo applies it
     * again.
     */
    private var volume = 100f

    /**
     * Pauses playback when the view collapses to zero width and height.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        Log.d(tag, "videoView: onGlobalLayout change: ${videoView.height}, ${videoView.width}")
        // Pauses only when both sizes are zero. A view with zero width but nonzero height keeps
        // playing.
        if (videoView.height == 0 && videoView.width == 0) {
            pause()
        }
    }

    init {
        // Touches the lazy emitter, so it is resolved when the player is constructed.
        addAnalyticsParams()
    }

    /**
     * Receives when the video is paused.
     *
     * @param event the video paused event
     */
    private fun onDidPause(event: Event) {
        listeners { onPlaybackStateChanged(false) }
        // Reports the position where playback stopped.
        listeners { onProgress(getCurrentTimeMillis()) }
    }

    /**
     * Receives when the video starts to play.
     *
     * @param event the video started event
     */
    private fun onDidPlay(event: Event) {
        listeners { onPlaybackStateChanged(true); playbackPosition += 1 }
    }

    private fun onCompleted(event: Event) {
        listeners { onPlaybackStateChanged(false) }
        listeners { onVideoEnded() }
    }

    /**
     * Looks up a video in the Brightcove catalog and loads it into the `VideoView`.
     *
     * @param videoId the ID of the video to load.
     * @param seconds the number of seconds into the video to seek to.
     * @param autoPlay if set to true, playback starts once the video has been added.
     */
    private fun prepareVideo(videoId: String, seconds: Int, autoPlay: Boolean) {
        Log.d(tag, "prepareVideo")
        listeners { onLoadingStateChanged(true) }
        catalog.findVideoByID(videoId, object : VideoListener() {
            override fun onVideo(video: Video?) {
                Log.d(tag, "onVideo: $video")
                // The released check drops a catalog reply that arrives after release(), so a
                // torn-down view is never filled again. A null video is ignored and leaves loading
                // reported as true.
                if (video == null || released)
                    return
                this@BrightcovePlayer.video = video
                // Clearing first leaves only this video in the view.
                videoView.clear()
                videoView.add(video)
                // Seconds become milliseconds, e.g. 90 becomes 90000. seekTo also reports that
                // position to listeners.
                seekTo(seconds * 1000)
                if (autoPlay) {
                    videoView.start()
                }
                listeners {
                    onVideoLoaded(video.duration)
                    onLoadingStateChanged(false)
                }
            }

            override fun onError(errors: List<CatalogError>) {
                super.onError(errors)
                listeners {
                    onLoadingStateChanged(false)
                    onError()
                }
            }
        })
    }

    private fun addAnalyticsParams() {
        val params = hashMapOf(
            "user" to (AppPrefs.UserPrefs.externalId ?: "")
        )
        val event = hashMapOf<String, Any>(
            "baseParams" to params
        )
        emitter.emit("addAnalyticsBaseParams", event)
    }


    /**
     * Seeks 15 seconds back, not before the start.
     */
    override fun seekBackward() {
        // At 10000 ms the target is -5000, which is raised to 0.
        val targetApiMillis = (getCurrentTimeMillis() - (1000 * 15)).coerceAtLeast(0)
        seekTo(targetApiMillis)
    }

    /**
     * Cue the Video into the `VideoView` without starting playback.
     * The video to be loaded should reside at the Brightcove media API.
     *
     * @param id    The video id to cue.
     * @param seconds The number of seconds into the video to begin playback.
     */
    override fun cue(id: String, seconds: Int) {
        Log.d(tag, "cueVideoInternal")
        prepareVideo(id, seconds, false)
    }

    /**
     * Seeks 15 seconds forward, not past the duration.
     */
    override fun seekForward() {
        // With duration 60000 and position 50000, the target 65000 is capped to 60000.
        var targetApiMillis = (videoView.duration).coerceAtMost(getCurrentTimeMillis() + (1000 * 15))
        seekTo(targetApiMillis)
    }

    /**
     * Load the Video into the `VideoView` and start playback.
     * The video to be loaded should reside at the Brightcove media API.
     *
     * @param id    The video id to load.
     * @param seconds The number of seconds into the video to begin playback.
     */
    override fun load(id: String, seconds: Int) {
        Log.d(tag, "loadVideoInternal")
        prepareVideo(id, seconds, true)
    }

    override fun onCaptionChanged(language: String?) {
        // A null language turns captions off.
        if (language == null) {
            videoView.setClosedCaptioningEnabled(false)
        } else {
            videoView.setClosedCaptioningEnabled(true)
            videoView.setSubtitleLocale(language)
        }
    }

    override fun fullScreen(enabled: Boolean) {
        Log.d(tag, "fullScreen: $enabled")
        emitter.emit(if (enabled) "enterFullScreen" else "exitFullScreen")
    }

    /**
     * Returns the current playback position in milliseconds.
     */
    override fun getCurrentTimeMillis(): Int {
        // The Long position is narrowed to Int, which holds up to about 24.8 days in milliseconds.
        return videoView.videoDisplay.playerCurrentPosition.toInt()
    }

    /**
     * Update the speed.
     */
    override fun onSpeedChanged(speed: Float) {
        // Throws ClassCastException if the display is not an ExoPlayerVideoDisplayComponent.
        val player = videoView.videoDisplay as ExoPlayerVideoDisplayComponent
        player.exoPlayer.setPlaybackParameters(PlaybackParameters(speed))
        listeners { onSpeedChanged(speed) }
    }


    /**
     * Registers the player event handlers and the layout listener.
     */
    override fun initPlayerView() {
        removeController()
        listeners { onInitSuccess(false) }
        emitter.on("enterFullScreen") { onEnterFullScreen(it) }
        emitter.on("exitFullScreen") { onExitFullScreen(it) }
        emitter.on("didSetVideo") { onDidSetVideo(it) }
        // Registered with on, so caption setup and automatic selection run for every
        // captionsLanguages event.
        emitter.on("captionsLanguages") { onCaptionsLanguages(it) }
        emitter.on("didPause") { onDidPause(it) }
        emitter.on("didPlay") { onDidPlay(it) }
        emitter.on("completed") { onCompleted(it) }
        emitter.on("progress") { onProgressEvent(it) }
        videoView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override val isPlaying: Boolean
        get() = videoView.isPlaying

    override fun isInitialized(): Boolean {
        return true
    }

    override fun togglePlayback() {
        val isPlaying = isPlaying
        when {
            isPlaying -> {
                pause()
            }
            !isPlaying -> {
                play()
            }
        }
    }

    /**
     * Pause the video playback.
     */
    override fun pause() {
        videoView.pause()
    }

    /**
     * Play the video playback.
     */
    override fun play() {
        videoView.start()
    }

    /**
     * Release ExoPlayer resources.
     */
    override fun release() {
        // Set before the view is torn down, so a pending findVideoByID callback sees it and
        // returns.
        released = true
        // Removed before the view is cleared, so layout passes during teardown cannot call pause()
        // on a released player.
        videoView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        videoView.pause()
        videoView.stopPlayback()
        videoView.clear()
        videoView.removeAllViews()
    }

    fun removeController() {
        videoView.setMediaController(null)
    }

    override fun seekTo(positionMillis: Int) {
        videoView.seekTo(positionMillis.toLong())
        listeners { onProgress(positionMillis) }
    }

    fun setMute(enabled: Boolean) {
        Log.d(tag, "setMute: $enabled")
        // Unmuting always restores 100, not an earlier level.
        val level = if (enabled) 0f else 100f
        volume = level
        applyVolume(level)
    }

    private fun applyVolume(level: Float) {
        val event = hashMapOf<String, Any>(
            "volume" to level
        )
        emitter?.emit("setVolume", event)
    }

    private fun applyCaptionStyle() {
        val currentStyle = BrightcoveClosedCaptioningManager.getInstance(videoView.context).style
        // Changes only the font size key and keeps the rest of the current style.
        val updatedStyle = BrightcoveCaptionStyle.updateStyleByPreferenceKey(
                currentStyle,
                "captioning_font_size",
                "0.5"
        )
        BrightcoveClosedCaptioningManager.getInstance(videoView.context).setStyle(updatedStyle)
    }

    private fun onEnterFullScreen(event: Event) {
        Log.d(tag, "enter full screen")
        listeners { onFullscreen(true) }
    }

    private fun onProgressEvent(event: Event) {
        listeners { onProgress(getCurrentTimeMillis()) }
    }

    /**
     * Notifies the listeners that full screen was left.
     *
     * @param event the exit full screen event
     */
    private fun onExitFullScreen(event: Event) {
        Log.d(tag, "exit full screen")
        listeners { onFullscreen(false) }
    }

    private fun onDidSetVideo(event: Event) {
        Log.d(tag, "did set video")
        setSpeed(AppPrefs.videoSpeed)
        // Each newly set video gets the saved speed and the last volume, so mute and speed carry
        // over across videos.
        applyVolume(volume)
    }

    private fun onCaptionsLanguages(event: Event) {
        Log.d(tag, "captions languages once")
        // Entries that are not Strings are dropped.
        val captionLanguages = event.getProperty("languages", List::class.java)
            .mapNotNull { it as? String }
        captionList = captionLanguages
        listeners { onCaptionDetected(true) }
        applyCaptionStyle()
        selectCaption(captionLanguages)
    }

    // Picks the saved caption, else one matching the device language, else the first one.
    private fun selectCaption(captionLanguages: List<String>) {
        // "CAPTION_OFF" is what VideoPlayerController.setCaption stores for null, so automatic
        // selection is skipped then. An empty list also selects nothing.
        if (captionLanguages.isNotEmpty() && AppPrefs.videoCaption != "CAPTION_OFF") {
            var caption = captionLanguages.firstOrNull { it == AppPrefs.videoCaption }
            if (caption == null) {
                val userPreferredLanguage = Locale.getDefault().language
                // Prefix match, so a device language "en" picks "en-US".
                caption = captionLanguages.firstOrNull { it.startsWith(userPreferredLanguage) }
                // first() cannot throw here because the list was checked to be non-empty.
                caption = caption ?: captionLanguages.first()
            }
            setCaption(caption)
        }
    }
}
