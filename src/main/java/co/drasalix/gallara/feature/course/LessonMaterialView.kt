/*
 * Bottom-sheet panel that shows a lesson material in a WebView, loading a Drive URL built from the
 * material's file URL. show resets the load flag, shows the spinner over an invisible WebView,
 * starts the load, sets the file name and expands the sheet. The chrome client sets pageLoaded
 * when progress reaches 100. The page client reveals the page only if that flag is set or the URL
 * is not on drive.google.com; otherwise it loads the same URL again. The sheet has no peek and is
 * forced back to expanded whenever it is dragged.
 */
package co.drasalix.gallara.feature.course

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

import base.app.core.Layouts
import app.resources.ViewIds
import base.app.core.web.DriveUrlBuilder

import co.drasalix.gallara.util.AnimationUtil
import co.gallara.datamodel.model.course.Material

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LessonMaterialView : CoordinatorLayout {
    var isShow = false
    /**
     * Reset by each show and set by the chrome client at progress 100; onPageFinished reads it to
     * choose between revealing the page and reloading it.
     */
    private var pageLoaded = false

    constructor(context: Context) : super(context) { setupViews(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setupViews(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setupViews(context) }

    private fun setupViews(context: Context) {
        View.inflate(context, Layouts.view_course_lesson_material, this)

        findViewById<ImageView>(ViewIds.materialClose).setOnClickListener { hide() }

        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel)).apply {
            peekHeight = 0

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging is not allowed; keep the panel expanded
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) { }
            })
        }

        findViewById<WebView>(ViewIds.webview).settings?.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only exactly 100 sets the flag; nothing here clears it, so it stays true until
                // the next show.
                if (newProgress == 100) {
                    pageLoaded = true
                }
            }
        }

        findViewById<WebView>(ViewIds.webview).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // A Drive page that finished before progress reached 100 is loaded again
                if (pageLoaded || !url.contains("drive.google.com")) {
                    // Fades in over 500 ms from the INVISIBLE state set by showLoading; the
                    // spinner is then hidden and the history cleared, which drops earlier entries,
                    // including reloads, from the WebView's back list.
                    AnimationUtil.fadeIn(findViewById<WebView>(ViewIds.webview), 500L)
                    findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.GONE
                    findViewById<WebView>(ViewIds.webview).clearHistory()
                } else {
                    findViewById<WebView>(ViewIds.webview).loadUrl(url)
                }
            }
        }
    }

    private fun showLoading() {
        findViewById<ConstraintLayout>(ViewIds.materialPanel).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the WebView laid out while it loads behind the spinner.
        findViewById<WebView>(ViewIds.webview).also { it.visibility = View.INVISIBLE  }
        findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.VISIBLE
    }

    fun hide() {
        // Only the sheet is hidden; the WebView is not stopped or cleared.
        isShow = false
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel)).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun show(material: Material) {
        // Cleared before loadUrl so a flag left over from the previous material cannot reveal the
        // new page early.
        pageLoaded = false
        showLoading()
        findViewById<WebView>(ViewIds.webview).loadUrl(
            DriveUrlBuilder.getGoogleDriveUrl(material.fileUrl)
        )
        findViewById<TextView>(ViewIds.materialLabel).text = material.fileName

        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel))
            .state = BottomSheetBehavior.STATE_EXPANDED
        isShow = true
    }
}
