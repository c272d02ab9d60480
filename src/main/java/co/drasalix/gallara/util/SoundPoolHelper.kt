package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

class SoundPoolHelper {

    private var soundPool: SoundPool? = null

    // The srcQuality parameter currently has no effect and is reserved for future functionality.
    private var srcQuality = 0

    private var contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION

    private var usage = AudioAttributes.USAGE_ASSISTANCE_SONIFICATION

    private var streamType = AudioManager.STREAM_MUSIC

    // maxStreams specifies the maximum number of streams that can be played simultaneously.
    private var maxStream = 1

    private val soundIDs = mutableMapOf<Int, Int>()

    /**
     * Must run before playSoundEffect, which does nothing while soundPool is null. On API 21+ the
     * audio attributes apply; below that, streamType applies.
     */
    fun initialize() {
        soundIDs.clear()
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder()
                    .setMaxStreams(maxStream)
                    .setAudioAttributes(AudioAttributes.Builder()
                            .setContentType(contentType)
                            .setUsage(usage)
                            .build())
                    .build()
        } else {
            // Deprecated in API level 21.
            // Use SoundPool.Builder instead to create and configure a SoundPool instance.
            SoundPool(maxStream, streamType, srcQuality)
        }
    }

    /**
     * Loads each resource once and reuses its sound id; the first call plays it only once loading
     * completes, because playing a sound that is still loading fails.
     */
    fun playSoundEffect(res: Int) {
        soundIDs[res]?.let { id ->
            soundPool?.play(id, 1f, 1f, 0, 0, 1f)
            return
        }
        var soundID: Int? = null
        soundPool?.load(App.appCxt(), res, 0)
                ?.let {
                    soundID = it
                    soundIDs[res] = it
                }

        // Each loading call replaces the previous listener, so a load finishing after a newer call plays
        // the newer call's sound id.
        soundPool?.setOnLoadCompleteListener { soundPool, _, _ ->
            soundID?.let { id ->
                soundPool?.play(id, 1f, 1f, 0, 0, 1f)
            }
        }
    }

    fun release() {
        soundPool?.release()
        soundIDs.clear()
        // Clearing the field turns later play calls into no-ops until initialize runs again.
        soundPool = null;
    }

}
