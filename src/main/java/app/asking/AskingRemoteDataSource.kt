/*
 * Fetches curricula, subjects and time slots from the server. Each call builds a fresh API client
 * from AppPrefs.senderInfo and wraps the request in safeApiCall. Subject requests pick an endpoint
 * by the teaching method stored in AskDetails, and enabled and disabled lists are reshaped into
 * one CurriculumSubjectsData.
 */
package app.asking

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.TotalCurriculumSubjectsData
import co.gallara.datamodel.model.question.QuestionType
import java.util.TimeZone

class AskingRemoteDataSource {

    internal fun provideApiV2(): ApiV2 {
        return ApiV2.create(AppPrefs.senderInfo)
    }

    private fun provideApiV3(): ApiV3 {
        return ApiV3.create(AppPrefs.senderInfo)
    }

    suspend fun getCurricula(ids: IntArray?, tutorId: Int?) = safeApiCall {
        val options = mutableMapOf<String, Any>().apply {
            // tutor_id is sent as a string, and only when tutorId is non-null.
            tutorId?.also { this["tutor_id"] = it.toString() }
        }
        ResultUtils.getResult(provideApiV2().getAllCurriculum(ids, options))
    }

    suspend fun getSubjects(level: Int, tutorId: Int?) = safeApiCall {
        // A missing AskDetails instance, or any other method, takes the normal branch with level
        // and tutorId. time_based ignores both, and fellowship queries by the current user id and
        // returns its result unchanged.
        when (AskDetails.getInstance()?.teachingMethod) {
            "time_based" -> ResultUtils.getResult(provideApiV3().getSubjectsByType(QuestionType.TIME_BASED.value))
                .toCurriculumSubjects()
            "fellowship" -> ResultUtils.getResult(provideApiV3().getMentoreesAskableSubjects(AppPrefs.UserPrefs.id))
            else -> ResultUtils.getResult(provideApiV3().getSubjectsByType(QuestionType.NORMAL.value, level, tutorId))
                .toCurriculumSubjects()
        }
    }

    // Marks disabled subjects as not askable and merges them with the enabled ones
    private fun Result<TotalCurriculumSubjectsData>.toCurriculumSubjects() = when (this) {
        is Result.Success -> data.run {
            // Disabled subjects are flagged before merging. union keeps the enabled order, then
            // appends disabled subjects not already present; enabled [A,B] and disabled [B,C] give
            // [A,B,C].
            disableSubjects.forEach { it.isAskable = false }
            Result.Success(
                CurriculumSubjectsData(
                    subjectGroups = subjectGroups,
                    subjects = (enableSubjects.union(disableSubjects)).toList()
                )
            )
        }
        is Result.Loading -> Result.Loading()
        is Result.Failure -> Result.Failure(exception)
    }

    suspend fun getTimeSlots(id: Int) = safeApiCall {
        ResultUtils.getResult(
            provideApiV3().getTimeSlots(id, TimeZone.getDefault().id)
        )
    }
}
