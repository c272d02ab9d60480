/*
 * Opens the URL from the "InAppBrowserUrl" extra in a WebView with JavaScript and multiple windows
 * enabled, and finishes at once if the extra is missing. As in InAppBrowserActivity, links that
 * are not http(s) go to an external chooser. Requests for a new window are sent out as an
 * ACTION_VIEW intent instead of creating another WebView.
 */
package co.drasalix.gallara.feature.inappbrowser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.resources.LayoutIds
import app.resources.ViewIds
import java.net.URISyntaxException

class NowTVInAppBrowserActivity : BaseActivity() {

    /**
     * Takes the new window's URL from the hit test, meaning the link under the last touch.
     * Returning false tells the WebView that no window was created, so resultMsg is never sent.
     */
    class NewWindowChromeClient internal constructor() : WebChromeClient() {
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // When the touch was not on a link with a URL, nothing opens.
            val newUrl = view?.hitTestResult?.extra ?: return false

            view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))

            return false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        with(webView.settings) {
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            // Without this, the WebView never calls onCreateWindow.
            setSupportMultipleWindows(true)
        }

        webView.run {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Links that are not http(s) are handed to an app that can open them.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        try {
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector = null
                                flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                            }
                            startActivity(Intent.createChooser(intent, ""))
                            return true
                        } catch (exception: URISyntaxException) {
                            exception.printStackTrace()
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            webChromeClient = NewWindowChromeClient()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_now_tv_in_app_browser)
        // The layout is already set at this point; finish plus return leaves onCreate without
        // loading anything.
        val url: String = intent.extras?.getString("InAppBrowserUrl") ?: run {
            finish()
            return
        }

        with(findViewById<WebView>(ViewIds.in_app_browser)) {
            // Clients are attached before loadUrl so that they handle the first load.
            configureWebView(this)
            loadUrl(url)
        }
    }
}
