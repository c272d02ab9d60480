/*
 * Caches the list of report periods and each period's statistics, and goes to the remote source
 * only when the cache gives no result. getPeriod should run first, because it rebuilds the map of
 * per-period caches. getStatisticsData stores results only for keys from the latest period list;
 * any other key is fetched on every call. The refresh methods mark caches expired so that the next
 * read fetches again, and one shared instance is handed out by getInstance.
 */
package dashboard

import architecture.ResultUtils
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.common.Period
import co.gallara.datamodel.model.student.dashboard.LearningReport
import app.architecture.Result

/**
 * StudentDashboardRepository
 *
 *
 * Repository Object of Dashboard
 */
class StudentDashboardRepository private constructor() {
    /**
     * Remote Data Source
     */
    private val api = DashboardRemoteDataSource()

    /**
     * period cache
     */
    private val periodCache = Cache<List<Period>>()

    /**
     * Map to cache Statistics Data
     * the key of the map will be the same as Period yearMonth
     */
    private val statisticsCaches: MutableMap<String, Cache<LearningReport.StatisticsData>> = LinkedHashMap()

    suspend fun getPeriod(): Result<List<Period>> {

        ResultUtils.getSuccessResult(periodCache)?.let { return it }

        val res = api.getLearningReportMonths()
        // A failed period fetch returns at once and leaves the period cache and the statistics map
        // untouched.
        if (res !is Result.Success) return Result.Failure((res as Result.Failure).exception)

        periodCache.set(res.data)

        // Clearing drops the statistics cached for earlier periods. Each new period gets a fresh
        // empty cache, so two periods give two keys.
        statisticsCaches.clear()
        statisticsCaches.putAll(res.data.map { it.yearMonth to Cache() })

        // get data at first
        res.data.firstOrNull()?.let { getStatisticsData(it.yearMonth) }

        // The result is read back from the cache that was just set. The outcome of the first
        // period's prefetch is ignored here.
        return ResultUtils.getSuccessResult(periodCache)!!
    }

    suspend fun getStatisticsData(key: String): Result<LearningReport.StatisticsData> {

        statisticsCaches[key]?.let { cache ->
            ResultUtils.getSuccessResult(cache)?.let { return it }
        }

        val res = api.getLearningReportDetail(key)

        if (res is Result.Success) {
            // A key with no map entry is not stored.
            statisticsCaches[key]?.set(res.data)
        }
        return res
    }

    fun refreshAllStaticsData() {
        // Only caches already in the map are expired; nothing is fetched until the next read.
        statisticsCaches.forEach { (_, cache) -> cache.setExpired() }
    }

    fun refreshStatisticsData(key: String) {
        statisticsCaches[key]?.setExpired()
    }

    companion object {
        private var instance: StudentDashboardRepository? = null

        @JvmStatic
        fun getInstance(): StudentDashboardRepository {
            // The lock on the class object keeps concurrent first calls from building two
            // repositories.
            return instance ?: synchronized(StudentDashboardRepository::class.java) {
                instance ?: StudentDashboardRepository().also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call creates a new repository with empty caches.
            instance = null
        }
    }
}
