package app.tutor.openquestion

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.broadcast.BroadcastSender
import app.earnings.EarningsRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.PubnubManager
import app.ui3.formatPrice

import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.Question

import kotlinx.coroutines.launch

class TutorOpenQuestionViewModel(application: Application) : BaseLoadingViewModel(application) {

    @VisibleForTesting
    val questionRepository = QuestionRepository.getInstance()
    @VisibleForTesting
    val earningsReportRepository: EarningsRepository = EarningsRepository.getInstance()

    val errorEvent = SingleLiveEvent<String>()
    val requestErrorEvent = SingleLiveEvent<Pair<String?, String?>>()
    val openChatRoomEvent = SingleLiveEvent<Question>()
    val showConfirmPickDialogEvent = SingleLiveEvent<Question>()
    val questionAllLoadedEvent = SingleLiveEvent<Boolean>()
    val dropDownShowingEvent = SingleLiveEvent<Boolean>()

    val questionsData = SingleLiveEvent<List<Question>>()

    var pickCompetitionQuestionEvent = SingleLiveEvent<Question>()

    val currentEarnings = MutableLiveData<String>()

    val joinMatchingQueueEvent = SingleLiveEvent<Question>()
    val showDeclineDialogEvent = SingleLiveEvent<Question>()

    /**
     * Only ApiException and UnknownException reach the UI. Any other exception type is dropped
     * without notice.
     */
    private fun handleError(error: Result.Failure) {
        if (error.exception is ApiException) {
            requestErrorEvent.value = error.exception.errorCode to error.exception.message
        } else if (error.exception is UnknownException) {
            noInternetEvent.call()
        }
    }

    /**
     * The all-loaded flag is set before the list is pushed. Subscriptions follow, so they use the
     * same cached list the UI receives.
     */
    private fun onQuestionsLoaded() {
        questionAllLoadedEvent.value = questionRepository.isTutorOpenQuestionsAllLoaded()
        updateQuestionsData()
        subscribeToPubnubChannels()
    }

    private fun startMatchingQuestion(questionId: Int, matchingEndTime: String) {
        questionRepository.matchingQuestionStart(questionId, matchingEndTime)

        updateQuestionsData()
    }

    private fun handleQuestionByType(question: Question) {
        when (question.questionType) {
            QuestionType.NORMAL -> {
                when {
                    question.isOngoing -> openChatRoom(question)
                    question.isJoinMatchingQueue -> {
                        joinMatchingQueueEvent.value = question

                        // remove question from tutor open questions
                        removeQuestion(question.id)
                    }
                }
            }
            QuestionType.TIME_BASED -> {
                // pickup time based question success, remove from question list.
                removeQuestion(question.id)
            }
            QuestionType.COMPETITION -> {
                // A competition question must carry competitionInfoData, or this throws. Other
                // status values fall through without any event.
                when (question.competitionInfoData!!.tutorCompetitionStatus) {
                    "not_answer_yet" -> {
                        pickCompetitionQuestionEvent.value = question
                    }
                    "public_already" -> {
                        openChatRoom(question)
                    }
                }
            }
            else -> {}
        }

        // This runs for every question type, even when no branch above matched.
        notifyTabsRefresh()
    }

    private fun openChatRoom(question: Question) {
        openChatRoomEvent.value = question

        // pickup question success, remove from question list.
        removeQuestion(question.id)
    }

