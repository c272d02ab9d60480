/*
 * Shows one of two content kinds in the in-app browser, choosing a view model from the launch
 * bundle's content type and closing when the type or id is missing. readBundle sets the view
 * model. onCreate then sets the visibility of the view count and mark, observes the load and
 * not-available events, and requests the data. When the data arrives, the title and URL are set,
 * the page is loaded, and the action bar, mark and view count are bound. Share, URL-click,
 * deep-link and like actions go to the view model, which also sends the matching events.
 */
package co.drasalix.gallara.activity

import co.drasalix.gallara.util.isExploreModeOn
import co.drasalix.gallara.util.doIfExploreModeOff
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.inappbrowser.AcademyBrowserViewModel
import co.drasalix.gallara.feature.inappbrowser.BannerBrowserViewModel
import co.drasalix.gallara.feature.inappbrowser.ContentBrowserViewModel
import co.drasalix.gallara.util.visibleIf
import co.drasalix.gallara.view.banner.MarkView

class ContentBrowserActivity : InAppBrowserActivity() {

  /**
   * Set only by the two init methods. It stays uninitialized when the bundle lacks a known type or
   * a non-empty id, which is why onCreate and onDestroy check it.
   */
  private lateinit var viewModel: ContentBrowserViewModel
  /**
   * Empty when the bundle has no UTM extra. It is passed to the academy view model and to
   * getContentLink.
   */
  private var utmSource: String = ""
  /**
   * When true, the view model is given the content title after the data is bound.
   */
  private var isFromBrowser = false

  override fun getLayoutResource(): Int = R.layout.activity_banner_browser

  override fun readBundle(bundle: Bundle) {
    super.readBundle(bundle)
    val contentType: ContentType? = bundle.getSerializable("CONTENT_TYPE") as? ContentType

    utmSource = bundle.getString("STRING_UTM_SOURCE", "")
    isFromBrowser = bundle.getBoolean("BOOLEAN_ACADEMY_FROM_BROWSER")

    // A missing or unknown type (the safe cast gives null) finishes the activity without creating
    // a view model.
    when (contentType) {

      ContentType.BANNER -> {
        initBannerViewModel(bundle)
      }

      ContentType.ACADEMY -> {
        initAcademyViewModel(bundle)
      }
      else -> {
        finish()
      }
    }
  }

  private fun initBannerViewModel(bundle: Bundle) {
    val bannerId = bundle.getString("banner_id")
    // A null or empty id finishes the activity. Otherwise the id string is parsed to an Int for
    // the banner view model.
    if (!bannerId.isNullOrEmpty()) {
      viewModel = BannerBrowserViewModel().apply {
        this.bannerId = bannerId.toInt()
        parseBranchParams(bundle)
      }
    } else {
      finish()
    }
  }

  private fun initAcademyViewModel(bundle: Bundle) {
    val academyId = bundle.getString("STRING_ACADEMY_ID")

    if (!academyId.isNullOrEmpty()) {
      viewModel = AcademyBrowserViewModel().apply {
        this.academyId = academyId
        this.utmSource = this@ContentBrowserActivity.utmSource
      }
    } else {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // finish() does not end this call, so when readBundle created no view model the rest of the
    // setup is skipped here.
    if (!::viewModel.isInitialized) return

    val viewCountTextView = findViewById<TextView>(R.id.views)
    val mark = findViewById<MarkView>(R.id.mark)

    // View count and mark are only shown when no redirect user id is given
    (intent.extras?.getString("REDIRECT_USER_ID").isNullOrEmpty())
        .let {
          viewCountTextView.visibleIf(it)
          mark.visibleIf(it)
        }

    // Both observers are registered before getData below starts the load. Binding happens only
    // through this event.
    viewModel.dataLoadedEvent.observe(this, Observer {
      bindViewWithDataAfterFetching()
    })

    viewModel.dataNotAvailableEvent.observe(this, Observer {
      finish()
    })

    viewModel.getData()
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (::viewModel.isInitialized) viewModel.onDestroy()
  }

  override fun bindViewWithData() {}

  override fun onDeepLinkMessage(action: String) {
    // Outside explore mode, the view model is flagged to refresh its quota.
    isExploreModeOn().let {
      if (!it) {
        viewModel.shouldRefreshQuota = true
      }
    }

    // Actions that parseForTarget does not handle are loaded in the web view as URLs.
    if (!parseForTarget(action)) {
      mWebView.loadUrl(action)
    }

    viewModel.sendContentCtaEvent()
  }

  override fun onUrlClick(message: String) {
    viewModel.onUrlClick(message)
  }

  override fun onShareClick(view: View) {
    view.apply {
      scaleX = 0.6f
      scaleY = 0.6f
      animate()
          .setInterpolator(OvershootInterpolator())
          .scaleY(1f)
          .scaleX(1f)
          .setDuration(300)
          .start()
    }

    // The chooser opens only once the view model calls back with a link. The share event below is
    // sent immediately either way.
    viewModel.getContentSharingLink { link ->
      val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT,
            String.format("%s %s", getString(R.string.banner_sharing_message), link))
      }
      startActivity(Intent.createChooser(shareIntent, "Share via..."))
    }

    viewModel.sendShareEvent()
  }

  /**
   * Called on each data-loaded event. The URL is built with utmSource, and the content is marked
   * as viewed after the views are bound.
   */
  private fun bindViewWithDataAfterFetching() {
    mTitle = viewModel.contentTitle
    mUrl = viewModel.getContentLink(utmSource)
    loadUrl()
    setUpActionBar(supportActionBar)
    toggleMark()
    bindViewCount()
    viewModel.setContentViewed()
    if (isFromBrowser) {
      viewModel.onOpenFromBrowser(mTitle)
    }
  }

  private fun toggleMark() {
    val mark = findViewById<MarkView>(R.id.mark)
    mark.setImage(viewModel.contentLikedRes, viewModel.contentUnlikedRes)
    mark.initImage(viewModel.isContentLiked)
    mark.setOnClickListener {
      handleContentLiking(mark)
    }
  }

  private fun bindViewCount() {
    findViewById<TextView>(R.id.views)?.text =
        getString(R.string.iab_views, viewModel.contentViewCount)
  }

  /**
   * Runs only outside explore mode. It animates toward the opposite state, sends the new value,
   * then flips the flag; for example, liked true gives bounceToUnmark and sendLikeEvent(false).
   */
  private fun handleContentLiking(markView: MarkView) {
    doIfExploreModeOff(this) {
      val isLiked = viewModel.isContentLiked
      if (isLiked) {
        markView.bounceToUnmark()
      } else {
        markView.bounceToMark()
      }

      viewModel.sendLikeEvent(!isLiked)
      viewModel.isContentLiked = !isLiked
    }
  }
}
