/*
 * Fetches the monthly learning report and the list of report months over the network. Each call
 * builds a new ApiV3 client from the sender info read from AppPrefs at that moment and wraps the
 * request in safeApiCall, which yields a Result.
 */
package dashboard

import app.architecture.Result
import app.architecture.safeApiCall
import architecture.getResult

import app.config2.AppPrefs

import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.common.Period
import co.gallara.datamodel.model.student.dashboard.LearningReport

class DashboardRemoteDataSource {

    private fun createApi(): ApiV3 {
        return ApiV3.create(AppPrefs.getSenderInfo())
    }

    suspend fun getLearningReportDetail(yearMonth: String): Result<LearningReport.StatisticsData> = safeApiCall {
        val response = createApi().getStudentReportDetail(yearMonth)
        response.getResult {
            it.data
        }
    }

    suspend fun getLearningReportMonths(): Result<List<Period>> = safeApiCall {
        createApi().getStudentReportMonths().getResult()
    }
}
