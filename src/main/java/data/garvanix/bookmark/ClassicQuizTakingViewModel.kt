/*
 * Drives a quiz-taking screen for either concept quizzes or bookmarked quizzes, picking the remote
 * data source once in init from the quiz type. On start it loads the answer history and then
 * either replays stored records or fetches new quizzes one at a time, appending each to the shared
 * GarvaNixQuizSession and moving to it. Answers, skips, bookmarks and redo go through the session
 * first and are then posted to the repository. Results reach the UI through one-shot events.
 * Moving between quizzes resets the per-quiz answered state and restarts or restores timing.
 */
package data.garvanix.bookmark

import android.app.Activity
import android.app.Application
import android.net.Uri

import androidx.lifecycle.viewModelScope

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent

import app.broadcast.BroadcastSender

import app.garvanix.GarvaNixQuizSession

import app.home.HomeQuizRepository

import app.resources.AppResources

import app.ui2.BaseLoadingViewModel

import app.ui3.AskRouter

import analytics.BrazeEvent

import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz

import kotlinx.coroutines.launch

class ClassicQuizTakingViewModel(
    application: Application,
    private val sourceType: QuizType,
    private var leftInConcept: Int,
    var totalQuizCount: Int,
    var subjectId: Int,
    bookmarkId: Int,
    conceptId: String?,
    private val source: String,
) : BaseLoadingViewModel(application) {

    /**
     * Fixed in init: the concept source for CONCEPT and the bookmark source for BOOKMARK.
     */
    private val repository: QuizDataSource

    /**
     * Counts attempts on the current quiz; it reaches 2 at most before the answer is revealed, and
     * resets to 0 on every move.
     */
    var answeredCount = 0
    private var isPaused = false

    private var askFlag = 0

    var isShowRedo = true

    // Only set for concept quizzes
    private var conceptId: String? = null

    val showTryAgainEvent = SingleLiveEvent<Boolean>()
    val rateAppEvent = SingleLiveEvent<Void>()
    val showCompleteRateEvent = SingleLiveEvent<Int>()
    val updateMenuSkipShowEvent = SingleLiveEvent<Boolean>()
    val isDataReadyEvent = SingleLiveEvent<Void>()
    val isAnsweredEvent = SingleLiveEvent<Boolean>()
    val scrollToBottomEvent = SingleLiveEvent<Void>()
    val bookSuccessEvent = SingleLiveEvent<Void>()
    val showNoInternetLayout = SingleLiveEvent<Void>()
    val quizManager = GarvaNixQuizSession()

    init {
        repository = when (sourceType) {
            QuizType.CONCEPT -> {
                // A CONCEPT quiz needs a non-null conceptId; with null, the !! throws during
                // construction.
                val dataSource = ConceptQuizRemoteDataSource(conceptId!!)
                this.conceptId = conceptId
                dataSource
            }
            QuizType.BOOKMARK -> {
                // Redo is offered only for concept quizzes.
                isShowRedo = false
                BookmarkQuizRemoteDataSource(bookmarkId)
            }
        }
    }

    private fun executeGetQuizById(quizId: String) {
        sendApi {
            // Called when a record exists without its quiz body; it fills in the current slot and
            // takes the quiz's subject.
            when (val result = repository.getQuizById(quizId)) {
                is Result.Success -> {
                    quizManager.setQuizAtCurrentIndex(result.data)
                    subjectId = result.data.subjectId
                }
                is Result.Failure -> handleError(result)
                else -> {}
            }
        }
    }

    internal fun clearQuizRecordsData() {
        quizManager.setQuizRecordsData(null)
    }

    internal fun notifyCompleted() {
        // The completion post is not awaited, so the correct-rate event fires before the server
        // replies.
        viewModelScope.launch {
            repository.postQuizzesCompleted()
        }
        showCompleteRateEvent.value = quizManager.getCorrectRate()
    }

    private fun fetchQuizzes() {
        sendApi {
            when (val result = repository.getQuizzes()) {
                is Result.Success -> {
                    // A null or empty list counts as the end of the quiz. Otherwise only the first
                    // returned quiz is appended and shown.
                    result.data.quizzes?.takeIf { it.isNotEmpty() }?.let {
                        applyQuizzesResponse(result.data)
                        val newPosition = quizManager.appendNewQuiz(result.data.quizzes[0])
                        moveTo(newPosition)
                        isDataReadyEvent.call()
                    } ?: run {
                        notifyCompleted()
                    }
                }
                is Result.Failure -> handleError(result)
                else -> {}
            }
        }
    }

    internal fun applyQuizzesResponse(quizzes: ApiWrapperQuizzes) {
        when (sourceType) {
            QuizType.CONCEPT -> {
                subjectId = quizzes.subjectId
                // Only concept responses refresh leftInConcept; in bookmark mode it keeps the
                // constructor value.
                leftInConcept = quizzes.leftInConcept
            }
            QuizType.BOOKMARK -> {
                subjectId = quizzes.subjectId
            }
        }
    }

    /**
     * API errors show their message; any other failure is treated as lost connectivity.
     */
    private fun handleError(result: Result.Failure) = if (result.exception is ApiException) {
        errorMsgEvent.postValue(result.exception.message)
    } else {
        showNoInternetLayout.call()
    }

    private fun handlePostError(result: Result.Failure) {
        // Clears the local answer so the user can retry the post that failed.
        redo()
        if (result.exception is ApiException) {
            logCrash(result.exception.message)
        }
        handleFailure(result)
    }

    private fun resetAnsweredState() {
        answeredCount = 0
        isAnsweredEvent.value = false
    }

    private fun isFewLeftInConcept(): Boolean {
        // With 0 or 1 left, the current quiz is taken as the last one, so completion is reported
        // instead of a fetch.
        return leftInConcept == 1 || leftInConcept == 0
    }

    private fun isQuizNotTakenOrSkipped(): Boolean {
        // True only for a record that is neither taken nor skipped; false when there is no record.
        return quizManager.getQuizRecord()?.let { quiz ->
            quiz.isQuizNotTaken && !quiz.isSkip
        } ?: false
    }

    private fun isQuizAnsweredOrSkipped(): Boolean {
        // True for a record not yet taken or one that was skipped; false when there is no record.
        return quizManager.getQuizRecord()?.let { quiz ->
            quiz.isQuizNotTaken || quiz.isSkip
        } ?: false
    }

    private fun logCrash(message: String?) {
        Crash.logException(Exception(message))
    }

    private fun notifyCompletedOrFetch() {
        if (isFewLeftInConcept()) {
            notifyCompleted()
        } else {
            fetchQuizzes()
        }
    }

    private fun loadCurrentQuizState() {
        quizManager.getQuiz()?.let {
            // Open quizzes time from zero again. Answered ones stop the clock and show the stored
            // timeSpent, which needs a record present.
            if (isQuizAnsweredOrSkipped()) {
                restartTiming()
            } else {
                quizManager.stopTiming(true)
                quizManager.setTimeSpent(quizManager.getQuizRecord()!!.timeSpent)
            }
        } ?: run {
            // With no quiz body loaded, the record's quizId is used to fetch it; an empty id skips
            // the fetch.
            quizManager.getQuizRecord()!!.quizId.let {
                if (it.isNotEmpty()) executeGetQuizById(it)
            }
        }
        updateMenuSkipShowEvent.value = isQuizNotTakenOrSkipped()
    }

    private fun postAnswerToServer(quiz: GarvaNixQuiz, userAnswerIndex: Int, isCorrectAnswer: Boolean) {
        viewModelScope.launch {
            when (val result = repository.postAnswerQuiz(quiz, isCorrectAnswer, userAnswerIndex, quizManager.getTotalTimeSec())) {
                is Result.Success -> {
                    // Example: 5 answered at a 70 rate prompts a rating; 4 answered or a 69 rate
                    // does not.
                    if (quizManager.getAnsweredCount() >= 5 && quizManager.getCorrectRate() >= 70) {
                        rateAppEvent.call()
                    }
                    updateConceptLeftCount()
                }
                is Result.Failure -> handlePostError(result)
                else -> {}
            }
        }
    }

    private fun postSkipToServer(quiz: GarvaNixQuiz) {
        sendApi {
            when (val result = repository.postSkipQuiz(quiz, quizManager.getTotalTimeSec())) {
                is Result.Success -> {
                    // Same branch as notifyCompletedOrFetch, run after the server accepts the
                    // skip.
                    if (isFewLeftInConcept()) {
                        notifyCompleted()
                    } else {
                        fetchQuizzes()
                    }
                    updateConceptLeftCount()
                }
                is Result.Failure -> handlePostError(result)
                else -> {}
            }
        }
    }

    internal fun updateConceptLeftCount() {
        conceptId?.let {
            HomeQuizRepository.getInstance().run {
                // The remaining count is totalQuizCount minus the quizzes held in the session,
                // e.g. 20 − 3 = 17.
                updateConceptLeftCountByLocal(it, totalQuizCount - quizManager.getQuizCount())
                BroadcastSender.sendUpdateHomeQuiz()
            }
        }
    }

    private fun restartTiming() {
        quizManager.stopTiming(true)
        quizManager.startTiming(0)
    }

    private fun trackAnswer(answer: String) {
        // Sends nothing when no quiz is loaded.
        quizManager.getQuiz()?.let { quiz ->
            BrazeEvent(AppResources.bz_event_completed_quiz)
                    .property(AppResources.bz_prop_answer, answer)
                    .property(AppResources.bz_prop_quiz_id, quiz.id)
                    .property(AppResources.bz_prop_answer_from, source)
                    .track()
        }
    }

    private fun updateAnsweredState() {
        quizManager.getQuizRecord()?.let {
            // A skipped or untaken record, or no record at all, brings back a fresh answering
            // state.
            if (it.isQuizNotTaken || it.isSkip) {
                resetAnsweredState()
            } else {
                isAnsweredEvent.value = true
            }
        } ?: resetAnsweredState()
    }

    fun answer(userAnswerIndex: Int) {
        quizManager.answer(userAnswerIndex)
        quizManager.getQuiz()?.let { quiz ->
            val isCorrect = userAnswerIndex == quiz.correctAnswer
            postAnswerToServer(quiz, userAnswerIndex, isCorrect)
            answeredCount++
            showTryAgainEvent.value = answeredCount == 1 && !isCorrect
            if (isCorrect || answeredCount == 2) {
                quizManager.stopTiming(false)
                isAnsweredEvent.value = true
                scrollToBottomEvent.call()
            }
            // The record's status is used as the tracked answer value.
            quizManager.getQuizRecord()?.let { trackAnswer(it.status) }
        }
    }

    fun askFromQz(activity: Activity, quizUri: Uri?) {
        val record = quizManager.getQuizRecord()
        val quiz = quizManager.getQuiz()
        // -1 is sent when there is no record or no stored answer.
        val userResponseId = record?.userAnswer ?: -1
        when (sourceType) {
            QuizType.CONCEPT, QuizType.BOOKMARK -> {
                AskRouter.startAskQuestion(activity, subjectId, quizUri, quiz?.id, userResponseId, 0, askFlag)
            }
        }
    }

    fun bookmark() {
        // Toggles locally first, so the patch sends the new bookmark state; a quiz and a record
        // must both be loaded.
        quizManager.toggleBookmark()
        viewModelScope.launch {
            repository.patchBookmark(quizManager.getQuiz()!!.id, quizManager.getQuizRecord()!!.isBookmark)
        }

        BroadcastSender.sendUpdateQuizBookmark()

        // Confirmation is shown only when adding a bookmark outside bookmark mode.
        if (quizManager.getQuizRecord()?.isBookmark == true && sourceType != QuizType.BOOKMARK) {
            bookSuccessEvent.call()
        }
    }

    fun executeGetQuizzesHistory() {
        sendApi {
            when (val result = repository.getQuizHistory()) {
                is Result.Success -> {
                    result.data.let {
                        // A history or remaining quizzes lead to storing records. Then with
                        // nothing left it opens the first record, otherwise it fetches a new quiz.
                        // When both are empty, the quiz is complete.
                        if (it.size > 0 || leftInConcept > 0) {
                            quizManager.setQuizRecordsData(it)
                            if (leftInConcept <= 0) {
                                moveTo(0)
                            } else {
                                fetchQuizzes()
                            }
                        } else {
                            notifyCompleted()
                        }
                    }
                }
                is Result.Failure -> handleError(result)
                else -> {}
            }
        }
    }

    fun executePutQuizzesRedo() {
        sendApi {
            // A null result skips all handling.
            repository.putRedoQuizzes()?.let { result ->
                handleResult(result) {
                    if (it.quizzes.isEmpty()) {
                        notifyCompleted()
                    } else {
                        // Stored records are cleared before the first redo quiz is appended, so
                        // the new position comes from a cleared session.
                        clearQuizRecordsData()
                        applyQuizzesResponse(it)
                        val newPosition = quizManager.appendNewQuiz(it.quizzes[0])
                        moveTo(newPosition)
                        updateConceptLeftCount()
                    }
                }
            }
        }
    }

    fun loadNext() {
        val nextNotTakenPosition = quizManager.getFirstUnansweredQuizPosition()
        when {
            // Only a position above 0 jumps, so an unanswered quiz at index 0 is passed over and
            // the order goes on one by one.
            nextNotTakenPosition > 0 -> moveTo(nextNotTakenPosition)
            else -> when (quizManager.getCurrentQuizIndex()) {
                // Example: at index 4 of 5 quizzes, the next step is completion or a fetch; at
                // index 2 it moves to 3.
                quizManager.getQuizCount() - 1 -> notifyCompletedOrFetch()
                else -> moveTo(quizManager.getCurrentQuizIndex() + 1)
            }
        }
    }

    fun moveTo(position: Int) {
        // Out-of-range positions are ignored.
        if (quizManager.getQuizCount() > position) {
            showTryAgainEvent.value = false
            quizManager.moveTo(position)
            // The answered state is set before timing, since timing reads the record at the new
            // position.
            updateAnsweredState()
            loadCurrentQuizState()
        }
    }

    fun onActivityCreate() {
        // Starts the whole load chain: history first, then records or fetched quizzes.
        executeGetQuizzesHistory()
    }

    fun onActivityPause() {
        quizManager.stopTiming(false)
        isPaused = true
    }

    fun onActivityResume() {
        // Timing resumes only for an open quiz; an answered quiz keeps its clock stopped and
        // isPaused stays set.
        if (isPaused && isQuizAnsweredOrSkipped()) {
            quizManager.startTiming(0)
            isPaused = false
        }
    }

    fun redo() {
        // Clears both the session answer and the local attempt count, so the user gets two
        // attempts again.
        quizManager.clearAnswerState()
        resetAnsweredState()
    }

    fun skip() {
        // The skip is marked in the session before the quiz is posted and tracked.
        quizManager.skip()
        quizManager.getQuiz()?.let { quiz ->
            postSkipToServer(quiz)
            trackAnswer("skipped")
        }
    }
}
