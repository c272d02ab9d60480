/*
 * Pairs a presenter, which takes user actions such as shutter, flash, camera switch, touch focus
 * and gallery pick, with a view that receives results: the opened camera, a photo Uri, the flash
 * mode and which camera facings exist.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri

import co.drasalix.gallara.feature.onboarding.common.BasePresenter
import co.drasalix.gallara.feature.onboarding.common.BaseView

interface CameraContract {
    interface Presenter : BasePresenter {
        fun takePhoto()
        fun switchFlashLight()
        fun switchCamera()
        fun startCamera()
        fun stopCamera()
        fun pickFromGallery(activity: Activity)
        fun currentCameraId() : Int
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        /**
         * Takes the touch rectangle in preview pixels, with the preview size that is used for
         * scaling.
         */
        fun onTouchFocus(focusRec: Rect, cameraWidth: Int, cameraHeight: Int)
    }

    interface View: BaseView<Presenter>{
        fun onCameraAvailable(camera: Camera?)
        fun onPhoto(uri: Uri)
        fun onFlashLightMode(mode: String)
        fun finishView()
        fun showToast(msg: String)
        fun cameraInfo(frontSupport: Boolean, backSupport: Boolean)
    }
}
