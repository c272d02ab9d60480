/*
 * Sends black-list requests through the shared ApiCaller and routes each asynchronous response
 * back to the caller's callback. Each public method stores its callback in a map keyed by request
 * code and passes itself as the response listener. The three onApiResponse methods look the
 * callback up by that code and dispatch success, API error or network failure.
 */
package co.drasalix.gallara.feature.bravadex.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.api.BaseResponse

class CalvoDexRemoteDataSource : CalvoDexDataSource, ApiResponseCallback {
    /**
     * Holds one callback per request code, and entries are never removed; a second call with the
     * same code before the first response replaces the stored callback, so both responses reach
     * the later one.
     */
    private val requestPairs = HashMap<RequestCode, Any>()

    override fun getTutorBlackList(callback: LoadDataCallback<in BlackList>) {
        requestPairs[RequestCode.GET_TUTOR_BLACK_LIST] = callback
        ApiCaller.getInstance(App.appCxt())
                .getTutorBlackList(this)
    }

    override fun postTutorBlock(tutorId: Int, callback: SetDataCallback) {
        requestPairs[RequestCode.BLOCK_TUTOR] = callback
        ApiCaller.getInstance(App.appCxt())
                .postTutorBlock(tutorId, this)
    }

    override fun deleteTutorFormBlackList(tutorId: Int, callback: LoadDataCallback<in BlackList>) {
        requestPairs[RequestCode.UNBLOCK_TUTOR] = callback
        ApiCaller.getInstance(App.appCxt())
                .deleteTutorFormBlackList(tutorId, this)
    }

    override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
        if(requestCode == null) return

        when (requestCode) {
            RequestCode.GET_TUTOR_BLACK_LIST ->
                (requestPairs[requestCode] as? LoadDataCallback<BlackList>)?.onDataLoaded(response?.data as BlackList)
            RequestCode.BLOCK_TUTOR ->
                (requestPairs[requestCode] as? SetDataCallback)?.onDataSet()
            RequestCode.UNBLOCK_TUTOR ->
                (requestPairs[requestCode] as? LoadDataCallback<BlackList>)?.onDataLoaded(response?.data as BlackList)
            else -> {}
        }
    }

    /**
     * Error and failure dispatch looks up the callback by the given code, which may be null, and
     * notifies it only when it is a LoadDataCallback.
     */
    override fun onApiResponseError(requestCode: RequestCode?, response: BaseResponse<*>?) {
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onApiError(response?.response)
    }

    override fun onApiResponseFailed(requestCode: RequestCode?, msg: String?) {
        (requestPairs[requestCode] as? LoadDataCallback<*>)?.onNetworkError()
    }
}
