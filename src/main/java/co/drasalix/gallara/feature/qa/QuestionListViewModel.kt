/*
 * Loads and exposes the ongoing and finished question lists, and handles the cancel, reassign and
 * publish requests for a question. Each request type has a private `MediatorLiveData` of `Result`,
 * and `QuestionRepository` LiveData are added to it as sources. The public LiveData are mapped
 * views that split one `Result` into a UI list, an all-loaded flag, a refreshing flag, or a
 * returned question or error. The cache-update methods first change the repository's cached lists
 * and then re-emit from the cache, but only after a successful load. Errors reach the UI through
 * the one-shot `errorMsgEvent` and `noInternetEvent`.
 */
package co.drasalix.gallara.feature.qa

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.Result.Error
import co.drasalix.gallara.architecture.Result.Success
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.architecture.map
import co.drasalix.gallara.architecture.succeeded
import app.broadcast.refreshQuota
import co.drasalix.gallara.datastore.method.SearchSubjectDataMethod
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import app.ui3.PubnubManager
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

/**
 * The cast assumes the passed `MediatorLiveData` holds `Result<List<Question>>`, which is true for
 * the ongoing list, its only caller here. Callers stop when this returns true.
 */
fun ensureExploreMode(liveData: MediatorLiveData<*>): Boolean {
    // In explore mode the list is cleared to an empty success result
    return Explore.expectExploreMode(true) {
        (liveData as MediatorLiveData<Result<List<Question>>>).value = Result.Success(emptyList())
    }
}

class QuestionListViewModel(application: Application) : AndroidViewModel(application) {

    private val getOngoingQuestionsEvent = MediatorLiveData<Result<List<Question>>>()
    /**
     * Emits null for every non-success result, so observers must skip nulls.
     */
    val getOngoingQuestionsSuccessEvent: LiveData<List<QuestionUiModel>?> = getOngoingQuestionsEvent.map { result -> mapOngoingUiModelIfSuccess(result) }
    /**
     * Asks the repository for the all-loaded flag only when a result succeeds; otherwise it emits
     * null.
     */
    val ongoingQuestionAllLoadedEvent: LiveData<Boolean?> = getOngoingQuestionsEvent.map { result ->
        if (result.succeeded) QuestionRepository.getInstance().isOngoingQuestionsAllLoaded() else null
    }
    /**
     * False once a result is `Success` or `Error`; null for any other `Result` subtype.
     */
    val ongoingQuestionRefreshingEvent: LiveData<Boolean?> = getOngoingQuestionsEvent.map { result -> result.isRefreshing() }

    private val getFinishedQuestionsEvent = MediatorLiveData<Result<List<Question>>>()
    val getFinishedQuestionsSuccessEvent: LiveData<List<QuestionUiModel>?> = getFinishedQuestionsEvent.map { result -> mapFinishedUiModelIfSuccess(result) }
    val finishedQuestionAllLoadedEvent: LiveData<Boolean?> = getFinishedQuestionsEvent.map { result ->
        if (result.succeeded) QuestionRepository.getInstance().isFinishedQuestionsAllLoaded() else null
    }
    val finishedQuestionRefreshEvent: LiveData<Boolean?> = getFinishedQuestionsEvent.map { result -> result.isRefreshing() }

    private val cancelQuestionEvent = MediatorLiveData<Result<Question>>()
    val cancelQuestionSuccessEvent: LiveData<Question?> = cancelQuestionEvent.map { result -> result.getDataIfSuccess() }
    /**
     * Only server errors are exposed here; a network error maps to null and is reported through
     * `noInternetEvent` instead.
     */
    val cancelQuestionErrorEvent: LiveData<ServerErrorException?> = cancelQuestionEvent.map { result -> result.getExceptionIfError() }

    private val reassignQuestionEvent = MediatorLiveData<Result<Question>>()
    val reassignQuestionSuccessEvent: LiveData<Question?> = reassignQuestionEvent.map { result -> result.getDataIfSuccess() }
    val reassignQuestionErrorEvent: LiveData<ServerErrorException?> = reassignQuestionEvent.map { result -> result.getExceptionIfError() }

    private val publishQuestionEvent = MediatorLiveData<Result<Question>>()
    val publishQuestionSuccessEvent: LiveData<Question?> = publishQuestionEvent.map { result -> result.getDataIfSuccess() }


    /**
     * Single-shot events, so each message or signal is delivered once rather than replayed to a
     * new observer.
     */
    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val askQuestionEvent = SingleLiveEvent<Void>()
    val askFavLanleRioEvent = SingleLiveEvent<User>()




