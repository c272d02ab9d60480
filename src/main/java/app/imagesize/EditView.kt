package app.imagesize

import android.net.Uri
import app.auth.forms.PresenterView
import app.auth.forms.Startable

interface EditView : PresenterView {

  /**
   * EditPresenterImpl assigns itself here when it is constructed.
   */
  override var presenter: Startable

  fun onPhotoError()

  fun nextPage(uri: Uri)

  fun showIconPanel()

  /**
   * progress is the seek bar value to show when the panel opens.
   */
  fun showSeekBarPanel(progress: Int)

}
