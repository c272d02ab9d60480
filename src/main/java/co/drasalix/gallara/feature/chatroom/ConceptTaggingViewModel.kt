/*
 * Loads a question's subtopics, lets the user filter and check them, then sends the checked ids
 * back to the server. `start` must run before anything that reaches `question`, because the load,
 * the mapping and the patch all force-unwrap it. `subtopics` is derived from `getSubtopicsEvent`
 * through `Transformations.map`. Counting, searching and `updateData` all read its current value.
 */
package co.drasalix.gallara.feature.chatroom

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.gallara.datamodel.model.api.TaggingConceptsData
import co.gallara.datamodel.model.question.chat.Question

class ConceptTaggingViewModel(application: Application) : AndroidViewModel(application) {

    var question: Question? = null

    val getSubtopicsEvent = MediatorLiveData<Result<TaggingConceptsData>>()
    /**
     * Only a successful result is turned into UI models; any other result maps to null. For
     * example, if the tutor-defined ids are 3 and 7 and subtopics 3, 5 and 7 are fetched, then 3
     * and 7 start checked.
     */
    val subtopics = Transformations.map(getSubtopicsEvent) {
        if (it is Result.Success) {
            it.data.subtopics?.map(::SubtopicUiModel)?.apply {
                val ids = question!!.tutorDefinedSubtopics.map { it.id }
                forEach { it.isChecked = ids.contains(it.data.id) }
            }
        } else {
            null
        }
    }

    val patchSubtopicsEvent = MediatorLiveData<Result<TaggingConceptsData>>()

    val searchResults = MutableLiveData<List<SubtopicUiModel>>()
    val selectedCount = SingleLiveEvent<Int>()

    fun start(question: Question) {
        this.question = question

        loadSubtopics()
    }

    fun updateSelectedCount() {
        // If nothing is loaded yet, the count is 0.
        selectedCount.value = subtopics.value?.count { it.isChecked } ?: 0
    }

    /**
     * Filters by search input
     *
     * @param keyword  NonNull String
     */
    fun search(keyword: String) = true.apply {
        // Always returns true. `searchResults` is left as it is until subtopics have loaded, and a
        // blank keyword resets it to null.
        if (subtopics.value != null) {
            if (keyword.isBlank()) {
                searchResults.value = null
            } else {
                searchResults.value = subtopics.value!!.filter { match(it, keyword) }
            }
        }
    }

    fun updateData() {
        // If nothing is loaded, the patch is sent with an empty array.
        val ids = subtopics.value?.filter { it.isChecked }?.map { it.data.id }?.toIntArray() ?: intArrayOf()

        patchSubtopics(ids)
    }

    private fun match(model: SubtopicUiModel, input: String) = run {
        var result = false

        model.data.name?.let {
            // A case-insensitive substring match, so "alg" matches "Algebra". A subtopic with a
            // null name never matches.
            if (it.toLowerCase().contains(input.toLowerCase())) {
                result = true
            }
        }

        result
    }

    private fun loadSubtopics() {
        TaggingConceptRepository.getInstance().getTaggingSubtopics(question!!.id).run {
            // Each repository emission is copied into `getSubtopicsEvent`, which feeds the
            // `subtopics` mapping.
            getSubtopicsEvent.addSource(this) { getSubtopicsEvent.value = it }
        }
    }

    private fun patchSubtopics(subtopicsIds: IntArray) {
        TaggingConceptRepository.getInstance().patchTaggingSubtopics(question!!.id, subtopicsIds).run {
            patchSubtopicsEvent.addSource(this) {
                patchSubtopicsEvent.value = it

                // Only after a successful patch that returns a question is the concept-tagged
                // broadcast sent with that question.
                if (it is Result.Success) {
                    it.data.question?.let { question ->
                        BroadcastHandler.getInstance().sendConceptTaggedBroadcast(question)
                    }
                }
            }
        }
    }
}
