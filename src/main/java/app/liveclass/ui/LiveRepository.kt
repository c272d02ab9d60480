/*
 * Fetches live-class data from LiveRemoteDataSource and caches it for the app through one
 * process-wide instance from getInstance. Paged lists keep their progress in PaginationData
 * objects, which are held in fields and in keyed maps. Single values sit in Cache objects, and the
 * refresh methods expire or clear them so that the next getter call goes back to the server. Paged
 * getters hand their state either to the shared getCachedDataOrFetchSuspended helper or, for live
 * classes, to the local merge routine below. Saving or removing a lesson changes the saved flag on
 * cached lesson objects in place and then refreshes both saved lists.
 */
package app.liveclass.ui

import app.architecture.Result as ApiResult
import app.broadcast.BroadcastSender
import app.livechat.VideoWatchRecord
import app.ui3.RemoteConfigManager
import architecture.ResultUtils
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.live.ChatMessage
import co.gallara.datamodel.model.live.LiveChatData
import co.gallara.datamodel.model.live.LiveCheckoutCollection
import co.gallara.datamodel.model.live.LiveDailyWatch
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveRateableData
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.live.LiveTopicData
import pagination.Pagination.Page
import pagination.PaginationRepository
import pagination.PaginationRepository.PaginationData

/**
 * Live Repository
 *
 * singleton
 *
 */
class LiveRepository : PaginationRepository() {
    private val remoteDataSource = LiveRemoteDataSource()

    /**
     * Base keys for the keyed maps. The upcoming and class keys get the joined subject ids
     * appended by the build functions, while the home key and the two saved keys are used as they
     * stand.
     */
    private val homeLessonsKey = "KEY_HOME_LESSON"
    private val liveUpcomingKey = "KEY_LIVE_UPCOMING_LESSON"
    private val savedUpcomingKey = "KEY_SAVED_UPCOMING_LESSON"
    private val savedPastKey = "KEY_SAVED_PAST_LESSON"
    private val liveClassKey = "KEY_LIVE_CLASS"

    /**
     * Holds one paged lesson list per key: the home list, the two saved lists and one upcoming
     * list per subject-id combination. updateLessonSavedInCaches walks every entry, so any lesson
     * list stored here takes part in saved-flag updates.
     */
    private val lessonCachesByKey = HashMap<String, LiveLessonsCache>()

    /**
     * Unpaged upcoming lessons per subject-id key. They are kept apart from the paged upcoming
     * lists in lessonCachesByKey, even though both maps use buildLiveUpcomingKey.
     */
    private val limitedUpcomingCache = hashMapOf<String, Cache<List<LiveLesson>>>()

    //for student
    private val studentRegularClassesState = PaginationData<LiveTopic>(Cache())
    /**
     * Each of these four states belongs to one paged getter and is reset by its matching refresh
     * method. The is...AllLoaded checks read isAllLoaded from them directly.
     */
    private val subscribedOngoingState = PaginationData<LiveTopic>(Cache())
    private val subscribedCompletedState = PaginationData<LiveTopic>(Cache())
    private val preOrderedClassesState = PaginationData<LiveTopic>(Cache())

    /**
     * Paged live-class lists keyed by buildLiveClassesKey. refreshLiveClasses drops every entry,
     * so the next getLiveClasses call starts from a new, empty state.
     */
    private val liveClassesBySubject = HashMap<String, PaginationData<LiveTopic>>()
    /**
     * Topic detail per topic id. An entry is created on first fetch and is only expired, never
     * removed, by refreshLiveTopicData.
     */
    private val liveTopicDataCache = HashMap<Int, Cache<LiveTopicData>>()
    /**
     * One slot is shared by all topics. checkoutCollectionTopicId records which topic the stored
     * value belongs to, so getLiveCheckoutCollection can ignore the value for other topics.
     */
    private val checkoutCollectionCache = Cache<LiveCheckoutCollection>()
    private var checkoutCollectionTopicId: Int? = null

