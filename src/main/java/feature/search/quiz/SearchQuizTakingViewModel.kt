/*
 * Drives a quiz-taking screen, pairing each Quiz with a QuizRecord at the same index.
 * setQuizListData must run first, because answer, bookmark, moveTo and the current getters index
 * both lists by currentQuizIndex. answer records the choice, emits try-again and answered events
 * per attempt, then posts the answer in the background. bookmark flips the record's flag only
 * after the server accepts the change. moveTo and redo reset the attempt count so each question
 * starts fresh.
 */
package feature.search.quiz

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.question.Quiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import kotlinx.coroutines.launch

class SearchQuizTakingViewModel (app: Application) : BaseLoadingViewModel(app) {
    /**
     * Counts answers on the current question and is reset to 0 by resetAnswerState.
     */
    private var attemptCount = 0

    var currentQuizIndex = 0
    val quizChangeEvent = MutableLiveData<Quiz>()
    val quizRecordChangeEvent = MutableLiveData<QuizRecord>()
    val showTryAgainEvent = MutableLiveData<Boolean>()
    val isAnsweredEvent = MutableLiveData<Boolean>()
    val scrollToBottomEvent = SingleLiveEvent<Void>()
    val bookSuccessEvent = SingleLiveEvent<Void>()

    val currentQuiz: Quiz
        get() = quizList[currentQuizIndex]
    var quizList: List<Quiz> = listOf()
    val currentQuizRecord: QuizRecord
        get() = quizRecordList[currentQuizIndex]
    var quizRecordList: List<QuizRecord> = listOf()

    private val apiV2: ApiV2 = ApiV2.create(AppPrefs.getSenderInfo())
    private val apiV3: ApiV3 = ApiV3.create(AppPrefs.getSenderInfo())

    private fun resetAnswerState() {
        attemptCount = 0

        isAnsweredEvent.value = false
    }

    /**
     * The result of safeApiCall is not inspected, so a failed post leaves local state as it was.
     */
    private fun postAnswerToServer(answer: Int) {
        viewModelScope.launch {
            val quiz = quizList[currentQuizIndex]

            safeApiCall {
                ResultUtils.getResult(
                    apiV2.postQuizAnswer(
                        AppPrefs.getUser().id,
                        quiz.id,
                        answer == quiz.correctAnswer,
                        answer,
                        0
                    )
                )
            }
        }
    }

    fun answer(answer: Int) {
        quizRecordList[currentQuizIndex].userAnswer = answer
        quizRecordChangeEvent.value = quizRecordList[currentQuizIndex]

        val correctAnswer = quizList[currentQuizIndex].correctAnswer
        val isCorrect = answer == correctAnswer
        // A first wrong answer gives 1 and shows try-again. The next answer gives 2, hides
        // try-again and finishes the question whether it is right or wrong. A first right answer
        // finishes at 1.
        attemptCount++

        showTryAgainEvent.value = (attemptCount == 1 && !isCorrect)

        // A correct answer or a second attempt finishes the question
        if (isCorrect or (attemptCount == 2)) {
            isAnsweredEvent.value = (true)
            scrollToBottomEvent.call()
        }

        postAnswerToServer(answer)
    }

    fun bookmark() {
        viewModelScope.launch {
            val quiz = quizList[currentQuizIndex]
            val quizRecord = quizRecordList[currentQuizIndex]

            // The request sends the flipped flag, but the local record flips only on Success, so a
            // failed call keeps the old state and emits nothing.
            val result = safeApiCall {
                ResultUtils.getNoDataResult(
                    apiV3.patchQuizBookmark(
                        quiz.id,
                        !quizRecord.isBookmark
                    )
                )
            }
            if (result is Result.Success) {
                quizRecord.isBookmark = !quizRecord.isBookmark
                quizRecordChangeEvent.value = (quizRecord)
                bookSuccessEvent.call()
            }
        }
    }

    fun moveNext() {
        val nextIndex = currentQuizIndex + 1
        // On the last quiz this does nothing and emits no event.
        if (nextIndex < quizList.size) {
            moveTo(nextIndex)
        }
    }

    fun moveTo(index: Int) {
        showTryAgainEvent.value = (false)

        resetAnswerState()
        currentQuizIndex = index

        quizChangeEvent.value = (quizList[index])
    }

    fun redo() {
        // Clears the stored answer and re-emits both the record and the quiz, so observers redraw
        // the same question from scratch.
        quizRecordList[currentQuizIndex].setUnanswered()
        quizRecordChangeEvent.value = (quizRecordList[currentQuizIndex])
        quizChangeEvent.value = (quizList[currentQuizIndex])
        resetAnswerState()
    }

    fun setQuizListData(data: List<Quiz>) {
        // One record per quiz, in the same order, keeps the two lists the same length for index
        // access.
        quizRecordList = data.map {
            QuizRecord(it)
        }
        quizList = data
    }
}
