/*
 * confirm reads the selected tutor inherited from the base view model and launches a repository
 * call in viewModelScope. A non-positive tutor id publishes the question instead of reassigning
 * it. Only a Result.Success emits a one-shot bundle with the tutor id and name on reassignSuccess.
 */
package talnoto

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.asking.AlteRelViewModel
import app.fennelix.QuestionRepository
import co.gallara.datamodel.model.account.AlteRel
import alterel.FavTutorRepository
import kotlinx.coroutines.launch

/**
 * View model for reassigning a question to another tutor.
 * Keeps the current tutor out of the favorited and recommended lists.
 * */
class TalnoToViewModel(app: Application, configs: Config) :
    AlteRelViewModel(app, configs) {

    private val questionId = configs.questionId
    private val questionTutorId = configs.currentTutorId
    val reassignSuccess = SingleLiveEvent<Bundle>()

    interface Config : TutorConfigs {
        val questionId: Int
        val currentTutorId: Int
    }

    private fun reassignTutor(questionId: Int, tutorId: Int, tutorName: String?) {
        viewModelScope.launch {
            // A tutor id of zero or below means no specific tutor, so the question is published
            // rather than reassigned.
            val result = if (tutorId <= 0) {
                QuestionRepository.getInstance().patchPublishQuestionSuspend(questionId)
            } else {
                QuestionRepository.getInstance()
                    .patchReassignQuestionSuspend(questionId, tutorId)
            }

            // Any result other than success is dropped, and observers get no event.
            if (result is Result.Success) {
                val bundle = Bundle()
                // Observers read these exact keys, "TUTOR_ID" and "TUTOR_NAME".
                bundle.putInt("TUTOR_ID", tutorId)
                bundle.putString("TUTOR_NAME", tutorName)
                reassignSuccess.value = bundle
            }
        }
    }

    fun confirm() {
        val selectedTutor = selected.value
        // With no selection, confirm does nothing.
        if (selectedTutor != null) {
            reassignTutor(questionId, selectedTutor.userId, selectedTutor.name)
        }
    }

    override fun List<AlteRel>.filterFavorited(): List<AlteRel> {
        return this
            .filter { it.userId != questionTutorId }
    }

    // remove current tutor and favorited tutor from recommended list.
    override fun List<AlteRel>.filterRecommended(favorited: List<AlteRel>):
            List<AlteRel> {
        // Collects the favorited ids once so each recommended entry can be checked against them.
        val favoritedId = favorited.map {
            it.userId
        }
        return this
            .filter { !favoritedId.contains(it.userId) && it.userId != questionTutorId }
    }

    override fun start() {
        // The favorite-tutor refresh is requested before the base start logic runs.
        FavTutorRepository.getInstance().refreshFavTutors()
        super.start()
    }
}
