/*
 * Shared view-model logic for the question lists. It routes realtime channel messages and user
 * actions into the cached lists held by QuestionRepository, then asks the subclass to reload
 * through one of the two abstract refresh hooks. Each method that refreshes changes the cache
 * first and calls the hook second, so the reload sees the change. Cancel and publish requests run
 * in viewModelScope: cancel results go through a private MediatorLiveData that feeds a success
 * stream and an error stream, while a successful publish fires a one-shot event. Which channels
 * are subscribed depends on the role stored in AppPrefs.
 */
package app.fennelix

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result as ApiResult
import app.architecture.map
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import app.ui3.PubnubManager
import co.drasalix.gallara.feature.mylearning.MyLearningRepository
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.launch

/** Base class of the question view models. */
abstract class BaseQuestionViewModel(app: Application) : BaseLoadingViewModel(app) {

    /**
     * One-shot event carrying the question returned by the server; it is set only inside the
     * handleResult callback in patchPublishQuestion.
     */
    val publishQuestionSuccessEvent = SingleLiveEvent<Question>()

    /**
     * Holds the latest cancel result, whether success or failure. It is assigned from a
     * viewModelScope coroutine, which runs on the main thread.
     */
    private val cancelQuestionResult = MediatorLiveData<ApiResult<Question>>()

    /**
     * Each stored result goes through getDataOrNull, so a Failure surfaces here as null.
     */
    val cancelQuestionSuccessEvent = cancelQuestionResult.map { it.getDataOrNull() }

    /**
     * Yields the ApiException of a Failure. A Success gives null, and so does a failure whose
     * exception is not an ApiException.
     */
    val cancelQuestionErrorEvent = cancelQuestionResult.map { it.getApiError() }

    /**
     * Only an UnknownException raises the no-internet event; other failures reach observers only
     * through cancelQuestionErrorEvent.
     */
    private fun handleCancelError(apiResult: ApiResult.Failure) {
        if (apiResult.exception is UnknownException) {
            noInternetEvent.call()
        }
    }

    protected fun <T> ApiResult<T>.getDataOrNull(): T? =
        if (this is ApiResult.Success) data else null

    protected fun ApiResult<Any>.getApiError(): ApiException? =
        if (this is ApiResult.Failure) exception as? ApiException else null

    /**
     * Updates the ongoing question list from the cache.
     */
    abstract fun updateOngoingQuestionsFromCache()

    /**
     * Updates the finished question list from the cache.
     */
    abstract fun updateFinishedQuestionsFromCache()

    /**
     * Subscribe the channels of the given question list.
     */
    fun subscribeToQuestionChannels(questions: List<Question>) {
        // Every question adds its main channel. The variable is a var because role-specific
        // channels are appended below; += on a read-only List builds a new list.
        var channels = questions.map { it.pubnubChannelName }

        // Students also subscribe to the competition channels of competition questions.
        if (AppPrefs.role === Role.STUDENT) {
            val competitionChannels = questions
                .filter { it.questionType == QuestionType.COMPETITION }
                .map { it.competitionPubnubChannelName }

            channels += competitionChannels
        }

        // Tutors also subscribe to the matching channels of normal questions.
        if (AppPrefs.role === Role.TUTOR) {
            val normalQuestionChannels = questions
                .filter { it.questionType == QuestionType.NORMAL }
                .map { it.matchingPubnubChannelName }

            channels += normalQuestionChannels
        }

        // Example: a student with one NORMAL and one COMPETITION question subscribes to three
        // channels, while a tutor with the same questions also subscribes to three. A role that is
        // neither student nor tutor gets only the main channels.
        PubnubManager.getInstance().subscribeToChannels(channels)
    }

    /**
     * Handles a competition status message ("processing" and "times_up").
     */
    fun notifyCompetitionQuestionStatusChanged(competitionPubnubMessage: CompetitionPubnubMessage) {
        val questionId = competitionPubnubMessage.questionId
        val competitionTutorCount = competitionPubnubMessage.competitionTutorCount
        val competitionStatus = competitionPubnubMessage.competitionStatus

        // "processing" marks the question COMPETED with the new tutor count. "times_up" reopens it
        // and tags it "public_already". Any other status string is ignored.
        when (competitionStatus) {
            "processing" -> {
                updateQuestionCompetitionState(questionId, AasmState.COMPETED, competitionTutorCount)
            }
            "times_up" -> {
                updateQuestionCompetitionState(questionId, AasmState.OPEN, competitionTutorCount, "public_already")
            }
        }
    }

