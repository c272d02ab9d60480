/*
 * Connects the edit screen to a RotationController and a ColorAdjuster. Mode and panel calls go to
 * the adjuster and switch the view between its seek-bar and icon panels. confirmPhoto crops the
 * shown bitmap, bakes in the color filter and the rotation, and hands the written photo's uri to
 * the view, with onPhotoError on either failure.
 */
package app.imagesize

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import app.camera.rotate
import app.ui3.PhotoUtil

class EditPresenterImpl(private val view: EditView) : EditPresenter {

  private val rotationController = RotationController()
  private val colorController = ColorAdjuster()

  /**
   * Registers itself with the view during construction, so the view holds this presenter once the
   * constructor returns.
   */
  init {
    view.presenter = this
  }

  override fun start() {
  }

  override fun stop() {
  }

  override fun onBackPressed(): Boolean {
    // True while brightness or contrast mode is selected.
    return colorController.mode != ColorAdjuster.MODE_NONE
  }

  /**
   * The parameter named view is the view being rotated, and inside this method it shadows the
   * EditView property.
   */
  override fun rotate(view: View, listener: RotationListener) {
    rotationController.rotateView(view, listener)
  }

  override fun brightnessMode() {
    val progress = colorController.brightnessMode()
    this.view.showSeekBarPanel(progress)
  }

  override fun contrastMode() {
    val progress = colorController.contrastMode()
    view.showSeekBarPanel(progress)
  }

  override fun done() {
    colorController.save()
    view.showIconPanel()
  }

  override fun cancel(image: ImageView) {
    colorController.cancel(image)
    view.showIconPanel()
  }

  override fun onProgress(image: ImageView, progress: Int) {
    colorController.apply(image, progress)
  }

  override fun confirmPhoto(image: ImageView, rect: RectF) {
    val croppedBitmap = getCroppedBitmap(image, rect)
    if (croppedBitmap == null) {
      view.onPhotoError()
    } else {
      exportPhoto(croppedBitmap, image)
    }
  }

  /**
   * The bitmap is drawn onto a mutable bitmap of the same size through the view's color filter,
   * so brightness and contrast are baked into the pixels.
   */
  private fun exportPhoto(bitmap: Bitmap, imageView: ImageView) {
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint().apply {
      colorFilter = imageView.colorFilter
    }
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    // Rotation is applied after the filter pass, by the total degrees built up over every rotate
    // call.
    val rotatedBitmap = output.rotate(rotationController.lastDegree)
    val uri = PhotoUtil.writeBitmapIntoPhoto(rotatedBitmap)
    if (uri == null) {
      view.onPhotoError()
    } else {
      view.nextPage(uri)
    }
  }
}
