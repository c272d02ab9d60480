/*
 * Puts an in-memory cache, keyed by banner id, in front of a remote banner source. Lists and
 * single banners come from the cache when it holds them, and otherwise from the remote source,
 * whose results then fill the cache. refreshBanners forces the next list request to be fetched
 * again, and likes update the cached banner's flag.
 */
package co.drasalix.gallara.view.banner

import co.drasalix.gallara.feature.home.BannerDataSource
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.marketing.Banner

class BannerRepository(private val remoteBannerSource: BannerDataSource) : BannerDataSource {

    /**
     * Insertion-ordered, so returned lists keep the order in which the remote source delivered the
     * banners.
     */
    private val cachedBanners = LinkedHashMap<Int, Banner>()

    /**
     * Set by refreshBanners; while true, getBanners skips the cache.
     */
    private var cacheIsDirty = false

    override fun getBanners(callback: BannerDataSource.LoadBannersCallback) {
        if (cachedBanners.isNotEmpty() && !cacheIsDirty) {
            callback.onBannersLoaded(ArrayList(cachedBanners.values))
            return
        }

        if (cachedBanners.isEmpty() || cacheIsDirty) {
            // If the cache is empty or dirty we need to fetch new data from the network.
            remoteBannerSource.getBanners(object : BannerDataSource.LoadBannersCallback {
                override fun onBannersLoaded(banners: List<Banner>) {
                    // A full reload replaces the whole cache. A duplicate id keeps the last banner
                    // at the first one's position: ids 1, 2, 1 give two entries, with the second
                    // id-1 banner first.
                    cachedBanners.clear()
                    for (banner in banners) {
                        cachedBanners.put(banner.id, banner)
                    }
                    callback.onBannersLoaded(ArrayList(cachedBanners.values))
                    // Reset only on success, so after a failure the next call fetches again.
                    cacheIsDirty = false
                }

                override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
                    callback.onDataNotAvailable(code, response)
                }
            })
        }
    }

    override fun getBanner(id: Int, callback: BannerDataSource.GetBannerCallback) {
        val cachedBanner = getBannerWithId(id)

        // Respond immediately with cache if available
        if (cachedBanner != null) {
            callback.onBannerLoaded(cachedBanner)
            return
        }

        // Not in the cache, so query the remote source.
        remoteBannerSource.getBanner(id, object : BannerDataSource.GetBannerCallback {
            override fun onBannerLoaded(banner: Banner) {
                callback.onBannerLoaded(banner)
                // Do in memory cache update to keep the app UI up to date
                cachedBanners.put(banner.id, banner)
            }

            override fun onDataNotAvailable() {
                callback.onDataNotAvailable()
            }
        })
    }

    private fun getBannerWithId(id: Int): Banner? {
        return cachedBanners.get(id)
    }

    override fun viewBanner(id: Int) {
        remoteBannerSource.viewBanner(id)
    }

    override fun likeBanner(id: Int, isLike: Boolean): Banner? {
        // When the remote source returns null, this returns null and leaves the cache alone;
        // otherwise a cached banner with that id gets the new like state.
        remoteBannerSource.likeBanner(id, isLike)?.let { banner ->
            val cachedBanner = getBannerWithId(banner.id)
            cachedBanner?.isLiked = isLike
            return banner
        }
        return null
    }

    fun refreshBanners() {
        cacheIsDirty = true
    }

    companion object {
        private var INSTANCE: BannerRepository? = null

        @JvmStatic
        fun getInstance(remoteSource: BannerDataSource): BannerRepository {
            if (INSTANCE == null) {
                synchronized(BannerRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = BannerRepository(remoteSource)
                    }
                }
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call then builds a new repository with an empty cache.
            INSTANCE = null
        }
    }
}
