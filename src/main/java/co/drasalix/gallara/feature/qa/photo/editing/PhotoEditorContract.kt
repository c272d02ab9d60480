/*
 * Pairs the photo editing screen with its presenter. The view shows panels and receives either the
 * result Uri or an error, while the presenter takes seek bar progress, mode switches, rotation and
 * the final crop rectangle.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.RectF
import android.net.Uri
import android.widget.ImageView

import co.drasalix.gallara.feature.onboarding.common.BasePresenter
import co.drasalix.gallara.feature.onboarding.common.BaseView

interface PhotoEditorContract {
  interface View : BaseView<Presenter> {
    fun nextPage(result: Uri)
    fun showSeekBarPanel(lastProgress: Int)
    fun showIconPanel()
    fun onPhotoError()
  }

  interface Presenter : BasePresenter {
    fun onProgress(image: ImageView, progress: Int)
    fun contrastMode()
    fun brightnessMode()
    fun rotate(view: android.view.View, listener: RotateListener)
    fun cancel(image: ImageView)
    fun done()
    fun confirmPhoto(image: ImageView, rect: RectF)
    fun onBackPressed(): Boolean
  }
}
