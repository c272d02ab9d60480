/*
 * Exposes a LiveData loading state coded LOADING, SUCCESS or FAIL; start marks LOADING, subclasses
 * extend it and must call super, and retry simply reruns start.
 */
package app.asking

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class BaseLoadingViewModel(app: Application) : AndroidViewModel(app) {

    private val loadingState = MutableLiveData<Int>()

    fun getLoadingStateEvent() = loadingState

    protected fun setLoadingState(state: Int) {
        // Assigning LiveData.value must happen on the main thread.
        loadingState.value = state
    }

    @CallSuper
    open fun start() {
        setLoadingState(LOADING)
    }

    fun retry() {
        start()
    }

    companion object {
        const val LOADING = 1

        const val SUCCESS = 2

        const val FAIL = 3
    }
}
