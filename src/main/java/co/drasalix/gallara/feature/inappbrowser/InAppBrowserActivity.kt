/*
 * Shows the URL passed in the launch extras inside a WebView, under a toolbar titled from the
 * extras and with an optional share button. onCreate reads the arguments before it inflates the
 * layout, and it sets up the WebView clients before it loads anything. When a page finishes, a
 * script is injected that turns clicks on in-page "#" anchors into JavaScript alerts. The chrome
 * client catches those alerts and routes their text through handleDeepLinkMessage and
 * tryHandleAction to open other screens. A page's file request is held in one of two callback
 * fields until onActivityResult with request code 12 delivers the picked images.
 */
package co.drasalix.gallara.feature.inappbrowser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.config.WebLinks
import co.drasalix.gallara.R.anim as AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.asking.AskTracker
import app.ui2.ViewUtils
import app.ui2.startActivity
import app.ui3.ApiLevels
import app.ui3.NavigationUtils
import app.ui3.RedirectManager
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.activity.TutorSettingActivity
import co.gallara.apimodule.debugger.BrowserLinkLogger
import co.gallara.apimodule.debugger.Crash
import co.gallara.apimodule.debugger.LogRecorder
import co.gallara.apimodule.debugger.Logger
import co.gallara.datamodel.model.basic.BranchTarget
import java.net.URI
import java.net.URISyntaxException

/**
 * Open so that subclasses can replace the layout, the argument parsing and the title, URL and
 * deep-link hooks.
 */
open class InAppBrowserActivity : BaseActivity() {

    private val logTag = InAppBrowserActivity::class.java.simpleName

    /**
     * Set by readArguments before anything reads it. An empty string means onCreate loads no page.
     */
    protected lateinit var url: String
    protected lateinit var pageTitle: String
    private var shareEnabled = true
    private var lastPathSegment: String? = null

    protected lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    /**
     * Only one of these is set per chooser request, depending on which chrome callback fired. Each
     * is cleared once it has received a value.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    private var uploadCallbackArray: ValueCallback<Array<Uri>>? = null

    /**
     * An overriding layout must contain the progress and in_app_browser views, because onCreate
     * assigns them to non-null fields.
     */
    @LayoutRes
    protected open fun getLayoutResId() = LayoutIds.act_in_app_browser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupToolbar, which reads pageTitle through setupActionBar and would
        // otherwise hit an uninitialised lateinit.
        readArguments(intent.extras)
        setContentView(getLayoutResId())
        setupToolbar()

        progressBar = findViewById(ViewIds.progress)
        webView = findViewById(ViewIds.in_app_browser)

        updateShareVisibility()

