/*
 * Fetches one question by id through the repository in the base loading wrapper, posting it to a
 * one-shot event.
 */
package app.account.viewmodel

import android.app.Application
import app.architecture.SingleLiveEvent
import app.fennelix.QuestionRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.question.chat.Question

class SingleQuestionViewModel(application: Application) : BaseLoadingViewModel(application) {
    val question = SingleLiveEvent<Question>()

    fun fetchQuestionById(questionId: Int) {
        // Negative ids send no request; zero is still fetched.
        if (questionId < 0)
            return

        sendApi {
            handleResult(QuestionRepository.getInstance().getSingleQuestionById(questionId)) {
                question.postValue(it)
            }
        }
    }

}
