/*
 * Lays a video control panel over a player: it sends button taps and seek-bar drags to a
 * PanelListener, and it redraws itself from BaseVideoPlayer.PlayerListener callbacks. Call setup
 * first: it stores the listener, registers with the player and then wires the seek bar and
 * buttons, while switchPlayer can attach another player later. The flags playing, seeking and
 * controlsVisible are shared by both sides. A Handler message, posted PANEL_HIDE_DELAY ms after
 * controls are shown during playback, hides them again, and each interaction cancels and may
 * re-post it.
 */
package co.drasalix.gallara.videoplayer

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import kotlinx.android.synthetic.main.view_video_panel.view.*
import app.player.BrightcovePlayer
import app.player.SpeedOption
import app.player.BaseVideoPlayer
import app.resources.ColorRes2.transparent
import app.resources.DrawableIds.ic_pause
import app.resources.DrawableIds.ic_play
import app.resources.DrawableIds.ic_speed_050
import app.resources.DrawableIds.ic_speed_1
import app.resources.DrawableIds.ic_speed_125
import app.resources.DrawableIds.ic_speed_150
import app.resources.DrawableIds.ic_speed_2
import app.resources.LayoutIds.view_video_panel
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getTimerString
import app.ui3.vibrate

class VideoPanelView : RelativeLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        if (context != null) {
            inflate(context, view_video_panel, this)

