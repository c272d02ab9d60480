/*
 * Keeps in-memory caches in front of CourseRemoteDataSource for course lists, single courses,
 * student course info, introductions, lead groups and announcements. Most getters return a cached
 * result when the cache still holds one. Otherwise they fetch, rewrite each course's
 * checkoutCollection through GooglePlayHelper, store the result and return it. Paged course lists
 * go through getCourseCachedDataOrFetchSuspended, which appends pages into a PaginationData until
 * the server reports the last page. The refresh methods mark caches dirty or expired, or clear
 * whole maps, so the next get fetches again; destroyInstance drops the shared instance so the next
 * getInstance starts with empty caches.
 */
package app.course

import app.architecture.Result
import app.architecture.UnknownException
import app.architecture.safeApiCall
import app.broadcast.BroadcastSender
import architecture.ResultUtils.getResult
import architecture.ResultUtils.getSuccessResult
import architecture.ResultUtils.mapError
import architecture.ResultUtils.saveToCache
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.api.StudentCourseInfo
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.course.Announcement
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.LeadCourseGroup
import pagination.Pagination
import pagination.PaginationRepository
import pagination.PaginationRepository.PaginationData

class CourseRepository : PaginationRepository() {
    companion object {
        /**
         * Stays null until the first getInstance call and returns to null after destroyInstance.
         */
        private var sInstance: CourseRepository? = null
        @JvmStatic
        fun getInstance(): CourseRepository =
                sInstance ?: synchronized(CourseRepository::class.java) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from each creating and storing their own repository.
                    sInstance ?: CourseRepository().also { sInstance = it }
                }

        /** The same shared repository, for callers that read it as a property. */
        val instance: CourseRepository
            @JvmName("instance") get() = getInstance()

        /**
         * Values of the kind passed as from; each distinct from string gets its own entry in the
         * maps keyed by from.
         */
        const val FROM_HOME = "home"
        const val FROM_COURSE_NO_FILTER = "course_no_filter"
        const val FROM_COURSE_DASHBOARD = "course_dashboard"