        configureWebView()
        // With an empty url the WebView is configured but nothing is loaded.
        if (url.isNotEmpty()) {
            bindViewWithData()
        }
    }

    /**
     * Reapplies the action bar setup, then loads url and records it for the browser log.
     */
    open fun bindViewWithData() {
        setupActionBar(supportActionBar)
        loadInitialUrl()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.tool_bar))
        supportActionBar?.let {
            setupActionBar(it)
            with(it) {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            }
        }
    }

    /**
     * JavaScript is needed for the injected click-handler script and the alert-based deep links.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        with(webView.settings) {
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }

        webView.run {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Log.d(logTag, "PageFinished: $url")

                    // If a Google Drive viewer URL reports finished while progress is below 100,
                    // it is loaded again and no script is injected. Each such early finish starts
                    // another load.
                    if (progressBar.progress != 100 && WebLinks.isGoogleDriveViewerUrl(url)) {
                        webView.loadUrl(url)
                    } else {
                        onPageTitleReceived(view.title)
                        lastPathSegment = Uri.parse(url).lastPathSegment
                        // Loading a javascript: URL runs the script in the current page instead of
                        // navigating away.
                        view.loadUrl(getClickHandlerScript())
                    }
                }

                // Reports the error and cancels the load.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    // The message names the activity's initial url, not necessarily the page whose
                    // certificate failed.
                    Crash.logException(Exception("Received a SSL error while loading [${this@InAppBrowserActivity.url}].\nError: $error "))
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // The hook runs for every intercepted URL before the scheme check, including
                    // non-http ones.
                    onUrlIntercepted(url)
                    // Links that are not http(s) are handed to an app that can open them.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        try {
                            // Clearing component and selector leaves the link to implicit matching
                            // among browsable activities. Masking out the URI grant flags stops
                            // the page from passing on read or write grants.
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
                            // A malformed URI falls through to the default handling below.
                            exception.printStackTrace()
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            webChromeClient = object : WebChromeClient() {
                // The injected script uses alerts as its channel: the message is the clicked
                // anchor's hash, for example "#deeplink-profile". Cancelling the result and
                // returning true means no alert dialog is ever shown.
                override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    Log.d(logTag, "alert message : $message")
                    handleDeepLinkMessage(message)
                    result.cancel()
                    return true
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    Log.d(logTag, "in app browser loading progress:$newProgress")
                    progressBar.progress = newProgress

                    // The code here never makes the bar visible again, but its progress value
                    // keeps updating and onPageFinished reads it.
                    if (newProgress == 100) {
                        progressBar.visibility = View.GONE
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    // Returning true commits to calling filePathCallback, which happens in
                    // handleFileChooserResult once the picker returns.
                    uploadCallbackArray = filePathCallback
                    launchFileChooser()
                    return true
                }

                // Legacy file chooser callback, not part of the public WebChromeClient API
                override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                    uploadCallback = uploadMsg
                    launchFileChooser()
                }
            }
        }
    }

    /**
     * Adds a click listener to each anchor whose href starts with "#" that exists when the script
     * runs. The listener cancels navigation and alerts element.hash, which onJsAlert then
     * receives.
     */
    protected fun getClickHandlerScript() = """
        javascript:(function() {document.querySelectorAll('a[href^="#"]').forEach(function (element) { element.addEventListener('click', function (event) { event.preventDefault(); alert(element.hash) }.bind(element), false); })}())
    """.trimIndent()

    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 12 matches the request made by launchFileChooser.
        if (requestCode == 12 && uploadCallbackArray != null && resultCode == Activity.RESULT_OK && data != null) {

            var results: MutableList<Uri> = mutableListOf()

            val dataString = data.dataString
            val clipData = data.clipData

            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    results.add(item.uri)
                }
            }

            // A single data URI replaces any clip items. Picking three images with only clipData
            // gives three URIs, while a result carrying dataString gives just that one.
            if (dataString != null) results = mutableListOf(Uri.parse(dataString))

            uploadCallbackArray?.onReceiveValue(results.toTypedArray())

            uploadCallbackArray = null
        } else if (requestCode == 12) {
            // A null value tells the WebView the chooser ended without a file.
            uploadCallbackArray?.onReceiveValue(null)
            uploadCallbackArray = null
        }
    }

    /**
     * Offers only images. The result comes back to onActivityResult under code 12.
     */
    private fun launchFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, null)
        startActivityForResult(chooserIntent, 12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 12) {
            // A result that arrives with no pending callback is ignored.
            if (uploadCallback == null && uploadCallbackArray == null) return

            // Used only by the legacy single-Uri callback.
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data

            // The array callback takes precedence when both are set.
            if (uploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data)
            } else if (uploadCallback != null) {
                uploadCallback?.onReceiveValue(result)
                uploadCallback = null
            }
        }
    }

    /**
     * Back closes the activity rather than stepping back through WebView history.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    protected fun loadInitialUrl() {
        webView.loadUrl(url)
        saveBrowserLog()
    }

    /**
     * A missing url becomes "", and a missing title becomes the app name. getBoolean returns false
     * for an absent key, so share stays enabled only when the whole bundle is null or the flag is
     * true.
     */
    protected open fun readArguments(bundle: Bundle?) {
        url = bundle?.getString("InAppBrowserUrl") ?: ""
        pageTitle = bundle?.getString("ToolbarTitle") ?: getString(StringResourceIds.app_name)
        shareEnabled = bundle?.getBoolean("BOOLEAN_IS_SHARE_ENABLED") ?: true
        Log.d(logTag, "readBundle: url is : $url")
        Log.d(logTag, "readBundle: title is : $pageTitle")
    }

    /**
     * No-op hook, called with the title of each finished page.
     */
    protected open fun onPageTitleReceived(title: String?) = Unit

    /**
     * Called with every URL the WebView is about to load; subclasses may override it.
     */
    protected open fun onUrlIntercepted(url: String) = Unit

    /**
     * Checks run in order with contains, so "#deeplink-profile-edit" opens the profile. Unmatched
     * messages go to handleAction.
     */
    protected open fun handleDeepLinkMessage(message: String) {
        when {
            message.contains("#deeplink-profile") -> startActivity(EditProfileActivity::class.java)

            message.contains("#deeplink-subscriptions") -> RedirectManager.redirectToGallaraShop(this)

            message.contains("#deeplink-cash-out") -> TutorSettingActivity.startActivity(this, 1, true)

            else -> handleAction(message)
        }
    }

    protected open fun handleAction(action: String) {
        tryHandleAction(action)
    }

    /**
     * Returns true only when it starts a navigation. For example, "#academy?id=42&x" gives path
     * "academy" and params {id=42}; "x" has no "=" and is dropped, and the academy page opens with
     * id "42".
     */
    protected fun tryHandleAction(action: String): Boolean {
        if (action.isNotEmpty()) {
            val url = action.removePrefix("#")
            if (url.contains("?")) {
                val path = url.substringBefore("?")
                // "academy?" leaves the params null, so nothing opens and the method returns
                // false.
                val queryParams = url.substringAfter("?", "").takeIf(String::isNotEmpty)
                    ?.split("&")
                    ?.map(String::trim)
                    ?.mapNotNull {
                        val index = it.indexOf("=")
                        if (index == -1) null
                        else {
                            it.substring(0, index) to it.substring(index + 1)
                        }
                    }
                    ?.toMap()
                // Any path other than "academy" returns false.
                when (path) {
                    "academy" -> queryParams?.let {
                        NavigationUtils.openInAppBrowserWithAcademy(
                            this,
                            it["id"],
                            getString(StringResourceIds.utm_source_app_practices),
                            true
                        )
                        return true
                    }
                }
            } else {
                // Passes the raw action, including its leading "#". If fromValue returns null, the
                // method returns false.
                BranchTarget.fromValue(action)?.let {
                    when (it.page) {
                        BranchTarget.TargetPage.QA -> {
                            AskTracker.getInstance().onClick("banner_cta")
                        }
                        else -> {}
                    }

                    // The flag must be set before handleRedirection, which acts on it.
                    RedirectManager.setRedirectionFlag(it)
                    RedirectManager.handleRedirection(this)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Throws if actionBar is null. setupToolbar guards with a null check, but bindViewWithData
     * passes supportActionBar directly.
     */
    protected fun setupActionBar(actionBar: ActionBar?) {
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        if (!TextUtils.isEmpty(pageTitle)) {
            actionBar.title = pageTitle
        }
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it closes the activity with the same
     * transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    open fun onShareClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val queryParams: String? = URI(url).query
        // take what follows the 'url' query parameter
        val pureUrl = queryParams?.takeIf { it.contains("url=") }?.split("url=")?.lastOrNull()
        intent.putExtra(Intent.EXTRA_TEXT, pureUrl ?: url)
        startActivity(Intent.createChooser(intent, "Share via..."))
    }

    /**
     * Records the URL only when ApiLevels.isUat() returns true.
     */
    private fun saveBrowserLog() {
        if (ApiLevels.isUat()) {
            val browserLog: Logger = BrowserLinkLogger(pageTitle)
            browserLog.record(this.url)
            LogRecorder.getInstance().saveLogger(browserLog)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    /**
     * If the layout has no share view, nothing changes.
     */
    private fun updateShareVisibility() {
        findViewById<View>(ViewIds.share)?.let {
            ViewUtils.visibleIf(it, shareEnabled)
        }
    }
}
