/*
 * Shows a live preview from an android.hardware.Camera in a SurfaceView and keeps it turned to
 * match the screen. The view registers itself as its own holder callback, so surface events drive
 * the preview: creating the surface starts it, a change restarts it, and destruction stops it and
 * drops the camera reference. Starting the preview attaches the holder, sets the display
 * orientation from the camera's mounting angle and the window rotation, and applies autofocus
 * before calling startPreview. Failures while starting or stopping are only logged and never
 * thrown.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import co.drasalix.gallara.util.UIUtils

/***
 * Camera preview surface.
 * It creates the preview, checks the orientation of the camera and rotates the preview to the right orientation.
 */
class CameraPreview @JvmOverloads
constructor(private var camera: Camera?,
            private var cameraId: Int,
            context: Context,
            attributeSet: AttributeSet? = null,
            defStyleAttr: Int = -1
) : SurfaceView(context, attributeSet, defStyleAttr), SurfaceHolder.Callback {

    private val TAG = CameraPreview::class.java.name
    // Registering in the initializer means surface callbacks reach this view from the moment the
    // holder's surface exists.
    private val surfaceHolder = holder.apply { addCallback(this@CameraPreview) }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (surfaceHolder.surface == null) {
            return
        }
        // Stopping first lets startPreview reattach the display and recompute the orientation for
        // the new surface size or rotation.
        stopPreview()
        startPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        stopPreview()
        // With the reference cleared, later start and stop calls do nothing because both go
        // through camera?.
        camera = null
    }

    private fun startPreview() {
        try {
            camera?.let {
                // create and display the preview
                it.setPreviewDisplay(holder)
                // The view's context must be an Activity; otherwise the cast throws, the catch
                // below logs it and the preview does not start.
                setCameraDisplayOrientation(it, context as Activity)
                AutoFocusManager.setAutoFocus(it)
                it.startPreview()
            }

        } catch (e: Exception) {
            Log.d(TAG, "Error starting camera preview: ${e.message}")
        }
    }

    private fun setCameraDisplayOrientation(camera: Camera, activity: Activity) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val rotation: Int = UIUtils.getWindowOrientation(activity)
        var degreeClockWiseToDeviceNaturalPosition = 0
        // The id is matched against the facing constants, so only ids equal to CAMERA_FACING_BACK
        // or CAMERA_FACING_FRONT get an orientation; any other id leaves the display orientation
        // as it was.
        when (cameraId) {
            Camera.CameraInfo.CAMERA_FACING_BACK -> {
                // Adding 360 keeps the result non-negative; for example, sensor 90 and rotation
                // 270 give (90 - 270 + 360) % 360 = 180.
                degreeClockWiseToDeviceNaturalPosition = (info.orientation - rotation + 360) % 360
                setOrientation(camera, degreeClockWiseToDeviceNaturalPosition)
            }
            Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                // For a front sensor at 270 with rotation 0 the sum is 270, and the mirror step
                // below turns it into (360 - 270) % 360 = 90; the final % 360 maps 360 back to 0.
                degreeClockWiseToDeviceNaturalPosition = (info.orientation + rotation) % 360
                setOrientation(camera, (360 - degreeClockWiseToDeviceNaturalPosition) % 360) // compensate the mirror
            }
        }
    }

    private fun setOrientation(camera: Camera, degree: Int) {
        camera.setDisplayOrientation(degree)
    }

    private fun stopPreview() {
        try {
            // Called from both surfaceChanged and surfaceDestroyed, so errors from a camera that
            // is not previewing are logged rather than thrown.
            camera?.stopPreview()
        }catch (e: Exception){
            Log.d(TAG, "Error stopping camera preview: {${e.message}}")
        }
    }
}
