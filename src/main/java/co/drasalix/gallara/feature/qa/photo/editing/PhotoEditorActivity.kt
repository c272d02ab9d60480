/*
 * Shows a photo passed in by Uri and lets the user rotate it, adjust contrast or brightness and
 * crop it, then hands a result Uri back to the caller. Callers use startActivity, which sends the
 * Uri and two flags as extras and starts the screen for a result. onCreate wires the views, loads
 * the image and only then creates the presenter. The presenter calls back through the EditView
 * methods to switch panels, report errors or deliver the result. Each tool button and back press
 * moves the toolbar and the proceed item between the main mode and an adjustment mode.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewSwitcher
import app.base.BaseActivity
import app.config2.AppPrefs
import app.imagesize.EditPresenter
import app.imagesize.EditPresenterImpl
import app.imagesize.EditView
import app.imagesize.resizeAndLoad
import app.imagesize.ProgressListener
import app.imagesize.RotationListener
import app.imagesize.setupListener
import app.imagesize.setupText
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.makeToast
import app.ui2.setupActionBar

class PhotoEditorActivity : BaseActivity(), EditView, RotationListener {

  companion object {
    /**
     * Request code for startActivityForResult; the caller's onActivityResult must match it.
     */
    const val REQUEST_EDIT_PHOTO = 4
    /**
     * The same key carries the source Uri in and the edited Uri back out in nextPage.
     */
    const val PHOTO_URI = "KEY_PHOTO_URI"
    const val HINT = "KEY_HINT"
    const val IS_SEND = "KEY_IS_SEND"

    /**
     * @param activity
     * @param uri picture uri
     * @param hint whether the hint box shows or not
     * @param isSend whether the question is for send or for describing the question
     * */
    @JvmStatic
    @JvmOverloads
    fun startActivity(
      activity: Activity,
      uri: Uri,
      hint: Boolean,
      isSend: Boolean = false
    ) {
      val intent = Intent(activity, PhotoEditorActivity::class.java)
      intent.putExtra(PHOTO_URI, uri)
      intent.putExtra(HINT, hint)
      intent.putExtra(IS_SEND, isSend)
      activity.startActivityForResult(intent, REQUEST_EDIT_PHOTO)
    }
  }

  override fun setPresenter(presenter: EditPresenter) {
  }

  /**
   * Assigned only at the end of onCreate, and only when a Uri was supplied, so onDestroy checks
   * isInitialized before use.
   */
  private lateinit var presenter: EditPresenter
  override fun getPresenter(): EditPresenter = presenter

  private lateinit var picture: ImageView
  private lateinit var hint: View
  private lateinit var panelSwitcher: ViewSwitcher
  private lateinit var iconPanel: View
  private lateinit var seekBarPanel: View
  private lateinit var seekBar: SeekBar
  private lateinit var croppableView: CroppableView
  private lateinit var imageWrapper: FrameLayout
  /**
   * Nullable because the menu is built after onCreate; the null-safe calls below do nothing until
   * the menu exists.
   */
  private var proceedItem: MenuItem? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_photo_editor)

    setupActionBar(ViewIds.tool_bar) {
      setDisplayHomeAsUpEnabled(true)
      title = getString(StringResourceIds.edit_photo_add_effect)
    }

    findViewById<ImageView>(ViewIds.rotate).setOnClickListener { v -> onClick(v) }
    findViewById<ImageView>(ViewIds.contrast).setOnClickListener { v -> onClick(v) }
    findViewById<ImageView>(ViewIds.brightness).setOnClickListener { v -> onClick(v) }
    findViewById<TextView>(ViewIds.cancel).setOnClickListener { v -> onClick(v) }
    findViewById<TextView>(ViewIds.done).setOnClickListener { v -> onClick(v) }

    hint = findViewById<View>(ViewIds.hint)
    // The hint appears only when the caller asked for it and the preference is on; a missing extra
    // counts as false.
    if (intent.getBooleanExtra(HINT, false) && AppPrefs.showPhotoEditingHint) {
      hint.visibility = View.VISIBLE
    }

    croppableView = findViewById<CroppableView>(ViewIds.croppable_view)
    // hideHintAnimated always returns false, so the touch is not consumed and the crop view still
    // handles it.
    croppableView.setOnTouchListener { _, _ -> hideHintAnimated() }

    panelSwitcher = findViewById<ViewSwitcher>(ViewIds.panel_switcher)
    iconPanel = findViewById<View>(ViewIds.icon_panel)
    seekBarPanel = findViewById<View>(ViewIds.seek_bar_panel)
    imageWrapper = findViewById<FrameLayout>(ViewIds.cropping_area)
    picture = findViewById<ImageView>(ViewIds.picture)
    val number = findViewById<TextView>(ViewIds.number)
    seekBar = findViewById<CustomSeekBar>(ViewIds.seek_bar).apply {
      setupText(number)
      setupListener(object : ProgressListener {
        override fun progress(percentage: Int) {
          // Each change in the bar's percentage is passed to the presenter along with the
          // ImageView.
          presenter.onProgress(picture, percentage)
        }
      })
    }
    val photoUri = intent.getParcelableExtra<Uri>(PHOTO_URI)
    // With no Uri the screen finishes without calling setResult, so the caller sees
    // RESULT_CANCELED and no presenter is created.
    if (photoUri == null) {
      finish()
      return
    }
    resizeAndLoad(photoUri, this, imageWrapper, picture)
    presenter = EditPresenterImpl(this).apply { start() }
  }

  override fun onPhotoError() {
    makeToast(this, getString(StringResourceIds.common_error_msg_body)).show()
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun showIconPanel() {
    // With two children, ViewSwitcher wraps around, so an unguarded showPrevious on the icon panel
    // would flip to the seek bar; the check prevents that.
    if (panelSwitcher.currentView != iconPanel) panelSwitcher.showPrevious()
  }

  override fun showSeekBarPanel(progress: Int) {
    if (panelSwitcher.currentView != seekBarPanel) panelSwitcher.showNext()
    // Progress is set after switching, so the bar shows the presenter's value for the chosen mode.
    seekBar.progress = progress
  }

  override fun nextPage(result: Uri) {
    val resultIntent = Intent()
    val bundle = Bundle()
    resultIntent.putExtra(PHOTO_URI, result)
    // The bundle is empty, so only the PHOTO_URI extra reaches the caller.
    resultIntent.putExtras(bundle)
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  override fun onRotationStart() {
    // Hides the crop overlay over 100 ms while the image rotates.
    croppableView.animate().alpha(0f).setDuration(100).start()
  }

  override fun onRotationEnd() {
    // Redraws the overlay for the new image bounds before fading it back in.
    croppableView.invalidate()
    croppableView.animate().alpha(1f).setDuration(100).start()
  }

  override fun onBackPressed() {
    // True means the presenter handled back; the screen then leaves adjustment mode the same way
    // the cancel button does instead of closing.
    val hadBack = presenter.onBackPressed()
    when {
      hadBack -> {
        presenter.cancel(picture)
        proceedItem?.isVisible = true
        updateActionBar(true, getString(StringResourceIds.edit_photo_add_effect))
      }
      !hadBack -> {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Both menus must contain action_proceed, otherwise proceedItem stays null and the visibility
    // toggles do nothing.
    if (intent.getBooleanExtra(IS_SEND, false)) {
      menuInflater.inflate(MenuRes.menu_send, menu)
    } else {
      menuInflater.inflate(MenuRes.menu_describe_question, menu)
    }
    proceedItem = menu.findItem(ViewIds.action_proceed)
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    // the presenter is not created when the activity finishes early in onCreate
    if (::presenter.isInitialized) presenter.stop()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onBackPressed()
      // Hands the current crop rectangle from the crop view to the presenter with the image.
      ViewIds.action_proceed -> presenter.confirmPhoto(picture, croppableView.cropArea)
      else -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  private fun onClick(v: View) {
    when {
      // Passes this activity as the RotationListener, so onRotationStart and onRotationEnd wrap
      // the rotation.
      v.id == ViewIds.rotate -> presenter.rotate(imageWrapper, this)

      v.id == ViewIds.contrast -> {
        presenter.contrastMode()
        // Proceed stays hidden while an adjustment is open; cancel, done or back shows it again.
        proceedItem?.isVisible = false
        updateActionBar(false, getString(StringResourceIds.edit_photo_contrast))
      }

      v.id == ViewIds.brightness -> {
        presenter.brightnessMode()
        proceedItem?.isVisible = false
        updateActionBar(false, getString(StringResourceIds.edit_photo_brightness))
      }

      v.id == ViewIds.cancel -> {
        presenter.cancel(picture)
        proceedItem?.isVisible = true
        updateActionBar(true, getString(StringResourceIds.edit_photo_add_effect))
      }

      v.id == ViewIds.done -> {
        presenter.done()
        proceedItem?.isVisible = true
        updateActionBar(true, getString(StringResourceIds.edit_photo_add_effect))
      }
    }
    // Any tool click also dismisses the hint.
    hideHintAnimated()
  }

  private fun hideHintAnimated(): Boolean {
    // The alpha check stops the fade from restarting once it has begun or finished.
    if (hint.alpha == 1f && hint.visibility == View.VISIBLE)
      hint.animate().alpha(0f).setDuration(75).start()
    // Returns false so the touch listener in onCreate does not consume events.
    return false
  }

  private fun updateActionBar(homeAsUp: Boolean, title: String) {
    supportActionBar?.also { supportActionBar ->
      supportActionBar.setDisplayHomeAsUpEnabled(homeAsUp)
      // The back indicator is set again on every mode change along with the title.
      supportActionBar.setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
      supportActionBar.title = title
    }
  }
}
