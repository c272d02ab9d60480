/*
 * Drives an overlay of playback controls for a VideoPlayer: a play/pause button, a seek bar,
 * current and total time labels, and a loading indicator. Nothing is wired until setup runs, which
 * registers playbackListener on the player and installs the touch and seek handlers. Player
 * callbacks update the UI, while taps and seek releases are passed to the VideoPanelViewListener.
 * While playing, shown controls hide again after 3 seconds through a delayed Handler message,
 * which showVdoPanelIcon and the seek handlers schedule and cancel.
 */
package co.drasalix.gallara.feature.course

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.view.isVisible

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.getTimerString
import co.drasalix.gallara.util.visibleIf

import kotlinx.android.synthetic.main.view_video_panel.view.*

class VideoPanelView : RelativeLayout {

    // Copied from the last onPlaybackStateChanged call; auto-hide is only scheduled while this is
    // true.
    internal var isPlaying = false
    // True during a seek-bar drag, so progress callbacks do not move the thumb out from under the
    // user's finger.
    internal var isSeeking = false

    private var listener: VideoPanelViewListener? = null

    // Message code used both to schedule and to cancel the hide, and checked in the handler
    // callback.
    internal var MSG_HIDE_VDO_PANEL = 0
    // Whether controls are currently visible; it is forced to false while the loader is visible.
    private var isVdoPanelIconShown = false

    // Returning true marks every message as handled, including ones with other codes that are
    // ignored.
    private val vdoPanelShowHandler = Handler(Handler.Callback { msg ->
        if (msg.what == MSG_HIDE_VDO_PANEL)
            showVdoPanelIcon(false)
        true
    })

    private val playbackListener = object : VideoPlayer.PlaybackListener {

        override fun onPlaybackStateChanged(isPlaying: Boolean) {
            this@VideoPanelView.isPlaying = isPlaying
            showVdoPanelIcon(true)

            vdoPlay.setImageResource(if (isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
        }

        override fun onLoadingStateChanged(isLoading: Boolean) {
            setVdoPanelEnabled(!isLoading)
        }

        // Integer division truncates, so millis 75999 gives 75 seconds for the timer string. The
        // label keeps updating during a drag.
        override fun onProgress(millis: Int) {
            if (!isSeeking)
                seekBar.progress = millis
            currentTime.text = millis.div(1000).toLong().getTimerString()
        }

        // The duration becomes the seek bar max, so progress and max are both in milliseconds.
        override fun onVideoLoaded(duration: Int) {
            seekBar.max = duration
            totalTime.text = duration.div(1000).toLong().getTimerString()
        }

        override fun onBufferUpdate(bufferTime: Int) {
        }

        override fun onInitSuccess(wasRestored: Boolean) {

        }

    }

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Nothing is inflated when context is null, and the synthetic view references would then have
    // nothing to resolve.
    private fun init(context: Context?) {
        context?.let {
            inflate(context, R.layout.view_video_panel, this)
            setBackgroundColor(App.getColor(R.color.transparent))
            layoutTransition = LayoutTransition()

            // seek bar horizontal padding
            seekBar.setPadding(App.dp(8), 0, App.dp(8), 0)
        }
    }

    fun setup(player: VideoPlayer, listener: VideoPanelViewListener) {
        this.listener = listener
        player.addListener(playbackListener)

        setUpVdoPanelControls()
    }

    private fun setUpVdoPanelControls() {

        // Starts in the loading state, with the loader shown and the time bar hidden, until
        // onLoadingStateChanged(false) enables it.
        setVdoPanelEnabled(false)

        setOnClickListener {
            // toggle panel controls visibility
            showVdoPanelIcon(!isVdoPanelIconShown)
        }

        vdoPlay.setOnClickListener {
            listener?.onTogglePlayPause()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // A pending hide is cancelled so the controls stay up while dragging.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
                vdoPanelShowHandler.removeMessages(MSG_HIDE_VDO_PANEL)
            }

            // The seek is reported only on release, in milliseconds. The hide is then rescheduled
            // for 3 seconds even when paused.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    Log.d("VideoPlayer", "onStopTrackingTouch: ${seekBar.progress}")
                    listener?.onSeekProgressChanged(seekBar.progress)
                }
                isSeeking = false
                vdoPanelShowHandler.sendEmptyMessageDelayed(MSG_HIDE_VDO_PANEL, 3000)
            }

        })
    }

    // This order matters: showVdoPanelIcon reads the loader's visibility, so it must run after the
    // loader is toggled.
    internal fun setVdoPanelEnabled(isEnabled: Boolean) {
        vdoLoader.visibleIf(!isEnabled)
        timeBar.visibleIf(isEnabled)

        showVdoPanelIcon(isEnabled)
    }

    fun setFullscreenStyle(isFullscreen: Boolean) {
        vdoPlay.visibleIf(isFullscreen)
    }

    internal fun showVdoPanelIcon(isShow: Boolean) {
        // Clearing first keeps at most one hide message queued. For example, showing the controls
        // while paused cancels any earlier timer and sets no new one.
        vdoPanelShowHandler.removeMessages(MSG_HIDE_VDO_PANEL)
        isVdoPanelIconShown = isShow && !vdoLoader.isVisible

        controlsView.visibleIf(isVdoPanelIconShown)

        if (isShow && isPlaying)
            vdoPanelShowHandler.sendEmptyMessageDelayed(MSG_HIDE_VDO_PANEL, 3000)
    }

    interface VideoPanelViewListener {
        fun onTogglePlayPause()

        fun onSeekProgressChanged(progressMillis: Int)
    }
}
