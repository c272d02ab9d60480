package app.banner

import app.architecture.ApiException
import app.architecture.Result
import co.drasalix.gallara.feature.home.BannerDataSource
import co.drasalix.gallara.feature.home.BannerRemoteDataSource
import co.gallara.datamodel.model.marketing.Banner
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The suspend form of the banner repository that the in-app browser's banner page calls; it asks
 * the app's banner repository (memory cache, then the server).
 */
class BannerRepository private constructor() {

    private val repository get() = co.drasalix.gallara.view.banner.BannerRepository.getInstance(BannerRemoteDataSource)

    fun likeBanner(id: Int, isLike: Boolean) = repository.likeBanner(id, isLike)

    fun viewBanner(id: Int) = repository.viewBanner(id)

    suspend fun getBanner(id: Int): Result<Banner> = suspendCoroutine { continuation ->
        repository.getBanner(id, object : BannerDataSource.GetBannerCallback {
                override fun onBannerLoaded(banner: Banner) = continuation.resume(Result.Success(banner))

                override fun onDataNotAvailable() =
                    continuation.resume(Result.Failure(ApiException(null, "banner $id is not available")))
            })
    }

    companion object {
        private val instance = BannerRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
