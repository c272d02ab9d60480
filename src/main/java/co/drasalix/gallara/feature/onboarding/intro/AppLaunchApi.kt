/*
 * Base for one app-launch request: subclasses send the call with a supplied callback and handle
 * success data; every other hook defaults to doing nothing.
 */
package co.drasalix.gallara.feature.onboarding.intro

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse

abstract class AppLaunchApi {
    abstract fun callApi(listener: ApiResponseCallback)
    abstract fun onSuccess(response: BaseResponse<*>?)
    open fun onPreSuccess() {

    }
    open fun postApiTracking() {

    }
    open fun onPostSuccess() {
    }
    open fun onError(response: BaseResponse<*>?) {

    }
    open fun onFailed(msg: String?) {

    }
}
