/*
 * Keeps one shared repository over the remote blacklist calls, backed by a single BlackList cache.
 * A delete hands its returned list to the cache. A read serves a cached success when ResultUtils
 * finds one, or else fetches and caches. A block marks the cache expired, so the next read fetches
 * again.
 */
package app.calvodex

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.basic.Cache

class CalvoDexRepository private constructor() {

    companion object {
        private var instance: CalvoDexRepository? = null

        @JvmStatic
        fun getInstance(): CalvoDexRepository {
            // The second check under the lock stops two concurrent first calls from each building
            // an instance.
            return instance ?: synchronized(CalvoDexRepository::class.java) {
                instance ?: CalvoDexRepository().apply { instance = this }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    private val remoteDataSource = CalvoDexRemoteDataSource()
    private val cache = Cache<BlackList>()

    suspend fun deleteTutorFormBlackList(tutorId: Int) = remoteDataSource.deleteTutorFormBlackList(tutorId).also { ResultUtils.saveToCache(it, cache) }

    // Serves the cached list while it is still valid, otherwise fetches and caches it.
    suspend fun getTutorBlackList(): Result<BlackList> = (ResultUtils.getSuccessResult(cache)
        ?: remoteDataSource.getTutorBlackList().also { ResultUtils.saveToCache(it, cache) })

    /**
     * A block returns no list, so the cache is expired instead, whatever the result.
     */
    suspend fun postTutorBlock(tutorId: Int): Result<Void> = remoteDataSource.postTutorBlock(tutorId).also { refreshTutorBlackList() }
    fun refreshTutorBlackList() {
        cache.setExpired()
    }
}
