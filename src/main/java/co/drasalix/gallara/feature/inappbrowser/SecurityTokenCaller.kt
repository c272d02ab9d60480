/*
 * Turns the three ApiCaller outcomes into one onFetched callback. getToken posts the browser token
 * request with this object as the callback. A success passes the response data when it is a
 * String, and an error or failure passes null.
 */
package co.drasalix.gallara.feature.inappbrowser

import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse

abstract class SecurityTokenCaller : ApiResponseCallback {
    fun getToken() {
        ApiCaller.getInstance(App.appCxt()).postTokenForBrowser(this)
    }

    abstract fun onFetched(token: String?)

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // A null response, or data of any other type, yields null just like an error.
        val value = if (response?.data is String) (response.data as String) else null
        onFetched(value)
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        onFetched(null)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        onFetched(null)
    }
}
