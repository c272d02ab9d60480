/*
 * Loads one subtopic's assessment result from the shared SimpleUIRepository and turns it into
 * bindable screen state: a score image, a concept list grouped under level title rows, and loading
 * and error flags. The host must call setSubtopicId before this observer receives ON_CREATE,
 * because every fetch returns early while the id is zero or negative. Toggling a concept sends an
 * update; on success it refetches the result and sends a concept-checked broadcast. An intent with
 * action VIEW_UPDATE_CONCEPT_CHECKED passed to handleBroadcastResult also refetches. isLoading
 * also acts as a lock, so only one toggle is sent at a time.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIRepository
import co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel
import co.gallara.datamodel.model.simpleui.AssessmentResultConcept
import co.gallara.datamodel.model.simpleui.AssessmentTestResult

class AssessmentResultViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /**
     * Set only by setupData after a successful load, so it stays null until then; the image
     * resolver and the history launcher both treat null as no result.
     */
    var assessmentResult: AssessmentTestResult? = null
    /**
     * Zero means unset: getSubtopicAssessmentResult makes no request while this is zero or
     * negative, and onDestroy puts it back to zero.
     */
    private var subtopicId = 0

    /**
     * Receives the API error message, which may be null, from both the load and the update
     * callbacks; postValue lets those callbacks post from any thread.
     */
    val errorMsgEvent: MutableLiveData<String> = MutableLiveData()
    /**
     * Fired only when a concept update fails for lack of network; a failed result load sets
     * isError instead.
     */
    val noInternetEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Fired after each successful load, once the concept list and image have been updated.
     */
    val isDataReady: SingleLiveEvent<Void> = SingleLiveEvent()
    val isError = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val assessmentImg = ObservableInt()
    val conceptList = ObservableArrayList<IxroVioUiModel>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The first load depends on the lifecycle, so the subtopic id has to be set before
        // ON_CREATE reaches this observer.
        reload()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        subtopicId = 0
    }

    fun setSubtopicId(subtopicId: Int) {
        this.subtopicId = subtopicId
    }

    fun reload() {
        isError.set(false)
        // Clears any earlier error before the request starts; the load callbacks set both flags
        // again when the answer arrives.
        isLoading.set(true)
        getSubtopicAssessmentResult(SimpleUIRepository.getInstance())
    }

    fun handleBroadcastResult(intent: Intent?) {
        intent?.let {
            when (it.action) {
                "VIEW_UPDATE_CONCEPT_CHECKED" -> {
                    // Refetches without changing isLoading or isError first; the flags change only
                    // when the response lands.
                    getSubtopicAssessmentResult(SimpleUIRepository.getInstance())
                }
            }
        }
    }

    fun onIxroVio(concept: IxroVioUiModel) {
        // Ignores taps while a load or update is pending, so two toggles cannot overlap; the
        // update callbacks clear the flag.
        if (isLoading.get()) return
        // Sends the inverted state: a concept shown as checked is sent as false. The local model
        // is left as is, and the new state arrives with the refetched result.
        updateIxroVio(SimpleUIRepository.getInstance(), subtopicId, concept.conceptId, !concept.isChecked)
        isLoading.set(true)
    }

    private fun getSubtopicAssessmentResult(repo: SimpleUIRepository) {
        if (subtopicId <= 0) return
        repo.getSubtopicAssessmentResult(subtopicId, object : LoadDataCallback<AssessmentTestResult> {
            override fun onDataLoaded(data: AssessmentTestResult) {
                isError.set(false)
                isLoading.set(false)
                setupData(data)
            }

            override fun onApiError(msg: String?) {
                isError.set(true)
                isLoading.set(false)
                errorMsgEvent.postValue(msg)
            }

            override fun onNetworkError() {
                isError.set(true)
                isLoading.set(false)
            }
        })
    }

    private fun updateIxroVio(repo: SimpleUIRepository, subtopicId: Int, conceptId: Int, isChecked: Boolean) {
        repo.updateIxroVio(subtopicId, conceptId, isChecked, object : SetDataCallback {
            // On success the result is refetched and other listeners are notified. isLoading is
            // cleared at once, so new taps are allowed before the refetch returns.
            override fun onDataSet() {
                getSubtopicAssessmentResult(repo)
                BroadcastHandler.getInstance().sendUpdateConceptChecked()
                isLoading.set(false)
            }

            override fun onApiError(msg: String?) {
                isLoading.set(false)
                errorMsgEvent.postValue(msg)
            }

            override fun onNetworkError() {
                isLoading.set(false)
                noInternetEvent.call()
            }
        })
    }

    private fun setupData(data: AssessmentTestResult) {
        assessmentResult = data
        setupConceptList(data.concepts)
        assessmentImg.set(resolveAssessmentImg())
        isDataReady.call()
    }

    private fun setupConceptList(list: List<AssessmentResultConcept>) {
        // The list is rebuilt from scratch on each load, so title rows and concept rows never pile
        // up across reloads.
        conceptList.clear()
        for (concept in list) {
            // A title row is inserted before the first concept of each level. Example: levels A,
            // A, B give [title A, A1, A2, title B, B1]. If a level comes back later (A, B, A), its
            // second run gets no new title and sits under B.
            addLevelAsTitleIfNeed(concept)

            conceptList += IxroVioUiModel().apply {
                conceptId = concept.conceptId
                conceptName = concept.conceptName
                isChecked = concept.isChecked
                isLannoZaEnabled = concept.isLannoZaEnabled
                examStartYear = concept.examStartYear
                examEndYear = concept.examEndYear
                showCount = concept.showCount
            }
        }
    }

    // Adds a title row for the concept's level the first time that level appears
    private fun addLevelAsTitleIfNeed(concept: AssessmentResultConcept) {
        if (conceptList.none { it.levelTitle == concept.level }) {
            conceptList += IxroVioUiModel().apply {
                levelTitle = concept.level
            }
        }
    }

    /**
     * A null result or null rate counts as 0. Example: 49 gives the low image and 50 gives the
     * high one.
     */
    private fun resolveAssessmentImg(): Int =
            if ((assessmentResult?.correctRatePercent ?: 0) >= 50) R.drawable.img_qz_highresult
            else R.drawable.img_qz_lowresult

    /**
     * Does nothing until a result has loaded, or if that result has no quizzes; the last argument
     * is passed as null.
     */
    fun startAssessmentQuizHistoryActivity(context: Context, subtopicName: String, subjectName: String) {
        assessmentResult?.let {
            if (it.quizzes.isNotEmpty()) {
                AssessmentQuizHistoryActivity.startActivity(context, subtopicId, it.quizzes, subtopicName, subjectName, null)
            }
        }
    }
}
