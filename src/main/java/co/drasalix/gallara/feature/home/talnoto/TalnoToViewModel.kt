/*
 * Tutor-picking view model for reassigning a question. It reads subject, question and
 * current-tutor ids from a bundle and keeps the current tutor out of the favorited and recommended
 * lists. On confirm it emits a bundle describing the chosen tutor.
 */
package co.drasalix.gallara.feature.home.talnoto

import android.app.Application
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository
import co.drasalix.gallara.feature.qa.asking.TutorViewModel
import co.gallara.datamodel.model.account.AlteRel

class TalnoToViewModel(app: Application) : TutorViewModel(app) {

    /**
     * Stays -1 until readBundle supplies QUESTION_ID, and is copied unchanged into the confirm
     * bundle.
     */
    private var questionId = NONE_VALUE

    private var currTutorId = NONE_VALUE

    var lastSelectedPosition = RecyclerView.NO_POSITION

    val reassign = SingleLiveEvent<Bundle>()

    fun readBundle(bundle: Bundle) {
        subjectId = bundle.getInt("SUBJECT_ID", NONE_VALUE)
        questionId = bundle.getInt("QUESTION_ID", NONE_VALUE)
        currTutorId = bundle.getInt("CURRENT_TUTOR", NONE_VALUE)
    }

    /**
     * Asks the favorites repository to refresh before the base start logic runs.
     */
    override fun start() {
        FavTutorRepository.getInstance().refreshFavTutors()
        super.start()
    }

    /**
     * Does not call super, so the favorited list is filtered only by tutor id. For example, with
     * currTutorId 7 the ids [3, 7, 9] become [3, 9].
     */
    override fun filterFavorited(data: List<AlteRel>): List<AlteRel> {
        return data.filter { it.userId != currTutorId }
    }

    override fun filterRecommended(data: List<AlteRel>): List<AlteRel> {
        return super.filterRecommended(data).filter { it.userId != currTutorId }
    }

    /**
     * Does nothing when no tutor is selected. Otherwise the emitted bundle carries the question id
     * plus the selected tutor's id and name.
     */
    fun confirm() {
        selected.value?.let {
            reassign.value = Bundle().apply {
                putInt("QUESTION_ID", questionId)
                putInt("TUTOR_ID", it.userId)
                putString("TUTOR_NAME", it.name)
            }
        }
    }

    companion object {
        const val NONE_VALUE: Int = -1
    }
}
