/*
 * Backs the screen shown while a question waits, holding the question, a rotating tip, an
 * auto-publish countdown and the waiting state for the UI. On creation it subscribes to the
 * per-question state stream and loads tips. Each state change reloads the question, which may
 * start the countdown. Tips and countdown are self-rescheduling coroutines in viewModelScope that
 * run until the view model is cleared.
 */
package qa.flow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.ui3.getTimeDiff
import app.ui3.getTimerString
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class QaWaitingViewModel(
    application: Application,
    val questionId: Int
) : AndroidViewModel(application) {

    /**
     * Shuffled once per fetch; updateRotatingTip indexes it modulo its size, so it must be
     * non-empty before rotation starts.
     */
    private val tips = ArrayList<String>()

    val question = MutableLiveData<Question>()
    val rotatingTip = MutableLiveData<String>()
    val autoPublishTimer = MutableLiveData<String>()
    val cancelSuccessEvent = SingleLiveEvent<Void>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<String>()
    val rollbackEvent = SingleLiveEvent<Void>()
    /**
     * Gets its value only after the matching question reload finishes, or directly from
     * reassignSuccess.
     */
    val stateEvent = MediatorLiveData<WaitingState>()

    private val repository: QuestionRepository
        get() = QuestionRepository.getInstance()

    init {
        viewModelScope.launch {
            observeEvent()
            fetchTips()
        }
    }

    private fun observeEvent() {
        // Ids of zero or below never subscribe, so the screen then gets no state updates or
        // question loads.
        val state = if (questionId > 0) {
            QuestionUiStateEventStore.getInstance().getEvent(questionId)
        } else {
            null
        }
        if (state != null) {
            stateEvent.addSource(state) { updateState(it) }
        }
    }

    private fun handleError(response: Result.Failure) {
        val exception = response.exception
        when {
            exception is ApiException -> errorEvent.value = response.exception.message
            // Other failure types raise no event.
            exception == UnknownException -> noInternetEvent.call()
        }
    }

    private suspend fun fetchTips(): Job = viewModelScope.launch {
        val shuffledTips = when (val tipsResponse = repository.getStudentTips()) {
            is Result.Success -> tipsResponse.data
            else -> null
        }.orEmpty()

        tips.clear()
        tips.addAll(shuffledTips.shuffled())

        // Skipping an empty list keeps updateRotatingTip from a modulo by zero; a failed fetch
        // therefore shows no tip.
        if (tips.isNotEmpty()) {
            updateRotatingTip(0)
        }
    }

    private suspend fun loadQuestion() {
        val questionResponse = repository.getQuestion(questionId)
        // On any non-success result the previous question stays and no countdown starts.
        val loaded = (questionResponse as? Result.Success)?.data ?: return

        question.value = loaded
        startAutoPublishTimerIfNeeded(loaded)
    }

    private fun startAutoPublishTimerIfNeeded(loaded: Question): Job = viewModelScope.launch {
        if (loaded.isAutoSetPublic) {
            val autoSetPublicAt = loaded.autoSetPublicAt
            if (!autoSetPublicAt.isNullOrBlank()) {
                updateAutoPublishTimer(loaded.autoSetPublicAt!!)
            }
        }
    }

    private suspend fun updateAutoPublishTimer(autoSetPublicAt: String) {
        // milliseconds
        val timeDiff = getTimeDiff(autoSetPublicAt)

        // expired
        if (timeDiff <= 0) return

        withContext(Dispatchers.Main) {
            // Milliseconds become whole seconds, e.g. 90500 becomes 90; the value refreshes each
            // second, and the last one stays once time runs out.
            autoPublishTimer.value = getTimerString(timeDiff / 1000)
        }
        delay(1000)
        updateAutoPublishTimer(autoSetPublicAt)
    }

    private suspend fun updateRotatingTip(count: Int) {
        // Wraps around: with three tips, count 4 shows index 1, and each tip is held for 20
        // seconds.
        rotatingTip.value = tips[count % tips.size]
        delay(20000)
        updateRotatingTip(count + 1)
    }

    private fun updateState(state: WaitingState) = viewModelScope.launch {
        // Only these two states refresh the ongoing list before the reload.
        if (state == WaitingState.PUBLIC_PICKED || state == WaitingState.EXPIRED) {
            repository.refreshOngoingQuestions()
        }
        loadQuestion()
        stateEvent.value = state
    }

    fun cancelQuestion(question: Question): Job = viewModelScope.launch {
        when (val response = repository.patchCancelQuestionSuspend(question)) {
            is Result.Success -> cancelSuccessEvent.call()
            is Result.Failure -> handleError(response)
            is Result.Loading -> Unit
        }
    }

    fun reassignSuccess(designatedCount: Int) {
        // Signals first, then sets question and state directly, bypassing updateState and its
        // reload.
        rollbackEvent.call()
        question.value = repository.getCachedOngoingQuestion(questionId)
        stateEvent.value = if (designatedCount > 0) {
            WaitingState.DESIGNATED_OPENING
        } else {
            WaitingState.PUBLIC_OPENING
        }
    }
}
