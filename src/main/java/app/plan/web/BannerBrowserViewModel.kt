/*
 * Loads one marketing banner by id for a browser screen and exposes its title, view count, like
 * state, link and share link through the shared browser base class. parseBranchParams fills the
 * redirect, region, Open Graph, title, URL and UTM fields from a Bundle. It should run before
 * getData, because a failed fetch builds a fallback banner from the toolbar title and browser URL.
 * Network calls run in viewModelScope, and observers learn the fetch finished through
 * dataLoadedEvent. Like and view requests are sent only once a banner is present.
 */
package app.plan.web

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.banner.BannerRepository
import app.broadcast.refreshQuota
import app.resources.R
import app.ui3.RemoteConfigManager
import app.ui3.VideoPlayer
import app.ui3.composeShareUrl
import app.ui3.composeUrl
import app.ui3.getString
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.launch

class BannerBrowserViewModel(app: Application) : ContentBrowserViewModel(app) {

    /**
     * getContent does nothing while this is zero or negative, so a positive id must be set before
     * getData is called.
     */
    var bannerId: Int = 0
    private var redirectUserId: String? = null
    private var region: String? = null
    private var category: String? = null
    private var ogTitle: String? = null
    private var ogDescription: String? = null
    private var ogImage: String? = null

    private var toolbarTitle: String? = null
    private var inAppBrowserUrl: String? = null
    private val defaultUrl = "https://home.example/"

    /**
     * Stays null until getContent's coroutine finishes, so until then every getter falls back to
     * an empty string or false.
     */
    var banner: Banner? = null
    private val bannerRepository = BannerRepository.getInstance()
    /**
     * Stays empty unless the bundle supplies a value, and is passed to composeUrl when building
     * the content link.
     */
    private var utmSource = ""

    override val contentLikedRes = R.drawable.ic_like_active_240
    override val contentUnlikedRes = R.drawable.ic_like_normal_240

    override fun requiresToken(): Boolean {
        return RemoteConfigManager.hasBannerToken()
    }

    override fun getContent() {
        // With an id of 0 no request is made and dataLoadedEvent never fires, so observers waiting
        // on it get no signal.
        if (bannerId <= 0) return

        viewModelScope.launch {
            val result = bannerRepository.getBanner(bannerId)

            // Any other Result state leaves banner unchanged but still reaches dataLoadedEvent
            // below.
            when (result) {
                is Result.Success -> banner = result.data
                // Falls back to a local banner built from the passed-in title and URL.
                is Result.Failure -> banner = Banner().apply {
                    content = toolbarTitle
                    url = inAppBrowserUrl ?: defaultUrl
                }
                else -> {}
            }
            // Fires only after banner is assigned, so observers that call getContentTitle or
            // isContentLiked on this signal read the new banner.
            dataLoadedEvent.call()
        }
    }

    override fun getContentLink(source: String): String {
        // fetchedContent is the token stored by getData, or empty when no token was requested or
        // the request failed.
        return banner?.composeUrl(utmSource, fetchedContent) ?: ""
    }

    override fun getContentSharingLink(action: (String) -> Unit) {
        viewModelScope.launch {
            // Copies the property into a local so it stays fixed across the suspending call, and
            // returns without calling action when no banner has loaded.
            val banner = this@BannerBrowserViewModel.banner ?: return@launch
            val sharingUrl = VideoPlayer.getBannerLink(
                bannerId = banner.id.toString(),
                url = banner.composeShareUrl(getString(R.string.utm_source_app_home)),
                title = banner.content,
                ogTitle = ogTitle,
                ogDescription = ogDescription,
                ogImage = ogImage
            )
            // action runs only when getBannerLink returns a non-null URL, so the caller gets no
            // callback otherwise.
            sharingUrl?.let {
                action.invoke(it)
            }
        }
    }

    override fun getContentTitle(): String {
        return banner?.content ?: ""
    }

    override fun getContentViewCount(): String {
        return banner?.viewCount ?: ""
    }

    override fun isContentLiked(): Boolean {
        return banner?.isLiked ?: false
    }

    /**
     * The like bar is hidden whenever the bundle carried a redirect user id, and shown when that
     * key is missing or empty.
     */
    override fun isShowLikeBar(): Boolean = redirectUserId.isNullOrEmpty()

    override fun onResume() {
        super.onResume()
        // The flag is cleared after refreshing, so later resumes skip the refresh until something
        // sets it again.
        if (shouldRefreshQuota) {
            refreshQuota()
            shouldRefreshQuota = false
        }
    }

    /**
     * A missing key leaves its field null, except utmSource, which falls back to an empty string.
     */
    fun parseBranchParams(bundle: Bundle) {
        redirectUserId = bundle.getString("REDIRECT_USER_ID")
        region = bundle.getString("banner_region")
        category = bundle.getString("banner_category")

        ogTitle = bundle.getString("banner_og_title")
        ogDescription = bundle.getString("banner_og_description")
        ogImage = bundle.getString("banner_og_image")

        inAppBrowserUrl = bundle.getString("InAppBrowserUrl")
        toolbarTitle = bundle.getString("ToolbarTitle")
        utmSource = bundle.getString("STRING_UTM_SOURCE", "")
    }

    override fun setContentLiked(isLiked: Boolean) {
        viewModelScope.launch {
            // Does nothing if the banner has not loaded yet, so a like tapped before the fetch
            // completes is not sent.
            banner?.let { bannerRepository.likeBanner(it.id, isLiked) }
        }
    }

    override fun setContentViewed() {
        viewModelScope.launch {
            banner?.let { bannerRepository.viewBanner(it.id) }
        }
    }
}
