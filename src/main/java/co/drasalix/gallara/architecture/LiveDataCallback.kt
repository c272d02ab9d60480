/*
 * Turns each data callback into a Result set on the given MutableLiveData, so observers see either
 * success or an error. Setting the value this way must happen on the main thread.
 */
package co.drasalix.gallara.architecture

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData

open class LiveDataCallback<T>(private val liveData: MutableLiveData<Result<T>>)
    : DataCallback<T> {

    @CallSuper
    override fun onDataLoaded(data: T) {
        liveData.value = Result.Success(data)
    }

    @CallSuper
    override fun onApiError(errorCode: String?, msg: String?) {
        // The error code and the message are both passed on.
        liveData.value = Result.Error(ServerErrorException(errorCode, msg))
    }

    @CallSuper
    override fun onNetworkError() {
        // Every network failure posts the same shared exception object.
        liveData.value = Result.Error(NetworkErrorException)
    }
}
