/*
 * Bridges the API callback to an AppLaunchApi: call() hands itself to the api as the listener, and
 * each response outcome is forwarded to the matching hook.
 */
package co.drasalix.gallara.feature.onboarding.intro

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse

class AppLaunchCaller(var api: AppLaunchApi?) : ApiResponseCallback {

    fun call() {
        api?.callApi(this)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // Success runs four hooks in a fixed order, so tracking runs only after onSuccess has
        // handled the data.
        api?.apply {
            onPreSuccess()
            onSuccess(response)
            postApiTracking()
            onPostSuccess()
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        api?.onError(response)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        api?.onFailed(msg)
    }

    /**
     * After release, late responses and further call() are ignored, because every access goes
     * through the nullable api.
     */
    fun release() {
        api = null
    }
}
