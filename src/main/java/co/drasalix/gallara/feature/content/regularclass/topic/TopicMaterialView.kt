/*
 * Shows a course material's file in a WebView inside a bottom-sheet panel that opens fully
 * expanded and closes from its close icon. show loads the file through a Drive link, switches to a
 * loading state and expands the sheet. The WebView callbacks record load progress, then either
 * reload an unfinished Drive viewer page or reveal the page and hide the spinner. The shown flag
 * changes only through show, hide and setShow, not through sheet state changes. The download icon
 * passes the last shown material to the listener set with setListener.
 */
package co.drasalix.gallara.feature.content.regularclass.topic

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
import co.gallara.datamodel.model.course.Material
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TopicMaterialView : CoordinatorLayout {
    private var shown: Boolean = false
    private var material: Material? = null
    private var listener: DownloadListener? = null
    /**
     * Latest load percentage from the WebChromeClient; onPageFinished compares it with 100 to
     * decide whether to reload.
     */
    private var progress: Int = 0

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, LayoutIds.view_live_topic_material, this)

        findViewById<ImageView>(ViewIds.materialClose).setOnClickListener {
            hide()
        }

        findViewById<ImageView>(ViewIds.iconDownload).setOnClickListener {
            // Does nothing until show has stored a material and setListener has been called.
            material?.let {
                listener?.onDownloadClick(it)
            }
        }

        findViewById<ConstraintLayout>(ViewIds.materialPanel).let {
            val behavior = BottomSheetBehavior.from(it)
            // With a peek height of 0, the collapsed state leaves no part of the panel visible.
            behavior.peekHeight = 0
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // Dragging the sheet snaps it back to the expanded state
                override fun onStateChanged(parent: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(parent: View, slideOffset: Float) {}
            })
        }

        findViewById<WebView>(ViewIds.webview).settings?.javaScriptEnabled = true

        findViewById<WebView>(ViewIds.webview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress = newProgress
            }
        }

        findViewById<WebView>(ViewIds.webview).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Reload the Drive viewer page if it finished before progress reached 100
                if (progress != 100 && WebLinks.isGoogleDriveViewerUrl(url)) {
                    findViewById<WebView>(ViewIds.webview).loadUrl(url)
                } else {
                    findViewById<WebView>(ViewIds.webview).fadeIn(500L)
                    findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.GONE
                    // Clearing history keeps reloaded or earlier pages out of the WebView's back
                    // list.
                    findViewById<WebView>(ViewIds.webview).clearHistory()
                }
            }
        }
    }

    private fun showLoadingState() {
        findViewById<ConstraintLayout>(ViewIds.materialPanel).visibility = View.VISIBLE
        // INVISIBLE keeps the WebView laid out while hidden; onPageFinished reveals it once the
        // page is done.
        findViewById<WebView>(ViewIds.webview).visibility = View.INVISIBLE
        findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.VISIBLE
    }

    fun hide() {
        shown = false
        val behavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel))
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isShow(): Boolean {
        return shown
    }

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    fun setShow(shown: Boolean) {
        this.shown = shown
    }

    fun show(material: Material) {
        // A null or empty fileUrl leaves the view unchanged: nothing loads, the sheet does not
        // expand, and shown and material keep their earlier values.
        if (material.fileUrl.isNullOrEmpty())
            return
        // Reset so that a 100 left over from the previous material cannot let an unfinished Drive
        // viewer page be revealed instead of reloaded.
        progress = 0
        showLoadingState()
        this.material = material
        findViewById<WebView>(ViewIds.webview).loadUrl(WebLinks.getGoogleDriveUrl(material.fileUrl))
        findViewById<TextView>(ViewIds.materialLabel).text = material.fileName
        val behavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.materialPanel))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        shown = true
    }

    interface DownloadListener {
        fun onDownloadClick(material: Material)
    }
}
