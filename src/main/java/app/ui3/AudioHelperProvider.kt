package app.ui3

/**
 * Exposes the [AudioPlayerHelper] instance.
 */
interface AudioHelperProvider {
    /**
     * Implementations supply the helper whose audioEvent carries play, pause and progress events.
     */
    fun geAudioHelper(): AudioPlayerHelper
}
