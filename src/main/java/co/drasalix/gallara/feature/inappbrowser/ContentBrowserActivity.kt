/*
 * Shows one piece of content (a banner, an academy item, a DordeMex dialog or a web plan) in the
 * in-app browser, with a view model chosen by the content type passed in the arguments.
 * readArguments stores the extras and builds viewModel, or finishes when the arguments are
 * unusable. onCreate then observes the view model's events and calls getData. When data arrives,
 * populateContent sets the title and URL, loads the page and sets up the like and count views.
 * Lifecycle, share, action and URL callbacks are forwarded to the same view model.
 */
package co.drasalix.gallara.feature.inappbrowser

import academy.data.AcademyRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.plan.web.AcademyBrowserViewModel
import app.plan.web.BannerBrowserViewModel
import app.plan.web.BrowserType
import app.plan.web.ContentBrowserViewModel
import app.plan.web.DordeMexBrowserViewModel
import app.plan.web.WebPlanLinkModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import architecture.ViewModelFactory
import co.gallara.apimodule.debugger.Crash

@Suppress("SameParameterValue")
class ContentBrowserActivity : InAppBrowserActivity() {
    /**
     * Stays null until readArguments sets it, and getLayoutResId reads it, so the layout matches
     * the content only after the arguments are read.
     */
    private var contentType: BrowserType? = null
    /**
     * Left unset when a setup method finishes instead of creating a model, which is why onCreate
     * checks isInitialized.
     */
    private lateinit var viewModel: ContentBrowserViewModel
    /**
     * Empty unless the caller passes a UTM source; it is handed to the view models and to
     * getContentLink.
     */
    private var utmSource = ""
    private var academyFromBrowser = false
    private var likeEnabled = true

    override fun bindViewWithData() {
        //do nothing
    }

    /**
     * Only DordeMex pages take the web page's title for the action bar; other types keep the title
     * set in populateContent.
     */
    override fun onPageTitleReceived(title: String?) {
        if (contentType == BrowserType.DORDEMEX && supportActionBar != null && title != null) {
            supportActionBar!!.title = title
        }
    }

    override fun readArguments(intent: Bundle?) {
        super.readArguments(intent)
        // finish() only schedules closing, so a null bundle just skips the setup below and leaves
        // viewModel unset.
        when (intent) {
            null -> finish()
            else -> {
                val type = intent.getSerializable("CONTENT_TYPE")
                contentType = type as BrowserType
                utmSource = intent.getString("STRING_UTM_SOURCE", "")
                academyFromBrowser = intent.getBoolean("BOOLEAN_ACADEMY_FROM_BROWSER")
                likeEnabled = intent.getBoolean("BOOLEAN_IS_LIKE_ENABLED")
                // Every known type has its own setup method; any other value closes the screen.
                when (contentType) {
                    BrowserType.BANNER -> setupBannerViewModel(intent)
                    BrowserType.ACADEMY -> setupAcademyViewModel(intent)
                    BrowserType.DORDEMEX -> setupDordeMexViewModel(intent)
                    BrowserType.WEBPLAN -> setupPlanViewModel(intent)
                    else -> finish()
                }
            }
        }
    }

    /**
     * For example, ACADEMY gives the bottom-bar layout, while WEBPLAN or a null type falls back to
     * the plain browser layout.
     */
    override fun getLayoutResId(): Int {
        return when (contentType) {
            BrowserType.BANNER,
            BrowserType.ACADEMY,
            -> LayoutIds.activity_bottom_bar_browser
            BrowserType.DORDEMEX,
            -> LayoutIds.activity_study_planet_browser
            else -> LayoutIds.act_in_app_browser
        }
    }

    private fun setupPlanViewModel(intent: Bundle) {
        val planId = intent.getString("STRING_PLAN_ID")
        if (!planId.isNullOrEmpty()) {
            // The default provider returns the existing model when one already exists for this
            // activity, so planId and utmSource are assigned after get and may overwrite earlier
            // values.
            viewModel = ViewModelProvider(this).get(WebPlanLinkModel::class.java).apply {
                this.planId = planId
                this.utmSource = this@ContentBrowserActivity.utmSource
            }
        } else finish()
    }

