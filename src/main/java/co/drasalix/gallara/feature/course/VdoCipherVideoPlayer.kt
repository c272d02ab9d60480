/*
 * Wraps a VdoCipher player fragment behind the VideoPlayer interface. initPlayerView starts the
 * fragment's initialization, and onInitializationSuccess stores the player and attaches the
 * playback listener; load, seek and play only reach a player after that. cueVideo fetches OTP and
 * playback info for the lesson set by setLessonId, so that id must be set first. The start
 * position and optional autoplay are staged as one-shot lambdas that onLoaded runs and then
 * clears. Playback events are turned into listener callbacks, and startSec follows progress so a
 * failed load can be retried at the last position.
 */
package co.drasalix.gallara.feature.course

import android.util.Log

import androidx.fragment.app.FragmentActivity

import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.gallara.datamodel.model.course.VdoCipherInfo

import com.vdocipher.aegis.media.ErrorDescription
import com.vdocipher.aegis.media.Track
import com.vdocipher.aegis.player.VdoPlayer
import com.vdocipher.aegis.player.VdoPlayer.PlayerHost
import com.vdocipher.aegis.player.VdoPlayer.VdoInitParams
import com.vdocipher.aegis.player.VdoPlayerFragment

class VdoCipherVideoPlayer(internal val playerView: VdoPlayerFragment) : VideoPlayer(), VdoPlayer.InitializationListener {

    internal val TAG = "VdoCipherVideoPlayer"
    internal var player: com.vdocipher.aegis.player.VdoPlayer? = null
    internal val RETRY_TIMES = 3
    /**
     * Counts reloads after consecutive load errors; onLoaded resets it to 0.
     */
    internal var retryTimes = 0
    private var lessonId: Int = 0
    private var isPlayIfReady: Boolean = false
    /**
     * Position in whole seconds that onLoaded seeks to. onProgress keeps it current, e.g. 65_400
     * ms becomes 65 through integer division.
     */
    internal var startSec: Int = 0

    /**
     * Applies the start position requested by cueVideo only when that load completes, after which
     * onLoaded clears it.
     */
    internal var updateStartSecAction: (() -> Unit)? = null
    /**
     * Set only by loadVideo, so a load started through cueVideo alone stays paused after loading.
     */
    internal var postLoadedAction: (() -> Unit)? = null

    /**
     * Changed only from onPlayerStateChanged, not by play or pause, so it reflects what the player
     * last reported.
     */
    internal var playing : Boolean = false

    override fun isPlaying(): Boolean = playing

    /**
     * JvmName is needed because the var property already generates a JVM setter named setPlaying
     * with the same signature.
     */
    @JvmName("updatePlaying") internal fun setPlaying(value: Boolean) {
        playing = value
    }

    override fun isInitialized(): Boolean = player != null

    override fun initPlayerView() {
        playerView.initialize(this)
    }

    fun setLessonId(id: Int) {
        lessonId = id
    }

    override fun cueVideo(id: String, startSec: Int) {
        // Failures show a dialog only while the fragment is attached to a FragmentActivity;
        // otherwise nothing reports them.
        CourseRepository.getInstance().getVdoCipherInfo(lessonId, object : DataCallback<VdoCipherInfo>{
            override fun onApiError(errorCode: String?, msg: String?) {
                if (playerView.isAdded) {
                    playerView.activity?.let {
                        if (it is FragmentActivity) {
                            it.showErrorDialog(msg)
                        }
                    }
                }
            }

            override fun onNetworkError() {
                if (playerView.isAdded) {
                    playerView.activity?.let {
                        if (it is FragmentActivity) {
                            it.showNoInternetDialog()
                        }
                    }
                }
            }

            override fun onDataLoaded(data: VdoCipherInfo) {
                // If either value is missing, nothing is loaded and no listener hears about it.
                if (data.vdoPlaybackInfo != null && data.vdoOtp != null) {
                    val vdoParams = VdoInitParams.Builder()
                            .setOtp(data.vdoOtp)
                            .setPlaybackInfo(data.vdoPlaybackInfo)
                            .build()

                    // The safe call means loading happens only once initialization has stored the
                    // player.
                    player?.load(vdoParams)
                    updateStartSecAction = {
                        this@VdoCipherVideoPlayer.startSec = startSec
                    }
                }
            }
        })
    }

    override fun loadVideo(id: String, startSec: Int) {
        cueVideo(id, startSec)
        // onLoaded invokes this once and clears it, so autoplay applies to the next completed load
        // only.
        postLoadedAction = {
            this.play()
        }
    }

    override fun fullScreen(isFullscreen: Boolean) {
        Log.d(TAG, "onFullscreen")
        listeners {
            onFullscreen(isFullscreen)
        }
    }

    override fun backward() {
        player?.apply {
            // currentTime is in milliseconds. 10_000 gives max(0, -5_000) = 0, and 40_000 gives
            // 25_000.
            val backward = Math.max(0, currentTime - 15_000).toInt()
            this@VdoCipherVideoPlayer.seekTo(backward)
        }
    }

    override fun forward() {
        player?.apply {
            // The target is clamped to the duration, e.g. 50_000 with a 60_000 duration gives
            // 60_000.
            val forward = Math.min(duration, currentTime + 15_000).toInt()
            this@VdoCipherVideoPlayer.seekTo(forward)
        }
    }

