/*
 * Holds one process-wide repository that serves home-screen data cache-first. Each getter returns
 * the cached result when getSuccessResult gives one. Otherwise it calls the remote source and
 * passes that result to saveToCache before returning it. Each data kind has its own Cache, and
 * only layouts and the promotion header have a method to mark their cache expired.
 */
package app.home2

import app.architecture.Result
import architecture.getSuccessResult
import architecture.saveToCache
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.home.HomeSubject
import co.gallara.datamodel.model.home.LayoutInfo
import co.gallara.datamodel.model.home.OnboardData
import co.gallara.datamodel.model.home.PromotionHeader

internal class HomeRepository private constructor() {

    private val remoteSource = HomeRemoteDataSource()

    private val layoutCache = Cache<LayoutInfo>()
    private val topTutorsCache = Cache<List<HomeSubject>>()
    private val promotionHeaderCache = Cache<PromotionHeader>()
    private val onboardCache = Cache<OnboardData>()

    suspend fun getHomeLayouts(): Result<LayoutInfo> = layoutCache.getSuccessResult()
        ?: remoteSource.getLayoutInfo().also {
            it.saveToCache(layoutCache)
        }

    suspend fun getOnboardSection(): Result<OnboardData> = onboardCache.getSuccessResult()
        ?: remoteSource.getOnboardSection().also {
            it.saveToCache(onboardCache)
        }

    /**
     * The cache is not keyed by tier, so a stored header is returned whatever tier is passed.
     */
    suspend fun getPromotionHeader(tier: Int? = null): Result<PromotionHeader> = promotionHeaderCache.getSuccessResult()
        ?: remoteSource.getPromotionHeaders(tier).also {
            it.saveToCache(promotionHeaderCache)
        }

    suspend fun getTopTutors(): Result<List<HomeSubject>> = topTutorsCache.getSuccessResult()
        ?: remoteSource.getTopTutors().also {
            it.saveToCache(topTutorsCache)
        }

    fun refreshHomeLayouts() {
        layoutCache.setExpired()
    }

    fun refreshPromotionHeader() {
        promotionHeaderCache.setExpired()
    }

    companion object {
        private var instance: HomeRepository? = null

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }

        @JvmStatic
        fun getInstance(): HomeRepository {
            // The null check is repeated inside the lock so that two threads racing here create
            // only one instance.
            return instance ?: synchronized(HomeRepository::class.java) {
                instance ?: HomeRepository().also { instance = it }
            }
        }
    }
}
