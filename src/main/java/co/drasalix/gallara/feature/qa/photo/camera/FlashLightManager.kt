/*
 * Cycles a camera's flash through three modes and records the active one in state using the OFF,
 * ON and AUTO strings. Each switchStatus call moves ON to OFF, OFF to AUTO and AUTO to ON, where
 * ON means torch mode. When the camera does not list the requested mode, each setter hands off to
 * the next one in the cycle (off to auto, auto to torch, torch back to off), so state only changes
 * to a mode the camera accepted. Every setter reads the camera parameters, edits them and writes
 * them back, because edits to the Parameters object take effect only through setParameters.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.content.pm.PackageManager
import android.hardware.Camera
import android.widget.Toast

import co.drasalix.gallara.application.App

class FlashLightManager(private var camera: Camera?) {

    private val TAG = FlashLightManager::class.java.name
    /**
     * Starts as OFF even on devices without flash; only the setters below change it.
     */
    var state: String = OFF
        private set

    /**
     * Forces the flash off at construction so state and the camera agree from the first
     * switchStatus call.
     */
    init {
        if (isFlashLightSupported()) {
            turnOff()
        }
    }

    /**
     * Without flash support the state stays unchanged and the user sees a short toast instead.
     */
    fun switchStatus() {
        if (isFlashLightSupported()) {
            when (state) {
                ON -> turnOff()
                OFF -> turnAuto()
                AUTO -> turnOn()
            }
        } else {
            showToast()
        }
    }

    private fun turnOff() {
        camera?.let {
            var result = false
            val parameters = it.parameters
            parameters?.let { params ->
                if (params.supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    result = true
                    state = OFF
                }
            }

            // apply the changes.
            it.parameters = parameters

            // Off is not offered by this camera, so the cycle moves on to auto.
            if (!result) {
                turnAuto()
            }
        }
    }

    private fun turnAuto() {
        camera?.let {
            var result = false
            val parameters = it.parameters
            parameters?.let { params ->
                if (params.supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    params.flashMode = Camera.Parameters.FLASH_MODE_AUTO
                    result = true
                    state = AUTO
                }
            }

            // apply the changes.
            it.parameters = parameters

            // Auto is not offered, so torch is tried next.
            if (!result) {
                turnOn()
            }
        }
    }

    private fun turnOn() {
        camera?.let {
            var result = false
            val parameters = it.parameters

            // Torch mode keeps the light on continuously, which is what the ON state stands for
            // here.
            if (parameters.supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                result = true
                state = ON
            }

            // apply the changes.
            it.parameters = parameters

            if (!result) {
                turnOff()
            }
        }
    }

    private fun showToast() {
        Toast.makeText(App.appCxt(), "Flash is not supported", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Support needs both the system flash feature and a non-empty list of flash modes from the
     * current camera; a null camera or null parameters give false.
     */
    private fun isFlashLightSupported(): Boolean {
        var result: Boolean = App.appCxt().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (result) {
            result = false
            camera?.let {
                val parameters = it.parameters
                if (parameters != null) {
                    val flashModes = parameters.supportedFlashModes
                    if (flashModes != null && flashModes.size > 0) {
                        result = true
                    }
                }
            }
        }
        return result
    }

    /**
     * After release the setters do nothing, and isFlashLightSupported returns false, so
     * switchStatus only shows the toast.
     */
    fun release() {
        camera = null
    }
}
