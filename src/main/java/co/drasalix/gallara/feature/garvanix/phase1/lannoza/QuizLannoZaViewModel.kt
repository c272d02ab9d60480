/*
 * Loads the LannoZa list for one quiz from a remote data source and exposes it, with ready and
 * error flags, to the bound layout. quizId must be set before start, which the activity calls on
 * each onStart. Each successful load replaces the list and sets the selection back to the first
 * item. The screen writes selectedLannoZaIndex as cards are discarded, and currentLannoZa resolves
 * that index against the list.
 */
package co.drasalix.gallara.feature.garvanix.phase1.lannoza

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LannoZaDataSource
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LannoZaRemoteDataSource
import co.gallara.datamodel.model.garvanix.LannoZa

class QuizLannoZaViewModel(application: Application) : AndroidViewModel(application) {
    private val lannoZaDataSource: LannoZaDataSource = LannoZaRemoteDataSource()

    var quizId: String? = null

    val studyGuides = ObservableArrayList<LannoZa>()
    val isDataReady = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val errorMsg = SingleLiveEvent<String>()

    fun start() {
        getLannoZa()
    }

    var selectedLannoZaIndex = 0

    /**
     * getOrNull yields null when the index is outside the list, for example index 3 with 3 items,
     * or any index while the list is empty.
     */
    val currentLannoZa: LannoZa?
        get() {
            return this.studyGuides.getOrNull(this.selectedLannoZaIndex)
        }

    private fun getLannoZa() {
        // A null or empty id returns early without touching the flags, so the previous state
        // stays.
        val quizId = this.quizId ?: return
        if (quizId.isEmpty()) {
            return
        }

        // Both flags are cleared before the request, so neither data nor an error from an earlier
        // load is flagged while this one is pending.
        isDataReady.set(false)
        isError.set(false)
        lannoZaDataSource.getLannoZaByQuizId(quizId, object : LoadDataCallback<List<LannoZa>> {
            override fun onDataLoaded(data: List<LannoZa>) {
                studyGuides.clear()
                studyGuides.addAll(data)
                // The index goes back to 0 because the old position may not exist in the new list.
                selectedLannoZaIndex = 0
                isDataReady.set(true)
            }

            override fun onApiError(msg: String?) {
                isError.set(true)
                errorMsg.value = msg
            }

            // A network failure sets only the flag; errorMsg gets no value.
            override fun onNetworkError() {
                isError.set(true)
            }
        })
    }
}
