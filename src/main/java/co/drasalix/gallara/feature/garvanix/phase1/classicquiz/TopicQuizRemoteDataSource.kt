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

/**
 * Callbacks are keyed only by RequestCode, so each request kind holds one pending callback. A
 * second call of the same kind before the first answers replaces it, and the earlier caller is
 * never told.
 */
class TopicQuizRemoteDataSource(private val topicId: Int) :
    ClassicQuizDataSource,
    ApiResponseCallback {
    // Pending callbacks, keyed by the request they belong to
    private val requestPairs: MutableMap<RequestCode, Any> = HashMap()

    override fun getQuizHistory(callback: LoadDataCallback<List<QuizRecord>>) {
        requestPairs[RequestCode.GET_QUIZZES_HISTORY] = callback
        ApiCaller.getInstance(App.appCxt())
            .getQuizzesHistoryByTopic(topicId, this)
    }

    override fun getQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        requestPairs[RequestCode.GET_QUIZZES] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizzesByTopic(topicId, this)
    }

    override fun getQuizById(id: String, callback: LoadDataCallback<GarvaNixQuiz>) {
        requestPairs[RequestCode.GET_QUIZ_BY_ID] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizById(id, this)
    }

    override fun postAnswerQuiz(
        quiz: GarvaNixQuiz,
        isPass: Boolean,
        answer: Int,
        timeSpent: Int,
        callback: SetDataCallback
    ) {
        requestPairs[RequestCode.POST_QUIZ_ANSWER] = callback
        ApiCaller.getInstance(App.appCxt())
            .postQuizAnswerByTopic(topicId, quiz.id, isPass, answer, timeSpent, this)
    }

    override fun postSkipQuiz(quiz: GarvaNixQuiz, timeSpent: Int, callback: SetDataCallback) {
        requestPairs[RequestCode.POST_QUIZ_SKIP] = callback
        ApiCaller.getInstance(App.appCxt()).postQuizSkipByTopic(topicId, quiz.id, timeSpent, this)
    }

    override fun postQuizzesCompleted() {}
    override fun putRedoQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
        requestPairs[RequestCode.PUT_QUIZZES_REDO] = callback
        ApiCaller.getInstance(App.appCxt()).putQuizzesRedoByTopic(topicId, this)
    }

    /**
     * No listener is passed, so the result never comes back here and nothing is stored in
     * requestPairs.
     */
    override fun patchBookmark(quizId: String, isBookmark: Boolean) {
        ApiCaller.getInstance(App.appCxt()).patchQuizBookmark(quizId, isBookmark, null)
    }

    override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
        // A successful response leaves the entry in requestPairs; only the error and failure paths
        // remove it. The stored callback stays until the next request of the same kind overwrites
        // it.
        val callback = requestPairs[requestCode]
        when (requestCode) {
            // The callback fires only if data is an ApiWrapperQuizzes with a non-null
            // quizzesHistory. Otherwise the caller gets no reply at all.
            RequestCode.GET_QUIZZES_HISTORY -> {
                (response.data as? ApiWrapperQuizzes)?.quizzesHistory?.let {
                    ((callback as? LoadDataCallback<Any>)?.onDataLoaded(it))
                }
            }
            // Both requests return an ApiWrapperQuizzes, so redo answers the same way a fresh load
            // does.
            RequestCode.GET_QUIZZES,
            RequestCode.PUT_QUIZZES_REDO -> {
                (response.data as? ApiWrapperQuizzes)?.let {
                    (callback as? LoadDataCallback<Any>)?.onDataLoaded(it)
                }
            }
            RequestCode.GET_QUIZ_BY_ID -> {
                (response.data as? GarvaNixQuiz)?.let {
                    (callback as? LoadDataCallback<Any>)?.onDataLoaded(it)
                }
            }
            RequestCode.POST_QUIZ_ANSWER,
            RequestCode.POST_QUIZ_SKIP -> {
                (callback as? SetDataCallback)?.onDataSet()
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        // The stored callback is of only one of the two types, so at most one of the casts below
        // calls onApiError.
        val message = UIUtils.getFormattedErrorMessage(App.appCxt(), response)
        (requestPairs[requestCode] as? LoadDataCallback<Any>)?.onApiError(message)
        (requestPairs[requestCode] as? SetDataCallback)?.onApiError(message)
        requestPairs.remove(requestCode)
    }

    /**
     * The failure message is dropped; callers only learn that a network error happened.
     */
    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        (requestPairs[requestCode] as? LoadDataCallback<Any>)?.onNetworkError()
        (requestPairs[requestCode] as? SetDataCallback)?.onNetworkError()
        requestPairs.remove(requestCode)
    }
}
