/*
 * Fetches one month's questions for the signed-in account, paged by page and limit and filtered by
 * question type and subject ids. The stored role picks the student or the tutor version 3
 * endpoint, and any other role returns a Failure without a network call.
 */
package app.fennelix

import app.architecture.Result
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList

internal suspend fun QuestionRemoteDataSource.getTutorMonthlyQuestions(
        state: QuestionState?,
        month: String,
        questionType: QuestionType,
        page: Int,
        limit: Int,
        subjectIds: IntArray
): Result<LoadMoreQuestionList> {
    val role = AppPrefs.role
    // TOTAL (or no state) sends no validity filter
    val isValid = when (state) {
        QuestionState.VALID -> true
        QuestionState.INVALID -> false
        else -> null
    }
    // The else branch returns from the whole function, so getResult never sees it and the failure
    // message carries the role's value.
    return ResultUtils.getResult(when (role) {
        Role.STUDENT -> getApiV3().getStudentMonthlyQuestions(month, questionType.value, page, limit, subjectIds, isValid)
        Role.TUTOR -> getApiV3().getTutorMonthlyQuestions(month, questionType.value, page, limit, subjectIds, isValid)
        else -> return Result.Failure(Exception("Invalid account role: ${role.value}"))
    })
}
