/*
 * Sends academy requests through the shared ApiCaller and routes each answer back to its caller
 * through a map keyed by request code. Most methods store the callback first and pass this object
 * as the listener. getAcademy instead passes its own listener, which stores the callback only when
 * the answer comes and then forwards to this object's handlers. The three handlers look up the
 * callback by code, cast it to the type that code expects, call it and then remove the entry, so
 * an entry lasts from request until one answer.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.academy.AcademyResponse
import co.gallara.datamodel.model.api.BaseResponse

/**
 * Implements the response listener itself so it can be handed to ApiCaller directly for every
 * request kind except a single academy.
 */
class AcademyRemoteDataSource : AcademyDataSource, ApiResponseCallback {
    /**
     * Keyed by request code, so only one callback per request kind is held. A second call of the
     * same kind before the first response replaces the earlier callback, and that earlier callback
     * is never called. An academy request puts its own callback here only when its answer arrives.
     */
    private val REQUEST_PAIR = HashMap<RequestCode, Any>()

    override fun getAcademy(id: String, callback: LoadDataCallback<in Academy>) {
        // Each request has its own listener, which stores its callback when the answer arrives, so
        // two academies asked for at once each answer their own caller.
        ApiCaller.getInstance(App.appCxt()).getAcademy(id, object : ApiResponseCallback {
            override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>?) {
                // Stored just before the shared handler reads and removes it, so the entry lives
                // for one dispatch only.
                REQUEST_PAIR[requestCode] = callback
                this@AcademyRemoteDataSource.onApiResponseSuccess(requestCode, response)
            }

            override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
                REQUEST_PAIR[requestCode] = callback
                this@AcademyRemoteDataSource.onApiResponseError(requestCode, response)
            }

            override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
                REQUEST_PAIR[requestCode] = callback
                this@AcademyRemoteDataSource.onApiResponseFailed(requestCode, msg)
            }
        })
    }

    override fun getAcademyChannels(callback: LoadDataCallback<in List<AcademyChannel>>) {
        // Stored before the call so the entry is in place when the answer reaches
        // onApiResponseSuccess or the error handlers.
        REQUEST_PAIR[RequestCode.GET_ACADEMY_CHANNELS] = callback
        ApiCaller.getInstance(App.appCxt()).getAcademyChannels(this)
    }

    override fun getHomeChannel(callback: LoadDataCallback<in List<AcademyChannel>>) {
        REQUEST_PAIR[RequestCode.GET_HOME_ACADEMY_CHANNELS] = callback
        ApiCaller.getInstance(App.appCxt()).getHomeAcademyChannel(this)
    }

    override fun postAcademyLiked(id: String, callback: SetDataCallback?) {
        callback?.let {
            // With a null callback nothing is stored, so the answer reaches only a callback still
            // left from an earlier pending call of the same kind, if there is one.
            REQUEST_PAIR[RequestCode.POST_ACADEMY_LIKE] = it
        }
        ApiCaller.getInstance(App.appCxt()).postAcademyLike(id, this)
    }

    override fun postAcademyViewed(id: String, callback: SetDataCallback?) {
        callback?.let {
            REQUEST_PAIR[RequestCode.POST_ACADEMY_VIEW] = it
        }
        ApiCaller.getInstance(App.appCxt()).postAcademyView(id, this)
    }

    override fun getAcademyWatchRecords(callback: LoadDataCallback<in List<Academy>>) {
        REQUEST_PAIR[RequestCode.GET_ACADEMY_WATCH_RECORDS] = callback
        ApiCaller.getInstance(App.appCxt()).getAcademyWatchRecords(this)
    }
    override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>?) {
        when (requestCode) {
            RequestCode.GET_ACADEMY -> {
                val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<Academy>
                val academy = response?.data as? Academy
                // A response without Academy data, such as a null response, is reported as a
                // network error rather than loaded.
                if (academy != null) callback?.onDataLoaded(academy) else callback?.onNetworkError()
            }
            RequestCode.GET_ACADEMY_CHANNELS, RequestCode.GET_HOME_ACADEMY_CHANNELS -> {
                val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<List<AcademyChannel>>
                callback?.let {
                    // Missing data or data of another type gives an empty list, so the caller sees
                    // a successful load of zero channels rather than an error.
                    val academyChannels = (response?.data as? AcademyResponse)?.channels ?: ArrayList<AcademyChannel>()
                    it.onDataLoaded(academyChannels)
                }
            }
            RequestCode.POST_ACADEMY_LIKE, RequestCode.POST_ACADEMY_VIEW -> {
                val callback = REQUEST_PAIR[requestCode] as? SetDataCallback
                // Nothing in the response is read, and any success counts as set.
                callback?.onDataSet()
            }
            RequestCode.GET_ACADEMY_WATCH_RECORDS -> {
                val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<List<Academy>>
                callback?.let {
                    val watchRecords = response?.data as? List<Academy> ?: ArrayList<Academy>()
                    it.onDataLoaded(watchRecords)
                }
            }
            else -> {}
        }
        REQUEST_PAIR.remove(requestCode)
    }

    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        // The stored callback is cast to LoadDataCallback before use, and the text in
        // response.response is passed on as the error message.
        val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<*>
        callback?.onApiError(response.response)
        REQUEST_PAIR.remove(requestCode)
    }

    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        val callback = REQUEST_PAIR[requestCode] as? LoadDataCallback<*>
        // A request that did not complete is reported as a network error, and the entry is removed
        // just as after a success.
        callback?.onNetworkError()
        REQUEST_PAIR.remove(requestCode)
    }
}
