/*
 * Loads a concept's quiz history, quiz list and single quizzes, and posts answers, skips, redo
 * requests and bookmark changes, all scoped to conceptId. Each call records the caller's callback
 * in requestPairs under its request code and registers this object as the ApiCaller listener.
 * Responses are routed by request code: success handlers cast the stored callback and the response
 * data to the types that request expects. Error and failure handlers notify whichever callback
 * type is stored and then drop the entry. Only one pending callback per request code is kept.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord

class ConceptQuizRemoteDataSource(
        private val conceptId: String
) : ClassicQuizDataSource, ApiResponseCallback {
    /**
     * Keyed by request code. Holds either a LoadDataCallback or a SetDataCallback, so each lookup
     * casts to the type it needs.
     */
    private val requestPairs = hashMapOf<RequestCode, Any?>()

    override fun getQuizHistory(callback: LoadDataCallback<List<QuizRecord>>) {
        requestPairs[RequestCode.GET_QUIZZES_HISTORY] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizzesHistoryByConcept(conceptId, this)
    }

    override fun getQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        requestPairs[RequestCode.GET_QUIZZES] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizzesByConcept(conceptId,this)
    }

    override fun getQuizById(id: String, callback: LoadDataCallback<GarvaNixQuiz>) {
        requestPairs[RequestCode.GET_QUIZ_BY_ID] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizById(id,this)
    }

    override fun patchBookmark(quizId: String, isBookmark: Boolean) {
        ApiCaller.getInstance(App.appCxt()).patchQuizBookmark(quizId, isBookmark, null)
    }

    override fun postAnswerQuiz(quiz: GarvaNixQuiz, isPass: Boolean, answer: Int, timeSpent: Int, callback: SetDataCallback) {
        requestPairs[RequestCode.POST_QUIZ_ANSWER] = callback
        // The quiz's own conceptIds are sent, not the conceptId this source was built with.
        ApiCaller.getInstance(App.appCxt()).postQuizAnswerByConcept(quiz.id, quiz.conceptIds, isPass, answer, timeSpent, this)
    }

    override fun postSkipQuiz(quiz: GarvaNixQuiz, timeSpent: Int, callback: SetDataCallback) {
        requestPairs[RequestCode.POST_QUIZ_SKIP] = callback
        ApiCaller.getInstance(App.appCxt()).postQuizSkipByConcept(quiz.id, quiz.conceptIds, timeSpent, this)
    }

    override fun putRedoQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        requestPairs[RequestCode.PUT_QUIZZES_REDO] = callback
        // Redo returns the same wrapper type as getQuizzes, so both share one success branch.
        ApiCaller.getInstance(App.appCxt()).putQuizzesRedoByConcept(conceptId, this)
    }

    override fun postQuizzesCompleted() {
        // do not support
    }

    /**
     * The callback is read but not removed on success. A response whose data has an unexpected
     * type is dropped without notifying the callback.
     */
    override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
        val callback = requestPairs[requestCode]
        when (requestCode) {
            // History arrives inside the ApiWrapperQuizzes wrapper. Only its quizzesHistory list
            // is handed on, and nothing is delivered if that list is null.
            RequestCode.GET_QUIZZES_HISTORY -> {
                (response.data as? ApiWrapperQuizzes)?.quizzesHistory?.let {
                    (callback as? LoadDataCallback<List<QuizRecord>>)?.onDataLoaded(it)
                }
            }
            RequestCode.GET_QUIZZES, RequestCode.PUT_QUIZZES_REDO -> {
                (response.data as? ApiWrapperQuizzes)?.let {
                    (callback as? LoadDataCallback<ApiWrapperQuizzes>)?.onDataLoaded(it)
                }
            }
            RequestCode.GET_QUIZ_BY_ID -> {
                (response.data as? GarvaNixQuiz)?.let {
                    (callback as? LoadDataCallback<GarvaNixQuiz>)?.onDataLoaded(it)
                }
            }
            // Answer and skip responses carry nothing the caller uses, so only onDataSet is
            // signalled.
            RequestCode.POST_QUIZ_ANSWER, RequestCode.POST_QUIZ_SKIP -> {
                (callback as? SetDataCallback)?.onDataSet()
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        val errorMessage = UIUtils.getFormattedErrorMessage(App.appCxt(), response)
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onApiError(errorMessage)
        (requestPairs[requestCode] as? SetDataCallback)?.onApiError(errorMessage)
        requestPairs.remove(requestCode)
    }

    /**
     * The failure text msg is not forwarded. Callers only get onNetworkError.
     */
    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onNetworkError()
        (requestPairs[requestCode] as? SetDataCallback)?.onNetworkError()
        requestPairs.remove(requestCode)
    }
}
