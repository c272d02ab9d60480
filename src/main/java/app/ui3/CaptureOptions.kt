/*
 * Holds capture settings whose defaults subclasses override; createFileName gives null unless
 * overridden.
 */
package app.ui3

abstract class CaptureOptions {
    open val isFrontCameraNeeded = false

    open val isHintNeeded = false

    open val isFinishButtonDisplayAsSend = false

    open fun createFileName(): String? {
        return null
    }
}
