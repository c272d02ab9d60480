/*
 * Contract for the quiz data sources. Each operation reports its result through the callback it is
 * given, except patchBookmark and postQuizzesCompleted, which take none. An implementation may
 * leave any operation as a no-op.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord

interface ClassicQuizDataSource {
    fun getQuizHistory(callback: LoadDataCallback<List<QuizRecord>>)
    fun getQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>)
    fun getQuizById(id: String, callback: LoadDataCallback<GarvaNixQuiz>)
    fun patchBookmark(quizId: String, isBookmark: Boolean)
    /**
     * isPass, answer and timeSpent are passed to the backend as given. SetDataCallback reports
     * success without data.
     */
    fun postAnswerQuiz(quiz: GarvaNixQuiz, isPass: Boolean, answer: Int, timeSpent: Int, callback: SetDataCallback)
    fun postSkipQuiz(quiz: GarvaNixQuiz, timeSpent: Int, callback: SetDataCallback)
    fun putRedoQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>)
    fun postQuizzesCompleted()
}
