/*
 * Keeps the my-learning up-next item and the paged continue-watch list in caches in front of the
 * remote data source, and offers one lazily created shared instance. Reads check a cache before
 * going to the network, and the refresh methods reset or expire those caches. Incoming chat
 * messages patch the cached ongoing session in place, without a network call.
 */
package co.drasalix.gallara.feature.mylearning

import app.architecture.Result
import app.emptystate.QuestionPreviewHelper
import app.ui3.RemoteConfigManager
import app.config2.AppPrefs
import architecture.getSuccessResult
import architecture.saveToCache
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.mylearning.ContinueWatch
import co.gallara.datamodel.model.mylearning.MyLearningUpNext
import co.gallara.datamodel.model.question.chat.PubnubMessage
import pagination.PaginationRepository

class MyLearningRepository : PaginationRepository() {

    private val remoteDataSource = MyLearningRemoteDataSource()
    /**
     * Read once when the repository is constructed, so a later remote config change does not alter
     * the page size this instance requests.
     */
    private val questionLoadPageSize = RemoteConfigManager.questionLoadPageSize.toInt()

    private val continueWatchesCache = PaginationData<ContinueWatch>(Cache())
    private val upNextCache = Cache<MyLearningUpNext>()

    suspend fun getContinueWatches(forceRefresh: Boolean = true): Result<List<ContinueWatch>> {
        return when {
            // The cached list is served only when the cache is not dirty and the caller passes
            // forceRefresh false. The default of true always goes through
            // getCachedDataOrFetchSuspended.
            !continueWatchesCache.cacheIsDirty && !forceRefresh -> Result.Success(
                continueWatchesCache.cachedList.get()!!
            )
            else -> getCachedDataOrFetchSuspended(continueWatchesCache) { page ->
                remoteDataSource.getContinueWatches(questionLoadPageSize, page)
            }
        }
    }

    suspend fun getMyLearningUpNext(): Result<MyLearningUpNext> {
        // A cached success result is returned as is. Otherwise the data is fetched, and the result
        // is handed to saveToCache before it is returned.
        return upNextCache.getSuccessResult() ?: let {
            return remoteDataSource.getMyLearningUpNext()
                .also { result -> result.saveToCache(upNextCache) }
        }
    }

    fun isContinueWatchesAllLoaded() = continueWatchesCache.isAllLoaded

    fun refreshContinueWatches() {
        continueWatchesCache.refresh()
    }

    fun refreshMyLearningUpNext() {
        upNextCache.setExpired()
    }

    /**
     * Edits the cached ongoing session object directly. Nothing happens when nothing is cached or
     * there is no ongoing session.
     */
    fun updateUpNextOngoingQuestionLatestMessage(message: PubnubMessage) {
        upNextCache.get()?.ongoingSession?.let {
            it.latestMessage = with(QuestionPreviewHelper) { message.toMessage() }
            // Read only when the sender id parses as an integer equal to the current user id. For
            // example, "42" with user id 42 gives true, while a null or non-numeric sender gives
            // false.
            it.isRead = message.from?.let { from -> from.toIntOrNull() == AppPrefs.UserPrefs.id } ?: false
            it.updatedAt = message.timestamp
        }
    }

    companion object {
        private var instance: MyLearningRepository? = null

        @JvmStatic
        fun getInstance(): MyLearningRepository =
            instance ?: synchronized(MyLearningRepository::class.java) {
                instance ?: MyLearningRepository().also { instance = it }
            }

        @JvmStatic
        fun destroyInstance() {
            // Drops the reference, so the next getInstance call builds a new repository with fresh
            // caches.
            instance = null
        }
    }
}
