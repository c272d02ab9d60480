/*
 * Plays short sound effects through one SoundPool and caches each resource's sample id so that it
 * is loaded only once. initialize must run first; before it and after release, playSoundEffect
 * does nothing because the pool is null.
 */
package app.ui3

import android.media.AudioAttributes
import android.media.SoundPool

class SoundEffectPlayer {

    private var contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION
    private var usage = AudioAttributes.USAGE_ASSISTANCE_SONIFICATION
    private var sampleRate = 3
    private var maxStreams = 1

    private var soundPool: SoundPool? = null

    /**
     * Maps a resource id to its sample id. It is cleared whenever the pool is rebuilt or released,
     * since sample ids belong to a single pool.
     */
    private val soundIds = mutableMapOf<Int, Int>()

    fun initialize() {
        soundIds.clear()
        val attributes = AudioAttributes.Builder()
            .setContentType(contentType)
            .setUsage(usage)
            .build()

        // With maxStreams set to 1, the pool plays at most one sound at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(maxStreams)
            .setAudioAttributes(attributes)
            .build()
    }

    fun playSoundEffect(soundResId: Int) {
        // A cached sample plays right away and the method returns before any load.
        soundIds[soundResId]?.let { playLoadedSound(it, soundPool, it, 0); return }
        val soundId = soundPool?.load(appCxt(), soundResId, 0)
        soundId?.let { soundIds[soundResId] = it }

        // Loading is asynchronous, so playback waits for load completion. Each loading call replaces the
        // listener, which plays the sample whose load completed successfully.
        soundPool?.setOnLoadCompleteListener { p, sampleId, status ->
            if (status == 0) playLoadedSound(sampleId, p, sampleId, status)
        }
    }

    private fun playLoadedSound(soundId: Int?, p: SoundPool?, sampleId: Int, status: Int) {
        if (soundId == null || p == null) { return }

        p.play(soundId, 1F, 1F, 0,
            0, 1F)
    }

    fun release() {
        soundPool?.release()
        soundIds.clear()
        soundPool = null
    }
}
