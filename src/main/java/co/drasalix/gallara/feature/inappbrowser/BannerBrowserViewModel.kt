/*
 * Supplies the in-app browser with a marketing banner. parseBranchParams stores values from the
 * launch bundle, getContent fetches the banner by id, and the other overrides read the cached
 * banner. When the fetch fails, a banner built from the bundle's URL and title is used instead, so
 * the page still loads. Sharing builds a Branch link asynchronously from the banner and the stored
 * og values. Resuming refreshes the quota when the base flag asks for it.
 */
package co.drasalix.gallara.feature.inappbrowser

import android.os.Bundle
import co.drasalix.gallara.R
import app.broadcast.refreshQuota
import co.drasalix.gallara.feature.home.BannerDataSource
import co.drasalix.gallara.feature.home.BannerRemoteDataSource
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.BranchHelper
import co.drasalix.gallara.util.FeatureToggle
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.view.banner.BannerRepository
import co.gallara.datamodel.model.marketing.Banner

class BannerBrowserViewModel : ContentBrowserViewModel() {

    var bannerId : Int = 0

    var banner: Banner? = null

    private var utmSource: String = ""

    private var userId: String? = null

    private var region: String? = null

    private var category: String? = null

    private var ogTitle: String? = null

    private var ogDescription: String? = null

    private var ogImage: String? = null

    private var bundleUrl: String? = null

    private var bundleTitle: String? = null

    /**
     * Fallback URL, used when the fetch fails and the bundle carried no InAppBrowserUrl.
     */
    private val DEFAULT_BANNER_URL = "https://home.example/"

    override fun getContentLikedRes(): Int = R.drawable.ic_like_active_240

    override fun getContentUnlikedRes(): Int = R.drawable.ic_like_normal_240

    override val getSecurityToken: Boolean
        get() = FeatureToggle.hasBannerToken()

    override fun getContent() {
        // Ids of zero or below skip the request, so no loaded event fires.
        if (bannerId > 0) {
            BannerRepository.getInstance(BannerRemoteDataSource).getBanner(bannerId, object : BannerDataSource.GetBannerCallback {
                override fun onBannerLoaded(banner: Banner) {
                    this@BannerBrowserViewModel.banner = banner
                    dataLoadedEvent.call()
                }

                // Still fires dataLoadedEvent. The page gets the bundle URL, or the default URL if
                // there is none, with the bundle title as content.
                override fun onDataNotAvailable() {
                    banner = Banner().apply {
                        url = bundleUrl?: DEFAULT_BANNER_URL
                        content = bundleTitle
                    }

                    dataLoadedEvent.call()
                }
            })
        }
    }

    /**
     * Call this before getContent, because the fallback banner reads bundleUrl and bundleTitle.
     * Missing keys leave nulls, and utmSource falls back to an empty string.
     */
    fun parseBranchParams(bundle: Bundle) {
        userId = bundle.getString("REDIRECT_USER_ID")
        region = bundle.getString("banner_region")
        category = bundle.getString("banner_category")
        ogTitle= bundle.getString("banner_og_title")
        ogDescription = bundle.getString("banner_og_description")
        ogImage = bundle.getString("banner_og_image")
        bundleUrl = bundle.getString("InAppBrowserUrl")
        bundleTitle = bundle.getString("ToolbarTitle")

        utmSource = bundle.getString("STRING_UTM_SOURCE", "")

    }

    override fun getContentTitle(): String = banner?.content ?: ""

    /**
     * The like bar shows only when the bundle had no non-empty REDIRECT_USER_ID.
     */
    override fun isShowLikeBar(): Boolean = userId.isNullOrEmpty()

    override fun getContentViewCount(): String = banner?.viewCount ?: ""

    override fun setContentViewed() {
        banner?.let {
            BannerRepository.getInstance(BannerRemoteDataSource).viewBanner(it.id)
        }
    }

    override fun isContentLiked(): Boolean = banner?.isLiked ?: false

    override fun setContentLiked(isLiked: Boolean) {
        banner?.let {
            BannerRepository.getInstance(BannerRemoteDataSource).likeBanner(it.id, isLiked)
        }
    }

    /**
     * Builds the link from the bundle's utmSource and the base class's securityToken. Returns an
     * empty string before a banner exists.
     */
    override fun getContentLink(source: String): String = banner?.let {
        Home.composeUrl(it, utmSource, securityToken)
    } ?: ""

    override fun getContentSharingLink(action: (String) -> Unit) {
        banner?.let {
            val bannerId = it.id.toString()
            // Share links use the app-home utm source string resource, not the bundle's utmSource.
            val webUrl = Home.composeShareUrl(it, App.getString(R.string.utm_source_app_home))

            // The action runs only when Branch reports a generated link, so the caller receives
            // the link asynchronously.
            BranchHelper.getBannerLink(bannerId, webUrl, it.content, ogTitle, ogDescription, ogImage, object : BranchHelper.LinkGenerationCallback {
                override fun onLinkGenerated(link: String) {
                    action.invoke(link)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after refreshing, so later resumes skip the refresh until the flag
        // is set again.
        if (shouldRefreshQuota) {
            refreshQuota()
            shouldRefreshQuota = false
        }
    }

    override fun sendLikeEvent(isLiking: Boolean) {
        banner?.let {
            sendBannerLikeEvent(it.id.toString(), isLiking)
        }
    }

    override fun sendShareEvent() {
        banner?.let {
            sendBannerShareEvent(it.id.toString())
        }
    }

    override fun sendContentCtaEvent() {
        banner?.let {
            sendBannerCtaEvent(it.id.toString())
        }
    }
}
