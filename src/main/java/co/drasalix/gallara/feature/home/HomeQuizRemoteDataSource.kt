/*
 * Fetches the home quiz list from the server through ApiCaller and reports it to one waiting
 * callback. getHomeQuiz stores the callback in REQUEST_PAIR under GET_HOME_QUIZ, then starts the
 * request with this object as the listener. When an answer arrives, the matching handler looks up
 * the stored callback, delivers the data or the failure, and removes the entry. Being a singleton
 * object, its maps are shared by all callers, so a second request made before the first answers
 * replaces the stored callback.
 */
package co.drasalix.gallara.feature.home

import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.simpleui.Concept

/**
 * HomeQuizRemoteDataSource
 * <p>
 *     A basic implementation of remote source to make API call
 * </p>
 */
object HomeQuizRemoteDataSource : HomeQuizDataSource, ApiResponseCallback {

    /**
     * Insertion order keeps the server's order, and a later topic with the same qmsId overwrites
     * the earlier one but keeps its first position.
     */
    private val HOME_QUIZ_DATA = LinkedHashMap<String, Concept>() // key: qmsId, value: concept

    private val REQUEST_PAIR = HashMap<ApiResponseCallback.RequestCode, Any>() // the mapping from requestCode and any data you need

    override fun getHomeQuiz(callback: HomeQuizDataSource.LoadHomeQuizCallback) {

        REQUEST_PAIR[ApiResponseCallback.RequestCode.GET_HOME_QUIZ] = callback

        ApiCaller.getInstance(App.appCxt()).getHomePageQuiz(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {

        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_HOME_QUIZ -> {
                // If data is not a list, the stored callback is neither called nor removed.
                if (response?.data is List<*>) {
                    val data = response.data as List<Concept>

                    HOME_QUIZ_DATA.clear()
                    for (topic in data) {
                        HOME_QUIZ_DATA[topic.qmsId] = topic
                    }

                    val callback = REQUEST_PAIR[ApiResponseCallback.RequestCode.GET_HOME_QUIZ] as? HomeQuizDataSource
                            .LoadHomeQuizCallback
                    // The callback gets a fresh ArrayList, so later clears of HOME_QUIZ_DATA leave
                    // the list it holds unchanged.
                    callback?.onHomeQuizLoaded(ArrayList(HOME_QUIZ_DATA.values))

                    REQUEST_PAIR.remove(ApiResponseCallback.RequestCode.GET_HOME_QUIZ)
                }
            }

            else -> {}      // DO NOTHING
        }
    }

    /**
     * The error and failure handlers both look up the GET_HOME_QUIZ entry whatever requestCode
     * arrives, pass that code on, and then drop the entry.
     */
    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
        val callback = REQUEST_PAIR[ApiResponseCallback.RequestCode.GET_HOME_QUIZ] as? HomeQuizDataSource
                .LoadHomeQuizCallback
        callback?.onDataNotAvailable(requestCode, response)

        REQUEST_PAIR.remove(ApiResponseCallback.RequestCode.GET_HOME_QUIZ)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String?) {
        val callback = REQUEST_PAIR[ApiResponseCallback.RequestCode.GET_HOME_QUIZ] as? HomeQuizDataSource
                .LoadHomeQuizCallback
        callback?.onDataNotAvailable(requestCode, null)

        REQUEST_PAIR.remove(ApiResponseCallback.RequestCode.GET_HOME_QUIZ)
    }
}
