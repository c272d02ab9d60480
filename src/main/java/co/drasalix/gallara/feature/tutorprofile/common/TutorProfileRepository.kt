/*
 * Caches a tutor's profile, appraisal pages, criteria and cashout history in front of a remote
 * data source, and is shared as one lazily created instance. Each get method answers from its
 * cache through the callback when its dirty flag is clear. Otherwise it calls the data source with
 * a wrapping callback that fills the cache and clears the flag on success before forwarding, while
 * errors pass straight through and leave the cache alone. The refresh methods only set flags, so
 * the network is hit on the next get call. Appraisals are paged, and a clean but incomplete cache
 * fetches the next page and appends it.
 */
package co.drasalix.gallara.feature.tutorprofile.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteria
import kotlin.jvm.JvmStatic

class TutorProfileRepository private constructor() {

    private val dataSource: TutorProfileRemoteDataSource = TutorProfileRemoteDataSource()

    /**
     * Page size sent with every appraisal request.
     */
    private val pageSize: Int = 10

    private var cachedTutorProfileData: TutorProfileData? = null
    /**
     * Only a request for this same userId may be answered from the cached profile, so another
     * user's request never receives it.
     */
    private var cachedTutorProfileUserId: Int? = null
    /**
     * Starts dirty so the first call always fetches.
     */
    private var tutorProfileDataCacheIsDirty: Boolean = true

    /**
     * Its dirty flag, page number and all-loaded flag together choose, in getTutorAppraise,
     * between reloading page 1, fetching the next page or answering from cache.
     */
    private val tutorAppraiseData: TutorAppraiseRepositoryData = TutorAppraiseRepositoryData()

    private var cachedTutorCriteria: TutorCriteria? = null
    private var tutorCriteriaCacheIsDirty: Boolean = true

    /**
     * The same list object is cleared and refilled on each load, and a cache hit hands this
     * mutable list itself to the caller.
     */
    private var cachedCashoutHistories: MutableList<CashoutHistoryData> = mutableListOf()
    private var cashoutHistoryCacheIsDirty: Boolean = true

