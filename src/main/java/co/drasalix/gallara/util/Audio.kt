/*
 * String constants that name the states an audio item's playback can be in.
 */
package co.drasalix.gallara.util

object Audio {
    /**
     * Audio playback status
     */
    const val AUDIO_PREPARED = "AUDIO_PREPARED"
    const val AUDIO_PLAYING = "AUDIO_PLAYING"
    const val AUDIO_PAUSED = "AUDIO_PAUSED"
    const val AUDIO_COMPLETED = "AUDIO_COMPLETED"
}
