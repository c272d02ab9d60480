/*
 * Turns a dialog type string into a DialogType, ignoring case. Any value it does not recognise
 * becomes MODAL.
 */
package app.braze

import java.util.Locale

enum class DialogType {

    MODAL,
    FULLSCREEN,
    SPLASH,
    VIDEO_MODAL;

    companion object {

        fun fromValue(value: String): DialogType {
            // Locale.US keeps the lowercasing the same on devices with other default locales.
            return when (value.toLowerCase(Locale.US)) {
                "fullscreen" -> FULLSCREEN
                "splash" -> SPLASH
                "video_modal" -> VIDEO_MODAL
                "modal" -> MODAL
                else -> MODAL
            }
        }
    }
}
