/*
 * Loads the subtopics a question can be tagged with, lets the user check and search them, and
 * sends the checked ids back through the repository. start() must run first: loadSubtopics fills
 * subtopics, and until then search does nothing and updateData sends an empty id array. Search
 * results hold the same item objects as subtopics, so checking an item in a filtered view also
 * changes the list that updateData sends.
 */
package chatroom

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.broadcast.BroadcastSender
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.question.chat.Question

/**
 *  View model for concept tagging.
 */
class ConceptTaggingViewModel(application: Application, private val repository: TaggingConceptRepository, val question: Question) : BaseLoadingViewModel(application) {

    val subtopics = SingleLiveEvent<List<SubtopicCheckableItem>>()
    val onPatchSubtopicsFinish = SingleLiveEvent<Void>()
    val searchResults = MutableLiveData<List<SubtopicCheckableItem>>()
    val selectedCount = SingleLiveEvent<Int>()

    private fun loadSubtopics() {
        launchCoroutine {
            handleResult(repository.getTaggingSubtopics(question.id)) { response ->
                val result = response.subtopics?.map { SubtopicCheckableItem(it) }
                // Items whose id is among the question's tutor-defined subtopics start checked; if
                // the response has no subtopic list, subtopics is set to null.
                result?.let { items ->
                    val checkedIds = question.tutorDefinedSubtopics.map { it.id }
                    items.forEach { item ->
                        item.isChecked = checkedIds.contains(item.data?.id)
                    }
                }
                subtopics.value = result
            }
        }
    }

    private fun patchSubtopics(ids: IntArray) {
        launchCoroutine {
            handleResult(repository.patchTaggingSubtopics(question.id, ids)) {
                it.question?.let { question ->
                    BroadcastSender.sendConceptTaggedBroadcast(question)
                }
            }
            // This sits outside the success block, so it runs after handleResult returns even when
            // no updated question came back.
            onPatchSubtopicsFinish.call()
        }
    }

    /**
     * Case-insensitive substring match: keyword "alg" matches "Linear Algebra"; an item with no
     * name never matches.
     */
    private fun matchesKeyword(item: SubtopicCheckableItem, keyword: String): Boolean {
        item.data?.name?.let {
            return it.toLowerCase().contains(keyword.toLowerCase())
        }
        return false
    }

    fun search(keyword: String): Boolean {
        subtopics.value?.let { list ->
            if (keyword.isBlank()) {
                // A blank keyword clears the results to null rather than to an empty list.
                searchResults.value = null
            } else {
                searchResults.value = list.filter { item -> matchesKeyword(item, keyword) }
            }
        }
        return true
    }

    fun start() {
        loadSubtopics()
    }

    fun updateData() {
        patchSubtopics(subtopics.value?.filter { it.isChecked }?.map { it.data.id }?.toIntArray()
                ?: intArrayOf())
    }

    fun updateSelectedCount() {
        // Counts checked items across the full list, not the search results; 0 before loading.
        selectedCount.value = subtopics.value?.filter { it.isChecked }?.size ?: 0
    }
}
