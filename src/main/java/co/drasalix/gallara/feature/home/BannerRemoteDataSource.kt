/*
 * Serves marketing banners from an in-memory cache backed by API calls, answering callers through
 * callbacks. Each request goes out with this object as its response listener, and the caller's
 * callback is parked in a map under the request code until one of the three response methods
 * fires. Success refills or extends the cache and hands the parked callback its data, while errors
 * and failures hand it a not-available signal; either way the callback is then removed.
 */
package co.drasalix.gallara.feature.home

import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.marketing.BannerWrapper
import com.google.common.collect.Lists

object BannerRemoteDataSource : BannerDataSource, ApiResponseCallback {

    /**
     * Cache keyed by banner id; insertion order is kept, so a full load hands back banners in the
     * server's order.
     */
    private val BANNERS_DATA = LinkedHashMap<Int, Banner>()
    // Pending callbacks, keyed by the request they are waiting for.
    private val REQUEST_PAIR = HashMap<RequestCode, Any>()

    /**
     * Only one callback per request code is kept, so a second call made before the response
     * arrives replaces the first.
     */
    override fun getBanners(callback: BannerDataSource.LoadBannersCallback) {
        LeanplumVariables.getInstance().getBannerWithABTesting(this)
        REQUEST_PAIR[RequestCode.GET_MARKETING_BANNERS] = callback
    }

    /**
     * Cached banners are answered synchronously; a miss becomes a single-banner request whose
     * result is also cached.
     */
    override fun getBanner(id: Int, callback: BannerDataSource.GetBannerCallback) {
        val banner = BANNERS_DATA[id]
        if (banner != null) {
            callback.onBannerLoaded(banner)
        } else {
            getSingleBannerViaApi(id, callback)
        }
    }

    private fun getSingleBannerViaApi(id: Int, callback: BannerDataSource.GetBannerCallback) {
        ApiCaller.getInstance(App.appCxt()).getSingleMarketingBanner(id, this)
        REQUEST_PAIR[RequestCode.GET_SINGLE_BANNER] = callback
    }

    override fun viewBanner(id: Int) {
        ApiCaller.getInstance(App.appCxt()).postViewBanner(id.toString(), this)
    }

    /**
     * Returns the cached banner already carrying the new like state before the server answers, or
     * null when the id is not cached.
     */
    override fun likeBanner(id: Int, isLike: Boolean): Banner? {
        ApiCaller.getInstance(App.appCxt()).postLikeBanner(id.toString(), isLike, this)
        return BANNERS_DATA[id]?.let { it.isLiked = isLike; it }
    }

    private fun addBanner(id: Int, banner: Banner) {
        BANNERS_DATA[id] = banner
    }

    /**
     * Runs work with the parked load callback and then removes it; nothing happens if no callback
     * is parked or the stored value has another type.
     */
    private fun loadBanners(requestPairs: HashMap<RequestCode, Any>, work: (callback: BannerDataSource.LoadBannersCallback) -> Unit) {
        (requestPairs[RequestCode.GET_MARKETING_BANNERS] as? BannerDataSource.LoadBannersCallback)?.let {
            work(it)
            requestPairs.remove(RequestCode.GET_MARKETING_BANNERS)
        }
    }

    private fun getBanner(requestPairs: HashMap<RequestCode, Any>, work: (callback: BannerDataSource.GetBannerCallback) -> Unit) {
        (requestPairs[RequestCode.GET_SINGLE_BANNER] as? BannerDataSource.GetBannerCallback)?.let {
            work(it)
            requestPairs.remove(RequestCode.GET_SINGLE_BANNER)
        }
    }

    private fun BaseResponse<*>.wrapper(): BannerWrapper? {
        return data as? BannerWrapper
    }

    override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
        when (requestCode) {
            RequestCode.GET_MARKETING_BANNERS -> {
                // The elvis branch runs only when the response or its wrapper is null, because the
                // let block yields Unit rather than null.
                response?.wrapper()?.let { wrapper ->
                    BANNERS_DATA.clear()
                    wrapper.bannerList.forEach { banner ->
                        addBanner(banner.id, banner)
                    }
                    // The values are copied into a new list, so later clears or refills of the
                    // cache don't change the list the caller holds.
                    loadBanners(REQUEST_PAIR) { it.onBannersLoaded(Lists.newArrayList(BANNERS_DATA.values)) }
                }
                    ?: loadBanners(REQUEST_PAIR) { it.onDataNotAvailable(requestCode, response) }
            }
            RequestCode.GET_SINGLE_BANNER -> {
                response?.wrapper()?.banner?.let { banner ->
                    addBanner(banner.id, banner)
                    getBanner(REQUEST_PAIR) { it.onBannerLoaded(banner) }
                }
                // The response carries no banner.
                    ?: getBanner(REQUEST_PAIR) { it.onDataNotAvailable() }
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: RequestCode?, response: BaseResponse<*>?) {
        when (requestCode) {
            RequestCode.GET_MARKETING_BANNERS -> {
                loadBanners(REQUEST_PAIR) { it.onDataNotAvailable(requestCode, response) }
            }
            RequestCode.GET_SINGLE_BANNER -> {
                getBanner(REQUEST_PAIR) { it.onDataNotAvailable() }
            }
            else -> {
            }
        }
    }

    /**
     * A failure carries only a message, so the load callback gets a null response and the message
     * is not passed on.
     */
    override fun onApiResponseFailed(requestCode: RequestCode?, msg: String?) {
        when (requestCode) {
            RequestCode.GET_MARKETING_BANNERS -> {
                loadBanners(REQUEST_PAIR) { it.onDataNotAvailable(requestCode, null) }
            }
            RequestCode.GET_SINGLE_BANNER -> {
                getBanner(REQUEST_PAIR) { it.onDataNotAvailable() }
            }
            else -> {
            }
        }
    }
}
