/*
 * Drives the photo editing screen by passing view events to a PhotoHelper for contrast and
 * brightness and to a RotateHelper for rotation, then turning the result into a Uri. A mode button
 * puts PhotoHelper into a mode and opens the seek bar at the stored value. Progress changes
 * restyle the ImageView live, and done or cancel commits or reverts before the icon panel returns.
 * confirmPhoto reads the ImageView's color filter and RotateHelper's accumulated angle, so edits
 * and rotations must happen before it.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageView

import co.drasalix.gallara.R
import app.camera.rotate
import app.imagesize.getCroppedBitmap
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FileUtil

class PhotoEditorPresenter(private val view: PhotoEditorContract.View) :
    PhotoEditorContract.Presenter {

  private val rotateHelper = RotateHelper()
  private val photoHelper = PhotoHelper()

  init {
    // Registers itself with the view during construction, so the view has its presenter as soon as
    // this object exists.
    view.setPresenter(this)
  }

  override fun start() {
    val screenName = App.getString(R.string.action_ask_edit_photo)
    TrackingEvent.trackScreen(screenName)
    LeanplumEvent.trackState(screenName)
  }

  override fun onBackPressed(): Boolean {
    // True while a contrast or brightness mode is active; the mode is not reset here.
    return photoHelper.mode != NONE
  }

  override fun contrastMode() {
    val lastProgress = photoHelper.contrastMode()
    view.showSeekBarPanel(lastProgress)
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_qa_student)
        .setAction(App.getString(R.string.action_camera_contrast))
        .build()
        .track()
  }

  override fun brightnessMode() {
    val lastProgress = photoHelper.brightnessMode()
    view.showSeekBarPanel(lastProgress)
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_qa_student)
        .setAction(App.getString(R.string.action_camera_brightness))
        .build()
        .track()
  }

  override fun rotate(view: android.view.View, listener: RotateListener) {
    rotateHelper.rotateView(view, listener)
  }

  override fun onProgress(image: ImageView, progress: Int) {
    photoHelper.apply(image, progress)
  }

  override fun cancel(image: ImageView) {
    photoHelper.cancel(image)
    view.showIconPanel()
  }

  override fun done() {
    photoHelper.save()
    view.showIconPanel()
  }

  override fun confirmPhoto(image: ImageView, rect: RectF) {
    // A null crop result goes to onPhotoError and never reaches nextPage.
    val photo = getCroppedBitmap(image, rect)
    photo?.let {
      processPhoto(it, image)
    } ?: view.onPhotoError()
  }

  private fun processPhoto(croppedBitmap: Bitmap, image: ImageView) {
    // Drawing the bitmap onto a canvas backed by itself, with the ImageView's color filter on the
    // paint, bakes the on-screen contrast and brightness into the pixels. Canvas requires a
    // mutable bitmap here.
    val canvas = Canvas(croppedBitmap)
    val paint = Paint()
    paint.colorFilter = image.colorFilter
    canvas.drawBitmap(croppedBitmap, 0f, 0f, paint)
    view.nextPage(FileUtil.getImageUri(croppedBitmap.rotate(rotateHelper.lastDegree)))
  }

  override fun stop() {}
}
