/*
 * Manages one MediaPlayer per list index for AudioMessage items, preparing each one asynchronously
 * from its URL and reporting prepared, playing, paused and completed states by setting values on
 * the supplied MutableLiveData. prepareAudio creates the player that onAudioClick, duration and
 * the position queries later look up by index. messageMap and mediaPlayerMap share those index
 * keys, and release() frees every player and empties both maps.
 */
package co.drasalix.gallara.util

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import co.gallara.datamodel.model.question.chat.AudioMessage
import java.io.IOException
import java.util.HashMap

class AudioHelper(val callback: MutableLiveData<AudioEvent>) {

	private val messageMap = HashMap<Int, AudioMessage>()//index vs message
	private val mediaPlayerMap = HashMap<Int, MediaPlayer>()//index vs MediaPlayer

	/**
	 * Returns whether the message was already prepared before this call, so a first call starts
	 * preparation and returns false; while isPreparing is set, the call does nothing.
	 */
	fun prepareAudio(index: Int, message: AudioMessage): Boolean {
		val isPrepared = message.isPrepared

		if (!isPrepared && !message.isPreparing) initiateMediaPlayer(index, message)

		return isPrepared
	}

	private fun initiateMediaPlayer(index: Int, message: AudioMessage) {
		// A reused player is put back to idle by reset() below, so setDataSource can be called
		// again.
		val mediaPlayer = mediaPlayerByIndex(index) ?: MediaPlayer()

		try {
			// Set before prepareAsync so that a repeated prepareAudio does not restart
			// preparation; each catch clears it so a later call can retry.
			message.isPreparing = true
			mediaPlayer.reset()
			mediaPlayer.setDataSource(message.audioRecordUrl)
			mediaPlayer.setOnPreparedListener(getPreparedListener(index))
			mediaPlayer.setOnCompletionListener(getCompletedListener(index))
			mediaPlayer.prepareAsync()
		} catch (e: IOException) {
			e.printStackTrace()
			message.isPreparing = false
		} catch (e: IllegalStateException) {
			e.printStackTrace()
			message.isPreparing = false
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
			message.isPreparing = false
		}

		// Stored even when setup threw, so the player is reused and later released.
		mediaPlayerMap[index] = mediaPlayer
		messageMap[index] = message
	}

	private fun getPreparedListener(index: Int): MediaPlayer.OnPreparedListener {
		return MediaPlayer.OnPreparedListener { mp ->
			val message = messageMap[index]

			// The message is read when the callback fires, so no event is posted once release()
			// has cleared messageMap.
			message?.let {
				it.isPrepared = true
				it.isPreparing = false
				it.duration = mp.duration
				callback.value = AudioEvent(index, "AUDIO_PREPARED")
			}
		}
	}

	private fun getCompletedListener(index: Int): MediaPlayer.OnCompletionListener {
		return MediaPlayer.OnCompletionListener {
			callback.value = AudioEvent(index, "AUDIO_COMPLETED")
		}
	}

	fun pauseAllPlayingAudio() {
		catchIllegalStateException(Unit) {
			mediaPlayerMap.forEach { e -> if (e.value.isPlaying) pauseMediaPlayer(e.key) }
		}
	}

	fun release() {
		messageMap.clear()
		mediaPlayerMap.forEach { (_, v) ->
			catchIllegalStateException(Unit) { v.stop() }
			v.release()
		}
		mediaPlayerMap.clear()
	}

	fun onAudioClick(index: Int) {
		catchIllegalStateException(Unit) {
			val isAudioPlaying = isAudioPlaying(index)
			when {
				// If the index is playing it is paused; any other state starts playback.
				isAudioPlaying -> pauseMediaPlayer(index)
				!isAudioPlaying -> playMediaPlayer(index)
			}
		}
	}

	private fun pauseMediaPlayer(index: Int) {
		val mediaPlayer = mediaPlayerByIndex(index)

		mediaPlayer?.pause()
		callback.value = AudioEvent(index, "AUDIO_PAUSED")
	}

	private fun playMediaPlayer(index: Int) {
		val mediaPlayer = mediaPlayerByIndex(index)

		mediaPlayer?.start()
		callback.value = AudioEvent(index, "AUDIO_PLAYING")
	}

	fun duration(index: Int): Int {
		val mediaPlayer = mediaPlayerByIndex(index)

		return mediaPlayer?.duration ?: 0
	}

	fun isAudioPlaying(index: Int): Boolean {
		return catchIllegalStateException(false) {
			val mediaPlayer = mediaPlayerByIndex(index)

			mediaPlayer?.isPlaying ?: false
		}
	}

	fun getRemainingDuration(index: Int): Int {
		return catchIllegalStateException(0) {
			val mediaPlayer = mediaPlayerByIndex(index)

			// For example, a duration of 60000 ms at position 15000 ms gives 45000 ms.
			mediaPlayer?.let { it.duration - it.currentPosition } ?: 0
		}
	}

	fun getPlayPercent(index: Int): Float {
		return catchIllegalStateException(0f) {
			val mediaPlayer = mediaPlayerByIndex(index)

			// Dividing by a Float avoids integer division; for example, 15000 / 60000f gives 0.25.
			mediaPlayer?.let { it.currentPosition / it.duration.toFloat() } ?: 0f
		}
	}

	private fun mediaPlayerByIndex(index: Int): MediaPlayer? {
		return mediaPlayerMap[index]
	}

	/**
	 * Returns work's result, or defaultValue if work throws IllegalStateException, as a player in
	 * a wrong state does; other exceptions propagate.
	 */
	private fun <T> catchIllegalStateException(defaultValue: T, work: () -> T): T {
		var result = defaultValue
		try {
			result = work()
		} catch (ex: IllegalStateException) {
			ex.printStackTrace()
		}
		return result
	}
}
