/*
 * Keeps one observable WaitingState per question id in a single shared instance. Each handler maps
 * a new question, a notification, a personal message or a public message to a WaitingState and
 * passes it to updateQuestionState. That method refreshes ongoing questions for picked and expired
 * states, then creates the question's LiveData if needed and posts the state on the main
 * dispatcher. getEvent returns null until the first update for that id has run.
 */
package qa.flow

import androidx.lifecycle.MutableLiveData
import app.fennelix.QuestionRepository
import co.gallara.datamodel.model.account.NotificationData
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PersonalPubnubMessage
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuestionUiStateEventStore private constructor() {

    /**
     * Entries are added only inside the main-dispatcher coroutine, while getEvent and
     * removeQuestionState touch the map on the caller's thread.
     */
    private val events = mutableMapOf<Int, MutableLiveData<WaitingState>>()

    fun getEvent(questionId: Int) = events[questionId]

    /**
     * Only open NORMAL or COMPETITION questions set a state; a set answeredBy marks the question
     * as designated rather than public.
     */
    fun handleNewQuestion(question: Question) {
        if (question.questionType == QuestionType.NORMAL || question.questionType == QuestionType.COMPETITION) {
            if (question.aasmState == AasmState.OPEN) {
                if (question.answeredBy != null) {
                    updateQuestionState(question.id, WaitingState.DESIGNATED_OPENING)
                } else {
                    updateQuestionState(question.id, WaitingState.PUBLIC_OPENING)
                }
            }
        }
    }

    fun handleNotification(notification: NotificationData) {
        // Ids of zero or below are ignored, and statuses outside the three listed map to null and
        // post nothing.
        if (notification.questionId > 0) {
            val state = when (notification.status) {
                "set_public_automatically" -> WaitingState.PUBLIC_OPENING
                "pick" -> WaitingState.PUBLIC_PICKED
                "expire" -> WaitingState.EXPIRED
                else -> null
            }

            state?.let {
                updateQuestionState(notification.questionId, it)
            }
        }
    }

    fun handlePersonalPubnubMessage(message: PersonalPubnubMessage) {
        // A null data object gives a null status, which falls to the else branch, so the non-null
        // assertion below runs only when data is present.
        val state = when (message.data?.status) {
            "accept_designate" -> WaitingState.DESIGNATED_PICKED
            "tutor_reject_designate" -> WaitingState.DESIGNATED_REJECTED
            else -> null
        }

        state?.let {
            updateQuestionState(message.data!!.questionId, it)
        }
    }

    fun handlePubnubMessage(message: PubnubMessage) {
        if (message.action == "pick") {
            updateQuestionState(message.questionId, WaitingState.PUBLIC_PICKED)
        }
    }

    /**
     * A later update for the same id creates a new LiveData, so observers still holding the
     * removed one receive nothing more.
     */
    fun removeQuestionState(questionId: Int) {
        events.remove(questionId)
    }

    fun updateQuestionState(questionId: Int, state: WaitingState) {
        // The work is launched, so the state is not yet set when this method returns; assigning
        // value requires the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            when (state) {
                WaitingState.PUBLIC_PICKED -> {
                    QuestionRepository.getInstance().refreshOngoingQuestions()
                }
                WaitingState.EXPIRED -> {
                    QuestionRepository.getInstance().refreshOngoingQuestions()
                }
                else -> Unit
            }

            // For example, the first update for question 7 creates its LiveData, and later updates
            // reuse it.
            if (events[questionId] == null) {
                events[questionId] = MutableLiveData()
            }

            events[questionId]!!.value = state
        }
    }

    companion object {

        private var instance: QuestionUiStateEventStore? = null

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a fresh store with an empty map.
            instance = null
        }

        @JvmStatic
        fun getInstance(): QuestionUiStateEventStore {
            if (instance == null) {
                synchronized(QuestionUiStateEventStore::class.java) {
                    if (instance == null) {
                        instance = QuestionUiStateEventStore()
                    }
                }
            }
            return instance!!
        }
    }
}
