/*
 * Serves bookmark-related quiz requests over the network. Three operations each build an API
 * client, make one call inside safeApiCall and convert the response through ResultUtils; the other
 * data-source operations return null without sending any request.
 */
package data.garvanix.bookmark

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord

class BookmarkQuizRemoteDataSource(private val userId: Int) : QuizDataSource {
    /**
     * A new client is built on every call, so the sender info from AppPrefs is read when the
     * request is made, not when this object is created.
     */
    private fun createApiV2() = ApiV2.create(AppPrefs.getSenderInfo())
    private fun createApiV3() = ApiV3.create(AppPrefs.getSenderInfo())

    override suspend fun patchBookmark(quizId: String, bookmarked: Boolean): Result<Void> {
        return safeApiCall {
            // The bookmark change goes through the V3 API and returns no data, so the caller only
            // learns success or failure.
            ResultUtils.getNoDataResult(createApiV3().patchQuizBookmark(quizId, bookmarked))
        }
    }

    override suspend fun getQuizById(quizId: String): Result<GarvaNixQuiz> {
        return safeApiCall {
            // Unlike the other two calls, this lookup uses the V2 API.
            ResultUtils.getResult(createApiV2().getQuizById(quizId))
        }
    }

    override suspend fun getQuizHistory(): Result<List<QuizRecord>> {
        return safeApiCall {
            // The userId given at construction decides whose bookmarked quizzes are fetched.
            ResultUtils.getResult(createApiV3().getBookmarkQuizzes(userId))
        }
    }

    /**
     * From here on, each operation returns null straight away.
     */
    override suspend fun getQuizzes(): Result<ApiWrapperQuizzes>? = null

    override suspend fun putRedoQuizzes(): Result<ApiWrapperQuizzes>? = null

    override suspend fun postAnswerQuiz(
        quiz: GarvaNixQuiz,
        isCorrect: Boolean,
        answerIndex: Int,
        attempt: Int
    ): Result<Void>? = null

    override suspend fun postSkipQuiz(quiz: GarvaNixQuiz, index: Int): Result<Void>? = null

    override suspend fun postQuizzesCompleted(): Result<Void>? = null
}
