/*
 * Shows the live camera preview on a SurfaceView. The surface callbacks start the preview when the
 * surface appears, restart it when it changes and stop it when it goes away. Each start sets the
 * preview display and display orientation and enables continuous focus before startPreview. Errors
 * from the camera are logged and swallowed.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.ui3.CommonUtils

class CameraPreview @JvmOverloads constructor(
    private var camera: Camera?,
    private var cameraId: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val tag = CameraPreview::class.java.name

    /**
     * Registers this view for its own surface callbacks as soon as it is constructed.
     */
    private var holder: SurfaceHolder = getHolder().apply {
        addCallback(this@CameraPreview)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        if (this.holder.surface != null) {
            stopPreview()
            startPreview()
        }
    }

    /**
     * Only drops the reference; the camera is not released here.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopPreview()
        camera = null
    }

    private fun startPreview() {
        try {
            camera.apply {
                this?.setPreviewDisplay(getHolder())
                // The context must be an Activity, or the cast throws; that exception is caught
                // and logged, so the preview does not start.
                this?.updateDisplayOrientation(context as Activity)
                this?.let { FocusHelper.setAutoFocus(it) }
                this?.startPreview()
            }
        } catch (e: Exception) {
            Log.d(tag, "Error starting camera preview: ${e.message}")
        }
    }

    private fun stopPreview() {
        try {
            camera.apply {
                this?.stopPreview()
            }
        } catch (e: Exception) {
            Log.d(tag, "Error stopping camera preview: {${e.message}}")
        }
    }

    private fun Camera.updateDisplayOrientation(activity: Activity) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)

        val rotation = CommonUtils.getWindowOrientation(activity)
        var degrees = 0

        // Compares the id with the facing constants. Any id that matches neither leaves the
        // display orientation unchanged.
        when (cameraId) {
            Camera.CameraInfo.CAMERA_FACING_BACK -> {
                // With orientation 90 and rotation 0, this gives 90.
                degrees = (info.orientation - rotation + 360) % 360
                applyDisplayOrientation(this, degrees)
            }
            Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                degrees = (info.orientation + rotation) % 360
                // Undoes the mirroring: orientation 270 with rotation 0 gives 270, then 360 - 270
                // = 90.
                degrees = (360 - degrees) % 360
                applyDisplayOrientation(this, degrees)
            }
        }
    }

    private fun applyDisplayOrientation(camera: Camera, degrees: Int) {
        camera.setDisplayOrientation(degrees)
    }
}
