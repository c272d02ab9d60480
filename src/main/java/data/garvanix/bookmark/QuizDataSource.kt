/*
 * Declares the suspend operations a quiz data source offers. The first five may return null, while
 * bookmark patching, quiz lookup and history always return a Result.
 */
package data.garvanix.bookmark

import app.architecture.Result
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord

interface QuizDataSource {
    /**
     * Because these results are nullable, an implementation can return null instead of making the
     * call.
     */
    suspend fun getQuizzes(): Result<ApiWrapperQuizzes>?
    suspend fun putRedoQuizzes(): Result<ApiWrapperQuizzes>?
    suspend fun postAnswerQuiz(quiz: GarvaNixQuiz, isCorrect: Boolean, answerIndex: Int, attempt: Int): Result<Void>?
    suspend fun postSkipQuiz(quiz: GarvaNixQuiz, index: Int): Result<Void>?
    suspend fun postQuizzesCompleted(): Result<Void>?
    suspend fun patchBookmark(quizId: String, bookmarked: Boolean): Result<Void>
    suspend fun getQuizById(quizId: String): Result<GarvaNixQuiz>
    suspend fun getQuizHistory(): Result<List<QuizRecord>>
}
