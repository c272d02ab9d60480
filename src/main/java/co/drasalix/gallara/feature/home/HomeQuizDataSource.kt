package co.drasalix.gallara.feature.home

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.simpleui.Concept

/**
 * HomeQuizDataSource
 * <p>
 *     A basic data source interface for [HomeQuizRepository] to getHomeQuiz data
 *     Also, you can implement [HomeQuizRemoteDataSource]
 *     to fetch home quiz data
 * </p>
 */
interface HomeQuizDataSource {

    /**
     * The result comes back through the callback, not as a return value.
     */
    fun getHomeQuiz(callback: LoadHomeQuizCallback)

    interface LoadHomeQuizCallback {

        /**
         * Called when data has been loaded completely.
         * @param data data in List type
         */
        fun onHomeQuizLoaded(data: List<Concept>)

        // response may be null, for example when the request failed with no server reply.
        fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?)

    }

}
