/*
 * Cycles the flash through OFF, AUTO and ON (torch) and keeps the label of the mode that was set
 * in state. Each setter writes the mode back to the camera when supported, and otherwise hands off
 * to the next mode. If OFF is missing it tries AUTO, if AUTO is missing it tries torch, and if
 * torch is missing it tries OFF. The constructor forces OFF when the device reports flash modes.
 */
package app.camera

import android.content.pm.PackageManager
import android.hardware.Camera
import app.ui3.appCxt
import app.ui3.makeToast

class FlashController(private var camera: Camera?) {

    private val tag = FlashController::class.java.name
    /**
     * Label read by the presenter after each switch. It changes only when a setter finds its mode
     * supported.
     */
    var state = "OFF"
        private set

    init {
        if (isFlashSupported()) {
            setOffFlash()
        }
    }

    private fun isFlashSupported(): Boolean {
        // Requires both the system flash feature and a non-empty list of flash modes from the
        // current camera.
        return appCxt().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                && camera?.parameters?.supportedFlashModes?.isNullOrEmpty()?.not() ?: false
    }

    private fun showUnsupportedToast() {
        makeToast(appCxt(), "Flash is not supported").show()
    }

    private fun setAutoFlash() {
        val camera = camera
        if (camera != null) {
            val cameraParams = camera.parameters
            (cameraParams?.run {
                return@run if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO
                    state = "AUTO"
                    true
                } else {
                    false
                }
            } ?: false).also {
                // Parameters are written back even when the mode was not supported. A false result
                // then moves on to the next mode.
                camera.parameters = cameraParams
                if (!it) {
                    setTorchFlash()
                }
            }
        }
    }

    private fun setOffFlash() {
        val camera = camera
        if (camera != null) {
            val cameraParams = camera.parameters
            (cameraParams?.run {
                return@run if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    flashMode = Camera.Parameters.FLASH_MODE_OFF
                    state = "OFF"
                    true
                } else {
                    false
                }
            } ?: false).also {
                camera.parameters = cameraParams
                if (!it) {
                    setAutoFlash()
                }
            }
        }
    }

    private fun setTorchFlash() {
        val camera = camera
        if (camera != null) {
            val cameraParams = camera.parameters
            cameraParams.run {
                return@run if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    state = "ON"
                    true
                } else {
                    false
                }
            }.also {
                camera.parameters = cameraParams
                if (!it) {
                    setOffFlash()
                }
            }
        }
    }

    fun release() {
        camera = null
    }

    /**
     * Moves one step: ON to OFF, OFF to AUTO, AUTO to ON. A device without auto goes from OFF
     * straight to ON through the torch fallback.
     */
    fun switchStatus() {
        if (isFlashSupported()) {
            when (state) {
                "ON" -> setOffFlash()
                "OFF" -> setAutoFlash()
                "AUTO" -> setTorchFlash()
            }
        } else {
            showUnsupportedToast()
        }
    }
}
