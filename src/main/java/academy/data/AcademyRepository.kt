/*
 * A single shared repository serves academy channels, home articles and subtopic video articles,
 * checking an in-memory cache first and otherwise fetching from the remote source and saving the
 * result. The like and view methods change matching academies held in the caches directly, then
 * post the change to the remote source. getInstance creates the repository lazily under a class
 * lock, and destroyInstance drops it so the next call builds one with new caches.
 */
package academy.data

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.academy.AcademyResponse
import co.gallara.datamodel.model.basic.Cache

class AcademyRepository private constructor() {
    private val remoteSource = AcademyRemoteDataSource()
    private val channelsCache = Cache<List<AcademyChannel>>()
    private val homeArticlesCache = Cache<AcademyResponse>()
    private val subtopicArticlesCache = Cache<List<Academy>>()

    suspend fun getAcademy(id: String): Result<Academy> {
        // Looks for the id in the cached channels in order; the first match is returned without
        // any network call, otherwise the remote source is asked.
        channelsCache.get(true)?.let { channels ->
            channels.forEach { channel ->
                channel.academies.find { it.id == id }?.let {
                    return Result.Success(it)
                }
            }
        }
        return remoteSource.getAcademy(id)
    }

    suspend fun getHomeArticles(): Result<AcademyResponse> {
        // try to get result in cache first
        ResultUtils.getSuccessResult(homeArticlesCache)?.let {
            return it
        }

        // not in cache, try to request data from remote
        return remoteSource.getHomeArticles().also {
            (it as? Result.Success)?.data?.apply {
                // Only on success, before caching, one random channel that has at least one
                // academy becomes displayChannel. If no channel has academies, displayChannel
                // keeps its remote value, and later cache hits reuse the same pick.
                channels.filter { channel ->
                    channel.academies.isNotEmpty()
                }.takeIf { it.isNotEmpty() }?.let { withAcademies ->
                    displayChannel = withAcademies.random()
                }
            }

            // don't forget to save it
            ResultUtils.saveToCache(it, homeArticlesCache)
        }
    }

    suspend fun getHomeChannels(): Result<List<AcademyChannel>> {
        // try to get result in cache first
        ResultUtils.getSuccessResult(channelsCache)?.let {
            return it
        }

        // not in cache, try to request data from remote
        return remoteSource.getHomeChannel().also {
            // don't forget to save it
            ResultUtils.saveToCache(it, channelsCache)
        }
    }

    /**
     * The cache check ignores offset and subtopicIds, so any cached list is returned whatever
     * arguments are passed.
     */
    suspend fun getSubtopicVideoArticles(offset: Int, subtopicIds: Array<String>): Result<List<Academy>> {
        var result: Result<List<Academy>>? =
            subtopicArticlesCache.get()?.let {
                Result.Success(it)
            }
        if (result != null) {
            return result
        }

        result = remoteSource.getSubtopicVideoArticles(offset, subtopicIds)
        // don't forget to save it
        ResultUtils.saveToCache(result, subtopicArticlesCache)
        return result
    }

    /**
     * Returns an empty list when the cache holds nothing.
     */
    fun getSubtopicVideoArticlesCache(): List<Academy> = subtopicArticlesCache.get() ?: emptyList()

    fun refreshAcademyChannels() {
        channelsCache.setExpired()
    }

    fun refreshSubtopicVideoArticles() {
        subtopicArticlesCache.setExpired()
    }

    suspend fun setLiked(id: String, like: Boolean) {
        // find updates only the first matching academy in each channel and in the subtopic list;
        // the remote call is given only the id, not the like value.
        channelsCache.get(true)?.forEach { channel ->
            channel.academies.find { it.id == id }?.let {
                it.isLike = like
            }
        }
        subtopicArticlesCache.get(true)?.find { it.id == id }?.let {
            it.isLike = like
        }
        remoteSource.postAcademyLiked(id)
    }

    suspend fun setViewed(id: String) {
        channelsCache.get(true)?.forEach { channel ->
            channel.academies.find { it.id == id }?.let {
                // Only cached channel academies are counted; the subtopic cache is not changed.
                it.visitCount++
            }
        }
        remoteSource.postAcademyViewed(id)
    }

    companion object {
        private var instance: AcademyRepository? = null

        @JvmStatic
        fun getInstance(): AcademyRepository {
            // The lock-free read covers the common case, and the check inside synchronized stops a
            // waiting thread from replacing an instance created in the meantime.
            return instance
                ?: synchronized(AcademyRepository::class.java) {
                    instance
                        ?: AcademyRepository()
                            .also { instance = it }
                }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
