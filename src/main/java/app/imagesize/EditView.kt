package app.imagesize

import android.net.Uri
import app.auth.forms.PresenterView
import app.auth.forms.Startable

interface EditView : PresenterView<EditPresenter> {

  // EditPresenterImpl assigns itself here (setPresenter) when it is constructed.

  fun onPhotoError()

  fun nextPage(uri: Uri)

  fun showIconPanel()

  /**
   * progress is the seek bar value to show when the panel opens.
   */
  fun showSeekBarPanel(progress: Int)

}