    // region Ongoing ------------------------------------------------------------------------------
    fun getOngoingQuestions() {
        if (ensureExploreMode(getOngoingQuestionsEvent)) return

        // If this repository LiveData was already added with this same observer,
        // `MediatorLiveData` ignores the second `addSource`. A repeated call therefore does not
        // double the emissions.
        getOngoingQuestionsEvent.addSource(QuestionRepository.getInstance().ongoingQuestions, ongoingQuestionsObserver)
    }

    fun updateOngoingQuestionsFromCache() {
        if (ensureExploreMode(getOngoingQuestionsEvent)) return

        // Re-emits from the cache only once the list has loaded successfully. While the value is
        // null, loading or an error, cache changes are not shown.
        if (getOngoingQuestionsEvent.value is Success) {
            getOngoingQuestionsEvent.addSource(QuestionRepository.getInstance().cachedOngoingQuestions, ongoingQuestionsObserver)
        }
    }

    /**
     * Declared after the functions that use it, but as a property it is set up during
     * construction, before any of them can be called.
     */
    private val ongoingQuestionsObserver = Observer<Result<List<Question>>> { result ->
        if (result is Success) {
            // Subscribes to the PubNub channel of every question in each successful result.
            subscribeToPubNub(result.data)

        } else if (result is Error) {
            handleGeneralErrorResult(result)
        }

        // Forwards every result, including errors, so the mapped LiveData can emit null or false
        // for it.
        getOngoingQuestionsEvent.value = result
    }

    // endregion Ongoing ------------------------------------------------------------------------------

    // region Finished ------------------------------------------------------------------------------
    fun getFinishedQuestions() {
        // Unlike the ongoing list, this has no explore-mode check.
        getFinishedQuestionsEvent.addSource(QuestionRepository.getInstance().finishedQuestions, finishedQuestionsObserver)
    }

    fun updateFinishedQuestionsFromCache() {
        if (getFinishedQuestionsEvent.value is Success) {
            getFinishedQuestionsEvent.addSource(QuestionRepository.getInstance().cachedFinishedQuestions, finishedQuestionsObserver)
        }
    }

    private val finishedQuestionsObserver = Observer<Result<List<Question>>> { result ->
        if (result is Error) {
            handleGeneralErrorResult(result)
        }
        getFinishedQuestionsEvent.value = result
    }

    // endregion Finished ------------------------------------------------------------------------------

    // region Patch State --------------------------------------------------------------------------
    fun patchCancelQuestion(questionId: Int) {
        cancelQuestionEvent.addSource(QuestionRepository.getInstance().patchCancelQuestion(questionId)) { result ->
            if (result is Success) {
                // A successful cancel also refreshes the quota.
                refreshQuota()
            } else if (result is Error) {
                // Only network errors raise `noInternetEvent`; server errors reach the UI through
                // `cancelQuestionErrorEvent`.
                handleNetworkErrorOnly(result)
            }
            cancelQuestionEvent.value = result
        }
    }

    fun patchReassignQuestion(questionId: Int, tutorId: Int) {
        reassignQuestionEvent.addSource(QuestionRepository.getInstance().patchReassignQuestion(questionId, tutorId)) { result ->
            if (result is Error) {
                handleNetworkErrorOnly(result)
            }
            reassignQuestionEvent.value = result
        }
    }

    fun patchPublishQuestion(questionId: Int) {
        publishQuestionEvent.addSource(QuestionRepository.getInstance().patchPublishQuestion(questionId)) { result ->
            if (result is Error) {
                // Publish has no error LiveData, so server errors go to `errorMsgEvent` as a
                // message.
                handleGeneralErrorResult(result)
            }
            publishQuestionEvent.value = result
        }
    }

    // endregion Patch State ----------------------------------------------------------------------

    // region Search Subject -----------------------------------------------------------------------
    private fun getSearchSubjects(): List<SearchSubject> {
        // Inserts an "All" entry at index 0 that has only a filter name, which requires the
        // returned list to be mutable.
        val searchSubjects = SearchSubjectDataMethod().getAllSearchSubjects(false)
        searchSubjects.add(0, SearchSubject(filterName = App.getString(R.string.question_history_filter_all)))
        return searchSubjects
    }
    // endregion Search Subject -----------------------------------------------------------------------

    // region Cache Update -------------------------------------------------------------------------
    fun refreshOngoingQuestions() {
        // Clears or reloads repository state first and then re-attaches, so the list observes the
        // new request.
        QuestionRepository.getInstance().refreshOngoingQuestions()
        getOngoingQuestions()
    }

    fun refreshFinishedQuestions() {
        QuestionRepository.getInstance().refreshFinishedQuestions()
        getFinishedQuestions()
    }

    /**
     * `subjectIds` may be null. The finished list is requested again so the new filter applies.
     */
    fun setSearchSubjectIds(subjectIds: IntArray?) {
        QuestionRepository.getInstance().setSearchSubjectIds(subjectIds)
        getFinishedQuestions()
    }

