/*
 * Holds the shared views and playback binding for audio bubbles. prepareAudio asks the provider's
 * helper to prepare the clip and binds the current state right away. When the helper reports the
 * clip prepared, the callback binds again: the seek bar is sized to the duration, the remaining
 * time and the play or pause icon are shown, and a seek listener is installed. While the user
 * drags, isSeeking lets progress changes update the timer, and releasing the thumb sends the final
 * position to the helper.
 */
package chatroom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import app.resources.DrawableIds
import app.resources.ViewIds
import app.ui3.AudioHelperProvider
import app.ui3.AudioPlayerHelper
import app.ui3.CommonUtils
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message

abstract class AudioViewHolderBase(itemView: View, isSent: Boolean, private val audioHelperProvider: AudioHelperProvider?) : BaseMessageReplyViewHolder(itemView) {

    private var clickListener: View.OnClickListener? = null

    private var longClickListener: View.OnLongClickListener? = null

    private var isSeeking = false

    /**
     * Fetched from the provider on each access; when it is null, each helper call in this class is
     * skipped.
     */
    private val audioHelper: AudioPlayerHelper?
        get() {
            return audioHelperProvider?.geAudioHelper()
        }

    private val playButton: ImageView = itemView.findViewById(ViewIds.play)
    /**
     * The sent and received layouts use different ids for their seek bars.
     */
    private val seekBar: SeekBar = itemView.findViewById(if (isSent) ViewIds.seekBarSent else ViewIds.seekBar)
    private val audioBox: ViewGroup = itemView.findViewById(ViewIds.audiobox)
    private val timerText: TextView = itemView.findViewById(ViewIds.audio_timer)
    private val progressBar: ProgressBar = itemView.findViewById(ViewIds.progressBar)
    private val playIcon: Int = DrawableIds.ic_audio_play_240
    private val pauseIcon: Int = DrawableIds.ic_audio_pause_240

    private val audioPreparedListener = object : AudioPlayerHelper.AudioPreparedListener {
        override fun onAudioPrepared(message: AudioMessage) {
            bindAudioState(message)
        }
    }

    abstract fun bindData(currentMessage: Message?, isSeen: Boolean)

    fun audioClick(message: AudioMessage) {
        audioHelper?.onAudioClick(message.id)
    }

    protected fun getSeekBar() = seekBar

    protected fun getAudioBox() = audioBox

    override fun getOnClickListener(): View.OnClickListener? = clickListener

    override fun getOnLongClickListener(): View.OnLongClickListener? = longClickListener

    protected fun getProgressBar() = progressBar

    protected fun prepareAudio(message: AudioMessage) {
        audioHelper?.prepareAudio(message, audioPreparedListener)
        bindAudioState(message)
    }

    fun updateAudioInfo(message: AudioMessage) {
        // Shows time left, not elapsed: duration 90000 with currentPos 30000 formats 60000.
        timerText.text = CommonUtils.getTimerFromMillionSec(message.duration - message.currentPos)
        seekBar.progress = message.currentPos
        playButton.setImageResource(if (message.isPlaying) pauseIcon else playIcon)
    }

    private fun bindAudioState(message: AudioMessage) {
        val isPrepared = message.isPrepared

        // Until the clip is prepared the spinner shows and the timer is INVISIBLE, so it keeps its
        // space in the layout.
        progressBar.visibility = if (isPrepared) View.GONE else View.VISIBLE
        timerText.visibility = if (isPrepared) View.VISIBLE else View.INVISIBLE

        if (isPrepared) {
            seekBar.max = message.duration
            updateAudioInfo(message)

            // Each prepared bind replaces the previous listener with one that captures this
            // message's id.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isSeeking = true
                    audioHelper?.startSeeking(message.id)
                }

                override fun onStopTrackingTouch(seekbar: SeekBar) {
                    isSeeking = false
                    // Sends the position where the thumb was released.
                    audioHelper?.seekTo(message.id, seekBar.progress)
                }

                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags flagged by isSeeking update the timer, counting down from the
                    // thumb: max 90000 at progress 20000 shows 70000.
                    if (isSeeking && seekBar.max >= progress) {
                        timerText.text = CommonUtils.getTimerFromMillionSec(seekBar.max - progress)
                    }
                }
            })
        }
    }
}
