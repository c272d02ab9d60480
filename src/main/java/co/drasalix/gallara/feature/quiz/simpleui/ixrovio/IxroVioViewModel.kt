/*
 * Drives the concept checklist screen for one subtopic. start stores the subtopic id and loads its
 * concepts. Each successful load rebuilds the observable row list, stores the data, fires a
 * progress event and sends a broadcast. Toggling a concept or opening its detail first checks
 * explore mode, which fires the sign-up event instead. A toggle locks the items, sends the flipped
 * check state through the repository, and on success reloads the list, which may fire the
 * all-checked event; every outcome unlocks the items.
 */
package co.drasalix.gallara.feature.quiz.simpleui.ixrovio

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIRepository
import co.drasalix.gallara.util.isExploreModeOn
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

class IxroVioViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Kept private and exposed as read-only LiveData, so only this class can fire it; Void means
     * the event carries no payload.
     */
    private val _showSignUpPage = SingleLiveEvent<Void>()
    val showSignUpPageEvent: LiveData<Void>
        get() = _showSignUpPage

    /**
     * Stays -1 until start is called; onIxroVio sends whatever value is stored here.
     */
    private var subtopicId = -1
    /**
     * Plain MutableLiveData keeps its last message, so an observer that attaches later receives it
     * again.
     */
    val errorMsgEvent: MutableLiveData<String> = MutableLiveData()
    val noInternetEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val updateProgressEvent: SingleLiveEvent<SubtopicConceptData> = SingleLiveEvent()
    /**
     * True while an update request is pending, false once any of its callbacks returns.
     */
    val lockItemEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Carries the checked count, which equals the total concept count whenever this fires.
     */
    val conceptAllCheckedEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val conceptDetailClickEvent: SingleLiveEvent<IxroVioUiModel> = SingleLiveEvent()
    val conceptList: ObservableArrayList<IxroVioUiModel> = ObservableArrayList()
    val subtopicConceptData = ObservableField<SubtopicConceptData>()
    val isLoading = ObservableBoolean(false)

    fun start(subtopicId: Int) {
        this.subtopicId = subtopicId
        getSubtopicConcept(
            SimpleUIRepository.getInstance(),
            subtopicId,
            true
        )
    }

    fun onIxroVio(concept: IxroVioUiModel) {
        val exploreModeOn = isExploreModeOn()
        if (exploreModeOn) {
            _showSignUpPage.call()
        } else if (!exploreModeOn) {
            // The requested state is the opposite of the row's current one: a checked row sends
            // false. The row itself is not changed here; it is replaced when the reload succeeds.
            updateIxroVio(
                SimpleUIRepository.getInstance(),
                subtopicId,
                concept.conceptId,
                isChecked = !concept.isChecked
            )
        }
    }

    fun onLannoZaClick(concept: IxroVioUiModel) {
        val exploreModeOn = isExploreModeOn()
        if (exploreModeOn) {
            _showSignUpPage.call()
        } else if (!exploreModeOn) {
            // Only hands the tapped row to the observer; no repository call is made.
            conceptDetailClickEvent.value = concept
        }
    }

    private fun updateIxroVio(
        repository: SimpleUIRepository,
        subtopicId: Int,
        conceptId: Int,
        isChecked: Boolean
    ) {
        // Set before the request so the UI can block further taps until a callback clears it.
        lockItemEvent.value = true
        repository.updateIxroVio(
            subtopicId,
            conceptId,
            isChecked,
            object : SetDataCallback {
                override fun onDataSet() {
                    // isInit is false here so the reload may announce that all concepts are
                    // checked; the unlock on the next line follows starting the reload.
                    getSubtopicConcept(repository, subtopicId, false)
                    lockItemEvent.value = false
                }

                override fun onApiError(msg: String?) {
                    errorMsgEvent.postValue(msg)
                    lockItemEvent.value = false
                }

                override fun onNetworkError() {
                    noInternetEvent.call()
                    lockItemEvent.value = false
                }
            })
    }

    private fun getSubtopicConcept(
        repository: SimpleUIRepository,
        subtopicId: Int,
        isInit: Boolean
    ) {
        repository.getSubtopicConcept(
            subtopicId,
            object : LoadDataCallback<SubtopicConceptData> {
                override fun onDataLoaded(data: SubtopicConceptData) {
                    // The rows are rebuilt before the data is stored and the progress event fires,
                    // so observers of that event see the new rows.
                    setupConceptList(data.conceptList)
                    subtopicConceptData.set(data)
                    updateProgressEvent.value = data

                    // Completion is only announced after a check update, not on the first load
                    if (!isInit) {
                        ifConceptAllChecked(data)
                    }
                    // Sent after every successful load, the first one included.
                    BroadcastHandler.getInstance().sendUpdateConceptChecked()
                }

                override fun onApiError(msg: String?) {
                    errorMsgEvent.postValue(msg)
                }

                override fun onNetworkError() {
                    noInternetEvent.call()
                }
            })
    }

    private fun setupConceptList(concepts: List<Concept>) {
        // Clearing first keeps a reload after an update from duplicating rows.
        conceptList.clear()
        for (concept in concepts) {
            this.conceptList.add(
                IxroVioUiModel().apply {
                    conceptId = concept.id
                    conceptName = concept.name
                    isChecked = concept.isChecked
                    isLannoZaEnabled = concept.isLannoZaEnabled
                    examStartYear = concept.examStartYear
                    examEndYear = concept.examEndYear
                    showCount = concept.showCount
                })
        }
    }

    private fun ifConceptAllChecked(data: SubtopicConceptData) {
        // Fires only on equality: 5 of 5 checked posts 5, while 4 of 5 posts nothing. A subtopic
        // with 0 concepts also matches and posts 0.
        if (data.conceptCheckedCount == data.conceptCount) {
            conceptAllCheckedEvent.value = data.conceptCheckedCount
        }
    }
}
