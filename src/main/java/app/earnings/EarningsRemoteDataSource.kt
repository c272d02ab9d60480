/*
 * Fetches earnings data over the network. Each call builds a new ApiV3 client from the stored
 * sender info and wraps the request in safeApiCall, so callers get a Result. getReport returns one
 * month's statistics and getReports returns the available periods.
 */
package app.earnings

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.cashout.EarningsReport
import co.gallara.datamodel.model.common.Period

class EarningsRemoteDataSource {
    private fun getApi(): ApiV3 {
        return ApiV3.create(AppPrefs.getSenderInfo())
    }

    suspend fun getReport(yearMonth: String): Result<EarningsReport.StatisticsData> = safeApiCall {
        getApi().getEarningsDetail(yearMonth).getResult { it.data }
    }

    suspend fun getReports(): Result<List<Period>> = safeApiCall {
        getApi().getEarningsMonths().getResult()
    }
}
