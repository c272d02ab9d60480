package app.imagesize

import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import app.auth.forms.Startable

/**
 * The image view is passed on each call rather than held by the presenter.
 */
interface EditPresenter : Startable {

  override fun start()

  override fun stop()

  /**
   * Return false if the back press isn't handled by the Presenter.
   */
  fun onBackPressed(): Boolean

  fun rotate(imageView: View, listener: RotationListener)

  fun brightnessMode()

  fun contrastMode()

  fun done()

  fun cancel(imageView: ImageView)

  fun onProgress(imageView: ImageView, progress: Int)

  /**
   * cropArea is in the image view's own coordinates.
   */
  fun confirmPhoto(imageView: ImageView, cropArea: RectF)
}
