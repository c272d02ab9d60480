/*
 * Focuses and meters on a touched area when the camera supports focus and metering areas, and
 * enables continuous picture focus for the preview. The touch rectangle is scaled into the
 * camera's area space, set as both the single focus area and the single metering area, and then
 * autofocus runs. The result callback only cancels autofocus on success and logs the outcome.
 */
package app.camera

import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import app.resources2.DimenIds
import app.ui3.appCxt

class FocusHelper(private var camera: Camera?) {

    private val tag: String = FocusHelper::class.java.simpleName

    // Camera focus and metering areas use coordinates from -1000 to 1000
    private fun toFocusRect(rect: Rect, width: Int, height: Int): Rect {
        return Rect(
            normalizeX(rect.left, width),
            normalizeY(rect.top, height),
            normalizeX(rect.right, width),
            normalizeY(rect.bottom, height)
        )
    }

    /**
     * Maps 0..max onto -1000..1000 with integer division and clamps it. For example, 540 of 1080
     * gives 0 and 0 gives -1000. A max of 0 would divide by zero.
     */
    private fun normalizeX(value: Int, max: Int): Int {
        val normalized = (value * 2000 / max) - 1000
        return when {
            normalized < -1000 -> -1000
            normalized > 1000 -> 1000
            else -> normalized
        }
    }

    private fun normalizeY(value: Int, max: Int): Int {
        val normalized = (value * 2000 / max) - 1000
        return when {
            normalized < -1000 -> -1000
            normalized > 1000 -> 1000
            else -> normalized
        }
    }

    private fun onAutoFocusResult(success: Boolean, camera: Camera) {
        handleFocusResult(success, camera)
    }

    private fun isFocusAreaSupported(): Boolean {
        return camera?.let {
            val params = it.parameters
            // Both counts must be positive, because the same area is used for focus and metering.
            params != null && params.maxNumFocusAreas > 0 && params.maxNumMeteringAreas > 0
        } ?: false
    }

    private fun handleFocusResult(success: Boolean, camera: Camera) {
        if (success) {
            camera.cancelAutoFocus()
        }
        Log.d(tag, "was auto focus successful $success")
    }

    fun focusWithTouch(hintArea: Rect, width: Int, height: Int) {
        if (!isFocusAreaSupported()) return

        camera?.let {
            it.parameters = it.parameters?.apply {
                // A single area with the largest weight, 1000.
                val areas = listOf(Camera.Area(toFocusRect(hintArea, width, height), 1000))
                focusAreas = areas
                meteringAreas = areas
            }
            try {
                // A RuntimeException from autoFocus is ignored, so a failed touch focus leaves the
                // preview running.
                it.autoFocus { success, camera -> onAutoFocusResult(success, camera) }
            } catch (e: RuntimeException) {
                // eat
            }
        }
    }

    fun release() {
        camera = null
    }

    companion object {
        /**
         * Read from resources once, when the companion is first used.
         */
        val FOCUS_SIZE = appCxt().resources.getDimension(DimenIds.focus_icon_size)

        /**
         * Used by CameraPreview before each preview start. The mode changes only if continuous
         * picture focus is supported; otherwise the current mode stays.
         */
        fun setAutoFocus(camera: Camera) {
            camera.parameters = camera.parameters?.apply {
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }
            }
        }
    }
}
