/*
 * Tracks one asked question while tutors compete for it, turning Pubnub status messages and a
 * countdown to an end time into one-shot UI events. subscribeToChannel records the question id
 * that handlePubnubMessage filters on. A "solved" message stops the countdown, fetches the
 * question and opens the chatroom delayMillis later. A "times_up" message or the countdown
 * finishing makes the question public, then asks the screen to finish delayMillis later.
 * Cancelling goes through the repository on its own path, and onDestroy stops the timer once
 * registered as a lifecycle observer.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.ui3.PubnubManager
import app.ui3.getTimeDiff
import app.ui3.getTimerString
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.launch

class WaitTutorAnswerViewModel(app : Application) : AndroidViewModel(app), LifecycleObserver {

    private var questionId = 0

    private var countDownTimer: CountDownTimer? = null

    private val tickInterval = 1000L // 1s.
    private val delayMillis = 2000L // 2s.

    val timeToAskPublicTextChangedEvent = SingleLiveEvent<String>()
    val tutorSolvingNumChangedEvent = SingleLiveEvent<Int>()
    val questionSolvedEvent = SingleLiveEvent<Void>()
    val turnToPublicEvent = SingleLiveEvent<Void>()
    val enterChatroomEvent = SingleLiveEvent<Question?>()
    val finishActivityEvent = SingleLiveEvent<Void>()

    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()

    val cancelQuestionSuccessEvent = MediatorLiveData<Question>()

    fun subscribeToChannel(competitionPubnubChannelName: String, questionId : Int) {
        this.questionId = questionId
        PubnubManager.getInstance().subscribeToChannel(competitionPubnubChannelName)
    }

    fun startCountDownTimeToAskPublic(endTime: String) {
        val diffMillis = getTimeDiff(endTime)
        // getTimeDiff supplies the remaining milliseconds as the timer length; with 1 s ticks,
        // 90000 ms gives roughly one tick per second until onFinish.
        countDownTimer = CountDownToPublicTimer(diffMillis, this, tickInterval).start()
    }

    private fun onTimesUp() {
        // Stops the countdown so a times-up message and its onFinish do not both run this path.
        countDownTimer?.cancel()

        turnToPublicEvent.call()

        Handler().postDelayed(
            { finishActivityEvent.call() },
            delayMillis
        )
    }

    private fun onQuestionSolved() {
        // Cancelled so the countdown's onFinish cannot later turn an already solved question
        // public.
        countDownTimer?.cancel()

        questionSolvedEvent.call()

        // Refetches the question so the chatroom gets current data; on failure handleError runs
        // and no chatroom event fires.
        viewModelScope.launch {
            when (val result = QuestionRepository.getInstance().getQuestion(questionId)) {
                is Result.Success -> {
                    enterChatroomDelayed(result.data)
                }
                is Result.Failure -> {
                    handleError(result)
                }
                is Result.Loading -> Unit
            }
        }
    }

    private fun enterChatroomDelayed(question: Question) {
        // The delay counts from when the fetch returns, not from when questionSolvedEvent fired.
        Handler().postDelayed(
            { enterChatroomEvent.value = question },
            delayMillis
        )
    }

    fun handlePubnubMessage(competitionPubnubMessage: CompetitionPubnubMessage) {

        // The channel can carry messages for other questions; only the one passed to
        // subscribeToChannel is handled.
        if (questionId != competitionPubnubMessage.questionId) {
            return
        }

        // Any status other than these three is ignored.
        when (competitionPubnubMessage.competitionStatus) {
            "processing" -> {
                tutorSolvingNumChangedEvent.value = competitionPubnubMessage.competitionTutorCount
            }
            "solved" -> {
                onQuestionSolved()
            }
            "times_up" -> {
                onTimesUp()
            }
        }
    }

    fun patchCancelQuestion(question: Question) {

        viewModelScope.launch {
            when (val result = QuestionRepository.getInstance().patchCancelQuestionSuspend(question)) {
                is Result.Success -> {
                    // Posts the question the repository returns, not the argument passed in.
                    cancelQuestionSuccessEvent.value = result.data
                }

                is Result.Failure -> {
                    handleError(result)
                }
                is Result.Loading -> Unit
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        // Exceptions of any other type produce no event.
        when (val exception = failure.exception) {
            is ApiException -> {
                errorMsgEvent.value = exception.message
            }
            is UnknownException -> {
                noInternetEvent.call()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        countDownTimer?.cancel()
        // Cleared so later cancel calls in onTimesUp or onQuestionSolved do nothing.
        countDownTimer = null
    }

    /**
     * Nested so it can reach the private onTimesUp through the held model.
     */
    private class CountDownToPublicTimer(
        millisInFuture: Long,
        private val model : WaitTutorAnswerViewModel,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds by integer division, e.g. 59999 ms becomes 59.
            model.timeToAskPublicTextChangedEvent.value = getTimerString(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            model.onTimesUp()
        }
    }
}
