package lannoza

import android.app.Application
import app.architecture.SingleLiveEvent
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.garvanix.LannoZa

class LannoZaContentViewModel(application: Application) : BaseLoadingViewModel(application) {

    val isDataReadyEvent = SingleLiveEvent<LannoZa>()

    /**
     * refreshLannoZa runs on the repository before every getLannoZa(id) inside sendApi. The
     * result is delivered once through isDataReadyEvent.
     */
    private fun fetchLannoZa(id: Int) {
        sendApi {
            SimpleUIRepository.getInstance().apply {
                refreshLannoZa()
            }.getLannoZa(id).handleResult {
                isDataReadyEvent.value = it
            }
        }
    }

    fun start(id: Int) {
        fetchLannoZa(id)
    }
}
