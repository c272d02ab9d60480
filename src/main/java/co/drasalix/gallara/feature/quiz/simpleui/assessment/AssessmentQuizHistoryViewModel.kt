/*
 * Loads one subtopic's assessment result when the observed lifecycle reaches ON_CREATE and passes
 * its quizzes to a GarvaNixQuizSession. It then publishes the current quiz's concepts as
 * ConceptItem entries. Toggling a concept sends the checked state to the repository, then reloads
 * the result and broadcasts the change. Calling onQuizChanged refreshes the concepts and the
 * next-button visibility.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import app.broadcast.BroadcastSender
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import app.ixrovio.ConceptItem
import app.garvanix.GarvaNixQuizSession
import app.quiz.simpleui2.SimpleUIRepository

class AssessmentQuizHistoryViewModel(application: Application) : BaseLoadingViewModel(application), LifecycleObserver {
    var subtopicId = 0
    var assessmentResult: AssessmentTestResult? = null

    val lockItemEvent = SingleLiveEvent<Boolean>()
    var quizManager = GarvaNixQuizSession()
    val updateConceptsEvent = SingleLiveEvent<List<ConceptItem>>()
    val isNextBtnHide = SingleLiveEvent<Boolean>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fetchSubtopicAssessmentResult()
    }

    private fun fetchSubtopicAssessmentResult() {
        // subtopicId must be set to a positive value before ON_CREATE, or nothing is loaded.
        if (subtopicId <= 0) return

        sendApi {
            handleResult(SimpleUIRepository.getInstance().getSubtopicAssessmentResult(subtopicId)) {
                assessmentResult = it
                quizManager.setQuizzesData(it.quizzes)
                updateConcepts(quizManager.getQuiz())
            }
        }
    }

    private fun updateNextButtonState() {
        // The button is hidden only on the last quiz; with 3 quizzes, it is hidden at index 2.
        isNextBtnHide.value = quizManager.getCurrentQuizIndex() == quizManager.getQuizCount() - 1
    }

    private fun updateConcepts(quiz: GarvaNixQuiz?) {
        // A null quiz or null concepts publishes an empty list, which clears the shown concepts.
        updateConceptsEvent.value = quiz?.concepts?.map { ConceptItem.ConceptEntry(it) } ?: emptyList()
    }

    private fun submitIxroVio(subtopicId: Int, conceptId: Int, checked: Boolean) {
        sendApi {
            // The lock is raised before the request and lowered after handleResult returns, so
            // items stay locked while the update is in flight.
            lockItemEvent.value = true

            handleResult(SimpleUIRepository.getInstance().updateIxroVio(subtopicId, conceptId, checked)) {
                fetchSubtopicAssessmentResult()
                BroadcastSender.sendUpdateConceptChecked()
            }

            lockItemEvent.value = false
        }
    }


    /* Events */
    fun onIxroVio(concept: ConceptItem.ConceptEntry) {
        // Toggles made while loading are ignored.
        if (isLoading.value == true) return

        submitIxroVio(subtopicId, concept.conceptId, concept.isChecked)
    }

    fun onNextBtnClick() {
        // Advance to the next quiz, staying on the last one
        val nextIndex = quizManager.getCurrentQuizIndex() + 1
        // The index is clamped to the last quiz; with 3 quizzes at index 2, nextIndex 3 is clamped
        // back to 2.
        quizManager.moveTo(if (nextIndex < quizManager.getQuizCount()) nextIndex else quizManager.getQuizCount() - 1)
    }

    fun onQuizChanged(quiz: GarvaNixQuiz?) {
        updateConcepts(quiz)
        updateNextButtonState()
    }
}