    fun removeOngoingQuestionById(questionId: Int) {
        QuestionRepository.getInstance().removeCachedOngoingQuestion(questionId)
        updateOngoingQuestionsFromCache()
    }

    fun updateOngoingQuestion(question: Question) {
        QuestionRepository.getInstance().updateCachedOngoingQuestion(question)
        updateOngoingQuestionsFromCache()
    }

    fun updateFinishedQuestion(question: Question) {
        QuestionRepository.getInstance().updateCachedFinishedQuestion(question)
        updateFinishedQuestionsFromCache()
    }

    fun updateOngoingQuestionState(questionId: Int, state: AasmState) {
        QuestionRepository.getInstance().updateOngoingQuestionState(questionId, state)

        // update ui
        updateOngoingQuestionsFromCache()
    }

    fun updateQuestionLatestMessage(message: PubnubMessage) {
        // update data
        QuestionRepository.getInstance().updateOngoingQuestionLatestMessage(message)

        // update ui
        updateOngoingQuestionsFromCache()
    }

    /**
     * Only the cache changes; the list is not re-emitted, so the UI shows the new read state only
     * on the next emission.
     */
    fun updateQuestionReadState(questionId: Int, isRead: Boolean) {
        // update data
        QuestionRepository.getInstance().updateOngoingQuestionReadState(questionId, isRead)

        // update ui, do nothing
    }
    // endregion Cache Update ----------------------------------------------------------------------

    private fun subscribeToPubNub(questions: List<Question>) {
        // The room listens through the same client, so each message of a channel is sent on once.
        PubnubManager.getInstance().subscribeToChannels(questions.map { it.pubnubChannelName })
    }

    /**
     * Exceptions other than these two types are ignored here.
     */
    private fun handleGeneralErrorResult(error: Result.Error) {
        when (error.exception) {
            is ServerErrorException -> errorMsgEvent.value = error.exception.message
            is NetworkErrorException -> noInternetEvent.call()
        }
    }

    private fun handleNetworkErrorOnly(error: Result.Error) {
        if (error.exception is NetworkErrorException) noInternetEvent.call()
    }

    private fun Result<*>.isRefreshing(): Boolean? = if (this is Success || this is Error) false else null

    private fun Result<*>.getExceptionIfError(): ServerErrorException? {
        val error: Error? = (this as? Error)
        return if (error != null && error.exception is ServerErrorException) {
            error.exception
        } else {
            null
        }
    }

    private fun <T>Result<T>.getDataIfSuccess(): T? {
        return if (this is Success) this.data else null
    }

    private fun mapOngoingUiModelIfSuccess(result: Result<List<Question>>): List<QuestionUiModel>? {
        // Returns null for any non-success result, matching what the mapped LiveData emits.
        val list = (result as? Success)?.data ?: return null
        // Questions whose state is in neither group are left out of the UI list.
        val standBy = list.filter { it.aasmState in listOf(AasmState.OPEN, AasmState.EXPIRED, AasmState.TUTOR_REJECTED) }
        val onGoing = list.filter { it.aasmState in listOf(AasmState.PICKED, AasmState.ONGOING) }
        return mutableListOf<QuestionUiModel>().apply {

            if (standBy.isNotEmpty()) {
                add(QuestionUiModel.CategoryData(App.getString(R.string.tbqa_list_stu_title1)))
            }

            addAll(standBy.map { QuestionUiModel.QuestionData(it) })

            // The standby header appears for any role, but the ongoing header only for students.
            // For a student with two OPEN questions and one PICKED question the list is header, Q,
            // Q, header, Q (5 items); for a tutor it is header, Q, Q, Q (4 items).
            if (PrefManager.getRole(App.appCxt()) == Role.STUDENT && onGoing.isNotEmpty()) {
                add(QuestionUiModel.CategoryData(App.getString(R.string.tbqa_list_stu_title2)))
            }

            addAll(onGoing.map { QuestionUiModel.QuestionData(it) })
        }
    }

    private fun mapFinishedUiModelIfSuccess(result: Result<List<Question>>): List<QuestionUiModel>? {
        val list = (result as? Success)?.data ?: return null
        return mutableListOf<QuestionUiModel>().apply {
            // Reads the subjects again on each emission. The filter row is added only when there
            // is at least one stored subject besides the "All" entry (size > 1).
            val searchSubjects = getSearchSubjects()
            if (searchSubjects.size > 1) {
                add(0, QuestionUiModel.SearchSubjectData(searchSubjects))
            }

            addAll(list.map { QuestionUiModel.QuestionData(it) })
        }
    }
}
