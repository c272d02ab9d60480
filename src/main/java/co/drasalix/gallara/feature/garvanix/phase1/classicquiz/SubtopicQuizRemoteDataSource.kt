/*
 * Fetches and posts classic quiz data for one subtopic through ApiCaller, and acts as its own
 * response listener. Each request method stores its callback in requestPairs under its request
 * code before firing the call. The three response handlers then look up the callback by that code
 * and deliver data, an error message or a network error. Only one callback per request code is
 * held, so a second request of the same kind made before the first answers replaces the earlier
 * callback. The completion and bookmark calls register no callback and report nothing back.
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

class SubtopicQuizRemoteDataSource(private val subtopicId: Int) : ClassicQuizDataSource,
    ApiResponseCallback {

  /**
   * Values are LoadDataCallback or SetDataCallback instances. Entries are removed only on error or
   * failure, so after a successful response the callback stays until the same code is requested
   * again.
   */
  private val requestPairs: HashMap<RequestCode, Any?> = hashMapOf()

  override fun getQuizHistory(callback: LoadDataCallback<List<QuizRecord>>) {
    // Stored before the call so that a response delivered straight away can still find its
    // callback.
    requestPairs[RequestCode.GET_QUIZZES_HISTORY] = callback
    ApiCaller.getInstance(App.appCxt()).getQuizzesHistoryBySubtopic(subtopicId, this)
  }

  override fun getQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
    requestPairs[RequestCode.GET_QUIZZES] = callback
    ApiCaller.getInstance(App.appCxt()).getQuizzesBySubtopic(subtopicId, this)
  }

  override fun getQuizById(id: String, callback: LoadDataCallback<GarvaNixQuiz>) {
    requestPairs[RequestCode.GET_QUIZ_BY_ID] = callback
    // Unlike the other requests, this one is keyed only by the quiz id, not by subtopicId.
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
    ApiCaller.getInstance(App.appCxt()).postQuizAnswerBySubtopic(subtopicId, quiz.id, isPass, answer,
        timeSpent, this)
  }

  override fun postSkipQuiz(quiz: GarvaNixQuiz, timeSpent: Int, callback: SetDataCallback) {
    requestPairs[RequestCode.POST_QUIZ_SKIP] = callback
    ApiCaller.getInstance(App.appCxt()).postQuizSkipBySubtopic(subtopicId, quiz.id, timeSpent, this)
  }

  override fun putRedoQuizzes(callback: LoadDataCallback<ApiWrapperQuizzes>) {
    requestPairs[RequestCode.PUT_QUIZZES_REDO] = callback
    ApiCaller.getInstance(App.appCxt()).putQuizzesRedoBySubtopic(subtopicId, this)
  }

  override fun postQuizzesCompleted() {
    // Passes null instead of this, so no handler in this class runs for this request and nothing
    // is stored in requestPairs.
    ApiCaller.getInstance(App.appCxt()).postClassicQuizzesComplete(subtopicId, null)
  }

  override fun patchBookmark(quizId: String, isBookmark: Boolean) {
    ApiCaller.getInstance(App.appCxt()).patchQuizBookmark(quizId, isBookmark, null)
  }

  override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
    // Looked up once; the casts in each branch decide whether it is invoked.
    val callback = requestPairs[requestCode]
    when (requestCode) {
      // Fetch and redo both return an ApiWrapperQuizzes; if data is missing or of another type,
      // the callback is not called at all.
      RequestCode.GET_QUIZZES, RequestCode.PUT_QUIZZES_REDO -> with(response) {
        (data as? ApiWrapperQuizzes)?.let {
          (callback as? LoadDataCallback<ApiWrapperQuizzes?>)?.onDataLoaded(it)
        }
      }
      // History arrives inside an ApiWrapperQuizzes, and only its quizzesHistory list is passed
      // on; a null list means no call.
      RequestCode.GET_QUIZZES_HISTORY -> with(response) {
        (data as? ApiWrapperQuizzes)?.quizzesHistory?.let {
          (callback as? LoadDataCallback<List<QuizRecord>?>)?.onDataLoaded(it)
        }
      }
      RequestCode.GET_QUIZ_BY_ID -> with(response) {
        (data as? GarvaNixQuiz)?.let {
          (callback as? LoadDataCallback<GarvaNixQuiz?>)?.onDataLoaded(it)
        }
      }
      // Answer and skip need only confirmation, so the response body is not read.
      RequestCode.POST_QUIZ_ANSWER, RequestCode.POST_QUIZ_SKIP ->
        (callback as? SetDataCallback)?.onDataSet()
      else -> {}
    }
  }

  override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
    // The formatted message goes to whichever callback interface the stored value implements; both
    // casts are tried because requestPairs holds both kinds.
    val errorMsg = UIUtils.getFormattedErrorMessage(App.appCxt(), response)
    (requestPairs[requestCode] as? LoadDataCallback<*>)?.onApiError(errorMsg)
    (requestPairs[requestCode] as? SetDataCallback)?.onApiError(errorMsg)
    // Removed after reporting, so a later response for this code finds no callback until a new
    // request stores one.
    requestPairs.remove(requestCode)
  }

  /**
   * The failure text in msg is not passed on; callers only learn that a network error happened.
   */
  override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
    (requestPairs[requestCode] as? LoadDataCallback<*>)?.onNetworkError()
    (requestPairs[requestCode] as? SetDataCallback)?.onNetworkError()
    requestPairs.remove(requestCode)
  }
}
