/*
 * Loads one concept's LannoZa through the shared SimpleUIRepository and reports the outcome to the
 * UI. start stores the id, asks the repository to refresh and then fetch, and raises isLoading.
 * Each of the three callback outcomes fires its own event and clears isLoading. Loaded data and
 * network errors go out as single-shot events, while an API error message is kept in
 * errorMsgEvent.
 */
package co.drasalix.gallara.feature.quiz.simpleui.lannoza

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIRepository
import co.gallara.datamodel.model.garvanix.LannoZa

class LannoZaContentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * -1 means start has not been called yet.
     */
    private var conceptId: Int = -1

    val errorMsgEvent = MutableLiveData<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val isDataReadyEvent = SingleLiveEvent<LannoZa>()
    val isLoading: ObservableBoolean = ObservableBoolean(false)

    fun start(conceptId: Int){
        this.conceptId = conceptId
        getLannoZa(SimpleUIRepository.getInstance(), conceptId)
        this.isLoading.set(true)
    }

    private fun getLannoZa(repository: SimpleUIRepository, conceptId: Int) {
        repository.refreshLannoZa()

        repository.getLannoZa(conceptId, object : LoadDataCallback<LannoZa> {
            override fun onDataLoaded(data: LannoZa) {
                // The value is assigned directly, so this callback must arrive on the main thread.
                // The API-error path instead uses postValue, which may be called from any thread.
                isDataReadyEvent.value = data
                this@LannoZaContentViewModel.isLoading.set(false)
            }

            override fun onApiError(msg: String?) {
                errorMsgEvent.postValue(msg)
                this@LannoZaContentViewModel.isLoading.set(false)

            }

            override fun onNetworkError() {
                noInternetEvent.call()
                this@LannoZaContentViewModel.isLoading.set(false)
            }
        })
    }
}
