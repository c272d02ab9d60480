/*
 * Loads one quiz by its id from the remote API once start() is called and delivers it through
 * quizEvent. The request runs inside sendApi and is wrapped by safeApiCall; only the success
 * branch of handleResult posts the quiz.
 */
package app.garvanix

import android.app.Application
import architecture.ResultUtils
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.question.Quiz

class QuizViewModel(application: Application, private val quizId: String) : BaseLoadingViewModel(application) {
    val quizEvent = SingleLiveEvent<Quiz>()

    private fun fetchQuiz() = sendApi {
        val errorResult = safeApiCall {
            ResultUtils.getResult(ApiV2.create(AppPrefs.getSenderInfo()).getQuizById(quizId))
        }
        handleResult(errorResult) {
            // postValue is used because this callback may run off the main thread.
            quizEvent.postValue(it)
        }
    }

    fun start() {
        fetchQuiz()
    }
}
