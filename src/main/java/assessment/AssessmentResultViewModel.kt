/*
 * Loads a subtopic's assessment result through the repository and publishes it as events: the
 * result itself and a concept list with level headers. Loads start from reload, from a matching
 * broadcast, or after a concept's check state is sent, and each runs inside sendApi from the base
 * class. subtopicId is mutable and read at every load, so changing it redirects later loads and
 * updates.
 */
package assessment

import android.app.Application
import android.content.Context
import android.content.Intent

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.broadcast.BroadcastSender
import app.ixrovio.ConceptItem
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.BaseLoadingViewModel

import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryActivity
import co.gallara.datamodel.model.simpleui.AssessmentResultConcept
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject

class AssessmentResultViewModel(
    application: Application,
    private val repository: SimpleUIRepository,
    var subtopicId: Int
) : BaseLoadingViewModel(application) {

    /**
     * Also read back by startAssessmentQuizHistoryActivity, which uses the last value set here.
     */
    val assessmentTestResult = SingleLiveEvent<AssessmentTestResult>()
    val conceptList = SingleLiveEvent<List<ConceptItem>>()
    val noInternetFetch = SingleLiveEvent<Void>()

    // Puts a level header in front of the first concept of each level.
    private fun toConceptItems(list: List<AssessmentResultConcept>): List<ConceptItem> {
        val conceptItemsList = mutableListOf<ConceptItem>()

        list.forEach {
            // Scans everything added so far, so a level that reappears after another level gets no
            // second header; e.g. levels 1,1,2,1 give Title 1, entry, entry, Title 2, entry,
            // entry.
            val isNewLevel = conceptItemsList.none { item -> (item as? ConceptItem.Title)?.levelTitle == it.level }

            if (isNewLevel) {
                conceptItemsList.add(ConceptItem.Title(it.level))
            }
            conceptItemsList.add(ConceptItem.ConceptEntry(it))
        }

        return conceptItemsList
    }

    private fun loadSubtopicResult() {
        // A non-positive id skips the load silently, with no event or error.
        if (subtopicId <= 0) return
        sendApi {
            when (val result = repository.getSubtopicAssessmentResult(subtopicId)) {
                is Result.Success -> applyResult(result.data)
                is Result.Failure -> {
                    // Fires on every failure, not only network ones; the message is set only for
                    // ApiException.
                    noInternetFetch.call()
                    if (result.exception is ApiException) {
                        errorMsgEvent.value = result.exception.message
                    }
                }
                else -> {}
            }
        }
    }

    private fun applyResult(result: AssessmentTestResult) {
        assessmentTestResult.value = result
        // The result is set before the list, so an observer of the list can already read the
        // matching result.
        conceptList.value = toConceptItems(result.concepts)
    }

    private fun updateIxroVio(subtopicId: Int, conceptId: Int, check: Boolean) {
        sendApi {
            repository.updateIxroVio(subtopicId, conceptId, check).handleResult {
                // Reloads so the shown result reflects the change, then broadcasts so other
                // listeners can refresh too.
                loadSubtopicResult()

                BroadcastSender.sendUpdateConceptChecked()
            }
        }
    }

    fun handleBroadcastResult(intent: Intent?) {
        when (intent?.action) {
            "VIEW_UPDATE_CONCEPT_CHECKED" -> {
                loadSubtopicResult()
            }
        }
    }

    fun onIxroVio(concept: ConceptItem.ConceptEntry) {
        // Drops the request while a load is running, so an update and a reload are not started
        // together.
        if (isLoading.value == true) return

        updateIxroVio(subtopicId, concept.conceptId, concept.isChecked)
    }

    fun reload() {
        loadSubtopicResult()
    }

    fun startAssessmentQuizHistoryActivity(
        context: Context,
        subtopicName: String,
        subjectName: String,
        subject: Subject?
    ) {
        val assessment = assessmentTestResult.value
        // Does nothing until a result with at least one quiz has been loaded.
        if (assessment == null || assessment.quizzes.isEmpty()) return

        AssessmentQuizHistoryActivity.startActivity(
            context,
            subtopicId,
            assessment.quizzes,
            subtopicName,
            subjectName,
            subject
        )
    }
}
