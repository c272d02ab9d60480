/*
 * Keeps tutor profile, bank, cashout, graph and tax-declaration data in memory in front of
 * TutorProfileRemoteDataSource, with one shared instance obtained through getInstance. Most
 * getters first return whatever getSuccessResult yields for their cache, and otherwise fetch
 * remotely and store a successful result. Tutor appraisals are paged: appraiseState records the
 * page reached and whether all pages are in, so each call returns the cache, appends the next page
 * or restarts from page one. The refresh methods, patchBank and postIdentityCard change cached
 * state that later getters read.
 */
package app.tutorprofile.repository

import android.net.Uri
import app.architecture.Result
import app.bank.ImageSide
import app.config2.AppPrefs
import architecture.ResultUtils.getSuccessResult
import architecture.map
import architecture.saveToCache
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.transaction.tutor.Bank
import co.gallara.datamodel.model.transaction.tutor.BankInfo
import co.gallara.datamodel.model.tutor.dashboard.GraphName
import co.gallara.datamodel.model.tutor.dashboard.TutorGraphData
import java.io.File

class TutorProfileRepository private constructor() {
    /**
     * Paging state for appraisals; refresh marks it dirty and rewinds the page but keeps
     * cachedData and isAllLoaded until the next successful load overwrites them.
     */
    data class TutorAppraiseRepositoryData(var cachedData: TutorAppraise? = null, var currentPage: Int = 0, var cacheIsDirty: Boolean = true, var isAllLoaded: Boolean = false) {
        fun refresh() {
            this.cacheIsDirty = true
            this.currentPage = 0
        }
    }

    private val remoteDataSource = TutorProfileRemoteDataSource()

    private var tutorProfileCache = Cache<TutorProfileData>()
    private var cashoutHistoryCache = Cache<List<CashoutHistoryData>>()
    private var tutorGraphsCache = Cache<List<TutorGraphData>>()
    private var bankInfoCache = Cache<BankInfo>()
    private var bankListCache = Cache<List<Bank>>()

    private var taxDeclaredCache = Cache<Boolean>()

    private val pageSize = 10

    private val appraiseState = TutorAppraiseRepositoryData()

    suspend fun getBankInfo(): Result<BankInfo> {
        getSuccessResult(bankInfoCache)?.let {
            return it
        }
        // The bank-info response carries both the account and the tax flag, so one call fills
        // bankInfoCache and taxDeclaredCache before the result is narrowed to the account.
        return remoteDataSource.getBankInfo().apply {
            if (this is Result.Success) {
                bankInfoCache.set(data.bankInfo)
                taxDeclaredCache.set(data.isTaxDeclared)
            }
        }.map { it.bankInfo }
    }

    suspend fun getBankList(): Result<List<Bank>> {
        getSuccessResult(bankListCache)?.let { return it }
        return remoteDataSource.getBankList().apply { saveToCache(bankListCache) }
    }

    suspend fun getCashoutHistories(): Result<List<CashoutHistoryData>> {
        getSuccessResult(cashoutHistoryCache)?.let { return it }
        return remoteDataSource.getCashoutHistories().apply { saveToCache(cashoutHistoryCache) }
    }

