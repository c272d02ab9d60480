/*
 * Fetches a subtopic's bookmarked quiz records and single quizzes from the API, and sends bookmark
 * changes; the other data-source operations do nothing here. Each request first stores the
 * caller's callback in requestPairs under its request code. It then passes this object to
 * ApiCaller as the response listener. The response methods look the callback up by that code and
 * cast it to the expected type. The map holds one callback per code, so a second request of the
 * same kind sent before the first answers replaces the earlier callback.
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

class BookmarkQuizRemoteDataSource(
        private val subtopicId: Int
) : ClassicQuizDataSource, ApiResponseCallback {
    /**
     * Values are LoadDataCallback or SetDataCallback instances stored as Any?. An entry is removed
     * after an error or network failure, but the success path leaves it in the map.
     */
    private val requestPairs = hashMapOf<RequestCode, Any?>()

    override fun getQuizHistory(callback: LoadDataCallback<List<QuizRecord>>) {
        // Store the callback before starting the call so the response handler can find it under
        // GET_BOOKMARK_QUIZZES.
        requestPairs[RequestCode.GET_BOOKMARK_QUIZZES] = callback
        ApiCaller.getInstance(App.appCxt()).getBookmarkQuizzes(subtopicId, this)
    }

    override fun getQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        // do not support
    }

    override fun getQuizById(id: String, callback: LoadDataCallback<GarvaNixQuiz>) {
        requestPairs[RequestCode.GET_QUIZ_BY_ID] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizById(id, this)
    }

    override fun postAnswerQuiz(quiz: GarvaNixQuiz, isPass: Boolean, answer: Int, timeSpent: Int, callback: SetDataCallback) {
        // do not support
    }

    override fun postSkipQuiz(quiz: GarvaNixQuiz, timeSpent: Int, callback: SetDataCallback) {
        // do not support
    }

    override fun putRedoQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        // do not support
    }

    override fun patchBookmark(quizId: String, isBookmark: Boolean) {
        // A null listener means no response for this call reaches this class, so the caller gets
        // no success or error notice.
        ApiCaller.getInstance(App.appCxt()).patchQuizBookmark(quizId, isBookmark, null)
    }

    override fun postQuizzesCompleted() {
        // do not support
    }

    override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
        val callback = requestPairs[requestCode]
        when (requestCode) {
            // The cast checks only that data is a List, because generics are erased at runtime. If
            // data is not a List, the callback is never called.
            RequestCode.GET_BOOKMARK_QUIZZES -> {
                (response.data as? List<QuizRecord>)?.let {
                    (callback as? LoadDataCallback<List<QuizRecord>>)?.onDataLoaded(it)
                }
            }
            RequestCode.GET_QUIZ_BY_ID -> {
                (response.data as? GarvaNixQuiz)?.let {
                    (callback as? LoadDataCallback<GarvaNixQuiz>)?.onDataLoaded(it)
                }
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        // The message is built once. Only the cast that matches the stored callback's type
        // delivers it.
        val errorMessage = UIUtils.getFormattedErrorMessage(App.appCxt(), response)
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onApiError(errorMessage)
        (requestPairs[requestCode] as? SetDataCallback)?.onApiError(errorMessage)
        requestPairs.remove(requestCode)
    }

    /**
     * The msg text is not passed on. Callers only learn that a network error happened.
     */
    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onNetworkError()
        (requestPairs[requestCode] as? SetDataCallback)?.onNetworkError()
        requestPairs.remove(requestCode)
    }
}
