/*
 * Base view model that keeps a loading flag and routes data-source callbacks back through it. The
 * inner wrappers adapt LoadDataCallback and SetDataCallback. On success they clear isLoading and
 * then forward to the caller's DataLoadCallback or DataSetCallback. On failure they call apiError
 * or networkError, which also clear the flag and publish errorMsgEvent or noInternetEvent. This
 * code only ever sets the flag to false, so raising it before a request is left to subclasses.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback

abstract class BaseTutorProfileLoadingViewModel(application: Application) : AndroidViewModel(application) {

    val errorMsgEvent: MutableLiveData<String> = MutableLiveData()
    val noInternetEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val isLoading = ObservableBoolean(false)

    open fun apiError(msg: String?) {
        isLoading.set(false)
        // postValue lets this run off the main thread; the message may be null and is posted as
        // is.
        errorMsgEvent.postValue(msg)
    }

    open fun networkError() {
        isLoading.set(false)
        noInternetEvent.call()
    }

    interface DataLoadCallback<in T> {
        fun onDataLoaded(data: T)
    }

    interface DataSetCallback {
        fun onDataSet()
    }

    inner class TutorProfileLoadDataCallback<T>(callback: DataLoadCallback<T>) : LoadDataCallback<T> {
        val callback : DataLoadCallback<T>
        init {
            this.callback = callback
        }
        override fun onDataLoaded(data: T) {
            // The flag is cleared before forwarding, so the caller's handler already sees loading
            // as finished.
            isLoading.set(false)
            callback.onDataLoaded(data)
        }

        override fun onApiError(msg: String?) {
            apiError(msg)
        }

        override fun onNetworkError() {
            networkError()
        }
    }

    inner class TutorProfileSetDataCallback(callback: DataSetCallback) : SetDataCallback {
        val callback : DataSetCallback
        init {
            this.callback = callback
        }
        override fun onDataSet() {
            isLoading.set(false)
            callback.onDataSet()
        }

        override fun onApiError(msg: String?) {
            apiError(msg)
        }

        override fun onNetworkError() {
            networkError()
        }
    }
}