            setBackgroundColor(transparent.getColor())
            layoutTransition = LayoutTransition()
            seekBar.setPadding(8.dp(), 0, 8.dp(), 0)
        }
    }

    private fun bindRotateTouch(view: View, rotation: Float) {
        view.setOnTouchListener { v, event -> onRotateTouch(rotation, v, event) }
    }

    /**
     * Returning true consumes every event, so the click listener set by bindClickAction runs only
     * through the performClick call on ACTION_UP; the view tilts to the given angle over 50 ms on
     * press and returns to 0 on release.
     */
    private fun onRotateTouch(rotation: Float, view: View, event: MotionEvent?): Boolean {
        when {
            event?.action == MotionEvent.ACTION_DOWN -> {
                view.animate().rotation(0f).rotation(rotation).setDuration(50L)
            }
            event?.action == MotionEvent.ACTION_UP -> {
                view.animate().rotation(rotation).rotation(0f).setDuration(50L)
                view.performClick()
            }
        }
        return true
    }

    private fun bindClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener {
            onActionClick(action)
        }
    }

    /**
     * Cancelling the pending hide before the action and re-posting it afterwards restarts the
     * one-second countdown, so repeated skip taps keep the controls visible while playing.
     */
    private fun onActionClick(action: () -> Unit) {
        handler.removeMessages(hideMessageWhat)
        action()
        if (playing) {
            handler.sendEmptyMessageDelayed(hideMessageWhat, PANEL_HIDE_DELAY)
        }
    }

    private fun initSeekBar() {
        // Starts in the loading layout (loader shown, bottom bar and controls hidden) until the
        // player reports onLoadingStateChanged(false).
        setVdoPanelEnabled(false)
        setOnClickListener { onPanelClick() }
        bindButtons()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds and is shown as whole seconds, e.g. 65400 / 1000 =
                // 65.
                currentTime.text = getTimerString(progress / 1000L)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                listener?.onSeekTouch(true)
                // While this is true, onProgress skips player updates, so the thumb the user is
                // dragging isn't pulled back.
                seeking = true
                handler.removeMessages(hideMessageWhat)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                bar?.let {
                    Log.d("VideoPlayer", "onStopTrackingTouch: ${it.progress}")
                    // The final position goes to the listener only when the drag ends, not on each
                    // step of the drag.
                    listener?.onSeekProgressChanged(it.progress)
                }
                listener?.onSeekTouch(false)
                seeking = false
                // No playing check here, unlike showControls, so the hide is re-armed even when
                // paused.
                handler.sendEmptyMessageDelayed(hideMessageWhat, PANEL_HIDE_DELAY)
            }
        })
    }

    private fun onPanelClick() {
        showControls(!controlsVisible)
    }

    private fun bindButtons() {
        vdoPlay.setOnClickListener { onPlayPauseClick() }
        speedOption.setOnClickListener { onSpeedClick() }
        caption.setOnClickListener { onCaptionClick() }
        fullScreen.setOnClickListener { onFullScreenClick() }

        bindRotateTouch(backward, -16f)
        bindClickAction(backward) {
            vibrate()
            listener?.onBackwardClick()
        }

        bindRotateTouch(forward, 16f)
        bindClickAction(forward) {
            vibrate()
            listener?.onForwardClick()
        }
    }

    private fun onPlayPauseClick() {
        listener?.onTogglePlayPause()
    }

    private fun onSpeedClick() {
        listener?.onSpeedClick(speedOptions)
    }

    private fun onCaptionClick() {
        listener?.onCaptionClick()
    }

    /**
     * The loader and the bottom bar are shown in turn, so exactly one of them is visible.
     */
    private fun setVdoPanelEnabled(enabled: Boolean) {
        vdoLoader.visibleIf(!enabled)
        bottomBar.visibleIf(enabled)

        showControls(enabled)
    }

    private fun onFullScreenClick() {
        listener?.onToggleFullScreen()
    }

    private fun showControls(visible: Boolean) {
        handler.removeMessages(hideMessageWhat)

        // Controls stay hidden while the loader is visible, even when asked to show, e.g. a tap
        // during loading leaves them INVISIBLE.
        controlsVisible = when {
            !visible -> false
            vdoLoader.visibility == View.VISIBLE -> false
            else -> true
        }
        // INVISIBLE rather than GONE keeps the controls' space in the layout.
        controlsView.visibility = if (controlsVisible) View.VISIBLE else View.INVISIBLE
        if (visible && playing) {
            handler.sendEmptyMessageDelayed(hideMessageWhat, PANEL_HIDE_DELAY)
        }
    }

    // Delayed hide message: hides the controls once it arrives
    private fun onHideMessage(msg: Message): Boolean {
        // Returns true for any message, so the Handler treats all of them as handled.
        if (msg.what == hideMessageWhat) {
            showControls(false)
        }
        return true
    }

    private val playerListener: BaseVideoPlayer.PlayerListener = object : BaseVideoPlayer.PlayerListener {
        override fun onLoadingStateChanged(loading: Boolean) {
            setVdoPanelEnabled(!loading)
        }

        override fun onPlaybackStateChanged(isPlaying: Boolean) {
            // Showing the controls on every play/pause change means they appear, then auto-hide
            // after the delay only once playing is true.
            playing = isPlaying
            showControls(true)
            vdoPlay.setImageResource(if (isPlaying) ic_pause else ic_play)
        }

        override fun onBufferUpdate(progress: Int) {

        }

        override fun onInitSuccess(success: Boolean) {

        }

        override fun onProgress(progress: Int) {
            // Drops player ticks during a drag; the seek bar's own listener updates the time label
            // instead.
            if (seeking) {
                return
            }
            seekBar.progress = progress
            currentTime.text = getTimerString(progress / 1000L)
        }

        override fun onVideoLoaded(duration: Int) {
            // The seek bar runs in milliseconds, so its max is the duration and progress values
            // are passed to the player in the same unit.
            seekBar.max = duration
            totalTime.text = getTimerString(duration / 1000L)
        }

        override fun onSpeedChanged(speed: Float) {
            // Matches by exact float equality; a speed not in speedOptions leaves the current icon
            // unchanged.
            speedOptions.firstOrNull { it.speed == speed }?.let {
                speedOption.setImageResource(it.image)
            }
        }

        override fun onCaptionDetected(detected: Boolean) {
            caption.visibleIf(detected)
        }
    }

    /**
     * The listener must be set before initSeekBar wires the buttons, because their handlers read
     * it.
     */
    fun setup(player: BaseVideoPlayer, listener: PanelListener) {
        this.listener = listener
        switchPlayer(player)
        initSeekBar()
    }

    fun switchPlayer(player: BaseVideoPlayer) {
        // Only adds a listener, so a player switched away from keeps calling this panel's
        // playerListener.
        player.addListener(playerListener)
        // The caption button stays hidden until the player calls onCaptionDetected(true).
        caption.visibleIf(false)
        listOf(speedOption, backward, forward, fullScreen).forEach {
            // Speed, skip and full-screen buttons are visible only for a BrightcovePlayer.
            it.visibleIf(player is BrightcovePlayer)
        }
    }

    interface PanelListener {
        fun onCaptionClick()
        fun onSpeedClick(speeds: List<SpeedOption>)
        fun onTogglePlayPause()
        fun onForwardClick()
        fun onBackwardClick()
        fun onToggleFullScreen()

        fun onSeekTouch(touching: Boolean)
        fun onSeekProgressChanged(progress: Int)
    }

    companion object {
        const val PANEL_HIDE_DELAY = 1_000L
    }

    private var listener: PanelListener? = null
    private var playing = false
    private var seeking = false
    private var controlsVisible = false

    /**
     * Passed in this order to onSpeedClick, and also used to find the icon for a speed the player
     * reports.
     */
    private val speedOptions = listOf(
            SpeedOption(0.5f, "0.5x", ic_speed_050),
            SpeedOption(1.0f, "1x", ic_speed_1),
            SpeedOption(1.25f, "1.25x", ic_speed_125),
            SpeedOption(1.5f, "1.5x", ic_speed_150),
            SpeedOption(2.0f, "2x", ic_speed_2)
    )

    /**
     * Single message id used to post, cancel and recognise the delayed hide.
     */
    private val hideMessageWhat = 0
    private val handler = Handler(Handler.Callback { msg -> onHideMessage(msg) })
}
