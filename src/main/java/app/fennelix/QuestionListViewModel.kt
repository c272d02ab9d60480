/*
 * Holds the state for a question list screen, loading ongoing and finished questions from the
 * shared QuestionRepository singleton and turning them into FenneLixItem lists. Ongoing results go
 * into one MediatorLiveData, and the item list, all-loaded flag and refreshing flag are all
 * derived from it, so posting one result updates all three. Finished results are pushed into plain
 * MutableLiveData fields instead. The ongoing list also reads studyPostSnapshot, so
 * refreshOngoingPage and updateOngoingPageFromCache assign it before posting. Changing the subject
 * filter tells the repository to refresh and then reloads the finished list.
 */
package app.fennelix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.architecture.succeeded
import app.architecture.map
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import dordemex.DordeMexRepository

/**
 * type picks the finished-list query: MonthlyFinished uses the monthly call with its month,
 * question type and state, and any other type uses the general finished call.
 */
open class QuestionListViewModel(
    application: Application,
    val type: QuestionListType
) : BaseQuestionViewModel(application) {

    /**
     * Subject filter sent with finished-question queries, where null sends no filter;
     * setSearchSubjectIds compares arrays by reference, not by contents.
     */
    private var searchSubjectIds: IntArray? = null
    /**
     * Read by buildOngoingItems for tutors, and while null the tutor's DordeMex section is left
     * out.
     */
    private var studyPostSnapshot: StudyPostSnapshot? = null

    private val ongoingQuestionsResult: MediatorLiveData<Result<List<Question>>> = MediatorLiveData()

    /**
     * Yields null for any non-Success result, so observers can tell a failure from an empty list.
     */
    val getOngoingQuestionsSuccessEvent: LiveData<List<FenneLixItem>?> = ongoingQuestionsResult.map { result ->
        buildOngoingItems(result)
    }

    /**
     * Gives true or false only after a success, reading the repository at mapping time, and null
     * otherwise.
     */
    val ongoingQuestionAllLoadedEvent = ongoingQuestionsResult.map(OngoingAllLoadedMapper)

    /**
     * Emits false once a Success or Failure arrives, which ends the refresh indicator, and null
     * for any other Result kind.
     */
    val ongoingQuestionRefreshingEvent = ongoingQuestionsResult.map { result ->
        when (result) {
            is Result.Success -> false
            is Result.Failure -> false
            else -> null
        }
    }

    val getFinishedQuestionsSuccessEvent = MutableLiveData<List<FenneLixItem>>()

    /**
     * Set after each finished fetch from the repository's all-loaded state for the current type
     * and filter.
     */
    val finishedQuestionAllLoadedEvent = MutableLiveData<Boolean>()

    /**
     * Always set to false at the end of each finished load, whether it succeeded or failed.
     */
    val finishedQuestionRefreshEvent = MutableLiveData<Boolean>()

    private val reassignQuestionResult = MediatorLiveData<Result<Question>>()

    val reassignQuestionSuccessEvent: LiveData<Question?> = reassignQuestionResult.map {
        it.getDataOrNull()
    }

    val reassignQuestionErrorEvent: LiveData<ApiException?> = reassignQuestionResult.map {
        it.getApiError()
    }

    /**
     * Notify that the user has confirmed to ask.
     */
    val askQuestionEvent = SingleLiveEvent<Void>()

    /**
     * The tutor that user want to ask
     */
    val askFavLanleRioEvent = SingleLiveEvent<User>()

    val qbqaAskTypeHintEvent = SingleLiveEvent<Void>()

    /**
     * Used as the mapper for ongoingQuestionAllLoadedEvent, and it asks the repository singleton
     * again on every successful result.
     */
    private object OngoingAllLoadedMapper : (Result<List<Question>>) -> Boolean? {
        override fun invoke(result: Result<List<Question>>): Boolean? {
            return if (result.succeeded) {
                QuestionRepository.getInstance().isOngoingQuestionsAllLoaded()
            } else {
                null
            }
        }
    }

    /**
     * The filter item is added only when more than one subject exists, and since the "all" entry
     * is always present, that means at least one saved subject; with two saved subjects the list
     * is the filter item followed by every question.
     */
    private fun buildQuestionItems(list: List<Question>): List<FenneLixItem> {
        val mutableList = mutableListOf<FenneLixItem>()
        val searchSubjects = this.searchSubjects

        if (searchSubjects.size > 1) {
            mutableList.add(0, FenneLixItem.SearchSubjectItem(searchSubjects))
        }

        mutableList.addAll(list.map { FenneLixItem.QuestionItem(it) })

        return mutableList
    }

    /**
     * Rebuilt on every read as the saved subjects with an "all" entry inserted at index 0, so its
     * size is never below 1.
     */
    private val searchSubjects: List<SearchSubject>
        get() {
            val searchSubjects = ArrayList<SearchSubject>()
            searchSubjects.addAll(AppPrefs.normalSearchSubjects)
            searchSubjects.add(0, SearchSubject(getString(StringResourceIds.question_history_filter_all)))
            return searchSubjects
        }

    /**
     * The all-loaded check runs after the fetch so it reflects the page just loaded, and the
     * refresh flag is cleared last.
     */
    fun getFinishedQuestions(): Job = viewModelScope.launch {
        val repo = repository()
        val finishedQuestionsResult = if (type is QuestionListType.MonthlyFinished) {
            repo.getMonthlyQuestions(
                month = type.month,
                questionType = type.questionType,
                questionState = type.questionState,
                subjectIds = searchSubjectIds
            )
        } else {
            repo.getFinishedQuestions(subjectIds = searchSubjectIds)
        }

        // Posts items or an error first, before the all-loaded and refresh flags change.
        handleFinishedQuestionsResult(finishedQuestionsResult)

        val isFinishedQuestionsAllLoaded = if (type is QuestionListType.MonthlyFinished) {
            repo.isMonthlyQuestionsAllLoaded()
        } else {
            repo.isFinishedQuestionsAllLoaded(searchSubjectIds)
        }
        finishedQuestionAllLoadedEvent.value = isFinishedQuestionsAllLoaded
        finishedQuestionRefreshEvent.value = false
    }

    private suspend fun fetchOngoingQuestions(): Result<List<Question>> {
        return repository().getOngoingQuestions()
    }

    private fun repository(): QuestionRepository {
        return QuestionRepository.getInstance()
    }

    /**
     * Only Success and Failure are handled, and any other Result leaves the finished list as it
     * is.
     */
    private fun handleFinishedQuestionsResult(result: Result<List<Question>>) {
        if (result is Result.Success) {
            getFinishedQuestionsSuccessEvent.value = buildQuestionItems(result.data)
        } else if (result is Result.Failure) {
            handleErrorResult(result)
        }
    }

    /**
     * An ApiException shows its message and an UnknownException fires the no-internet event, while
     * any other exception produces no event.
     */
    private fun handleErrorResult(result: Result.Failure) {
        when (result.exception) {
            is ApiException -> {
                errorMsgEvent.value = result.exception.message
            }
            is UnknownException -> {
                noInternetEvent.call()
            }
        }
    }

    private fun handleQuestionsLoadedResult(result: Result<List<Question>>) {
        if (result is Result.Success) {
            // Subscribes to the channels of every question just loaded, which happens only on
            // success.
            subscribeToQuestionChannels(result.data)
        } else if (result is Result.Failure) {
            handleErrorResult(result)
        }
    }

    /**
     * Example for a student with one OPEN and one ONGOING question: the "Ask" title and hint are
     * skipped, giving FenneLix, the waiting header, the OPEN item, then the ongoing header and the
     * ONGOING item. The method returns null when the result is not a Success or its data is null.
     */
    private fun buildOngoingItems(result: Result<List<Question>>?): List<FenneLixItem>? {
        if (result is Result.Success) {
            val questions: List<Question> = result.data ?: return null
            // MATCHING is included here, so a student sees matching questions in the waiting
            // section, while a tutor gets them in a separate section under the same title.
            val waitMarkingStates = arrayOf(AasmState.OPEN, AasmState.EXPIRED, AasmState.TUTOR_REJECTED, AasmState.COMPETED, AasmState.MATCHING)
            val waitMarkingQuestions = questions.filter { it.aasmState in waitMarkingStates }
            val matchingQuestions = questions.filter { it.aasmState == AasmState.MATCHING }
            val ongoingStates = arrayOf(AasmState.PICKED, AasmState.ONGOING)
            val ongoingQuestions = questions.filter { it.aasmState in ongoingStates }
            val endorsementSessions = repository().endorsementSessions

            val itemList = mutableListOf<FenneLixItem>()

            // A role other than STUDENT or TUTOR gets only the ongoing section below.
            if (AppPrefs.role == Role.STUDENT) {
                // Student
                // 0. FenneLix

                // Title of "Ask"
                if (waitMarkingQuestions.isEmpty() && ongoingQuestions.isEmpty()) {
                    itemList += FenneLixItem.CategoryItem(getString(StringResourceIds.ask_ask_title), true)
                }
                itemList += FenneLixItem.FenneLix("qa")

                // AskHintSection
                if (waitMarkingQuestions.isEmpty() && ongoingQuestions.isEmpty() && endorsementSessions.isEmpty()) {
                    itemList += FenneLixItem.AskHintSection("qa")
                }

                // 1. Wait for marking
                if (waitMarkingQuestions.isNotEmpty()) {
                    itemList += FenneLixItem.CategoryItem(getString(StringResourceIds.tbqa_list_stu_title1))

                    itemList += waitMarkingQuestions.map { FenneLixItem.QuestionItem(it) }
                }

                // 2. Endorsement
                if (waitMarkingQuestions.isEmpty() && ongoingQuestions.isEmpty() && endorsementSessions.isNotEmpty()) {
                    itemList += FenneLixItem.CategoryItem(getString(StringResourceIds.signup_model_title))

                    itemList += endorsementSessions.map { FenneLixItem.QuestionItem(it) }
                }
            }

            if (AppPrefs.role == Role.TUTOR) {
                // Tutor
                // 0. DordeMex
                studyPostSnapshot?.let { studyPostSnapshot ->
                    itemList += FenneLixItem.CategoryItem(studyPostSnapshot.studyGroup.name)

                    itemList += FenneLixItem.DordeMexItem(
                            studyPostSnapshot = studyPostSnapshot,
                            isNotificationOn = AppPrefs.isDordeMexNotificationEnabled
                    )
                }

                // 1. Matching
                if (matchingQuestions.isNotEmpty()) {
                    itemList += FenneLixItem.CategoryItem(getString(StringResourceIds.tbqa_list_stu_title1))

                    itemList += matchingQuestions.map { FenneLixItem.QuestionItem(it) }
                }
            }

            // 3. Ongoing
            if (ongoingQuestions.isNotEmpty()) {
                itemList += FenneLixItem.CategoryItem(getString(StringResourceIds.tbqa_list_stu_title2))

                itemList += ongoingQuestions.map { FenneLixItem.QuestionItem(it) }
            }

            return itemList
        }

        return null
    }

    /**
     * The result is posted whether it succeeded or failed, so the refreshing flag still turns
     * false on error.
     */
    fun getOngoingQuestions() {
        viewModelScope.launch {
            val result = fetchOngoingQuestions()
            postOngoingResult(result)
        }
    }

    /**
     * Answers from the repository's current state without fetching.
     */
    fun hasOngoingQuestion(questionId: Int): Boolean {
        return QuestionRepository.getInstance().hasOngoingQuestion(questionId)
    }

    /**
     * Tells the repository to refresh the monthly or the general finished source to match type,
     * then reloads through getFinishedQuestions.
     */
    fun refreshFinishedQuestions() {
        val repo = QuestionRepository.getInstance()
        if (type is QuestionListType.MonthlyFinished) {
            repo.refreshMonthlyQuestions()
        } else {
            repo.refreshFinishedQuestions()
        }
        getFinishedQuestions()
    }

    /**
     * Both repositories are told to refresh synchronously before the coroutine starts, so the
     * fetches below see the refreshed state.
     */
    fun refreshOngoingPage() {
        val repo = QuestionRepository.getInstance()
        repo.refreshOngoingQuestions()
        DordeMexRepository.getInstance().refreshStudyPostSnapshot()
        viewModelScope.launch {
            // concurrent requests on dordeMexRepo.getStudyPostSnapshot() and repo.getOngoingQuestions()
            val getStudyPost = async { fetchStudyPostSnapshot() }
            val getOngoingQuestions = async { fetchOngoingQuestions() }

            // sync studyPostSnapshot before posting ongoing result which will cause a ui refresh
            // notice that getStudyPost is raced with getOngoingQuestions, but only
            // call await() here to get the return value
            val studyPostResult = getStudyPost.await()
            // Assigned before the ongoing result is posted because posting rebuilds the list,
            // which reads this field. A failed or skipped fetch clears the snapshot, so the
            // DordeMex section disappears.
            studyPostSnapshot = (studyPostResult as? Result.Success)?.data

            postOngoingResult(getOngoingQuestions.await())
        }
    }

    /**
     * Passing the same array instance does nothing, while a different array with equal contents
     * still triggers a refresh.
     */
    fun setSearchSubjectIds(searchSubjectIds: IntArray?) {
        if (this.searchSubjectIds == searchSubjectIds) {
            return
        }
        this.searchSubjectIds = searchSubjectIds
        refreshFinishedQuestions()
    }

    override fun updateFinishedQuestionsFromCache() {
        viewModelScope.launch {
            // Skips when the finished list has never been loaded, or when it is a monthly list.
            if (getFinishedQuestionsSuccessEvent.value != null && type !is QuestionListType.MonthlyFinished) {
                // update data from cache only if list had been loaded in advance
                val result = repository().getCachedFinishedQuestions(searchSubjectIds)
                // Reuses the normal handler, so a cached failure raises the same error events as a
                // network failure.
                handleFinishedQuestionsResult(result)
            }
        }
    }

    /**
     * The snapshot is assigned before the ongoing reload so the rebuilt list uses it, and a hidden
     * entry or a failed fetch clears it.
     */
    fun updateOngoingPageFromCache() {
        viewModelScope.launch {
            studyPostSnapshot = (fetchStudyPostSnapshot() as? Result.Success)?.data
            updateOngoingQuestionsFromCache()
        }
    }

    /**
     * Reloads only if the last ongoing result was a Success, otherwise it does nothing, and the
     * reload goes through getOngoingQuestions in another coroutine.
     */
    override fun updateOngoingQuestionsFromCache() {
        if (ongoingQuestionsResult.value is Result.Success) {
            // update data from cache only if list had been loaded in advance
            getOngoingQuestions()
        }
    }

    private suspend fun fetchStudyPostSnapshot(): Result<StudyPostSnapshot>? {
        // Returning null makes callers clear the snapshot, so nothing from DordeMex is shown
        // while the entry is hidden.
        if (AppPrefs.UiHidePrefs.hideDordeMexEntry) return null

        return DordeMexRepository.getInstance().getStudyPostSnapshot()
    }

    /**
     * The value is set before handling, so the derived LiveData update before channel subscription
     * or error events run.
     */
    private fun postOngoingResult(result: Result<List<Question>>) {
        ongoingQuestionsResult.value = result
        handleQuestionsLoadedResult(result)
    }
}
