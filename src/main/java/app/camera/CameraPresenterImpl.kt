/*
 * Drives a camera screen through the old Camera API. startCamera runs CameraOpenTask, which checks
 * the hardware, picks an id, opens it, and builds a FlashController and FocusHelper before
 * cameraReady reports to the view. Photo, flash, focus and gallery actions do nothing until
 * cameraOpened is set. A captured JPEG is decoded at reduced size, mirrored if it came from a
 * front camera, rotated, turned into a Uri and passed to view.onPhoto. A gallery pick comes back
 * through onActivityResult and reaches the same view.onPhoto.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import app.resources.StringResourceIds
import app.ui3.PhotoUtil
import app.ui3.appCxt
import app.ui3.getString
import co.drasalix.gallara.feature.qa.photo.camera.CameraActivity
import java.io.IOException

class CameraPresenterImpl(view: CameraView) : CameraPresenter {

    var view: CameraView = view
    private val tag = CameraPresenterImpl::class.java.name
    /**
     * Stays NONE_CAMERA until an open succeeds. After that, getCameraId keeps returning it, so
     * reopening uses the same camera.
     */
    private var cameraId = NONE_CAMERA
    private var camera: Camera? = null
    private var flashController: FlashController? = null
    private var focusHelper: FocusHelper? = null
    /**
     * Set only after Camera.open and helper setup succeed, and cleared by stopCamera or a failed
     * open.
     */
    private var cameraOpened = false
    private var hasFrontCamera = false
    private var hasBackCamera = false

    init {
        view.presenter = this
    }

    override fun start() {}

    override fun takePhoto() {
        if (cameraOpened && camera != null) {
            try {
                // Only the JPEG callback is passed. Any exception thrown here closes the view.
                camera?.takePicture(null, null) { data, camera -> onPictureTaken(data, camera) }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                view.finishView()
            }
        }
    }

    override fun switchCamera() {
        if (cameraOpened) {
            stop()
            stopCamera()
            // Toggles only between ids 0 and 1, and only when the other facing was detected; any
            // other id is reopened unchanged. The reopen is asynchronous, so cameraOpened stays
            // false until the task finishes.
            if (cameraId == 0 && hasFrontCamera) {
                cameraId = 1
            } else if (cameraId == 1 && hasBackCamera) {
                cameraId = 0
            }
            startCamera()
        }
    }

    override fun switchFlashLight() {
        if (cameraOpened) {
            flashController?.let {
                it.switchStatus()
                view.onFlashLightMode(it.state)
            }
        }
    }

    override fun startCamera() {
        CameraOpenTask(this).execute()
    }

    override fun currentCameraId(): Int {
        return cameraId
    }

    /**
     * Releases the camera and drops it along with both helpers, so a later open builds fresh ones.
     */
    override fun stop() {
        camera?.release()
        camera = null
        flashController?.release()
        flashController = null
        focusHelper?.release()
        focusHelper = null
    }

    /**
     * Leaves the camera reference in place. When called after stop, as in switchCamera, only the
     * flag changes.
     */
    override fun stopCamera() {
        cameraOpened = false
        camera?.release()
    }

    override fun pickFromGallery(activity: Activity) {
        // Ignored while no camera is open.
        if (!cameraOpened) return
        val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val bundle = Bundle()
        bundle.putBoolean("return-data", true)
        pick.putExtras(bundle)
        // request code of the gallery pick
        activity.startActivityForResult(pick, CameraActivity.REQUEST_PIC_FROM_GALLERY)
    }

    override fun onTouchFocus(focusRec: Rect, x: Int, y: Int) {
        if (cameraOpened) {
            focusHelper?.focusWithTouch(focusRec, x, y)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CameraActivity.REQUEST_PIC_FROM_GALLERY -> {
                handlePickResult(resultCode, data)
            }
        }
    }

    private fun handlePickResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            view.onPhoto(data.data!!)
        }
    }

    private fun onPictureTaken(data: ByteArray, camera: Camera) {
        processPhoto(data, camera)
    }

    private fun processPhoto(data: ByteArray, camera: Camera) {
        try {
            // The first decode reads only the bounds, which are needed to choose inSampleSize. The
            // second decode produces the sampled bitmap.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight)
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
            // Pictures from the front camera are mirrored before rotation.
            val flipped = bitmap.flipOrRotate(Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            val uri = PhotoUtil.getImageUriByBitmap(flipped)
            view.onPhoto(uri)
            // The source is recycled only after the flipped copy has become a Uri. Only
            // IOException is caught here.
            bitmap.recycle()
        } catch (e: IOException) {
            Log.d(tag, "Error accessing file: ${e.message}")
            view.showToast(getString(StringResourceIds.error_camera_failed))
            view.finishView()
        }
    }

    private fun setLargestPictureSize() {
        val parameters = camera?.parameters
        parameters?.supportedPictureSizes?.let {
            // Compares only the first and last supported sizes and keeps the one with the larger
            // area; a tie goes to the last. It then writes that size into freshly read parameters.
            var size = it[0]

            with(it[it.size - 1]) {
                if (size.height * size.width <= height * width) {
                    size = this
                }
            }

            val cameraParams: Camera.Parameters? = camera?.parameters

            cameraParams?.let { cp ->
                cp.setPictureSize(size.width, size.height)
                camera?.parameters = cp
            }
        }
    }

    /**
     * Runs on the main thread from CameraOpenTask.onPostExecute, after the open attempt.
     */
    fun cameraReady(ready: Boolean) {
        if (ready) {
            view.cameraInfo(hasFrontCamera, hasBackCamera)
            view.onCameraAvailable(camera)
        } else if (!ready) {
            view.showToast(getString(StringResourceIds.error_camera_failed))
        }
    }

    /**
     * Only ever sets the facing flags to true, so they stay set across later calls.
     */
    private fun detectCameras() {
        val count = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()
        for (camId in 0 until count) {
            Camera.getCameraInfo(camId, info)
            when (info.facing) {
                Camera.CameraInfo.CAMERA_FACING_FRONT -> hasFrontCamera = true
                Camera.CameraInfo.CAMERA_FACING_BACK -> hasBackCamera = true
            }
        }
    }

    fun checkCameraHardware(): Boolean {
        return appCxt().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    /**
     * Called on the task's background thread. Detection runs first, so the facing flags are
     * current before an id is chosen; with no camera, NONE_CAMERA is returned.
     */
    fun getCameraId(): Int {
        detectCameras()
        return when {
            cameraId != NONE_CAMERA -> cameraId
            // The first camera id with the wanted facing is used.
            hasBackCamera -> firstCameraIdFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
            hasFrontCamera -> firstCameraIdFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
            else -> NONE_CAMERA
        }
    }

    private fun firstCameraIdFacing(facing: Int): Int {
        val info = Camera.CameraInfo()
        for (camId in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(camId, info)
            if (info.facing == facing) return camId
        }
        return NONE_CAMERA
    }

    /**
     * Returns whether this open attempt succeeded. On failure, cameraId keeps its previous value.
     */
    fun getCameraInstance(id: Int): Boolean {
        applyCameraInstance(id)
        return cameraOpened
    }

    private fun applyCameraInstance(id: Int) {
        try {
            // Parameters and helpers need the open camera, so they are set up only after
            // Camera.open returns; any exception leaves cameraOpened false.
            camera = Camera.open(id)
            setLargestPictureSize()
            flashController = FlashController(camera)
            focusHelper = FocusHelper(camera)
            cameraOpened = true
            cameraId = id
        } catch (e: Exception) {
            cameraOpened = false
        }
    }

    companion object {
        const val NONE_CAMERA = -1
    }
}
