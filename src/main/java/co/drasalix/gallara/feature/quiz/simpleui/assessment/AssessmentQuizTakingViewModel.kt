/*
 * Runs an assessment quiz screen: on first create it loads a subtopic's quizzes into a quiz
 * session, records answers, and posts them with highlight data and total time to the repository.
 * Moving to the result screen needs two flags, a minimum loading delay and a successful post. The
 * call that completes the second one fires startResultWithAnswerEvent through tryFinishLoading.
 * Answers and the current index are kept across recreation through the Bundle methods. subtopicId
 * must be above zero before any request is sent.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.garvanix.GarvaNixQuizSession
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import kotlinx.coroutines.launch

class AssessmentQuizTakingViewModel(
    application: Application,
    private val repository: SimpleUIRepository
) :
    BaseLoadingViewModel(application), LifecycleObserver {

    /** Events **/
    val startResultWithAnswerEvent = SingleLiveEvent<Void>()
    val showErrorDialogEvent = SingleLiveEvent<String>()
    val showLoadingFragmentEvent = SingleLiveEvent<Boolean>()
    val showNoInternetLayout = SingleLiveEvent<Void>()

    /** Controller **/
    val quizManager = GarvaNixQuizSession()

    /** Params **/
    var subtopicId: Int = 0

    /** temp **/
    var resultReceived: Boolean = false
    private var delayElapsed: Boolean = false  // 計時 (最短loading時間)

    /**
     * An ApiException's message goes to errorMsgEvent; any other exception type shows the
     * no-internet layout instead.
     */
    private fun showFailure(failureResult: Result.Failure) {
        if (failureResult.exception is ApiException) {
            errorMsgEvent.postValue(failureResult.exception.message)
        } else {
            showNoInternetLayout.call()
        }
    }

    /**
     * Returns true only when the delay has elapsed and the post result has arrived, hiding the
     * loading fragment; both callers fire the result event only on true.
     */
    fun tryFinishLoading(): Boolean {
        if (delayElapsed && resultReceived) {
            showLoadingFragmentEvent.value = false

            return true
        }
        return false
    }

    /**
     * Handler() binds to the calling thread's looper, which is the main thread here because
     * viewModelScope dispatches on Main.
     */
    private fun beginLoading() {
        delayElapsed = false
        // 最短loading時間 (計時)
        Handler().postDelayed({ onDelayElapsed() }, 2400)
        // loading
        showLoadingFragmentEvent.value = true
    }

    /**
     * If the post already succeeded, this callback completes the pair and starts the result screen
     * itself.
     */
    private fun onDelayElapsed() {
        delayElapsed = true

        if (tryFinishLoading())
            startResultWithAnswerEvent.call()
    }

    //-------------------------start APIs-------------------------//
    fun executeGetCurriculumQuizzes() {
        // A zero or negative id means the parameter was never set, so the request is skipped
        // without any event.
        if (subtopicId <= 0)
            return

        sendApi {
            when (val result = repository.getSubtopicAssessmentQuizzes(subtopicId)) {
                is Result.Success -> {
                    // Only a success stores quizzes; other result kinds fall through the empty
                    // else branch.
                    quizManager.setQuizzesData(result.data.quizzes)
                }
                is Result.Failure -> {
                    showFailure(result)
                }
                else -> {
                }
            }
        }
    }

    fun onActivityRestoreInstanceState(savedInstanceState: Bundle) {
        // The keys must match onActivitySaveInstanceState; the !! throws if the answer list is
        // absent from the Bundle.
        val answerList = savedInstanceState.getIntegerArrayList("INT_LIST_QUIZ_ANSWERS")
        val currentQuizIndex: Int = savedInstanceState.getInt("INT_CURRENT_QUIZ_INDEX")
        quizManager.setRestoredAnswerList(answerList!!)
        quizManager.setRestoredQuizIndex(currentQuizIndex)
    }

    fun onActivitySaveInstanceState(outState: Bundle) {
        outState.putIntegerArrayList("INT_LIST_QUIZ_ANSWERS", quizManager.getAnswerList())
        outState.putInt("INT_CURRENT_QUIZ_INDEX", quizManager.getCurrentQuizIndex())
    }

    //-------------------------end APIs-------------------------//

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Fetches only when the session holds no quizzes yet.
        if (quizManager.isEmpty()) {
            executeGetCurriculumQuizzes()
        }
    }

    fun prepareNext(): Int {
        // 作答題目的狀況
        val uncompletedPosition = quizManager.getFirstUnansweredQuizPosition()
        val isQuizCompleted = quizManager.isQuizzesSetCompleted()
        // A negative position skips the move and is returned unchanged to the caller.
        if (!isQuizCompleted && uncompletedPosition >= 0) {
            quizManager.moveTo(uncompletedPosition)
        }

        return uncompletedPosition
    }

    fun setQuizAnswer(answer: Int) {
        quizManager.answer(answer)
    }

    fun startResultActivityWithAnswers() {
        if (subtopicId <= 0)
            return

        viewModelScope.launch {
            // Starting the loading before the post lets the 2400 ms timer run alongside the
            // request.
            beginLoading()

            val answerList = quizManager.getAnswerList()
            val highLightTimeLines = quizManager.getHighlightList()
            val totalSpentTimeSecond = quizManager.getTotalTimeSec()

            val result = repository.postSubtopicAssessmentAnswers(
                subtopicId,
                answerList,
                highLightTimeLines,
                totalSpentTimeSecond.toFloat()
            )
            // Failures are handled by the base view model; success waits for the minimum loading time
            handleResult(result) {
                // Navigation fires here only if the delay already elapsed; otherwise
                // onDelayElapsed fires it later.
                resultReceived = true
                if (tryFinishLoading()) {
                    startResultWithAnswerEvent.call()
                }
            }
            // Any non-success result hides the loading fragment at once instead of waiting for the
            // delay.
            if (result !is Result.Success) {
                showLoadingFragmentEvent.value = false
            }
        }
    }
}
