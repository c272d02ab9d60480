/*
 * Shows a course material inside a bottom-sheet panel that holds a WebView, loaded from a Drive
 * URL built from the material's file URL. show() stores the material, resets the load flag, shows
 * the spinner, starts the load and expands the sheet. The chrome and web clients then work
 * together so the spinner stays up until a page finishes after progress reached 100. hide() moves
 * the sheet to hidden, and the download icon hands the stored material to the registered listener.
 */
package co.drasalix.gallara.feature.regularclass.topic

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
import base.app.core.drive.DriveUrls
import co.drasalix.gallara.util.Animations
import co.gallara.datamodel.model.course.Material
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TopicMaterialView : CoordinatorLayout {

    /**
     * Tracks only whether show() or hide() ran last; the sheet callback never updates it.
     */
    private var shown = false
    /**
     * Set by the chrome client when progress hits 100 and cleared by show() at each new load;
     * onPageFinished reads it to decide whether a Drive page must be reloaded.
     */
    private var pageLoaded = false

    private var material: Material? = null
    private var listener: OnDownloadListener? = null

    /**
     * The setter changes only the flag and does not move the sheet.
     */
    var isShow: Boolean
        get() = shown
        set(value) {
            this.shown = value
        }

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews(context)
    }

    interface OnDownloadListener {

        fun onDownloadClick(material: Material)
    }

    private fun setupViews(context: Context) {
        View.inflate(context, Layouts.view_live_topic_material, this)

        findViewById<ImageView>(ViewIds.materialClose).setOnClickListener { hide() }
        // Does nothing until show() has stored a material and setListener() has registered a
        // listener.
        findViewById<ImageView>(ViewIds.iconDownload).setOnClickListener { material?.let { listener?.onDownloadClick(it) } }

        // Setup bottom sheet behavior
        val panel = findViewById<View>(ViewIds.materialPanel) as ConstraintLayout
        val behavior = BottomSheetBehavior.from(panel)

        // A peek height of 0 means the collapsed sheet leaves no visible strip of the panel.
        behavior.peekHeight = 0
        behavior.addBottomSheetCallback(SheetStateCallback(behavior))

        // Setup web view
        findViewById<WebView>(ViewIds.webview).settings?.javaScriptEnabled = true

        findViewById<WebView>(ViewIds.webview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only exactly 100 counts, so a page that reports 90 and then finishes leaves the
                // flag false.
                if (newProgress == 100) {
                    pageLoaded = true
                }
            }
        }

        findViewById<WebView>(ViewIds.webview).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // A Drive page that finished without full progress is loaded again with the same
                // URL, and each reload passes through this check again, so the spinner stays up
                // until progress reaches 100. A non-Drive URL is revealed at once whatever its
                // progress.
                if (!pageLoaded && url.contains("drive.google.com")) {
                    // reload Drive pages that finished before reaching full progress
                    findViewById<WebView>(ViewIds.webview).loadUrl(url)
                } else {
                    Animations.fadeIn(findViewById(ViewIds.webview), 500)
                    findViewById<ProgressBar>(ViewIds.materialLoadingView).visibility = View.GONE

                    // clear all history
                    findViewById<WebView>(ViewIds.webview).clearHistory()
                }
            }
        }
    }

    private fun showLoading() {
        findViewById<View>(ViewIds.materialPanel).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the WebView in the layout while the page loads behind
        // the spinner.
        findViewById<View>(ViewIds.webview).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.materialLoadingView).visibility = View.VISIBLE
    }

    fun hide() {
        shown = false

        val panel = findViewById<View>(ViewIds.materialPanel) as ConstraintLayout
        val behavior = BottomSheetBehavior.from(panel)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private class SheetStateCallback internal constructor(private val behavior: BottomSheetBehavior<ConstraintLayout>) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        /**
         * Any swipe on the sheet is snapped back to expanded, so the user cannot drag it closed;
         * hide() sets the hidden state directly instead.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Do not allow drag after expanding
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                return
            }
        }
    }

    fun setListener(listener: OnDownloadListener) {
        this.listener = listener
    }

    fun show(material: Material) {
        // Reset before the new load so a true value left from the previous material cannot skip
        // the Drive reload check.
        pageLoaded = false
        showLoading()

        this.material = material

        findViewById<WebView>(ViewIds.webview).loadUrl(DriveUrls.getGoogleDriveUrl(material.fileUrl))
        findViewById<TextView>(ViewIds.materialLabel).text = material.fileName

        val panel = findViewById<View>(ViewIds.materialPanel) as ConstraintLayout
        val behavior = BottomSheetBehavior.from(panel)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        shown = true
    }
}
