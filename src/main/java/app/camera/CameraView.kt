package app.camera

import android.hardware.Camera
import android.net.Uri
import app.auth.forms.PresenterView
import app.auth.forms.Startable

interface CameraView : PresenterView {

    /**
     * CameraPresenterImpl assigns itself here in its init block.
     */
    override var presenter: Startable

    /**
     * May receive null if no camera is held.
     */
    fun onCameraAvailable(camera: Camera?)

    fun cameraInfo(frontCameraExists: Boolean, backCameraExists: Boolean)

    fun onPhoto(uri: Uri)

    fun onFlashLightMode(mode: String)

    fun showToast(text: String)

    fun finishView()
}