    suspend fun getTutorAppraise(scope: String?): Result<TutorAppraise> {
        val result = when {
            // Infix to binds tighter than ==, so each branch compares the pair (cacheIsDirty,
            // isAllLoaded): clean and fully loaded returns the cache with no request, clean and
            // partly loaded fetches currentPage + 1, and any dirty state fetches page 1.
            appraiseState.cacheIsDirty to appraiseState.isAllLoaded == false to true -> {
                return Result.Success(appraiseState.cachedData!!)
            }
            appraiseState.cacheIsDirty to appraiseState.isAllLoaded == false to false -> {
                // Load next page
                remoteDataSource.getTutorAppraise(pageSize, currentPage = appraiseState.currentPage + 1, scope = scope)
            }
            else -> {
                // Load first page
                remoteDataSource.getTutorAppraise(pageSize, currentPage = 1, scope = scope)
            }
        }
        return result.run {
            when (this) {
                is Result.Success -> {
                    when {
                        // A dirty cache is replaced by the fetched page; otherwise that page's
                        // compliments are appended to the cached object and its page counters are
                        // moved forward.
                        appraiseState.cacheIsDirty -> {
                            appraiseState.cachedData = this.data
                        }
                        appraiseState.cachedData != null -> {
                            appraiseState.cachedData?.let {
                                it.studentComplimentList.addAll(data.studentComplimentList)
                                it.totalPages = data.totalPages
                                it.currentPage = data.currentPage
                            }
                        }
                    }
                    appraiseState.currentPage = this.data.currentPage
                    appraiseState.cacheIsDirty = false
                    // For example, after page 3 of totalPages 3 isAllLoaded becomes true and the
                    // next call returns the cache; on failure appraiseState is left untouched, so
                    // the same page is requested again.
                    appraiseState.isAllLoaded = this.data.currentPage >= this.data.totalPages

                    Result.Success(appraiseState.cachedData!!)
                }
                is Result.Failure -> {
                    // A failure without an exception gets a plain Exception, so callers always
                    // receive one.
                    Result.Failure(exception = this.exception ?: Exception())
                }
                is Result.Loading -> this
            }
        }
    }

    suspend fun getTutorGraphs(): Result<List<TutorGraphData>> {
        getSuccessResult(tutorGraphsCache)?.let { return it }
        // UNDEFINED graphs are filtered out before caching, so the cached list never holds them.
        return remoteDataSource.getTutorGraphs().map { graphs -> graphs.filter { it.graphName != GraphName.UNDEFINED } }.apply {
            if (this is Result.Success) {
                tutorGraphsCache.set(data)
            }
        }
    }

    /**
     * Only one profile is cached, so a cached value is returned whatever userId is passed.
     */
    suspend fun getTutorRatingsProfile(userId: Int = AppPrefs.UserPrefs.id): Result<TutorProfileData> {
        getSuccessResult(tutorProfileCache)?.let { return it }
        return remoteDataSource.getTutorRatingsProfile(userId).apply {
            if (this is Result.Success) {
                tutorProfileCache.set(data)
            }
        }
    }

    /**
     * Reads false until a bank-info fetch or a successful identity-card post has set the flag.
     */
    fun isTaxDeclared() = taxDeclaredCache.get() ?: false

    suspend fun patchBank(bankInfo: BankInfo?, fileUri: Uri?, bankId: Int?): Result<BankInfo> {
        // The patched account is handed to saveToCache, and a non-null
        // isTutorCanAnswerQuestionByBankAccount from a success is copied into AppPrefs.
        val response = remoteDataSource.patchBank(bankInfo, fileUri, bankId).apply { saveToCache(bankInfoCache) }
        (response as? Result.Success)?.let { data ->
            data.data.isTutorCanAnswerQuestionByBankAccount?.let { AppPrefs.isTutorCanAnswerQuestionByBankAccount = it }
        }
        return response
    }

    suspend fun postIdentityCard(nationalId: String, firstName: String, lastName: String, images: Map<ImageSide, File>) =
        remoteDataSource.postIdentityCard(nationalId, firstName, lastName, images)
            .apply {
                if (this is Result.Success) {
                    // A successful identity-card post marks tax as declared locally without
                    // refetching bank info.
                    taxDeclaredCache.set(true)
                }
            }

    fun refreshCashoutHistory() {
        cashoutHistoryCache.setExpired()
    }

    /**
     * The next getTutorAppraise then loads page 1 and replaces the cached appraisals.
     */
    fun refreshTutorAppraise() {
        appraiseState.refresh()
    }

    fun refreshTutorProfileWithRatings() {
        tutorProfileCache.setExpired()
    }

    suspend fun studentAcceptTutor(tutorId: Int) = remoteDataSource.studentAcceptTutor(tutorId)

    suspend fun studentRejectTutor(tutorId: Int) = remoteDataSource.studentRejectTutor(tutorId)

    companion object {
        private var instance: TutorProfileRepository? = null

        @JvmStatic
        fun getInstance(): TutorProfileRepository =
            instance ?: synchronized(TutorProfileRepository::class.java) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one repository.
                instance ?: TutorProfileRepository().also { instance = it }
            }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a new repository with empty caches and fresh paging
            // state.
            instance = null
        }
    }
}
