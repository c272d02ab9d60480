/*
 * Drives the tutor-matching wait screen: counting down the time left, filtering matching messages
 * for one question, and turning them into one-shot UI events. subscribeToChannel must run first,
 * since it stores the question id that handlePubnubMessage compares against. Status messages
 * become tutor-join, match success or fail, and cancel events. enterChatroom loads the question
 * and emits it after a fixed delay. The countdown timer is released in onDestroy, which runs only
 * if the class is registered as a lifecycle observer.
 */
package co.drasalix.gallara.feature.matchingsystem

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
import app.config2.AppPrefs
import app.ui3.PubnubManager
import app.ui3.getTimeDiff
import co.gallara.datamodel.model.question.chat.MatchingCandidate
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.launch

class MatchingTutorViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    val remainingTimeChangedEvent = SingleLiveEvent<String>()

    val remainingTimeUpEvent = SingleLiveEvent<Void>()

    val finishActivityEvent = SingleLiveEvent<Void>()

    val errorMsgEvent = SingleLiveEvent<String>()

    val noInternetEvent = SingleLiveEvent<Void>()

    val newTutorJoinEvent = SingleLiveEvent<MatchingCandidate>()

    val matchedSuccessEvent = SingleLiveEvent<Void>()

    val matchedFailEvent = SingleLiveEvent<Void>()

    val enterChatroomEvent = SingleLiveEvent<Question>()

    val questionCancelEvent = SingleLiveEvent<Void>()

    private var countDownTimer: CountDownTimer? = null

    /**
     * Stays 0 until subscribeToChannel sets it. Messages whose questionId differs are dropped.
     */
    private var questionId = 0

    private val tickIntervalMs = 1000L

    private val enterDelayMs = 2000L

    /**
     * Failures with any other exception type raise no event.
     */
    private fun handleApiError(failResp: Result.Failure) {
        when (failResp.exception) {
            is ApiException -> errorMsgEvent.value = failResp.exception.message
            is UnknownException -> noInternetEvent.call()
        }
    }

    private fun handlePubnubStatus(matchingPubnubMsg: MatchingPubnubMessage) {
        when (matchingPubnubMsg.matchingStatus) {
            "join_matching" -> {
                // Both fields are required. A join message missing either one emits nothing.
                if (matchingPubnubMsg.newTutorId != null && matchingPubnubMsg.newTutorPic != null) {
                    newTutorJoinEvent.value = MatchingCandidate(matchingPubnubMsg.newTutorId!!,
                            matchingPubnubMsg.newTutorPic!!)
                }
            }

            "matching_success" -> {
                // Success for another tutor, or a null matched id, means the current user lost the
                // match.
                if (matchingPubnubMsg.matchedTutorId != AppPrefs.UserPrefs.id) {
                    matchedFailEvent.call()
                } else {
                    matchedSuccessEvent.call()
                }
            }

            "matching_cancel" -> questionCancelEvent.call()
        }
    }

    private fun scheduleEnterChatroom(question: Question) {
        // Posts to the calling thread's looper. Here that is the main thread, because
        // viewModelScope resumes there. The question is emitted 2000 ms later.
        Handler().postDelayed({
            enterChatroomEvent.value = question
        }, enterDelayMs)
    }

    fun enterChatroom() {
        viewModelScope.launch {
            // Other Result subtypes, such as loading states, are ignored.
            when (val resp = QuestionRepository.getInstance().getQuestion(questionId)) {
                is Result.Success -> scheduleEnterChatroom(resp.data)
                is Result.Failure -> handleApiError(resp)
                else -> {}
            }
        }
    }

    fun handlePubnubMessage(matchingPubnubMessage: MatchingPubnubMessage) {
        if (questionId == matchingPubnubMessage.questionId) {
            handlePubnubStatus(matchingPubnubMessage)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDownRemainingTime(endTime: String) {
        val timeDiff = getTimeDiff(endTime)
        // The countdown length comes from getTimeDiff on endTime. A non-positive length makes
        // CountDownTimer fire onFinish at start.
        countDownTimer = RemainingTimeTimer(timeDiff, this, tickIntervalMs).start()
    }

    fun subscribeToChannel(matchingPubnubChannelName: String, questionId: Int) {
        this.questionId = questionId
        PubnubManager.getInstance().subscribeToChannel(matchingPubnubChannelName)
    }

    /**
     * Keeps a reference to the view model so ticks and finish can post its events.
     */
    private class RemainingTimeTimer(timeDiff: Long,
                                     private val model: MatchingTutorViewModel,
                                     tickIntervalMs: Long
    ) : CountDownTimer(timeDiff, tickIntervalMs) {
        override fun onFinish() {
            model.remainingTimeUpEvent.call()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors seconds, so 5999 ms shows "5".
            model.remainingTimeChangedEvent.value = (millisUntilFinished / 1000).toString()
        }
    }
}