    /**
     * Holds the latest daily-watch value, written both by getLiveDailyWatch and by
     * putLiveDailyWatch.
     */
    private val dailyWatchCache = Cache<LiveDailyWatch>()

    // Watch Later

    private val cachedRemoveLessonIds = mutableListOf<Int>()

    // free live lesson
    private val freeLiveLessonsCache = Cache<List<LiveLesson>>()

    /**
     * Highlight lists share buildLiveClassesKey with liveClassesBySubject but live in their own
     * map, which refreshHighlightClasses empties.
     */
    private val highlightClassesCache = HashMap<String, Cache<List<LiveTopic>>>()

    // introductions
    private val introductionsCache = Cache<List<Introduction>>()

    /**
     * Read once when the repository is built and used for every paged and limited request. A later
     * remote-config change only takes effect after destroyInstance followed by a new getInstance.
     */
    private val questionLoadPageSize = RemoteConfigManager.questionLoadPageSize.toInt()

    /**
     * Wrapper around one lesson list's pagination state; it is the value type of
     * lessonCachesByKey.
     */
    private data class LiveLessonsCache(
        val cachePaginationData: PaginationData<LiveLesson>,
    )

    /**
     * Loads live topics page by page into paginationData and returns the whole accumulated list. A
     * clean, fully loaded state is answered from the cache. A dirty state restarts at page 1 and
     * replaces the list, while a clean, partial state asks for currentPage + 1 and appends.
     * Example: with currentPage 2, not dirty and not all loaded, page 3 is fetched and appended,
     * currentPage becomes 3, and isAllLoaded turns true if totalPages is 3. Loading and Failure
     * results leave the state untouched.
     */
    private suspend fun getCachedLiveTopicDataOrFetchSuspended(
        paginationData: PaginationData<LiveTopic>,
        fetHelper: suspend (page: Int) -> ApiResult<Page<LiveTopic>>
    ): ApiResult<List<LiveTopic>> {
        val page = paginationData.currentPage
        // Cases which should fetch
        //      1. Cache is dirty
        //      2. Cache is NOT dirty and NOT ALL LOADED (Scroll down)
        return when {
            // isDirty, NO, isAllLoaded, YES
            !paginationData.cacheIsDirty && paginationData.isAllLoaded -> {
                // Returns the stored list as it is, with no request.
                ApiResult.Success(paginationData.cachedList.get()!!)
            }
            else -> {
                val targetPage = when {
                    // isDirty -> load first page
                    paginationData.cacheIsDirty -> 1
                    // !isDirty && !isAllLoaded(scroll down) -> load next page
                    else -> page + 1
                }
                val remoteResult = fetHelper(targetPage)
                when (remoteResult) {
                    is ApiResult.Loading -> {
                        ApiResult.Loading()
                    }
                    is ApiResult.Success -> {
                        val pageData = remoteResult.data

                        // Each topic's checkout collection is replaced by the first item
                        // GooglePlayHelper returns for it. An item with no collection passes an
                        // empty list, and an empty reply sets the field to null.
                        pageData.list.forEach { item ->
                            item.checkoutCollection = GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOfNotNull(item.checkoutCollection)).firstOrNull()
                        }

                        // Read before cacheIsDirty is cleared below, so this branch sees the same
                        // state that chose targetPage.
                        if (paginationData.cacheIsDirty) {
                            // 1. Dirty and First Page
                            paginationData.cachedList.set(pageData.list)
                        } else {
                            // 2. Dirty and NOT First page, NO, OR NOT dirty and Scroll down
                            // there may be items at the first list already, merge first
                            val combinedList = arrayListOf<LiveTopic>()
                            combinedList.addAll(paginationData.cachedList.get().orEmpty())
                            combinedList.addAll(pageData.list)
                            paginationData.cachedList.set(combinedList)
                        }

                        // The page number comes from the server reply rather than from targetPage.
                        // A reply with currentPage 1 and totalPages 1 marks the list complete at
                        // once.
                        paginationData.currentPage = pageData.currentPage
                        paginationData.cacheIsDirty = false
                        paginationData.isAllLoaded = pageData.currentPage >= pageData.totalPages

                        ApiResult.Success(paginationData.cachedList.get()!!)
                    }
                    is ApiResult.Failure -> {
                        // No pagination field changes on failure, so the same page is requested
                        // again on the next call.
                        ResultUtils.mapError(remoteResult)
                    }
                }
            }
        }
    }

    /**
     * Example: subjectIds [3, 7] gives KEY_LIVE_CLASS3,7, and [7, 3] gives a different key. Null
     * gives KEY_LIVE_CLASSnull, because the safe call yields null and string concatenation prints
     * it, so all callers without subject ids share one entry.
     */
    private fun buildLiveClassesKey(subjectIds: IntArray?): String {
        return liveClassKey + subjectIds?.joinToString(",")
    }

    /**
     * Uses the same scheme as buildLiveClassesKey. The result always starts with liveUpcomingKey,
     * which refreshLiveUpcomingLessons matches with contains.
     */
    private fun buildLiveUpcomingKey(subjectIds: IntArray?): String {
        return liveUpcomingKey + subjectIds?.joinToString(",")
    }

    /**
     * Sets isSaved on the matching lesson object in every list in lessonCachesByKey, so holders of
     * those objects see the change without a reload. Lists without the lesson are skipped, and
     * topic-data caches are not touched. The two saved lists are then refreshed, because their
     * membership has changed and not just the flag.
     */
    private fun updateLessonSavedInCaches(lessonId: Int, saved: Boolean) {
        // 1. Update cache in LESSON by LESSON_ID Caches
        lessonCachesByKey.forEach { (_, cache) ->
            val lessonCache = cache.cachePaginationData.cachedList.get()
            val lesson = lessonCache?.firstOrNull { it.id == lessonId }

            // Skip if lesson did NOT exist in this cache
            if (lesson == null) {
                return@forEach
            }

            // Update the 'saved' state
            lesson.isSaved = saved
        }

        // 2. Refresh Saved Caches
        refreshSavedUpcomingLiveLessons()
        refreshSavedPastLiveLessons()
    }

    fun isStudentRegularClassesAllLoaded(): Boolean {
        return studentRegularClassesState.isAllLoaded
    }
    /**
     * A list that has never been requested reports true here and in the other keyed checks,
     * because its map has no entry yet.
     */
    fun isSavedUpcomingLiveLessonsAllLoaded() = lessonCachesByKey[savedUpcomingKey]?.cachePaginationData?.isAllLoaded ?: true
    fun isSavedPastLiveLessonsAllLoaded() = lessonCachesByKey[savedPastKey]?.cachePaginationData?.isAllLoaded ?: true
    fun isUpcomingLiveLessonsAllLoaded(subjectIds: IntArray?) = lessonCachesByKey[buildLiveUpcomingKey(subjectIds)]?.cachePaginationData?.isAllLoaded ?: true
    fun isSubscribedOngoingClassesAllLoaded() = subscribedOngoingState.isAllLoaded
    fun isSubscribedCompletedClassesAllLoaded() = subscribedCompletedState.isAllLoaded
    fun isPreOrderedClassesAllLoaded() = preOrderedClassesState.isAllLoaded
    fun isLiveClassesAllLoaded(subjectIds: IntArray?) = liveClassesBySubject[buildLiveClassesKey(subjectIds)]?.isAllLoaded ?: true

    //region Home
    suspend fun getHomeLiveLessons(subjectId: Int? = null): ApiResult<List<LiveLesson>> {
        // There is one home entry whatever subjectId is, so a clean cached list is returned for
        // any subjectId until refreshHomeLiveLessons. A successful fetch is stored as a single,
        // fully loaded page. A failure leaves the state dirty, so the next call retries.
        val lessonsCache = lessonCachesByKey.getOrPut(homeLessonsKey) {
            LiveLessonsCache(PaginationData(Cache()))
        }
        return when (lessonsCache.cachePaginationData.cacheIsDirty) {
            false -> {
                ApiResult.Success(lessonsCache.cachePaginationData.cachedList.get()!!)
            }
            true -> {
                val result = remoteDataSource.getHomeLiveLessons(subjectId)
                when (result) {
                    is ApiResult.Success -> {
                        val pagingData = lessonCachesByKey[homeLessonsKey]!!.cachePaginationData
                        pagingData.cachedList.set(result.data)
                        pagingData.cacheIsDirty = false
                        pagingData.isAllLoaded = true
                    }
                    else -> Unit
                }
                result
            }
        }
    }

    fun refreshHomeLiveLessons() {
        lessonCachesByKey[homeLessonsKey]?.cachePaginationData?.refresh()
    }
    //endregion

    //region Student
    /*Student Homepage*/
    suspend fun getStudentRegularClasses(isLoadMoreAction: Boolean = true): ApiResult<List<LiveTopic>> {
        // With isLoadMoreAction true (the default), every call goes to the shared helper even when
        // the cache is clean, which is how callers ask for more. Passing false returns the cached
        // list unless a refresh has made it dirty.
        return when {
            studentRegularClassesState.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(studentRegularClassesState) { remoteDataSource.getStudentRegularClasses(questionLoadPageSize, it) }
            }
            else -> return ApiResult.Success(studentRegularClassesState.cachedList.get()!!)
        }
    }

    /**
     * Follows the same rules as getStudentRegularClasses, applied to the subscribed-ongoing state;
     * the next two getters do the same for their own states.
     */
    suspend fun getSubscribedOngoingClasses(isLoadMoreAction: Boolean = true): ApiResult<List<LiveTopic>> {
        return when {
            subscribedOngoingState.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(subscribedOngoingState) { remoteDataSource.getSubscribedOngoingClasses(questionLoadPageSize, it) }
            }
            else -> ApiResult.Success(subscribedOngoingState.cachedList.get()!!)
        }
    }

    suspend fun getSubscribedCompletedClasses(isLoadMoreAction: Boolean = true): ApiResult<List<LiveTopic>> {
        return when {
            subscribedCompletedState.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(subscribedCompletedState) { remoteDataSource.getSubscribedCompletedClasses(questionLoadPageSize, it) }
            }
            else -> ApiResult.Success(subscribedCompletedState.cachedList.get()!!)
        }
    }

    suspend fun getPreOrderedClasses(isLoadMoreAction: Boolean = true): ApiResult<List<LiveTopic>> {
        return when {
            preOrderedClassesState.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(preOrderedClassesState) { remoteDataSource.getPreOrderedClasses(questionLoadPageSize, it) }
            }
            else -> ApiResult.Success(preOrderedClassesState.cachedList.get()!!)
        }
    }

    //endregion

    //region Subject
    suspend fun getLiveUpcomingLessons(subjectId: Int?, subjectIds: IntArray?): ApiResult<List<LiveLesson>> {
        // There is no isLoadMoreAction switch here: each call hands this subject-id key's state to
        // the shared helper.
        val key = buildLiveUpcomingKey(subjectIds)
        val lessonsCache = lessonCachesByKey.getOrPut(key) {
            LiveLessonsCache(PaginationData(Cache()))
        }
        return getCachedDataOrFetchSuspended(lessonsCache.cachePaginationData) {
            remoteDataSource.getLiveUpcomingLessons(subjectId, subjectIds, questionLoadPageSize, it)
        }
    }

    /**
     * Marks every per-subject upcoming list for refresh. The saved upcoming key does not contain
     * liveUpcomingKey, so the saved lists are left alone.
     */
    fun refreshLiveUpcomingLessons() {
        lessonCachesByKey.forEach {
            if (it.key.contains(liveUpcomingKey)) {
                it.value.cachePaginationData.refresh()
            }
        }
    }

    /**
     * The entry is created on the first call, and then the dirty-or-load-more rule of the student
     * getters applies.
     */
    suspend fun getSavedUpcomingLiveLessons(isLoadMoreAction: Boolean = true): ApiResult<List<LiveLesson>> {
        val lessonsCache = lessonCachesByKey.getOrPut(savedUpcomingKey) {
            LiveLessonsCache(PaginationData(Cache()))
        }
        return when {
            lessonsCache.cachePaginationData.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(lessonsCache.cachePaginationData) { remoteDataSource.getSavedUpcomingLiveLessons(questionLoadPageSize, it) }
            }
            else -> return ApiResult.Success(lessonsCache.cachePaginationData.cachedList.get()!!)
        }
    }

    suspend fun getSavedPastLiveLessons(isLoadMoreAction: Boolean = true): ApiResult<List<LiveLesson>> {
        val lessonsCache = lessonCachesByKey.getOrPut(savedPastKey) {
            LiveLessonsCache(PaginationData(Cache()))
        }
        return when {
            lessonsCache.cachePaginationData.cacheIsDirty || isLoadMoreAction -> {
                getCachedDataOrFetchSuspended(lessonsCache.cachePaginationData) { remoteDataSource.getSavedPastLiveLessons(questionLoadPageSize, it) }
            }
            else -> return ApiResult.Success(lessonsCache.cachePaginationData.cachedList.get()!!)
        }
    }

    /**
     * Caches change only after the server accepts the save. On failure the result is returned and
     * nothing local changes.
     */
    suspend fun saveLiveLesson(lessonId: Int) : ApiResult<Void> {
        val result = remoteDataSource.saveLiveLesson(lessonId)
        when (result) {
            is ApiResult.Success -> {
                updateLessonSavedInCaches(lessonId, true)
            }
            else -> Unit
        }
        return result
    }

    /**
     * Mirrors saveLiveLesson, clearing the saved flag only on success.
     */
    suspend fun removeLiveLesson(lessonId: Int) : ApiResult<Void> {
        val result = remoteDataSource.removeLiveLesson(lessonId)
        when (result) {
            is ApiResult.Success -> {
                updateLessonSavedInCaches(lessonId, false)
            }
            else -> Unit
        }
        return result
    }
    //endregion

    //region Free Live lessons
    suspend fun getLimitedLiveUpcomingLessons(subjectId: Int?, subjectIds: IntArray?): ApiResult<List<LiveLesson>> {
        // Keyed by subject ids only, so subjectId does not pick the entry. When getSuccessResult
        // gives no value, the request is made. A success is stored and creates the entry on first
        // use, while failures are not stored.
        val key = buildLiveUpcomingKey(subjectIds)
        val cache = limitedUpcomingCache[key]

        return cache?.let { ResultUtils.getSuccessResult(it) } ?: run {
            val result = remoteDataSource.getLimitedLiveUpcomingLessons(questionLoadPageSize, subjectId, subjectIds)
            if (result is ApiResult.Success) {
                limitedUpcomingCache.getOrPut(key) { Cache() }.set(result.data)
            }
            result
        }
    }

    suspend fun getFirstFreeLiveLessons(): ApiResult<List<LiveLesson>> {
        // Fetched once and reused until refreshFreeLiveLessons expires it. ResultUtils.saveToCache
        // handles what the result stores.
        return ResultUtils.getSuccessResult(freeLiveLessonsCache) ?: run {
            val result = remoteDataSource.getFirstFreeLiveLessons()
            ResultUtils.saveToCache(result, freeLiveLessonsCache)
            result
        }
    }

    fun refreshFreeLiveLessons() {
        freeLiveLessonsCache.setExpired()
    }

    fun refreshLimitedLiveUpcomingLessons(subjectIds: IntArray?) {
        limitedUpcomingCache[buildLiveUpcomingKey(subjectIds)]?.setExpired()
    }

    /**
     * userId is sent with the request but is not part of the cache key. A list cached for one
     * userId is therefore returned for any userId until refreshHighlightClasses runs.
     */
    suspend fun getHighlightClasses(subjectId: Int?, subjectIds: IntArray?, userId: Int? = null): ApiResult<List<LiveTopic>> {
        val key = buildLiveClassesKey(subjectIds)
        val cache = highlightClassesCache[key]

        return cache?.let { ResultUtils.getSuccessResult(it) } ?: run {
            val result = remoteDataSource.getHighlightLiveClasses(subjectId, subjectIds, userId)
            when (result) {
                is ApiResult.Success -> {
                    highlightClassesCache.getOrPut(key) { Cache() }.set(result.data)
                }
                // NO cache for else
                else -> Unit
            }
            result
        }
    }

    fun refreshHighlightClasses() {
        highlightClassesCache.clear()
    }

    /**
     * Uses the local merge routine above rather than the shared helper, so every loaded page has
     * its checkout collections passed through GooglePlayHelper.
     */
    suspend fun getLiveClasses(subjectId: Int?, subjectIds: IntArray?): ApiResult<List<LiveTopic>> {
        val key = buildLiveClassesKey(subjectIds)
        val liveClassesData = liveClassesBySubject.getOrPut(key) { PaginationData(Cache()) }
        return getCachedLiveTopicDataOrFetchSuspended(liveClassesData) { remoteDataSource.getLiveClasses(subjectId, subjectIds, questionLoadPageSize, it) }
    }

    /**
     * Removes the states entirely rather than marking them dirty, so loaded pages and page
     * counters are discarded as well.
     */
    fun refreshLiveClasses() {
        liveClassesBySubject.clear()
    }

    fun refreshPreOrderedClasses() {
        preOrderedClassesState.refresh()
    }

    fun refreshStudentRegularClasses() {
        studentRegularClassesState.refresh()
    }

    fun refreshSubscribedOngoingClasses() {
        subscribedOngoingState.refresh()
    }

    fun refreshSubscribedCompletedClasses() {
        subscribedCompletedState.refresh()
    }
    //endregion

    //region TopicData
    suspend fun getLiveCheckoutCollection(topicId: Int): ApiResult<LiveCheckoutCollection> {
        // There is one cache for all topics. A cached value is returned only for the topic it
        // was fetched for, until refreshLiveCheckoutCollection expires it.
        return ResultUtils.getSuccessResult(checkoutCollectionCache)?.takeIf { checkoutCollectionTopicId == topicId } ?: run {
            val result = remoteDataSource.getLiveCheckoutCollection(topicId)
            
            when (result) {
                is ApiResult.Success -> {
                    // The server's collection is kept unchanged only when GooglePlayHelper returns
                    // a non-empty list for its plan. Otherwise the value that is cached and
                    // returned wraps null.
                    val oldCheckoutCollection = result.data.checkoutCollection
                    val updatedPlan = GooglePlayHelper.getInstance().updatePlansByGoogle(listOfNotNull(oldCheckoutCollection?.plan))
                    val newCheckoutCollection = if (updatedPlan.isNullOrEmpty()) {
                        null
                    } else {
                        oldCheckoutCollection
                    }
                    val newLiveCheckoutCollection = LiveCheckoutCollection(newCheckoutCollection)
                    checkoutCollectionCache.set(newLiveCheckoutCollection)
                    // Stored together with the value, so a later call for another topic misses the
                    // cache and refetches, overwriting both.
                    checkoutCollectionTopicId = topicId
                    ApiResult.Success(newLiveCheckoutCollection)
                }
                else -> result
            }
        }
    }

    fun refreshLiveCheckoutCollection() {
        checkoutCollectionCache.setExpired()
    }

    suspend fun getIntroductions(): ApiResult<List<Introduction>> {
        return ResultUtils.getSuccessResult(introductionsCache) ?: run {
            val result = remoteDataSource.getIntroductions()
            ResultUtils.saveToCache(result, introductionsCache)
            result
        }
    }

    fun refreshIntroductions() {
        introductionsCache.setExpired()
    }

    /**
     * A topic's cache is created on its first fetch, and getSuccessResult decides whether a stored
     * value answers later calls.
     */
    suspend fun getLiveTopicData(liveTopicId: Int): ApiResult<LiveTopicData> {
        val cachedTopicsData = liveTopicDataCache[liveTopicId]
        return cachedTopicsData?.let { ResultUtils.getSuccessResult(it) } ?: run {
            val result = remoteDataSource.getLiveTopicData(liveTopicId)
            ResultUtils.saveToCache(result, liveTopicDataCache.getOrPut(liveTopicId) { Cache() })
            result
        }
    }

    /**
     * Reads only what getLiveTopicData stored and returns null when nothing is stored for the
     * topic. The lists are joined in the order scheduled, finished, free, and
     * getCachedLiveTopicLesson takes the first match in that order.
     */
    fun getCachedLiveTopicAllLessons(liveTopicId: Int): List<LiveLesson>? {
        return liveTopicDataCache[liveTopicId]?.get()?.run {
            scheduledLessons + finishedLessons + freeLessons
        }
    }

    fun getCachedLiveTopicData(liveTopicId: Int): LiveTopicData? {
        return liveTopicDataCache[liveTopicId]?.get()
    }

    fun refreshLiveTopicData(liveTopicId: Int) {
        liveTopicDataCache[liveTopicId]?.setExpired()
    }

    //endregion

    //region Chat
    suspend fun getLiveChatData(liveLessonId: Int): ApiResult<LiveChatData> {
        return remoteDataSource.getLiveChatData(liveLessonId)
    }

    suspend fun postLiveChatMessage(liveLessonId: Int, body: String): ApiResult<ChatMessage> {
        return remoteDataSource.postLiveChatMessage(liveLessonId, body)
    }

    //endregion

    //region Watch Later
    fun addCachedRemoveLessonIds(lessonId: Int) {
        // Ids are only queued here and nothing is sent until batchRemoveLiveLessons. Adding the
        // same id twice queues it twice.
        cachedRemoveLessonIds.add(lessonId)
    }

    fun deleteCachedRemoveLessonIds(lessonId: Int) {
        // Removes only the first occurrence of the id.
        cachedRemoveLessonIds.remove(lessonId)
    }

    /**
     * Sends the queued ids in one request, and an empty queue returns Success(null) with no
     * request. The queue is copied first, so ids queued while the request is in flight stay
     * queued. On success only the copied ids are removed, one occurrence each, and their saved
     * flags are cleared. On failure the whole queue is kept.
     */
    suspend fun batchRemoveLiveLessons(): ApiResult<Void?> {
        if (cachedRemoveLessonIds.isEmpty()) {
            return ApiResult.Success(null)
        }

        val removeLessonIds = cachedRemoveLessonIds.toList()
        val result = remoteDataSource.batchRemoveLiveLessons(removeLessonIds.toIntArray())
        return when (result) {
            is ApiResult.Success -> {
                removeLessonIds.forEach {
                    updateLessonSavedInCaches(it, false)
                    cachedRemoveLessonIds.remove(it)
                }
                result
            }
            else -> result
        }
    }
    //endregion

    //region DailyWatch Time
    suspend fun getLiveDailyWatch(): ApiResult<LiveDailyWatch> {
        return ResultUtils.getSuccessResult(dailyWatchCache) ?: run {
            val result = remoteDataSource.getLiveDailyWatch()
            ResultUtils.saveToCache(result, dailyWatchCache)
            result
        }
    }

    /**
     * Reads the stored value with no request, so it can run before getLiveDailyWatch has.
     */
    fun getCachedLiveDailyWatch() = dailyWatchCache.get()

    suspend fun putLiveDailyWatch(watchSeconds: Long): ApiResult<LiveDailyWatch> {
        val result = remoteDataSource.putLiveDailyWatch(watchSeconds)
        // The reply goes through saveToCache just as a fetch does, so the cached daily watch
        // follows the latest put.
        ResultUtils.saveToCache(result, dailyWatchCache)
        return result
    }

    suspend fun postLiveDailyWatchBatchRecord(videoWatchRecords: List<VideoWatchRecord>): ApiResult<Void> {
        return remoteDataSource.postLiveDailyWatchBatchRecord(videoWatchRecords)
    }

    fun refreshLiveDailyWatch() {
        dailyWatchCache.setExpired()
    }
    //endregion

    //region Lesson
    suspend fun putLiveLessonLearningProgress(lessonId: Int, percentage: Int): ApiResult<Void> {
        val apiResult = remoteDataSource.putLiveLessonLearningProgress(lessonId, percentage)
        // The broadcast is sent whatever the request's outcome, failure included.
        BroadcastSender.sendRefreshWatchContentsBroadcast()
        return apiResult
    }

    fun updateCachedLiveTopicLessonWatchEnabled(liveTopicId: Int, lessonId: Int, enabled: Boolean) {
        // Changes the cached lesson object in place, and does nothing when the topic or the lesson
        // is not cached.
        getCachedLiveTopicLesson(liveTopicId, lessonId)?.isWatchEnabled = enabled
    }

    fun getCachedSavedUpcomingLiveLessons() = lessonCachesByKey[savedUpcomingKey]?.cachePaginationData?.cachedList?.get()

    fun getCachedSavedUpcomingLiveLesson(lessonId: Int) = lessonCachesByKey[savedUpcomingKey]?.cachePaginationData?.cachedList?.get()?.firstOrNull { it.id == lessonId }

    fun getCachedSavedPastLiveLessons() = lessonCachesByKey[savedPastKey]?.cachePaginationData?.cachedList?.get()

    fun getCachedSavedPastLiveLesson(lessonId: Int) = lessonCachesByKey[savedPastKey]?.cachePaginationData?.cachedList?.get()?.firstOrNull { it.id == lessonId }

    /**
     * Without subjectIds, this looks up the entry with the null-suffixed key, which is the list
     * loaded by getLiveUpcomingLessons with null subjectIds.
     */
    fun getCachedLiveUpcomingLessonById(lessonId: Int, subjectIds: IntArray? = null) = lessonCachesByKey[buildLiveUpcomingKey(subjectIds)]?.cachePaginationData?.cachedList?.get()?.firstOrNull { it.id == lessonId }

    fun getCachedLiveTopicLesson(liveTopicId: Int, lessonId: Int) = getCachedLiveTopicAllLessons(liveTopicId)?.firstOrNull { it.id == lessonId }

    fun refreshSavedUpcomingLiveLessons() {
        lessonCachesByKey[savedUpcomingKey]?.cachePaginationData?.refresh()
    }

    fun refreshSavedPastLiveLessons() {
        lessonCachesByKey[savedPastKey]?.cachePaginationData?.refresh()
    }

    suspend fun postLiveTopicRating(liveTopicId: Int, score: Int? = null, content: String? = null): ApiResult<Void> {
        return remoteDataSource.postLiveTopicRating(liveTopicId, score, content)
    }

    suspend fun postLiveLessonRating(lessonId: Int, score: Int? = null, content: String? = null): ApiResult<Void> {
        return remoteDataSource.postLiveLessonRating(lessonId, score, content)
    }

    suspend fun putOnlineLessonProgress(lessonId: Int, proportion: Long): ApiResult<LiveRateableData> {
        return remoteDataSource.putOnlineLessonProgress(lessonId, proportion)
    }
    //endregion

    companion object {
        // The single instance
        private var instance: LiveRepository? = null

        @JvmStatic
        fun getInstance(): LiveRepository {
            // Builds the instance lazily. The second null check inside synchronized stops two
            // threads that both passed the first check from each creating one.
            return instance ?: synchronized(LiveRepository::class.java) {
                instance ?: LiveRepository().also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Drops the reference only. The next getInstance call builds a new repository with
            // empty caches, while callers already holding the old one keep using it.
            instance = null
        }
    }
}
