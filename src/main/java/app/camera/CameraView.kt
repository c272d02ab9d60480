/*
 * Receives the presenter's results: the opened camera and which facings exist, the photo Uri, the
 * flash mode text, messages, and the request to close.
 */
package app.camera

import android.hardware.Camera
import android.net.Uri
import app.auth.forms.PresenterView
import app.auth.forms.Startable

interface CameraView : PresenterView<CameraPresenter> {

    // CameraPresenterImpl assigns itself here (setPresenter) in its init block.

    fun onCameraAvailable(camera: Camera?)

    fun cameraInfo(frontCameraExists: Boolean, backCameraExists: Boolean)

    fun onPhoto(uri: Uri)

    fun onFlashLightMode(mode: String)

    fun showToast(text: String)

    fun finishView()
}
