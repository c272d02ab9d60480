/*
 * Loads a subtopic's concepts through SimpleUIRepository and publishes them as a header followed
 * by one entry per concept. start must run first, because it stores the subtopic id that later
 * check toggles reuse. Each toggle locks the items, sends the change, and on success reloads the
 * list, which may signal that every concept is checked.
 */
package app.ixrovio

import android.app.Application
import app.architecture.SingleLiveEvent
import app.broadcast.BroadcastSender
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

class IxroVioViewModel(application: Application) : BaseLoadingViewModel(application) {
    val lockItemEvent = SingleLiveEvent<Boolean>()
    val conceptAllCheckedEvent = SingleLiveEvent<Int>()
    val conceptDetailClickEvent = SingleLiveEvent<ConceptItem.ConceptEntry>()
    val conceptListEvent = SingleLiveEvent<List<ConceptItem>>()

    /**
     * Stays -1 until start is called; onIxroVio passes it on as is.
     */
    private var subtopicId = -1

    internal fun loadSubtopicConcept(
            repository: SimpleUIRepository,
            subtopicId: Int,
            isInitialLoad: Boolean
    ) = sendApi {
        val result = repository.getSubtopicConcept(subtopicId)

        handleResult(result) { data: SubtopicConceptData ->
            postConceptList(data)

            // Only reloads after a toggle report completion, so opening a subtopic that is already
            // fully checked fires no event.
            if (!isInitialLoad) notifyAllConceptChecked(data)

            BroadcastSender.sendUpdateConceptChecked()
        }
    }

    internal fun notifyAllConceptChecked(data: SubtopicConceptData) {
        // Fires when the counts match, e.g. 5 of 5; a subtopic with 0 concepts and 0 checked also
        // matches and sends 0.
        if (data.conceptCheckedCount == data.conceptCount) {
            conceptAllCheckedEvent.value = data.conceptCheckedCount
        }
    }

    internal fun postConceptList(data: SubtopicConceptData) {
        val list = mutableListOf<ConceptItem>()
        // The header always sits at index 0, so concept entries start at index 1.
        list.add(ConceptItem.Header(data))
        list.addAll(
                data.conceptList.map {
                    ConceptItem.ConceptEntry(it)
                }
        )

        conceptListEvent.postValue(list)
    }

    private fun updateIxroVio(
            subtopicId: Int,
            conceptId: Int,
            isChecked: Boolean
    ) = sendApi {
        // Set before the request and cleared once handleResult returns, whatever the result.
        lockItemEvent.value = true

        val result = SimpleUIRepository.getInstance().updateIxroVio(
                subtopicId,
                conceptId,
                isChecked
        )

        handleResult(result) {
            loadSubtopicConcept(
                    SimpleUIRepository.getInstance(),
                    subtopicId,
                    false
            )
        }

        lockItemEvent.value = false
    }

    fun onIxroVio(concept: ConceptItem.ConceptEntry) {
        updateIxroVio(subtopicId, concept.conceptId, concept.isChecked)
    }

    fun onLannoZaClick(concept: ConceptItem.ConceptEntry) {
        conceptDetailClickEvent.value = concept
    }

    fun start(subtopicId: Int) {
        this.subtopicId = subtopicId

        loadSubtopicConcept(
                SimpleUIRepository.getInstance(),
                subtopicId,
                true
        )
    }
}
