/*
 * Fetches marketing banners from the backend and posts like and view actions for the current user,
 * returning each outcome as a Result. Every method builds a new API client at call time from the
 * sender info stored in AppPrefs, so a change to that info applies from the next call on. Reads go
 * through ApiV2 or ApiV4 and writes through ApiV3, and each request runs inside safeApiCall.
 */
package app.home

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.marketing.BannerWrapper

class BannerRemoteDataSource {
    private fun createApiV2() = ApiV2.create(senderInfo = AppPrefs.getSenderInfo())
    private fun createApiV3() = ApiV3.create(senderInfo = AppPrefs.getSenderInfo())
    private fun createApiV4() = ApiV4.create(senderInfo = AppPrefs.getSenderInfo())

    suspend fun getBanner(id: Int): Result<Banner> = safeApiCall {
        val res = createApiV2().getSingleMarketingBanner(id)
        // ResultUtils.getResult turns the response into a Result, and the lambda picks the banner
        // field out of the response body.
        ResultUtils.getResult(res) { bannerResponse -> bannerResponse.banner }
    }

    suspend fun getBanners(bannerCategory: String?, offset: Int?, limit: Int?): Result<List<Banner>> = safeApiCall {
        // The region is read from AppPrefs when the call runs; category, offset and limit are
        // passed through as given, null included.
        val res = createApiV4().getBanners(AppPrefs.getRegion().value, bannerCategory, offset, limit)

        ResultUtils.getResult(res) { bannersResponse -> bannersResponse.bannerList }
    }

    suspend fun likeBanner(bannerId: Int, isLiked: Boolean): Result<BannerWrapper> = safeApiCall {
        // The banner id is sent as a string, and the user id is read from AppPrefs when the call
        // runs.
        val res = createApiV3().postLikeBanner(
            bannerId.toString(),
            AppPrefs.UserPrefs.id,
            isLiked
        )

        // The reply is turned into a Result by getNoDataResult, so no field of the body is mapped.
        ResultUtils.getNoDataResult(res)
    }

    suspend fun viewBanner(bannerId: Int): Result<BannerWrapper> = safeApiCall {
        val res = createApiV3().postViewBanner(bannerId.toString(), AppPrefs.UserPrefs.id)

        ResultUtils.getNoDataResult(res)
    }
}
