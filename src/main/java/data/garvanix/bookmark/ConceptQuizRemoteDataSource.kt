/*
 * Implements QuizDataSource for one concept by wrapping remote API calls. Each method runs its
 * request inside safeApiCall and turns the response into a Result through ResultUtils.getResult,
 * or through getNoDataResult for calls with no body. Most calls go through ApiV2, and only the
 * bookmark patch uses ApiV3. The user id comes from AppPrefs on every call, and the concept id is
 * fixed when the object is built.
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

/**
 * Remote DataSource for concept quizzes.
 *
 * uses ApiV2, ApiV3.
 */
class ConceptQuizRemoteDataSource(
    private val conceptId: String,
) : QuizDataSource {

    /**
     * This is a custom getter, not a stored field, so every access calls ApiV2.create again with
     * the sender info read at that moment; the same holds for apiV3 below.
     */
    private val apiV2: ApiV2 get() = ApiV2.create(AppPrefs.getSenderInfo())
    private val apiV3: ApiV3 get() = ApiV3.create(AppPrefs.getSenderInfo())

    override suspend fun getQuizById(quizId: String): Result<GarvaNixQuiz> {
        return safeApiCall {
            ResultUtils.getResult(apiV2.getQuizById(quizId))
        }
    }

    override suspend fun getQuizHistory(): Result<List<QuizRecord>> {
        return safeApiCall {
            // The lambda passed to getResult maps the response to its quizzesHistory list, so
            // callers get only the records and not the wrapper.
            ResultUtils.getResult(apiV2.getQuizzesHistory(AppPrefs.getSenderInfo().userId, conceptId)) { it.quizzesHistory }
        }
    }

    override suspend fun getQuizzes(): Result<ApiWrapperQuizzes> {
        return safeApiCall {
            ResultUtils.getResult(apiV2.getQuizzes(AppPrefs.getSenderInfo().userId, conceptId))
        }
    }

    override suspend fun putRedoQuizzes(): Result<ApiWrapperQuizzes> {
        return safeApiCall {
            // The redo request body carries only the concept id under the key concept_id; the user
            // id goes in as a separate argument.
            val args = mutableMapOf<String, Any>()
            args["concept_id"] = conceptId
            ResultUtils.getResult(apiV2.putQuizzesRedo(AppPrefs.getSenderInfo().userId, args))
        }
    }

    /**
     * No request is made, and callers get null instead of a Result, so they must handle the null
     * case.
     */
    override suspend fun postQuizzesCompleted(): Result<Void>? = null

    override suspend fun postAnswerQuiz(
        quiz: GarvaNixQuiz,
        isCorrect: Boolean,
        selectedIndex: Int,
        attemptCount: Int,
    ): Result<Void> {
        return safeApiCall {
            ResultUtils.getNoDataResult(
                apiV2.postQuizAnswer(
                    studentId = AppPrefs.getSenderInfo().userId,
                    quizId = quiz.id,
                    pass = isCorrect,
                    answer = selectedIndex,
                    timeSpent = attemptCount,
                    conceptIds = quiz.conceptIds,
                ),
            )
        }
    }

    override suspend fun postSkipQuiz(quiz: GarvaNixQuiz, index: Int): Result<Void> {
        return safeApiCall {
            ResultUtils.getNoDataResult(
                apiV2.postQuizSkip(
                    studentId = AppPrefs.getSenderInfo().userId,
                    quizId = quiz.id,
                    timeSpent = index,
                    conceptIds = quiz.conceptIds,
                ),
            )
        }
    }

    override suspend fun patchBookmark(quizId: String, bookmarked: Boolean): Result<Void> {
        return safeApiCall {
            // This call uses the ApiV3 client and is keyed only by quiz id, so it does not depend
            // on this data source's concept.
            ResultUtils.getNoDataResult(apiV3.patchQuizBookmark(quizId, bookmarked))
        }
    }
}
