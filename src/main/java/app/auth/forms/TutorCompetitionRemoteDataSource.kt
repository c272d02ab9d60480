/*
 * Sends a tutor's competition answers for item id, or reports answers as wrong, with each request
 * run inside safeApiCall and its response turned into a result by ResultUtils.
 */
package app.auth.forms

import architecture.ResultUtils
import app.architecture.safeApiCall
import app.config2.AppPrefs
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3

class TutorCompetitionRemoteDataSource {

    suspend fun patchReportWrongCompetitionAnswer(
        id: Int,
        answers: List<Int>
    ) = safeApiCall {
        ApiV3.create(AppPrefs.getSenderInfo()).patchReportWrongCompetitionAnswer(id, answers.toMutableList()).run {
            ResultUtils.getNoDataResult(this)
        }
    }

    suspend fun patchTutorCompetitionAnswer(
        id: Int,
        answers: List<Int>
    ) = safeApiCall {
        // Unlike the report call, this request also sends the stored user id and passes the list
        // as given, and the result keeps only the response's question field.
        ApiV2.create(AppPrefs.getSenderInfo()).patchTutorCompetitionAnswer(AppPrefs.UserPrefs.id, id, answers).run {
            ResultUtils.getResult(this) { it.question }
        }
    }
}