    fun getTutorProfileWithRatings(userId: Int, callback: LoadDataCallback<TutorProfileData>) {
        // The cache holds one profile and is only returned for the userId it was loaded for.
        if (!tutorProfileDataCacheIsDirty && cachedTutorProfileData != null && cachedTutorProfileUserId == userId) {
            callback.onDataLoaded(cachedTutorProfileData!!)
            return
        }

        dataSource.getTutorProfileWithRatings(userId, object : LoadDataCallback<TutorProfileData> {
            override fun onDataLoaded(data: TutorProfileData) {
                // The cache is filled before the caller is notified, so a get call made from
                // inside the callback already hits the cache.
                cachedTutorProfileData = data
                cachedTutorProfileUserId = userId
                tutorProfileDataCacheIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun refreshTutorProfileWithRatings() {
        tutorProfileDataCacheIsDirty = true
    }

    fun getTutorAppraise(orderCondition: String?, callback: LoadDataCallback<TutorAppraise>) {
        val callbackWrapper = object : LoadDataCallback<TutorAppraise> {
            override fun onDataLoaded(data: TutorAppraise) {
                // Update cached data
                if (tutorAppraiseData.cacheIsDirty) {
                    tutorAppraiseData.cachedData = data
                } else {
                    tutorAppraiseData.cachedData?.apply {
                        studentComplimentList.addAll(data.studentComplimentList)
                        totalPages = data.totalPages
                        currentPage = data.currentPage
                    }
                }

                // Update TutorAppraiseRepositoryData info
                tutorAppraiseData.currentPage = data.currentPage
                tutorAppraiseData.cacheIsDirty = false
                // For example, page 3 of 3 marks everything loaded, so later calls answer from
                // cache. With totalPages 0, page 1 also counts as loaded.
                tutorAppraiseData.isAllLoaded = data.currentPage >= data.totalPages
                callback.onDataLoaded(tutorAppraiseData.cachedData!!)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        }

        // A dirty cache always takes the else branch, whatever isAllLoaded says.
        when (tutorAppraiseData.cacheIsDirty to tutorAppraiseData.isAllLoaded) {
            false to true -> {                            // Cache is not dirty & data is all loaded => return cache data
                callback.onDataLoaded(tutorAppraiseData.cachedData!!)
            }
            false to false -> {                           // Cache is not dirty & data is not all loaded => load more
                // With currentPage 2 this requests page 3 of size 10. Changing orderCondition
                // alone does not reset paging; only a refresh does.
                dataSource.getTutorAppraise(pageSize, tutorAppraiseData.currentPage + 1, orderCondition, callbackWrapper)
            }
            else -> {                                     // Otherwise (Cache is dirty), refresh (reset) the tutorAppraiseData
                dataSource.getTutorAppraise(pageSize, 1, orderCondition, callbackWrapper)
            }
        }
    }

    /**
     * cachedData and isAllLoaded are left as they are, because the dirty flag makes the next call
     * load page 1, which replaces the data and recomputes isAllLoaded.
     */
    fun refreshTutorAppraise() {
        tutorAppraiseData.apply {
            cacheIsDirty = true
            currentPage = 0
        }
    }

    fun getTutorCriteria(callback: LoadDataCallback<TutorCriteria>) {
        // The cache is used only when it is both clean and non-null.
        if (!tutorCriteriaCacheIsDirty && cachedTutorCriteria != null) {
            callback.onDataLoaded(cachedTutorCriteria!!)
            return
        }

        dataSource.getTutorCriteria(object : LoadDataCallback<TutorCriteria> {
            override fun onDataLoaded(data: TutorCriteria) {
                cachedTutorCriteria = data
                tutorCriteriaCacheIsDirty = false
                callback.onDataLoaded(data)
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun refreshTutorCriteria() {
        tutorCriteriaCacheIsDirty = true
    }

    /**
     * Acceptance and rejection are forwarded as they are and invalidate none of the caches.
     */
    fun studentAcceptTutor(questionId: Int, callback: SetDataCallback) {
        dataSource.studentAcceptTutor(questionId, object : SetDataCallback {

            override fun onDataSet() {
                callback.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun studentRejectTutor(questionId: Int, callback: SetDataCallback) {
        dataSource.studentRejectTutor(questionId, object : SetDataCallback {
            override fun onDataSet() {
                callback.onDataSet()
            }

            override fun onApiError(msg: String?) {
                callback.onApiError(msg)
            }

            override fun onNetworkError() {
                callback.onNetworkError()
            }
        })
    }

    fun getCashoutHistories(callback: LoadDataCallback<List<CashoutHistoryData>>) {
        // An empty cached list counts as not loaded, so an empty result from the server is fetched
        // again on every call.
        if (cashoutHistoryCacheIsDirty || cachedCashoutHistories.isEmpty()) {
            dataSource.getCashoutHistories(object : LoadDataCallback<List<CashoutHistoryData>> {
                override fun onDataLoaded(data: List<CashoutHistoryData>) {
                    cachedCashoutHistories.clear()
                    cachedCashoutHistories.addAll(data)
                    cashoutHistoryCacheIsDirty = false
                    // A fresh load passes the server's list to the caller, not the cached copy.
                    callback.onDataLoaded(data)
                }

                override fun onApiError(msg: String?) {
                    callback.onApiError(msg)
                }

                override fun onNetworkError() {
                    callback.onNetworkError()
                }
            })
        } else {
            callback.onDataLoaded(cachedCashoutHistories)
        }
    }

    fun refreshCashoutHistory() {
        cashoutHistoryCacheIsDirty = true
    }

    /**
     * The defaults describe the state that makes the first getTutorAppraise call load page 1.
     */
    data class TutorAppraiseRepositoryData(var cachedData: TutorAppraise? = null, var currentPage: Int = 0, var cacheIsDirty: Boolean = true, var isAllLoaded: Boolean = false) {
        fun refresh() {
            cacheIsDirty = true
            currentPage = 0
        }
    }

    companion object {

        private var INSTANCE: TutorProfileRepository? = null

        @JvmStatic
        fun getInstance(): TutorProfileRepository {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, stops two threads that both saw null from each building an instance.
            return INSTANCE ?: synchronized(TutorProfileRepository::class.java) {
                INSTANCE ?: TutorProfileRepository().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a new repository with empty caches, while holders of the
            // old reference keep using the old one.
            INSTANCE = null
        }
    }
}
