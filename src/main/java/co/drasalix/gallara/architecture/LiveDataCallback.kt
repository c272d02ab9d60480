package co.drasalix.gallara.architecture

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData

open class LiveDataCallback<T>(private val liveData: MutableLiveData<Result<T>>)
    : DataCallback<T> {

    /**
     * Overrides must call super, or the LiveData is not updated. setValue must run on the main
     * thread.
     */
    @CallSuper
    override fun onDataLoaded(data: T) {
        liveData.value = Result.Success(data)
    }

    @CallSuper
    override fun onApiError(errorCode: String?, msg: String?) {
        // Only the message is passed on, and the error code is dropped.
        liveData.value = Result.Error(ServerErrorException(null, msg))
    }

    @CallSuper
    override fun onNetworkError() {
        liveData.value = Result.Error(NetworkErrorException)
    }
}
