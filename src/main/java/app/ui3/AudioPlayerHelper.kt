package app.ui3

import android.media.MediaPlayer
import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.question.chat.AudioMessage
import java.io.IOException

/**
 * Audio player manager which makes sure only one audio is played at a time, and creates the
 * [MediaPlayer] instances on request.
 * Play, pause and progress events are relayed to [audioEvent].
 *
 * Debouncing of user interaction is not implemented and shall be done by the caller.
 */
class AudioPlayerHelper(val audioEvent: MediatorLiveData<AudioEvent>) {
    // region [Internal Classes]
    /**
     * Implement this listener to know the AudioMessage object has become playable.
     */
    interface AudioPreparedListener {
        fun onAudioPrepared(message: AudioMessage)
    }
    // endregion

    // region [Fields]
    private val playEvents = SingleLiveEvent<AudioEvent>()
    private val pauseEvents = SingleLiveEvent<AudioEvent>()
    private val updateEvents = SingleLiveEvent<AudioEvent>()

    /**
     * Used to hold incoming [AudioMessage] objects for later playback.
     */
    private val messages = hashMapOf<Int, AudioMessage>()

    /**
     * Maps [AudioMessage] ids to their [MediaPlayer].
     */
    private val players = hashMapOf<Int, MediaPlayer>()

    /**
     * Stores the identifier of the [AudioMessage] currently being played.
     */
    private var currentPlayingId = -1

    /**
     * Maintains reference to all [AudioPreparedListener] implementations.
     */
    private val listeners = hashMapOf<Int, AudioPreparedListener>()

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so tickers run on
     * whichever thread created this helper.
     */
    private val handler = Handler()

    /**
     * Keeps one progress ticker per [AudioMessage] id, so that it can be removed from [handler].
     */
    private val tickers = hashMapOf<Int, Runnable>()

    // endregion

    // region [Live Data Sources Relay Methods]
    private fun forwardPlayEvent(helper: AudioPlayerHelper, event: AudioEvent) {
        helper.audioEvent.value = event
    }

    private fun forwardPauseEvent(helper: AudioPlayerHelper, event: AudioEvent) {
        helper.audioEvent.value = event
    }

    private fun forwardUpdateEvent(helper: AudioPlayerHelper, event: AudioEvent) {
        helper.audioEvent.value = event
    }

    // endregion

    init {
        // These sources stay attached until release() removes them.
        audioEvent.addSource(playEvents) { event -> forwardPlayEvent(this, event) }
        audioEvent.addSource(pauseEvents) { event -> forwardPauseEvent(this, event) }
        audioEvent.addSource(updateEvents) { event -> forwardUpdateEvent(this, event) }
    }

