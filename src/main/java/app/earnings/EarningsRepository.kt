/*
 * Serves monthly earnings data from a remote source through in-memory caches held by one shared
 * repository instance. Statistics are cached per month key, but the per-month caches exist only
 * after getPeriods has loaded the period list, which rebuilds them from scratch. Before that,
 * statistics are fetched remotely every time and not stored. getCurrentEarnings and the refresh
 * methods mark caches expired so the next read goes back to the remote source.
 */
package app.earnings

import app.architecture.Result
import architecture.getSuccessResult
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.cashout.EarningsReport
import co.gallara.datamodel.model.common.Period
import java.text.SimpleDateFormat
import java.util.Calendar

class EarningsRepository private constructor() {

    companion object {
        private var instance: EarningsRepository? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(EarningsRepository::class.java) {
            instance ?: EarningsRepository().also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    private val remoteSource = EarningsRemoteDataSource()

    private val periodsCache = Cache<List<Period>>()
    private val statisticsCaches = mutableMapOf<String, Cache<EarningsReport.StatisticsData>>()

    suspend fun getCurrentEarnings(): Result<EarningsReport.StatisticsData> {
        // Produces a six-digit key, a four-digit year followed by a two-digit month, which must
        // match the yearMonth keys of the loaded periods to hit a cache.
        val yearMonth = SimpleDateFormat("yyyyMM").format(Calendar.getInstance().time)

        this.refreshStatisticsData(yearMonth)

        return getStatisticsData(yearMonth)
    }

    suspend fun getPeriods(): Result<List<Period>> {
        periodsCache.getSuccessResult()?.let {
            return it
        }

        val result = remoteSource.getReports()

        if (result !is Result.Success) {
            return result
        }

        periodsCache.set(result.data)
        // Drops every per-month cache, so months missing from the new list lose their cached data.
        statisticsCaches.clear()

        val periods = result.data

        statisticsCaches.putAll(periods.map {
            it.yearMonth to Cache<EarningsReport.StatisticsData>()
        })

        // Warms the newest month's cache; the result is ignored. Skipped if the report list
        // is empty.
        periods.firstOrNull()?.let { getStatisticsData(it.yearMonth) }

        // Reads the value back from the cache that was just set, so it returns the cache's success
        // wrapper rather than the raw remote result.
        return periodsCache.getSuccessResult()!!
    }

    suspend fun getStatisticsData(key: String): Result<EarningsReport.StatisticsData> {
        statisticsCaches[key]?.getSuccessResult()?.let {
            return it
        }

        val result = remoteSource.getReport(key)

        if (result is Result.Success) {
            // If getPeriods has not created a cache for this key, the fetched data is returned but
            // not stored.
            statisticsCaches[key]?.set(result.data)
        }

        return result
    }

    fun refreshAllStaticsData() {
        // The lambda always returns true, so all() visits and expires every cache instead of
        // stopping early.
        statisticsCaches.all { (_, cache) ->
            cache.setExpired()
            true
        }
    }

    fun refreshStatisticsData(key: String) {
        statisticsCaches[key]?.setExpired()
    }
}