    private fun setupAcademyViewModel(intent: Bundle) {
        val academyId = intent.getString("STRING_ACADEMY_ID")
        if (!academyId.isNullOrEmpty()) {
            // The factory runs only when no model exists yet, so academyId and utmSource are
            // captured on first creation.
            viewModel = ViewModelProvider(this, ViewModelFactory {
                AcademyBrowserViewModel(getApplication(), AcademyRepository.getInstance(), academyId, utmSource)
            })[AcademyBrowserViewModel::class.java]
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No model means a setup step already called finish, so no observers are added and no data
        // is requested.
        if (!::viewModel.isInitialized) return
        updateInitialViews()
        // Content is shown only after the model reports loaded data, and a missing-data event
        // closes the screen.
        viewModel.dataLoadedEvent.observe(this) { populateContent() }
        viewModel.dataNotAvailableEvent.observe(this) { finish() }
        viewModel.getData()
    }

    private fun updateInitialViews() {
        when (contentType) {
            BrowserType.BANNER,
            BrowserType.ACADEMY,
            -> updateCountVisibility()
            BrowserType.DORDEMEX -> updateActionVisibility()
            else -> {
            }
        }
    }

    private fun setupDordeMexViewModel(intent: Bundle) {
        // Bundle.getInt returns 0 when the key is absent.
        val did = intent.getInt("STRING_STUDY_DIALOG_ID")
        viewModel = ViewModelProvider(this, ViewModelFactory {
            // ViewModelProvider calls this factory only when no DordeMexBrowserViewModel exists
            // yet, so url is read once, when the model is first created.
            DordeMexBrowserViewModel(getApplication(), did, url)
        })[DordeMexBrowserViewModel::class.java]
    }

    private fun updateCountVisibility() {
        val countView = findViewById<TextView>(ViewIds.views)
        val favIconView = findViewById<View>(ViewIds.mark)

        // This reads the activity's own intent extras, not the bundle given to readArguments; a
        // missing or empty REDIRECT_USER_ID shows both views.
        val visible = intent.extras?.getString("REDIRECT_USER_ID").let { it == null || it.isEmpty() }
        ViewUtils.visibleIf(countView, visible)
        ViewUtils.visibleIf(favIconView, visible)
    }

    private fun updateViewCount() {
        val viewCountView = findViewById<TextView>(ViewIds.views)
        viewCountView?.text = getString(StringResourceIds.iab_views, viewModel.getContentViewCount())
    }

    private fun setupLikeButton() {
        // Layouts without a mark view get no like button.
        val likeButton = findViewById<ImageView>(ViewIds.mark) ?: return
        updateLikeIcon(likeButton)
        // The icon is redrawn from the model's state after toggling, not from the tap itself.
        likeButton.setOnClickListener {
            toggleLike()
            updateLikeIcon(likeButton)
        }
    }

    private fun updateActionVisibility() {
        val likeButton = findViewById<View>(ViewIds.mark)
        // For example, no REDIRECT_USER_ID with likeEnabled true shows the like button, while
        // likeEnabled false hides it whatever the redirect value.
        val visible = intent.extras?.getString("REDIRECT_USER_ID").let { it == null || it.isEmpty() } && likeEnabled
        ViewUtils.visibleIf(likeButton, visible)

        val shareButton = findViewById<View>(ViewIds.share)
        val premiumIcon = findViewById<View>(ViewIds.premium_tag)
        val isPremium = intent.extras?.getBoolean("BOOLEAN_IS_PREMIUM") ?: false

        // Share and the premium tag are never shown together.
        ViewUtils.visibleIf(shareButton, !isPremium)
        ViewUtils.visibleIf(premiumIcon, isPremium)
    }

    private fun updateLikeIcon(likeButton: ImageView) {
        likeButton.setImageResource(if (viewModel.isContentLiked()) viewModel.contentLikedRes else viewModel.contentUnlikedRes)
    }

    private fun toggleLike() {
        viewModel.setContentLiked(!viewModel.isContentLiked())
    }

    private fun setupBannerViewModel(intent: Bundle) {
        val bannerId = intent.getString("banner_id")
        if (!bannerId.isNullOrEmpty()) {
            val bannerViewModel = ViewModelProvider(this).get(BannerBrowserViewModel::class.java)
            // "42" becomes 42, while "abc" throws NumberFormatException, which is logged before
            // the screen closes with viewModel unset.
            try {
                bannerViewModel.bannerId = bannerId.toInt()
            } catch (nfe: NumberFormatException) {
                Crash.logException(nfe)
                finish()
                return
            }
            // The full argument bundle goes to the model, so it can read any extra parameters it
            // needs.
            bannerViewModel.parseBranchParams(intent)
            viewModel = bannerViewModel
        } else finish()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onShareClick(view: View) {
        // The link comes back through a callback, and the chooser opens only then.
        viewModel.getContentSharingLink { link ->
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The shared text is the sharing message, one space, then the link.
                putExtra(Intent.EXTRA_TEXT, String.format("%s %s", getString(StringResourceIds.banner_sharing_message), link))
            }
            startActivity(Intent.createChooser(sharingIntent, "Share via..."))
        }
    }

    private fun populateContent() {
        // The title and url must be set before loadInitialUrl and setupActionBar, which use them.
        pageTitle = viewModel.getContentTitle()
        url = viewModel.getContentLink(utmSource)
        loadInitialUrl()
        setupActionBar(supportActionBar)
        viewModel.setContentViewed()
        // Runs only when the academy-from-browser flag was passed in the arguments.
        if (academyFromBrowser) viewModel.onOpenFromBrowser(pageTitle)
        setupContentViews()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun handleAction(action: String) {
        // The quota is marked for refresh on every action, whether or not the base class handles
        // it.
        viewModel.shouldRefreshQuota = true
        // Fall back to loading the action as a URL when the base class does not handle it
        if (!super.tryHandleAction(action)) webView.loadUrl(action)
    }

    override fun onUrlIntercepted(url: String) {
        // Intercepted URLs go to the model and are not loaded here.
        viewModel.onUrlClick(url)
    }

    /**
     * WEBPLAN content gets neither a like button nor a view count.
     */
    private fun setupContentViews() {
        when (contentType) {
            BrowserType.BANNER,
            BrowserType.ACADEMY,
            -> {
                setupLikeButton()
                updateViewCount()
            }
            BrowserType.DORDEMEX -> setupLikeButton()
            else -> {
            }
        }
    }
}