    /**
     * Only IllegalStateException is caught, which MediaPlayer throws when called in the wrong
     * state. In that case defaultValue is returned, and any other exception still propagates.
     */
    private fun <T> runSafely(defaultValue: T, block: () -> T): T {
        var returnValue = defaultValue
        try {
            returnValue = block()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return returnValue
    }

    private fun completionListener(position: Int)
            = MediaPlayer.OnCompletionListener { player -> onPlaybackCompleted(position, player) }

    private fun onPlaybackCompleted(position: Int, player: MediaPlayer) {
        messages[position]?.isPlaying = false
        // isSeeking is normally false here, so this only publishes position 0 and the UI rewinds
        // without restarting playback.
        seekTo(position, 0)
    }

    private fun preparedListener(position: Int)
            = MediaPlayer.OnPreparedListener { player -> onPlayerPrepared(position, player) }

    private fun onPlayerPrepared(position: Int, player: MediaPlayer) {
        // If release() has cleared messages before preparation finishes, the callback is ignored.
        messages[position]?.let { message ->
            message.isPrepared = true
            message.isPreparing = false
            // The duration is stored before the listener is notified, so the listener can read it.
            message.duration = player.duration
            listeners[position]?.onAudioPrepared(message)
        }
    }

    private fun startPreparing(message: AudioMessage, listener: AudioPreparedListener) {
        // An existing player for this id is reused. reset() returns it to the idle state, so
        // setDataSource is legal again.
        val player = getPlayer(message.id) ?: MediaPlayer()
        try {
            message.isPreparing = true
            player.reset()
            player.setDataSource(message.audioRecordUrl)
            player.setOnPreparedListener(preparedListener(message.id))
            player.setOnCompletionListener(completionListener(message.id))
            player.prepareAsync()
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
        // The player, message and listener are stored even when preparing threw. isPreparing is
        // then false, so a later prepareAudio retries on the same player.
        players[message.id] = player
        messages[message.id] = message
        listeners[message.id] = listener
    }

    private fun isPlaying(position: Int)
            = runSafely(false) {
        getPlayer(position)?.isPlaying ?: false }

    private fun getPlayer(position: Int)
            = players[position]

    private fun pausePlayback(position: Int) {
        // This returns early only when a player exists and is idle. With no player for the id,
        // including the initial -1, the message flag is still cleared and a pause event is posted.
        if (getPlayer(position)?.isPlaying == false) return
        getPlayer(position)?.pause()
        messages[position]?.isPlaying = false
        handler.removeCallbacks(createProgressTicker(position))
        pauseEvents.postValue(AudioEvent(position, "AUDIO_PAUSED"))
    }

    private fun startPlayback(position: Int) {
        // Pause audio played previously
        pauseCurrentPlayingAudio()

        // The previous track is paused first, so at most one player is started by this helper at a
        // time.
        getPlayer(position)?.start()
        currentPlayingId = position
        messages[position]?.isPlaying = true
        handler.post(createProgressTicker(position))
        // Each event kind has its own source, so a pause for the old track and a play for the new
        // one are not merged. postValue keeps only the last pending value per source.
        playEvents.postValue(AudioEvent(position, "AUDIO_PLAYING"))
    }

    private fun createProgressTicker(position: Int): Runnable = tickers.getOrPut(position) { object: Runnable {
        override fun run() {
            if (isPlaying(position)) {
                publishProgress(position)
                // The progress ticker fires about 100 times per track. For example, a 60,000 ms
                // track is polled every 600 ms. The loop stops once isPlaying turns false.
                handler.postDelayed(this, (duration(position) / 100).toLong())
            }
        }
    } }

    private fun publishProgress(position: Int) {
        val currentPos = getPlayer(position)?.currentPosition ?: 0
        messages[position]?.currentPos = currentPos
        updateEvents.postValue(AudioEvent(position, "AUDIO_UPDATED"))
    }

    fun duration(position: Int)
            = getPlayer(position)?.duration ?: 0

    /**
     * This method should be called every time user click on an audio message.
     * @param position is the identifier of the audio message.
     * BE NOTE: This method doesn't do any debounce, so the caller needs to do it.
     */
    fun onAudioClick(position: Int) {
        runSafely(Unit) {
            val playing = isPlaying(position)
            if (playing) {
                pausePlayback(position)
            } else if (!playing) {
                startPlayback(position)
            }
        }
    }

    /**
     * Pause the audio that is currently playing.
     */
    fun pauseCurrentPlayingAudio() {
        runSafely(Unit) {
            pausePlayback(currentPlayingId)
        }
    }

    /**
     * Prepare the audio file asynchronously.
     * BE NOTE: This method doesn't do any debounce, so the caller needs to do it.
     */
    fun prepareAudio(message: AudioMessage, listener: AudioPreparedListener) {
        // This check keeps a message from being prepared twice. Once isPrepared is set, later
        // calls do nothing.
        if (!message.isPrepared && !message.isPreparing) {
            startPreparing(message, listener)
        }
    }

    /**
     * Stop playing immediately, release all players and remove the event sources of this class.
     */
    fun release() {
        // The current audio is paused before the players are stopped and released. Afterwards the
        // maps are empty, so getPlayer returns null for every id.
        pauseCurrentPlayingAudio()
        messages.clear()
        players.forEach { entry ->
            runSafely(Unit) { entry.value.stop() }
            entry.value.release()
        }
        players.clear()
        listeners.clear()
        listOf(playEvents, pauseEvents, updateEvents).forEach { event ->
            audioEvent.removeSource(event)
        }
    }

    /*
     * Set by startSeeking when a playing audio is paused for seeking, so that seekTo resumes the playback.
     */
    private var isSeeking: Boolean = false
    /**
     * isSeeking is a single flag, not tracked per id. It is cleared after every seek, whichever id
     * it was set for.
     */
    fun seekTo(position: Int, progress: Int) {
        getPlayer(position)?.seekTo(progress)

        if (isSeeking) {
            // When seeker dropped, start playing
            getPlayer(position)?.start()
            handler.removeCallbacks(createProgressTicker(position))
            handler.post(createProgressTicker(position))
        } else {
            // Only publish the new position
            publishProgress(position)
        }
        isSeeking = false
    }

    fun startSeeking(position: Int) {
        // A paused track does not set isSeeking, so seeking it only publishes the new position and
        // playback stays paused.
        if (isPlaying(position)) {
            // Pause audio if it's playing
            isSeeking = true
            getPlayer(position)?.pause()
            handler.removeCallbacks(createProgressTicker(position))
        }
    }
}