    /**
     * Handles a matching status message: on success the question becomes ongoing
     * for the matched user and is removed for everyone else; on cancel it is removed.
     */
    fun notifyMatchingQuestionStatusChanged(matchingPubnubMessage: MatchingPubnubMessage) {
        val questionId = matchingPubnubMessage.questionId
        val matchedTutorId = matchingPubnubMessage.matchedTutorId
        val matchingStatus = matchingPubnubMessage.matchingStatus

        // Statuses other than the two matched here leave the cache unchanged.
        if (matchingStatus == "matching_success") {
            // A null matchedTutorId counts as a match for someone else, so the question is
            // removed.
            if (matchedTutorId != null && matchedTutorId == AppPrefs.UserPrefs.id) {
                // Matched to the current user: the question is now ongoing.
                updateOngoingQuestionState(questionId, AasmState.ONGOING)
            } else {
                removeOngoingQuestionById(questionId)
            }
        } else if (matchingStatus == "matching_cancel") {
            removeOngoingQuestionById(questionId)
        }
    }

    /**
     * The failure check runs inside also, before the assignment. So noInternetEvent fires before
     * the success and error streams receive the same result.
     */
    fun patchCancelQuestion(question: Question) {
        viewModelScope.launch {
            cancelQuestionResult.value = QuestionRepository.getInstance()
                .patchCancelQuestionSuspend(question)
                .also { if (it is ApiResult.Failure) handleCancelError(it) }
        }
    }

    /**
     * Publishes the question and emits it on success.
     */
    fun patchPublishQuestion(questionId: Int) {
        viewModelScope.launch {
            QuestionRepository.getInstance().patchPublishQuestionSuspend(questionId).handleResult {
                publishQuestionSuccessEvent.value = it
            }
        }
    }

    /**
     * Writes into the finished cache, then reloads the finished list rather than the ongoing one.
     */
    fun updateFinishedQuestion(question: Question) {
        QuestionRepository.getInstance().updateCachedFinishedQuestion(question)
        updateFinishedQuestionsFromCache()
    }

    /**
     * Unlike its neighbours, this calls no refresh hook, so the displayed list shows the new read
     * state only at its next reload.
     */
    fun updateQuestionReadState(questionId: Int, isRead: Boolean) {
        QuestionRepository.getInstance().updateOngoingQuestionReadState(questionId, isRead)
    }

    /**
     * Both the up-next copy in MyLearningRepository and the ongoing cache are updated before the
     * single refresh.
     */
    fun updateQuestionLatestMessage(message: PubnubMessage) {
        MyLearningRepository.getInstance().updateUpNextOngoingQuestionLatestMessage(message)
        QuestionRepository.getInstance().updateOngoingQuestionLatestMessage(message)
        updateOngoingQuestionsFromCache()
    }

    /**
     * Remove the question with given questionId from the local cached list
     */
    fun removeOngoingQuestionById(questionId: Int) {
        QuestionRepository.getInstance().removeCachedOngoingQuestion(questionId)
        updateOngoingQuestionsFromCache()
    }

    fun updateOngoingQuestionState(questionId: Int, state: AasmState) {
        QuestionRepository.getInstance().updateOngoingQuestionState(questionId, state)
        updateOngoingQuestionsFromCache()
    }

    /**
     * competitionStatus defaults to null; the "processing" branch relies on that default, and only
     * "times_up" passes a value.
     */
    private fun updateQuestionCompetitionState(
        questionId: Int,
        questionState: AasmState?,
        competitionTutorCount: Int,
        competitionStatus: String? = null
    ) {
        QuestionRepository.getInstance().updateQuestionCompetitionState(
            questionId,
            questionState,
            competitionTutorCount,
            competitionStatus
        )
        updateOngoingQuestionsFromCache()
    }

}