        // refresh singleton
        @JvmStatic
        fun destroyInstance() {
            // Callers that still hold the old instance keep using it and its caches; only later
            // getInstance calls build a new one.
            sInstance = null
        }
    }

    val dataSource = CourseRemoteDataSource()

    /**
     * Set by getStudentCourseInfo, edited in place by putLessonProgress and cleared by
     * refreshStudentCourse; getStudentCourseInfo never reads it back as a cache.
     */
    var cachedStudentCourseInfo: StudentCourseInfo? = null

    private val featuredCoursesCache = PaginationData<Course>(Cache())
    /**
     * Keyed by filterId as a string, with the null key standing for no filter.
     */
    private var studentCoursesCache = HashMap<String?, Cache<List<Course>>>()
    private val freeCoursesCache = HashMap<String, PaginationData<Course>>()
    /**
     * Keyed only by from, so different category, topic or id arguments under the same from share
     * one entry.
     */
    private val limitedFeaturedCoursesCache = HashMap<String, Cache<CoursesData>>()
    /**
     * Keyed by buildLeadGroupKey(from, leadGroupId).
     */
    private val limitedLeadGroupCoursesCache = HashMap<String, Cache<List<Course>>>()
    private val introductionsCache = Cache<List<Introduction>>()
    /**
     * Keyed by buildLeadGroupKey("", leadGroupId), which is just the group id as text.
     */
    private val leadGroupCoursesCache = HashMap<String, PaginationData<Course>>()
    /**
     * Filled by getLeadGroups and also as a side effect of featured-course fetches.
     */
    private var leadGroupsCache = Cache<List<LeadCourseGroup>>()
    private val memberGroupCoursesCache = HashMap<String, PaginationData<Course>>()
    /**
     * Holds one course at a time; a fetch for another id replaces it.
     */
    private val courseCache = Cache<Course>()
    private val announcementsCache = HashMap<Int, PaginationData<Announcement>>()

    /**
     * Keyed by the joined ids, or null when no ids were given.
     */
    private val highlightCoursesCache: HashMap<String?, Cache<List<Course>>> = HashMap()

    suspend fun getFeaturedCourses(categoryId: Int? = null): Result<List<Course>> {
        // One featuredCoursesCache serves every categoryId; categoryId only goes into the request
        // when a page is actually fetched.
        return getCourseCachedDataOrFetchSuspended(featuredCoursesCache) { page ->
            return@getCourseCachedDataOrFetchSuspended dataSource.getFeaturedCourses(
                categoryId,
                page = page
            ).also { result ->
                if (result is Result.Success) {
                    // Each successful page overwrites the lead groups, so getLeadGroups can
                    // usually answer without its own request.
                    result.data.leadGroups?.let { leadGroupsCache.set(it) }
                }
            }
        }
    }

    fun isFeaturedCoursesAllLoaded(): Boolean = featuredCoursesCache.isAllLoaded

    suspend fun getHighlightCourses(
        categoryId: Int?,
        ids: IntArray?,
        topicId: Int? = null
    ): Result<List<Course>> {
        // Order-sensitive: ids [3, 7] give "3,7" and [7, 3] give "7,3", two separate entries.
        val cacheKey: String? = ids?.joinToString(",")
        (highlightCoursesCache[cacheKey]?.let { getSuccessResult(it) })?.let {
            return it
        }

        return dataSource.getHighlightCourses(categoryId, ids ?: intArrayOf(), topicId)
                .let {
                    // Failure or loading results are passed back untouched and nothing is cached.
                    if (it !is Result.Success) return it
                    // listOfNotNull yields an empty list when a course has no collection, and
                    // firstOrNull takes back the single updated entry or null.
                    it.data.forEach { course ->
                        course.checkoutCollection =
                                GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(
                                                listOfNotNull(course.checkoutCollection))
                                        .firstOrNull()
                    }
                    // Creates the map entry on the first successful fetch for this key.
                    val cache = highlightCoursesCache.getOrPut(cacheKey) { Cache() }
                    cache.set(it.data)
                    Result.Success(it.data)
                }
    }

    suspend fun getCourse(courseId: Int): Result<Course> {
        // A cached course counts only when its id matches; a different id always triggers a
        // request.
        if (getSuccessResult(courseCache) != null) {
            val cacheValue: Course? = courseCache.get()
            if ((cacheValue != null) && (courseId == cacheValue.id)) {
                return getSuccessResult(courseCache)!!
            }
        }

        // safeApiCall and getResult turn the raw response into a Result.
        return when (val result = safeApiCall { getResult(dataSource.getCourse(courseId)) }) {
            is Result.Success -> {
                // A successful response with no course becomes a Failure with UnknownException,
                // and nothing is cached.
                val course = result.data.course ?: return Result.Failure(UnknownException)
                // Unlike the list methods, this path calls GooglePlayHelper only when the course
                // already has a collection.
                if (course.checkoutCollection != null) {
                    course.checkoutCollection = GooglePlayHelper.getInstance()
                            .updateCheckoutCollectionsByGoogle(listOf(course.checkoutCollection!!))
                            .firstOrNull()
                }
                courseCache.set(course)
                Result.Success(course)
            }
            is Result.Failure -> Result.Failure(result.exception)
            is Result.Loading -> Result.Loading()
        }
    }

    suspend fun getFreeCourses(from: String, categoryId: Int? = null): Result<List<Course>> {
        // Each from value keeps its own paging state, created empty on first use.
        val cachedData = freeCoursesCache.getOrPut(from) { PaginationData(Cache()) }
        return getCourseCachedDataOrFetchSuspended(cachedData) { page ->
            dataSource.getFreeCourses(page = page)
        }
    }

    fun isFreeCoursesAllLoaded(from: String): Boolean {
        // An unknown from reports true, so a list that was never requested reads as having no more
        // pages.
        return freeCoursesCache[from]?.isAllLoaded ?: true
    }

    suspend fun getLimitedFeaturedCoursesData(
            from: String,
            categoryId: Int,
            topicId: Int? = null,
            courseIds: IntArray? = null,
            extra: String? = null
    ): Result<CoursesData> {
        (limitedFeaturedCoursesCache[from]?.let { getSuccessResult(it) })?.let { return it }

        return dataSource.getLimitedFeaturedCoursesData(categoryId, topicId, courseIds, extra)
                .let {
                    if (it !is Result.Success) return it
                    it.data.courses
                            .orEmpty()
                            .forEach { course ->
                                course.checkoutCollection =
                                        GooglePlayHelper.getInstance()
                                                .updateCheckoutCollectionsByGoogle(
                                                        listOfNotNull(course.checkoutCollection)
                                                )
                                                .firstOrNull()
                            }
                    val cache = limitedFeaturedCoursesCache.getOrPut(from) { Cache() }
                    cache.set(it.data)

                    // A limited featured response also replaces the cached lead groups.
                    it.data.leadGroups?.let { groups -> leadGroupsCache.set(groups) }
                    Result.Success(it.data)
                }
    }

    suspend fun getLimitedLeadGroupCourses(
        from: String,
        leadGroupId: Int,
        limit: Int
    ): Result<List<Course>> {
        // For example, from "home" and leadGroupId 12 give the key "home12".
        val cacheKey: String = buildLeadGroupKey(from, leadGroupId)

        (limitedLeadGroupCoursesCache[cacheKey]?.let { getSuccessResult(it) })?.let { return it }

        return dataSource.getLimitedLeadGroupCourses(leadGroupId, limit)
            .let {
                if (it !is Result.Success) return it
                it.data.forEach { course ->
                    course.checkoutCollection =
                        GooglePlayHelper.getInstance()
                            .updateCheckoutCollectionsByGoogle(
                                listOfNotNull(course.checkoutCollection)
                            )
                            .firstOrNull()
                }
                val cache = limitedLeadGroupCoursesCache.getOrPut(cacheKey) { Cache() }
                cache.set(it.data)
                Result.Success(it.data)
            }
    }

    suspend fun getStudentCourses(filterId: Int? = null): Result<List<Course>> {
        // HashMap accepts the null key, so calls without a filter share one entry.
        val cacheKey: String? = filterId?.toString()
        (studentCoursesCache[cacheKey]?.let { getSuccessResult(it) })?.let { return it }

        // The data source's own Result is returned; the courses inside it were rewritten in place,
        // so the caller sees the updated collections.
        return dataSource.getStudentCourses(filterId)
            .also {
                if (it is Result.Success) {
                    it.data.forEach { course ->
                        course.checkoutCollection =
                            GooglePlayHelper.getInstance()
                                .updateCheckoutCollectionsByGoogle(listOfNotNull(course.checkoutCollection))
                                .firstOrNull()
                    }
                    val cache: Cache<List<Course>> =
                        (studentCoursesCache[cacheKey] ?: Cache<List<Course>>()).also {
                            studentCoursesCache[cacheKey] = it
                        }
                    cache.set(it.data)
                }
            }
    }

    suspend fun getStudentCourseInfo(courseId: Int): Result<StudentCourseInfo> {
        // Always makes a request; the cached copy exists only for putLessonProgress and other
        // readers.
        return when (val result = safeApiCall { getResult(dataSource.getStudentCourse(courseId)) }) {
            is Result.Success -> {
                cachedStudentCourseInfo = result.data
                Result.Success(result.data)
            }
            is Result.Failure -> Result.Failure(result.exception)
            is Result.Loading -> Result.Loading()
        }
    }

    suspend fun getIntroductions(): Result<List<Introduction>> {
        // Returns the cached introductions whenever getSuccessResult yields a result, skipping the
        // request.
        getSuccessResult(introductionsCache)?.let { return it }

        return dataSource.getIntroductions()
            .also {
                saveToCache(it, introductionsCache)
            }
    }

    suspend fun getLeadGroups(): List<LeadCourseGroup> {
        // Reads the cache with get() rather than getSuccessResult.
        leadGroupsCache.get()?.let {
            return it
        }

        // On a miss, fetches the first featured page with default arguments only for its
        // leadGroups; a failed fetch or missing groups gives an empty list and caches nothing.
        return (dataSource.getFeaturedCourses() as? Result.Success)?.data
            ?.leadGroups
            ?.also {
                leadGroupsCache.set(it)
            }.orEmpty()
    }

    suspend fun getLeadGroupCourses(leadGroupId: Int, filterId: Int? = null): Result<List<Course>> {
        // filterId is neither part of the key nor sent with the request.
        val cacheData: PaginationData<Course> =
            leadGroupCoursesCache.getOrPut(buildLeadGroupKey("", leadGroupId)) { PaginationData(Cache()) }
        return getCourseCachedDataOrFetchSuspended(cacheData) { page ->
            dataSource.getLeadGroupCourses(leadGroupId, page = page)
        }
    }

    fun isLeadGroupCoursesAllLoaded(from: String, leadGroupId: Int): Boolean {
        // Uses the same key as getLeadGroupCourses and reports true for a group that was never
        // requested.
        return leadGroupCoursesCache[buildLeadGroupKey("", leadGroupId)]?.isAllLoaded ?: true
    }

    suspend fun getMemberGroupsCourses(
            groupId: Int,
            memberGroupIds: List<Int>,
            filterId: Int? = null
    ): Result<List<Course>> {
        // For groupId 4 and [1, 2] the key is "4,[1, 2]", because the inner list is joined through
        // its own toString.
        val cacheKey: String = buildMemberGroupsKey(groupId, memberGroupIds)
        val cacheData: PaginationData<Course> =
                memberGroupCoursesCache.getOrPut(cacheKey) { PaginationData(Cache()) }

        return getCourseCachedDataOrFetchSuspended(cacheData) { page ->
            dataSource.getMemberGroupsCourses(
                    groupId,
                    memberGroupIds.toIntArray(),
                    page = page
            )
        }
    }

    fun isMemberGroupCoursesAllLoaded(groupId: Int, memberGroupIds: List<Int>): Boolean {
        val cacheKey: String = buildMemberGroupsKey(groupId, memberGroupIds)
        return memberGroupCoursesCache[cacheKey]?.isAllLoaded ?: true
    }

    suspend fun getAnnouncements(courseId: Int): Result<List<Announcement>> {
        val cachedData: PaginationData<Announcement> =
            announcementsCache.getOrPut(courseId) { PaginationData(Cache()) }
        // Uses the inherited getCachedDataOrFetchSuspended, so announcements skip the checkout
        // rewrite applied to courses.
        return getCachedDataOrFetchSuspended(cachedData) { page ->
            dataSource.getAnnouncements(courseId, page = page)
        }
    }

    fun isAnnouncementsAllLoaded(courseId: Int): Boolean {
        return announcementsCache[courseId]?.isAllLoaded ?: true
    }

    suspend fun putLessonProgress(
            courseId: Int, lessonId: Int, progressDuration: Int
    ): Result<CoursesData> {
        // Update the cached lesson progress before sending the request
        cachedStudentCourseInfo?.course?.takeIf { it.id == courseId }
                ?.lessons?.find { it.id == lessonId }
            ?.apply { this.progressDuration = progressDuration }

        // The saved progress matters only on success, which also triggers the refresh broadcast.
        return dataSource.putLessonProgress(courseId, lessonId, progressDuration)
            .also { result ->
                if (result is Result.Success) {
                    cachedStudentCourseInfo?.course
                        ?.takeIf { it.id == courseId }
                        ?.apply {
                            // A missing lessonProgress sets the three course fields below to null.
                            val data = result.data.lessonProgress
                            this.learningProgress = data?.userCourse?.learningProgress
                            this.lastReadLessonId = data?.userCourse?.lastReadLessonId
                            this.lastReadLessonOrder = data?.userCourse?.lastReadLessonOrder

                            // Matches the lesson by the id the server returned, not by the
                            // lessonId argument.
                            this.lessons?.find { data?.lessonId == it.id }
                                    ?.apply {
                                        // A missing duration from the server becomes 0 rather than
                                        // keeping the value set before the request.
                                        this.progressDuration = data?.progressDuration ?: 0
                                        status = data?.status
                                    }
                        }
                    // Sent after the cached info is updated, so any reader it triggers already
                    // sees the new progress.
                    BroadcastSender.sendRefreshWatchContentsBroadcast()
                }
            }
    }

    suspend fun putPreviewLessonProgress(
            courseId: Int, lessonId: Int, progressDuration: Int
    ) {
        // The result is discarded and no cache is touched.
        dataSource.putPreviewLessonProgress(courseId, lessonId, progressDuration)
    }

    suspend fun postCourseRating(
        courseId: Int,
        lessonId: Int? = null,
        comment: String? = null,
        rating: Int?
    ): Result<Void?> =
        dataSource.postCourseRating(courseId, rating = rating, message = comment, tutorId = null)

    // Returns the cached list when everything is loaded, otherwise fetches the next page
    // (or the first one when the cache is dirty) and merges it into the cache
    private suspend fun getCourseCachedDataOrFetchSuspended(
        cachedData: PaginationData<Course>,
        fetch: suspend (Int) -> Result<Pagination.Page<Course>>
    ): Result<List<Course>> {
        val currentPage = cachedData.currentPage
        // Pairs the dirty flag with isAllLoaded so each case can be matched as a pair.
        val cacheState = cachedData.cacheIsDirty to cachedData.isAllLoaded
        when (cacheState) {
            // Not dirty and all loaded means the full list is already cached, so no request is
            // made.
            false to true -> return Result.Success(cachedData.cachedList.get()!!)
        }
        val page: Int = when (cacheState) {
            // For example, currentPage 2, clean and not all loaded fetches page 3; any dirty cache
            // restarts at page 1.
            false to false -> currentPage + 1
            else -> 1
        }

        return when (val result = fetch(page)) {
            is Result.Success -> {
                result.data.list.forEach { course ->
                    course.checkoutCollection = GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOfNotNull(course.checkoutCollection)).firstOrNull()
                }

                // A dirty cache is replaced by the first page rather than appended to, which drops
                // stale pages.
                if (cachedData.cacheIsDirty) {
                    cachedData.cachedList.set(result.data.list)
                } else {
                    // Builds a new list of old plus new courses instead of adding to the list
                    // returned to earlier callers.
                    cachedData.cachedList.set(ArrayList<Course>().also { combinedCache ->
                        cachedData.cachedList.get()?.let { combinedCache.addAll(it) }
                        combinedCache.addAll(result.data.list)
                    })
                }
                cachedData.currentPage = result.data.currentPage
                cachedData.cacheIsDirty = false
                // For example, currentPage 3 of totalPages 3 marks the list complete, and later
                // calls return the cache without a request.
                cachedData.isAllLoaded = result.data.currentPage >= result.data.totalPages
                Result.Success(cachedData.cachedList.get()!!)
            }
            is Result.Loading -> Result.Loading()
            is Result.Failure -> mapError(result)
        }
    }

    fun refreshFreeCourses(from: String? = null, clearAll: Boolean = false) {
        // clearAll drops every from entry; otherwise only the named entry is refreshed, and a null
        // from does nothing.
        if (clearAll) {
            freeCoursesCache.clear()
        } else {
            from?.let { freeCoursesCache[from] }?.refresh()
        }
    }

    /**
     * Only the featured pages and lead groups are reset; the other caches keep their data.
     */
    fun refreshAllCoursesData() {
        featuredCoursesCache.refresh()
        leadGroupsCache.setExpired()
    }

    fun refreshAllLeadGroupCourse() {
        // Refreshes each entry in place instead of removing it, so isLeadGroupCoursesAllLoaded
        // reads that entry's state after the refresh.
        leadGroupCoursesCache.keys.forEach { key ->
            leadGroupCoursesCache[key]?.refresh()
        }
    }

    fun refreshLeadGroupCourses(leadGroupId: Int) {
        leadGroupCoursesCache[buildLeadGroupKey("", leadGroupId)]?.refresh()
    }

    fun refreshLimitedFeaturedCourses(from: String) {
        // Marks the entry expired but keeps it in the map; an unknown from is ignored.
        limitedFeaturedCoursesCache[from]?.setExpired()
    }

    fun refreshLimitedLeadGroupCourses() {
        // Removes every entry, so the next call for any key starts from an empty cache.
        limitedLeadGroupCoursesCache.clear()
    }

    fun refreshMemberGroupCourses() {
        memberGroupCoursesCache.clear()
    }

    fun refreshStudentCourses() {
        studentCoursesCache.clear()
    }

    fun refreshStudentCourse() {
        // Until getStudentCourseInfo runs again, putLessonProgress has no cached course to update.
        cachedStudentCourseInfo = null
    }

    fun refreshCourse() {
        courseCache.setExpired()
    }

    fun refreshAnnouncements(courseId: Int) {
        announcementsCache[courseId]?.refresh()
    }

    private fun buildMemberGroupsKey(groupId: Int, memberGroupIds: List<Int>): String =
            listOf(groupId, memberGroupIds).joinToString(",")

    /**
     * The lead-group pages pass "" as from, while the limited lists put their from value in front
     * of the id.
     */
    private fun buildLeadGroupKey(from: String, leadGroupId: Int): String =
        from + leadGroupId
    fun refreshHighlightCourses() {
        highlightCoursesCache.clear()
    }
}
