/*
 * Holds the state of one tutor competition question and turns user answers, Pubnub messages and
 * repository results into one-shot events for the screen. Assigning question subscribes to its
 * competition channel, and startCountDownRemainTime then runs a RemainTimeTimer toward the end
 * time. answer() stops that timer and then does one of two things. If a times_up message has been
 * seen, it picks the question up publicly; otherwise it submits the answer. submitAnswer and
 * pickUpPublicQuestion share the requestInFlight flag, so while one request is pending, new calls
 * to either are ignored. selectedAnswers keeps the last answer for reportWrongAnswer.
 */
package co.drasalix.gallara.feature.tutorcompetition

import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.auth.forms.TutorCompetitionRepository
import app.broadcast.BroadcastSender
import app.config2.AppPrefs.UserPrefs
import app.ui3.PubnubManager
import app.ui3.getTimeDiff
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.launch

/**
 * Tick period in milliseconds for RemainTimeTimer, so the remaining-time text updates once per
 * second.
 */
private const val COUNT_DOWN_INTERVAL: Long = 1000

class TutorCompetitionViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    val remainTimeTextChangedEvent = SingleLiveEvent<String>()
    val timesUpEvent = SingleLiveEvent<Void>()
    val answerCorrectEvent = SingleLiveEvent<Void>()
    val answerWrongEvent = SingleLiveEvent<Void>()
    val questionTakenByOtherEvent = SingleLiveEvent<Long>() // Long: solved time in sec
    val enterChatroomEvent = SingleLiveEvent<Question>()
    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val reportSuccessEvent = SingleLiveEvent<Void>()
    val dismissDialogEvnet = SingleLiveEvent<Void>()

    /**
     * A question with a channel name is subscribed at once. A null question, or one without a
     * channel, subscribes nothing, and this setter does not unsubscribe from earlier channels.
     */
    var question: Question? = null
        set(value) {
            field = value
            field?.competitionPubnubChannelName?.let { channel ->
                subscribeToChannel(channel)
            }
        }

    /**
     * Becomes true on the first times_up message and is never reset, which switches answer() from
     * submitting to picking up the question.
     */
    private var timesUpHandled = false
    /**
     * Last answers given to answer(). reportWrongAnswer sends no request while this is still null.
     */
    private var selectedAnswers: List<Int>? = null

    /**
     * Kept so that onDestroy and answer() can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    private var requestInFlight = false

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY. It releases the repository singleton
     * and stops the countdown so the timer no longer writes into this model.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        TutorCompetitionRepository.destroyInstance()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDownRemainTime() {
        // Does nothing if the question, its competition info or its end time is missing.
        question?.competitionInfoData?.competitionEndTime?.let { endTime ->
            val timeDiff = getTimeDiff(endTime)
            countDownTimer = RemainTimeTimer(timeDiff, this, COUNT_DOWN_INTERVAL).start()
        }
    }

    fun answer(answers: List<Int>) {
        // Cancelling before the branch stops the countdown whether the answer is submitted or the
        // question is picked up.
        countDownTimer?.cancel()
        selectedAnswers = answers
        if (timesUpHandled) {
            pickUpPublicQuestion()
        } else {
            submitAnswer(answers)
        }
    }

    fun handlePubnubMessage(competitionPubnubMessage: CompetitionPubnubMessage) {
        val qid = competitionPubnubMessage.questionId
        // Messages about any other question are dropped.
        if (qid != question?.id) {
            /* Ignore the message if qid does not equal the current question id */
            return
        }
        // Statuses other than solved and times_up are ignored.
        when (competitionPubnubMessage.competitionStatus) {
            "solved" -> {
                handleSolvedByOther(competitionPubnubMessage)
            }
            "times_up" -> {
                handleTimesUp()
            }
        }
    }

    fun reportWrongAnswer() {
        // The question is checked here, but selectedAnswers is only checked inside the coroutine.
        if (question == null) return
        viewModelScope.launch {
            val answers = selectedAnswers ?: return@launch

            when (val result = TutorCompetitionRepository.getInstance().patchReportWrongCompetitionAnswer(question!!.id, answers)) {
                is Result.Success -> {
                    reportSuccessEvent.call()
                }
                is Result.Failure -> {
                    handleError(result)
                }
                else -> Unit
            }
        }
    }

    fun postDismissDialogDelayed() {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The dismiss event fires 2 seconds later.
        Handler().postDelayed({
            dismissDialog()
        }, 2000L)
    }

    fun postEnterChatroomDelayed() {
        // After 2 seconds, emits question as it stands at that moment, which may be null, to
        // enterChatroomEvent.
        Handler().postDelayed({
            enterChatroom()
        }, 2000L)
    }

    fun pickUpPublicQuestion() {
        if (question != null && !requestInFlight) {
            viewModelScope.launch {
                // Set inside the coroutine and cleared after the result is handled, on both the
                // success and failure paths.
                requestInFlight = true
                when (val result = QuestionRepository.getInstance().pickupQuestion(question!!)) {
                    is Result.Success -> {
                        // Sends the question returned by the pickup, not the stored one.
                        enterChatroomEvent.value = result.data
                    }
                    is Result.Failure -> {
                        handleError(result)
                    }
                    else -> Unit
                }
                requestInFlight = false
            }
        }
    }

    private fun handleTimesUp() {
        // Duplicate times_up messages emit timesUpEvent only once.
        if (!timesUpHandled) {
            timesUpHandled = true
            timesUpEvent.call()
        }
    }

    private fun handleSolvedByOther(message: CompetitionPubnubMessage) {
        // A matching id means this tutor solved it; otherwise the solver's time in seconds goes to
        // questionTakenByOtherEvent.
        if (UserPrefs.id == message.solvedTutorId) {
            answerCorrectEvent.call()
        } else {
            questionTakenByOtherEvent.value = message.solvedTimeInSec
        }
    }

    private fun submitAnswer(answers: List<Int>) {
        if (question != null && !requestInFlight) {
            viewModelScope.launch {
                requestInFlight = true
                when (val result = TutorCompetitionRepository.getInstance().patchTutorCompetitionAnswer(question!!.id, answers)) {
                    is Result.Success -> {
                        // Assigning through the setter also subscribes to the returned question's
                        // channel, if it has one.
                        question = result.data
                        // Any status other than answered_correct or answered_wrong emits nothing.
                        when (result.data.competitionInfoData!!.tutorCompetitionStatus) {
                            "answered_correct" -> {
                                answerCorrectEvent.call()
                            }
                            "answered_wrong" -> {
                                answerWrongEvent.call()
                                // question!! reads the value just assigned from result.data.
                                BroadcastSender.sendTutorCompetitionQuestionAnswerWrong(question!!.id)
                            }
                        }
                    }
                    is Result.Failure -> {
                        handleError(result)
                    }
                    else -> Unit
                }
                requestInFlight = false
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        // ApiException surfaces its message and UnknownException is reported as no internet. Any
        // other exception type emits nothing.
        when (failure.exception) {
            is ApiException -> {
                errorMsgEvent.value = failure.exception.message
            }
            is UnknownException -> {
                noInternetEvent.call()
            }
        }
    }

    private fun dismissDialog() {
        dismissDialogEvnet.call()
    }

    private fun enterChatroom() {
        enterChatroomEvent.value = question
    }

    private fun subscribeToChannel(channel: String) {
        PubnubManager.getInstance().subscribeToChannel(channel)
    }
}
