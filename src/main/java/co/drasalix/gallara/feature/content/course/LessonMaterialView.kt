/*
 * Shows a lesson's material file in a bottom sheet by loading the file's Google Drive URL into a
 * JavaScript-enabled WebView while a progress bar is visible. show() resets the progress and
 * reload flags, switches to the loading state, starts the load and expands the sheet. The WebView
 * clients then record progress and, when a page finishes, either reload a Drive viewer URL once or
 * fade the WebView in and hide the spinner. hide() and the close button move the sheet to hidden,
 * and the download button opens the same Drive URL in an in-app browser. The show flag is only a
 * record kept by show(), hide() and setShow(); setting it does not move the sheet.
 */
package co.drasalix.gallara.feature.content.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.config.WebLinks
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.fadeIn
import app.ui3.openInAppBrowserUrlLink

import co.gallara.datamodel.model.course.Material

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [LessonMaterialView] is a bottom sheet viewer that displays a lesson's material file.
 */
class LessonMaterialView : CoordinatorLayout {

  /**
   * Last material passed to show() with a non-empty file URL, read by the download button; while
   * it is null, the download button does nothing.
   */
  private var material: Material? = null

  /**
   * Set true by show(), false by hide(), or to any value by setShow().
   */
  private var show = false

  /**
   * Current WebView loading progress, reset to 0 whenever a material is shown.
   */
  private var progress = 0

  /**
   * Whether the current material has already been reloaded once after its page finished.
   */
  private var reloaded = false

  /**
   * Every constructor calls initViews, so the listeners, sheet behavior and WebView clients are
   * wired however the view is created.
   */
  constructor(context: Context) : super(context) {
    initViews(context)
  }

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    initViews(context)
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
    initViews(context)
  }

  private fun initViews(context: Context) {
    // The layout is inflated into this view, so findViewById here and in the other methods
    // resolves against it.
    inflate(context, LayoutIds.view_course_lesson_material, this)
    findViewById<ImageView>(ViewIds.materialClose).setOnClickListener { onCloseClick(it) }
    findViewById<ImageView>(ViewIds.iconDownload).setOnClickListener { onDownloadClick(context, it) }

    // BottomSheetBehaviour
    BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel))?.let { bottomSheetBehavior ->
      bottomSheetBehavior.peekHeight = 0
      // With a peek height of 0, a collapsed sheet shows nothing. Any drag is turned back into the
      // expanded state, so the sheet cannot be swiped away and is dismissed through hide().
      bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Dragging is not allowed: snap the sheet back to expanded
          if (newState == BottomSheetBehavior.STATE_DRAGGING)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
      })
    }

    findViewById<WebView>(ViewIds.webview).apply {
      settings?.apply {
        javaScriptEnabled = true
      }
      webChromeClient = object : WebChromeClient() {
        // Stores the latest load percentage (0 to 100), so onPageFinished can tell whether any
        // progress was reported since show() reset it to 0.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
          this@LessonMaterialView.progress = newProgress
        }
      }
      webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
          super.onPageFinished(view, url)

          /**
           * If loading has progressed and the url is in Google Drive viewer format, reload it once.
           * Otherwise reveal the view and hide the loading indicator.
           */
          if (!this@LessonMaterialView.reloaded && this@LessonMaterialView.progress != 0 && WebLinks.isGoogleDriveViewerUrl(url)) {
            // Example: a Drive viewer URL that finishes with progress 100 and reloaded false is
            // loaded again. The second finish sees reloaded true and takes the else branch. A
            // finish with progress still 0, or a URL that is not a viewer URL, reveals the content
            // at once.
            this@LessonMaterialView.reloaded = true
            this@LessonMaterialView.findViewById<WebView>(ViewIds.webview).loadUrl(url)
          } else {
            this@LessonMaterialView.findViewById<WebView>(ViewIds.webview).fadeIn(500)
            this@LessonMaterialView.findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.GONE
            // Clears the back stack once the content is shown, so earlier pages such as a previous
            // material are not kept in the WebView's history.
            this@LessonMaterialView.findViewById<WebView>(ViewIds.webview).clearHistory()
          }
        }
      }
    }
  }

  private fun onCloseClick(view: View) {
    hide()
  }

  private fun onDownloadClick(context: Context, view: View) {
    material?.apply {
      // For a null or empty file URL, nothing opens. Otherwise the Drive URL is built the same way
      // as in show(), and the file name is passed with it.
      if (!fileUrl.isNullOrEmpty()) {
        openInAppBrowserUrlLink(
            context,
            WebLinks.getGoogleDriveUrl(fileUrl),
            fileName
        )
      }
    }
  }

  private fun showLoading() {
    findViewById<ConstraintLayout>(ViewIds.materialPanel).visibility = View.VISIBLE
    // INVISIBLE rather than GONE keeps the WebView laid out while it loads. onPageFinished later
    // fades it in and hides this progress bar.
    findViewById<WebView>(ViewIds.webview).visibility = View.INVISIBLE
    findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.VISIBLE
  }

  fun hide() {
    show = false
    BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel)).state = BottomSheetBehavior.STATE_HIDDEN
  }

  fun isShow() = show

  fun setShow(show: Boolean) {
    this.show = show
  }

  fun show(material: Material) {
    // A material without a file URL is ignored, and the current material, WebView and sheet stay
    // as they were.
    if (!material.fileUrl.isNullOrEmpty()) {
      // Both flags are reset before loadUrl, so the callbacks for the new load start from a fresh
      // state.
      progress = 0
      reloaded = false
      showLoading()
      this.material = material
      findViewById<WebView>(ViewIds.webview).loadUrl(WebLinks.getGoogleDriveUrl(material.fileUrl))
      findViewById<TextView>(ViewIds.materialLabel).text = material.fileName
      BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel)).state = BottomSheetBehavior.STATE_EXPANDED
      show = true
    }
  }
}
