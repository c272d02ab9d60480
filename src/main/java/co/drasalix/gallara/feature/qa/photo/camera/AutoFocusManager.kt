/*
 * Turns a touch rectangle on the preview into the camera's -1000..1000 area coordinates and starts
 * a one-shot autofocus that uses that area for both focus and metering. The companion's
 * setAutoFocus is a separate path that switches a camera to continuous-picture focus when the
 * camera offers it. An instance holds a nullable camera, and after release() its touch-focus calls
 * do nothing.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.graphics.Rect
import android.hardware.Camera
import android.util.Log

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App

class AutoFocusManager(private var camera: Camera?) {

    private val TAG = AutoFocusManager::class.java.simpleName

    companion object {
        /**
         * Evaluated when the companion is first used, so the app context must already be available
         * by then.
         */
        val FOCUS_SIZE = App.appCxt().resources.getDimension(R.dimen.focus_icon_size)

        fun setAutoFocus(camera: Camera) {
            val parameters = camera.parameters
            if (parameters != null && parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            // Writing the parameters back is what applies the mode; it is written back even when
            // the mode was left unchanged.
            camera.parameters = parameters
        }
    }

    fun focusWithTouch(hintArea: Rect, cameraWidth: Int, cameraHeight: Int) {
        // A null camera makes both limits 0, so touch focus is skipped just as on hardware with no
        // focus or metering areas.
        if (!isTouchFocusSupported()) return
        camera?.apply {
            parameters = parameters?.apply {
                // 1000 is the highest weight a Camera.Area accepts, and the list holds only this
                // one area.
                val areas = listOf(Camera.Area(calculateAreaForFocus(hintArea, cameraWidth, cameraHeight), 1000))
                focusAreas = areas
                meteringAreas = areas
            }
            autoFocus(this@AutoFocusManager::onAutoFocus)
        }
    }

    private fun onAutoFocus(success: Boolean, camera: Camera) {
        if(success)
            // Only a successful focus is cancelled; a failed attempt is just logged.
            camera.cancelAutoFocus()
        Log.d(TAG, "was auto focus successful $success")
    }

    private fun calculateAreaForFocus(hintArea: Rect, cameraWidth: Int, cameraHeight: Int): Rect {
        return Rect(widthToCameraCoordinate(hintArea.left, cameraWidth),
                heightToCameraCoordinate(hintArea.top, cameraHeight),
                widthToCameraCoordinate(hintArea.right, cameraWidth),
                heightToCameraCoordinate(hintArea.bottom, cameraHeight))
    }

    private fun isTouchFocusSupported(): Boolean {
        val parameters = camera?.parameters
        return (parameters?.maxNumFocusAreas ?: 0) > 0 && (parameters?.maxNumMeteringAreas ?: 0) > 0
    }

    /**
     * Multiplying before dividing keeps integer precision. For example, touch x 270 on a 1080-wide
     * preview gives 270*2000/1080 - 1000 = -500. Touches outside the preview are clamped to the
     * range edges.
     */
    private fun widthToCameraCoordinate(touchPoint: Int, cameraWidth: Int): Int {
        var scaled = touchPoint * 2000 / cameraWidth - 1000
        when {
            scaled < -1000 -> scaled = -1000
            scaled > 1000 -> scaled = 1000
        }
        return scaled
    }

    private fun heightToCameraCoordinate(touchPoint: Int, cameraHeight: Int): Int {
        var scaled = touchPoint * 2000 / cameraHeight - 1000
        when {
            scaled < -1000 -> scaled = -1000
            scaled > 1000 -> scaled = 1000
        }
        return scaled
    }

    /**
     * Only drops the reference; the presenter that owns the Camera releases it.
     */
    fun release() {
        camera = null
    }
}
