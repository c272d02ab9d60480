/*
 * Declares the actions a camera screen can request: opening, switching and stopping the camera,
 * flash, touch focus, taking or picking a photo, and handling the gallery result.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import app.auth.forms.Startable

interface CameraPresenter : Startable {

    override fun start()

    override fun stop()

    fun takePhoto()

    fun switchCamera()

    fun switchFlashLight()

    fun startCamera()

    fun onTouchFocus(focusRec: Rect, x: Int, y: Int)

    fun currentCameraId(): Int

    fun stopCamera()

    fun pickFromGallery(activity: Activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
