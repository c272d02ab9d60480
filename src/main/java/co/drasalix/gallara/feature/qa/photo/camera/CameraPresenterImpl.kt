/*
 * Drives the camera screen. startCamera opens a camera on a background task, which picks an id,
 * opens it, sets the picture size and builds flash and focus helpers; cameraReady then passes the
 * camera to the view. User actions are ignored while isCameraAvailable is false. A shot is decoded
 * at a size fitted to the screen, mirrored for the front camera, rotated and written to a temp
 * file, and its Uri goes to view.onPhoto, the same callback a gallery pick uses.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FileUtil

import java.io.File
import java.io.IOException

class CameraPresenterImpl(var view: CameraContract.View): CameraContract.Presenter {
    private val TAG = CameraPresenterImpl::class.java.name
    /**
     * Set in takePhoto just before takePicture, and read by onPictureTaken when the shot arrives.
     */
    private lateinit var file: File
    private var flashLight: FlashLightManager? = null
    private var focusManager: AutoFocusManager? = null
    private var camera: Camera? = null
    private var isCameraAvailable = false
    /**
     * Stays NONE_CAMERA until a camera first opens; afterwards 0 means back and 1 means front.
     */
    private var curCamera = NONE_CAMERA
    private var isFrontCameraSupported = false
    private var isBackCameraSupported = false

    init { view.presenter = this }

    override fun currentCameraId() = curCamera

    override fun start() {
        App.getString(R.string.action_ask_camera_new).apply {
            TrackingEvent.trackScreen(this)
            LeanplumEvent.trackState(this)
        }
    }

    /**
     * Releases the camera and detaches both helpers; the helpers only drop their references.
     */
    override fun stop() {
        camera?.release()
        camera = null
        flashLight?.release()
        flashLight = null
        focusManager?.release()
        focusManager = null
    }

    override fun takePhoto() {
        if (isCameraAvailable) camera?.apply {
            // A fresh temp file for each shot.
            file = FileUtil.getImageTempFile()

            try {
                takePicture(null, null, Camera.PictureCallback { data, camera -> onPictureTaken(data, camera) })
            } catch (e: Exception) {
                e.printStackTrace()
                // If takePicture throws, the screen is closed.
                view.finishView()
            }
        }
    }

    private fun onPictureTaken(photo: ByteArray, camera: Camera) {
        try {
            val decodeOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            // With inJustDecodeBounds this first pass only fills outWidth and outHeight.
            BitmapFactory.decodeByteArray(photo, 0, photo.size, decodeOptions)
            // Example: on a 1080x1920 screen the halves are 540x960. A 4000x3000 photo has halves
            // of 2000x1500, so the loop doubles to 2 and then stops because 750 < 960.
            decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions.outWidth, decodeOptions.outHeight)
            decodeOptions.inJustDecodeBounds = false

            val decodeFile = BitmapFactory.decodeByteArray(photo, 0, photo.size, decodeOptions)
            // camera id 1 is the front camera, whose picture gets mirrored
            val rotateBitmap = decodeFile.flipOrRotate(curCamera == 1)

            FileUtil.writeByteArrayIntoFile(rotateBitmap, file)
            decodeFile.recycle()

            view.onPhoto(Uri.fromFile(file))
        } catch (e: IOException) {
            Log.d(TAG, "Error accessing file: ${e.message}")
            view.showToast(App.getString(R.string.error_camera_failed))
            view.finishView()
        }
    }

    override fun switchFlashLight() {
        if (isCameraAvailable) {
            flashLight?.apply {
                switchStatus()
                // Reports the state after the switch.
                view.onFlashLightMode(state)
            }
        }
    }

    override fun switchCamera() {
        if (isCameraAvailable) {

            // Both stop() and stopCamera() run, so the helpers and the availability flag are reset
            // before reopening.
            stop()
            stopCamera()
            // Switch to another camera (0 is the back camera, 1 the front camera)
            when (curCamera) {
                0 -> {
                    if (isFrontCameraSupported) {
                        curCamera = 1
                    }
                }

                1 -> {
                    if (isBackCameraSupported) {
                        curCamera = 0
                    }
                }
            }

            // Start camera again
            startCamera()
        }
    }

    override fun startCamera() {
        // Asynchronous; the camera is usable only after cameraReady(true).
        CameraAccessTask(this).execute()
    }

    override fun stopCamera() {
        isCameraAvailable = false
        camera?.release()
    }

    override fun pickFromGallery(activity: Activity) {
        if (isCameraAvailable) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                val b = Bundle().apply {
                    // Asks the picker to return data with the result.
                    putBoolean("return-data", true)
                }
                putExtras(b)
            }.also {
                // request code 3 marks the gallery pick
                activity.startActivityForResult(it, CameraActivity.REQUEST_PIC_FROM_GALLERY)
                TrackingEvent.Builder(App.appCxt()).setCategory(R.string.category_qa_student).setAction(App.getString(R.string.action_ask_camera_upload)).build().track()
            }
        }
    }

    /**
     * Only ever sets the flags to true, so once found, a facing stays marked across calls.
     */
    private fun backAndFrontCameras() {
        val numberOfCameras = Camera.getNumberOfCameras()
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            when (cameraInfo.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> isBackCameraSupported = true
                Camera.CameraInfo.CAMERA_FACING_FRONT -> isFrontCameraSupported = true
            }
        }
    }

    private fun setPictureSize() {
        camera?.apply {
            val s = parameters?.supportedPictureSizes
            s?.let {
                // Of the first and last listed sizes, the one with more pixels is used; for
                // example, 640x480 first and 4000x3000 last gives 4000x3000.
                var mSize = it[0]
                var maxSize = it[it.size - 1]
                //get max size
                if (mSize.height * mSize.width > maxSize.height * maxSize.width) maxSize = mSize

                parameters?.also {
                    it.setPictureSize(maxSize.width, maxSize.height)
                    // Assigning the parameters back is what applies the size.
                    parameters = it
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored.
        when(requestCode) { CameraActivity.REQUEST_PIC_FROM_GALLERY -> handlePickFromGallery(resultCode, data) }
    }

    private fun handlePickFromGallery(resultCode: Int, data: Intent?) {
        // A cancelled pick or a result without a Uri leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.also {
                view.onPhoto(it)
            }
        }
    }

    override fun onTouchFocus(focusRec: Rect, cameraWidth: Int, cameraHeight: Int) {
        if (isCameraAvailable) {
            focusManager?.focusWithTouch(focusRec, cameraWidth, cameraHeight)
        }
    }

    /**
     * Check if this device has a camera
     */
    fun checkCameraHardware(): Boolean {
        return App.appCxt().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    /**
     * Keeps an id already chosen; otherwise it prefers 0 when a back camera exists, then 1 for a
     * front camera, and otherwise returns NONE_CAMERA.
     */
    fun getCameraId(): Int {
        backAndFrontCameras()
        return if (curCamera != NONE_CAMERA) {
            curCamera
        } else if (isBackCameraSupported) {
            // Choose back camera first
            0
        } else if (isFrontCameraSupported) {
            // If not, choose front camera
            1
        } else {
            curCamera
        }
    }

    /** A safe way to get an instance of the Camera object. */
    fun getCameraInstance(cameraId: Int): Boolean {
        // Runs on the background task. Any exception from opening or configuring leaves
        // isCameraAvailable false and returns false.
        try {
            // attempt to get a Camera instance
            camera = Camera.open(cameraId)
            setPictureSize()
            flashLight = FlashLightManager(camera)
            focusManager = AutoFocusManager(camera)
            isCameraAvailable = true
            // curCamera is recorded only after a successful open.
            curCamera = cameraId
            return true

        } catch (e: Exception){
            // Camera is not available (in use or does not exist)
            isCameraAvailable = false
            return false
        }
    }

    /**
     * Called on the main thread. On success the view learns the supported facings before it gets
     * the camera; on failure only a toast is shown.
     */
    fun cameraReady(result: Boolean) {
        when(result) {
            true -> {
                view.cameraInfo(isFrontCameraSupported, isBackCameraSupported)
                view.onCameraAvailable(camera)
            }
            false -> view.showToast(App.getString(R.string.error_camera_failed))
        }
    }

    companion object {
        const val NONE_CAMERA = -1
    }
}
