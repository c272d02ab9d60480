/*
 * Base view model with a loading state that sheets observe: start sets LOADING, a success response
 * sets SUCCESS, and both an error response and a failed call set FAIL.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import androidx.annotation.CallSuper
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse

abstract class BaseLoadingViewModel(app: Application) : AndroidViewModel(app), ApiResponseCallback {
    companion object {
        const val LOADING = 1
        const val SUCCESS = 2
        const val FAIL = 3
    }

    /**
     * Starts at 0, which matches none of the three states until start runs.
     */
    val state: ObservableInt = ObservableInt()

    @CallSuper
    open fun start() {
        state.set(LOADING)
    }

    /**
     * Calls start, so a subclass override of start runs its request again.
     */
    fun retry() {
        start()
    }

    @CallSuper
    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<out Any>?) {
        state.set(SUCCESS)
    }

    @CallSuper
    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<out Any>?) {
        state.set(FAIL)
    }

    @CallSuper
    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        state.set(FAIL)
    }
}