    override fun seekTo(millis: Int) {
        if(isInitialized()) {
            player?.seekTo(millis.toLong())
            // Listeners get the target at once, because the playback listener's onSeekTo does
            // nothing.
            listeners {
                onProgress(millis)
            }
        }
    }

    override fun play() {
        player?.playWhenReady = true
        isPlayIfReady = true
    }

    override fun togglePlayPause() {
        val playing = isPlaying()
        // Decides from the player-reported flag, so a play request the player has not yet
        // confirmed still counts as paused.
        when {
            playing -> pause()
            !playing -> play()
        }
    }

    override fun release() {
        player?.release()
        // Clearing the field makes isInitialized false and turns later calls into no-ops until
        // initialization succeeds again.
        player = null
    }

    override fun getCurrentTimeMillis(): Int = player?.currentTime?.toInt() ?: 0

    override fun pause() {
        player?.playWhenReady = false
        isPlayIfReady = false
    }

    //------------------------------------------------------------------------------------------------------------------

    override fun onInitializationFailure(playerHost: PlayerHost?, errorDescription: ErrorDescription?) {
        Log.d(TAG, "onInitializationFailure")
        listeners {
            onError()
        }
    }

    override fun onInitializationSuccess(playerHost: PlayerHost?, vdoPlayer: com.vdocipher.aegis.player.VdoPlayer?, wasRestored: Boolean) {
        Log.d(TAG, "onInitializationSuccess(wasRestored = $wasRestored)")
        this.player = vdoPlayer
        player?.addPlaybackEventListener(playbackListener)

        listeners {
            // Listeners always receive false here, whatever wasRestored was.
            onInitSuccess(false)
        }
    }

    private val playbackListener = object : com.vdocipher.aegis.player.VdoPlayer.PlaybackEventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playerState: Int) {
            // 2 = buffering, 3 = ready
            val isPlaying = (playerState == 2 || playerState == 3) && playWhenReady
            // Listeners hear only real changes, and they receive the derived flag.
            if (isPlaying != isPlaying()) {
                setPlaying(isPlaying)
                listeners {
                    onPlaybackStateChanged(isPlaying)
                }
            }
        }

        override fun onSeekTo(millis: Long) {
        }

        override fun onTracksChanged(tracks: Array<out Track>?, selectedTracks: Array<out Track>?) {
            Log.i(TAG, "onTracksChanged")

        }

        override fun onBufferUpdate(millis: Long) {
            Log.d(TAG, "onBufferUpdate: $millis")
            listeners {
                onBufferUpdate(millis.toInt())
            }
        }

        override fun onProgress(millis: Long) {
            Log.i(TAG, "onProgress: $millis")
            listeners {
                onProgress(millis.toInt())
            }
            // Keeps the resume point current for retries and for the seek in onLoaded.
            startSec = millis.toInt() / 1000
        }

        override fun onPlaybackSpeedChanged(speed: Float) {
            Log.i(TAG, "onPlaybackSpeedChanged $speed")
        }

        override fun onLoading(vdoInitParams: VdoInitParams?) {
            Log.i(TAG, "onLoading")
            listeners {
                onLoadingStateChanged(true)
            }
        }

        override fun onLoadError(vdoInitParams: VdoInitParams, errorDescription: ErrorDescription) {
            Log.e(TAG, "onLoadError code: $errorDescription")
            // Each retry fetches fresh credentials from the repository and resumes at the last
            // progress second. After RETRY_TIMES failures an error dialog is shown instead. Only a
            // successful load resets the counter.
            if (retryTimes < RETRY_TIMES) {
                cueVideo("", startSec)
                retryTimes++
            } else {
                if (playerView.isAdded) {
                    playerView.activity?.let {
                        if (it is FragmentActivity) {
                            it.showErrorDialog(errorDescription.errorMsg)
                        }
                    }
                }
            }
        }

        override fun onLoaded(vdoInitParams: VdoInitParams) {
            Log.i(TAG, "onLoaded")
            // This has to run before the seek so that a newly requested start replaces the last
            // progress position.
            updateStartSecAction?.invoke()
            updateStartSecAction = null

            // Converts seconds back to milliseconds; a startSec of 0 seeks to the beginning.
            player?.seekTo(startSec * 1000L)

            postLoadedAction?.invoke()
            postLoadedAction = null
            // Resetting here gives later failures their full set of retries.
            retryTimes = 0

            listeners {
                onLoadingStateChanged(false)
                // Inside the listeners block this refers to the wrapper's player field.
                player?.let {
                    onVideoLoaded(it.duration.toInt())
                }
            }
        }

        override fun onError(vdoParams: VdoInitParams, errorDescription: ErrorDescription) {
            Log.e(TAG, "onError code " + errorDescription.errorCode + ": " + errorDescription.errorMsg)
            listeners {
                onError()
            }
        }

        override fun onMediaEnded(vdoInitParams: VdoInitParams?) {
            Log.i(TAG, "onMediaEnded")
            listeners {
                // Listeners are told playback stopped, but the playing field is left for
                // onPlayerStateChanged to update.
                onPlaybackStateChanged(false)
                onVideoEnded()
            }
        }
    }
}
