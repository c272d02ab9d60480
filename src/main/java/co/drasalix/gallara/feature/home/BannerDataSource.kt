/*
 * Defines access to marketing banners: the list and single-banner loads report through callbacks,
 * likeBanner returns a Banner or null, and viewBanner returns nothing.
 */
package co.drasalix.gallara.feature.home

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.marketing.Banner

interface BannerDataSource {
    interface LoadBannersCallback {
        fun onBannersLoaded(banners: List<Banner>)
        /**
         * Receives the request code and a possibly null response, so callers can tell failure
         * kinds apart.
         */
        fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?)
    }

    interface GetBannerCallback {
        fun onBannerLoaded(banner: Banner)
        fun onDataNotAvailable()
    }

    fun getBanners(callback: LoadBannersCallback)

    fun getBanner(id: Int, callback: GetBannerCallback)

    fun likeBanner(id: Int, isLike: Boolean): Banner?

    fun viewBanner(id: Int)
}