    /**
     * Calls made while isLoading is true are ignored, not queued, so a pickup cannot overlap a
     * running load.
     */
    private fun launchPickupQuestion(question: Question) {
        if (isLoading.value == true) {
            return
        }

        viewModelScope.launch {
            val result = questionRepository.pickupQuestion(question)
            if (result is Result.Success) {
                handleQuestionByType(result.data)
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    /**
     * The question is removed from the list before the request is sent, so it disappears at once.
     * An ApiException reloads the list to restore the server's state. Any other failure only
     * raises noInternetEvent, and the question stays removed.
     */
    fun declineQuestion(question: Question) {
        if (isLoading.value == true) {
            return
        }

        // remove before
        removeQuestion(question.id)

        sendApi {
            val status = questionRepository.patchTutorRejectQuestion(question)

            if (status is Result.Failure) {
                if (status.exception is ApiException) {
                    // reset status
                    refreshQuestions()
                } else {
                    noInternetEvent.call()
                }
            }
        }
    }

    fun showDropDownNotification() {
        dropDownShowingEvent.value = true
    }

    /**
     * If the question is cached, the decline dialog opens at once. Otherwise the list is reloaded
     * and the lookup is retried.
     */
    fun declineDesignatedQuestion(questionId: Int) {
        val question = questionRepository.getCachedTutorOpenQuestions().find { it.id == questionId }
        if (question != null) {
            showDeclineDialogEvent.value = question
        } else {
            // the question is not in the cached list, reload the list and look it up again
            refreshAndHandleDesignatedQuestion(questionId, false)
        }
    }

    fun pickDesignatedQuestion(questionId: Int) {
        val question = questionRepository.getCachedTutorOpenQuestions().find { it.id == questionId }

        if (question != null) {
            pickUpQuestion(question)
        } else {
            // for designated question
            refreshAndHandleDesignatedQuestion(questionId, true)
        }
    }

    /**
     * Ignored while loading. The cache is cleared and reloaded before the id is looked up again.
     * If the question is still missing after the reload, nothing happens.
     */
    private fun refreshAndHandleDesignatedQuestion(questionId: Int, isPickupQuestion: Boolean) {
        if (isLoading.value == true) {
            return
        }

        questionRepository.refreshTutorOpenQuestions()
        sendApi {
            val result = questionRepository.getTutorOpenQuestions()

            if (result is Result.Success) {
                onQuestionsLoaded()

                val requestQuestion = questionRepository.getCachedTutorOpenQuestions().find { it.id == questionId }
                    ?: return@sendApi

                if (isPickupQuestion) {
                    pickUpQuestion(requestQuestion)
                } else {
                    showDeclineDialogEvent.value = requestQuestion
                }
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    /**
     * Time-based questions need confirmation first. The dialog's confirm path calls
     * postPickQuestion, which goes straight to the pickup request.
     */
    fun pickUpQuestion(question: Question) {
        when (question.questionType) {
            QuestionType.NORMAL -> {
                launchPickupQuestion(question)
            }
            QuestionType.TIME_BASED -> {
                showConfirmPickDialogEvent.value = question
            }
            QuestionType.COMPETITION -> {
                launchPickupQuestion(question)
            }

            else -> {}
        }
    }

    fun postPickQuestion(question: Question) {
        launchPickupQuestion(question)
    }

    /**
     * Clearing the cache first makes loadQuestions fetch a fresh list. The drop-down notification
     * is hidden because the list it announced is being reloaded.
     */
    fun refreshQuestions() {
        questionRepository.refreshTutorOpenQuestions()

        loadQuestions()

        dropDownShowingEvent.value = false
    }

    fun loadQuestions() {
        sendApi {
            val result = questionRepository.getTutorOpenQuestions()

            if (result is Result.Success) {
                onQuestionsLoaded()
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    private fun notifyTabsRefresh() {
        BroadcastSender.sendRefreshOngoingList()
        BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
    }

    /**
     * Competition questions listen on their competition channel and normal questions on their
     * matching channel. Time-based questions get no channel. Subscriptions are rebuilt from the
     * cached list after every load.
     */
    private fun subscribeToPubnubChannels() {
        val competitionChannelNames = questionRepository.getCachedTutorOpenQuestions()
            .filter { it.questionType == QuestionType.COMPETITION }
            .map { it.competitionPubnubChannelName }

        val matchingChannelNames = questionRepository.getCachedTutorOpenQuestions()
            .filter { it.questionType == QuestionType.NORMAL }
            .map { it.matchingPubnubChannelName }

        PubnubManager.getInstance().subscribeToChannels(competitionChannelNames + matchingChannelNames)
    }

    /**
     * "times_up" sets the status to "public_already". A later pickup of that question then opens
     * the chat room instead of raising pickCompetitionQuestionEvent.
     */
    fun handleCompetitionPubnubMessage(message: CompetitionPubnubMessage) {
        if (message.competitionStatus == "times_up") {
            updateCompetitionQuestionStatus(message.questionId, "public_already")
        }
    }

    fun handleMatchingPubnubMessage(message: MatchingPubnubMessage) {
        // A "first_join" message without matchingEndTime is ignored. Other statuses are ignored
        // too.
        when (message.matchingStatus) {
            "first_join" -> {
                message.matchingEndTime?.let {
                    startMatchingQuestion(message.questionId, it)
                }
            }

            "matching_success" -> {
                removeQuestion(message.questionId)
            }
        }
    }

    private fun updateQuestionsData() {
        questionsData.value = questionRepository.getCachedTutorOpenQuestions()
    }

    fun getQuestion(questionId: Int) = questionRepository.getCachedTutorOpenQuestions().find { it.id == questionId }

    fun removeQuestion(questionId: Int) {
        questionRepository.removeCachedTutorOpenQuestion(questionId)

        updateQuestionsData()
    }

    fun updateCompetitionQuestionStatus(questionId: Int, status: String) {
        questionRepository.updateOpenCompetitionQuestionStatus(questionId, status)

        updateQuestionsData()
    }

    fun getCurrentEarnings() {
        viewModelScope.launch {
            val result = earningsReportRepository.getCurrentEarnings()
            if (result is Result.Success) {
                val data = result.data
                // postValue queues the update onto the main thread instead of setting it directly.
                currentEarnings.postValue(formatPrice(data.displayCurrency, data.totalEarnings))
            } else if (result is Result.Failure) {
                errorEvent.postValue(result.exception.message)
            }
        }
    }
}
