/*
 * Drives a question list screen for one fixed list type (Ongoing or Finished) and a switchable
 * role string ("ASK" or "TEACH"). It reads questions from the QuestionRepository singleton and
 * sends display rows to the view through single-shot events. Network loads run in viewModelScope
 * and set loadingEvent true before and false after. Cache rebuilds through
 * updateQuestionsFromCached are skipped while loadingEvent is true. Every successful load or
 * rebuild ends in updateQuestionList, which subscribes Pubnub channels, builds rows, reports
 * paging state and signals that refresh has finished. Finished lists also keep subject filters,
 * with one chosen subject per role in searchSubjectMap.
 */
package fellowship.qa

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.FenneLixItem
import app.fennelix.QuestionListType
import app.fennelix.QuestionRepository
import app.broadcast.refreshQuota
import app.ui3.PubnubManager
import app.ui3.getString
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * listType never changes after construction. For any value other than Ongoing or Finished, init
 * does nothing and every listType-based when falls to its else branch.
 */
class FellowshipQaViewModel(
    application: Application,
    val listType: QuestionListType
) : AndroidViewModel(application) {

    /**
     * Besides driving the spinner, this value is the busy flag that updateQuestionsFromCached
     * checks before rebuilding.
     */
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val refreshFinishEvent = SingleLiveEvent<Void>()
    val updateQuestionsEvent = SingleLiveEvent<List<FenneLixItem>>()
    val questionAllLoadedEvent = SingleLiveEvent<Boolean>()
    val showEmptyViewEvent = SingleLiveEvent<Boolean>()

    val askQuestionEvent = SingleLiveEvent<Void>()

    /**
     * Roles are compared as literal strings. Any value other than "ASK" or "TEACH" gives no fetch
     * and no cache read, and the paging check falls to true.
     */
    var currentRoleType: String = "ASK"
    /**
     * These are the filter entries shown on Finished lists. They are rebuilt from scratch on each
     * successful subjects response.
     */
    private val searchSubjects = arrayListOf<SearchSubject>()
    /**
     * Keyed by role string, so each role keeps its own selected filter. When a role has no entry,
     * null searchIds are passed to the repository.
     */
    private var searchSubjectMap = hashMapOf<String, SearchSubject>()

    /**
     * The repository refresh calls run for both roles, but only the current role ("ASK" at
     * construction) is then loaded.
     */
    init {
        if (listType == QuestionListType.Ongoing) {
            with(QuestionRepository.getInstance()) {
                this.refreshAskersOngoingQuestions()
                this.refreshMentorsOngoingQuestions()
            }
            getQuestions()
        } else if (listType == QuestionListType.Finished) {
            with(QuestionRepository.getInstance()) {
                this.refreshAskersSearchSubjects()
                this.refreshAskersFinishedQuestions()
                this.refreshMentorsSearchSubjects()
                this.refreshMentorsFinishedQuestions()
            }
            getFinishedQuestionsAndSubjects()
        }
    }

    /**
     * Ongoing example for ASK with questions in states [OPEN, PICKED, EXPIRED]: switcher, ask
     * card, first header, the OPEN and EXPIRED rows, second header, then the PICKED row. Questions
     * in any other state are left out of Ongoing lists.
     */
    private fun buildListItems(questions: List<Question>): List<FenneLixItem> {
        if (listType == QuestionListType.Ongoing) {
            val newQuestions = questions.filter {
                it.aasmState in arrayOf(AasmState.OPEN, AasmState.EXPIRED)
            }
            val acceptedQuestions = questions.filter {
                it.aasmState in arrayOf(AasmState.PICKED, AasmState.ONGOING)
            }

            return mutableListOf<FenneLixItem>().apply {
                add(FenneLixItem.FellowshipSwitcherItem(currentRoleType))

                // show ASK card for askers only
                if (currentRoleType == "ASK") {
                   add(FenneLixItem.FenneLix("fellowship"))
                }

                // show ASK hint section when there are no questions
                if (newQuestions.isEmpty() && acceptedQuestions.isEmpty()) {
                    add(FenneLixItem.AskHintSection(
                        if (currentRoleType == "ASK") {
                            "fellowship_ask"
                        } else {
                            "fellowship_teach"
                        }
                    ))
                }

                if (newQuestions.isNotEmpty()) {
                    add(FenneLixItem.CategoryItem(getString(app.resources.StringResourceIds.tbqa_list_stu_title1)))
                    addAll(newQuestions.map { question ->
                        FenneLixItem.QuestionItem(question)
                    })
                }

                if (acceptedQuestions.isNotEmpty()) {
                    add(FenneLixItem.CategoryItem(getString(app.resources.StringResourceIds.tbqa_list_stu_title2)))
                    addAll(acceptedQuestions.map { question ->
                        FenneLixItem.QuestionItem(question)
                    })
                }
            }
        } else if (listType == QuestionListType.Finished) {
            // Finished lists keep every question in input order with no state filtering. The
            // subject row gets a copy of searchSubjects, so a later clear does not change an
            // emitted item.
            return mutableListOf<FenneLixItem>().apply {
                add(FenneLixItem.FellowshipSwitcherItem(currentRoleType), )

                if (searchSubjects.size > 0) {
                    add(FenneLixItem.SearchSubjectItem(searchSubjects.toList(), currentRoleType))
                }

                addAll(questions.map { question ->
                    FenneLixItem.QuestionItem(question)
                })
            }
        } else {
            return listOf()
        }
    }

    /**
     * Subjects and questions load concurrently. The questions query uses whatever subject
     * searchSubjectMap holds when it starts, not anything from this subjects response. Either call
     * can report through onError, so both can report in one load.
     */
    private fun getFinishedQuestionsAndSubjects() {
        viewModelScope.launch {
            loadingEvent.value = true

            val getSubjectsDeferred = async { getSearchSubjects() }
            val getQuestionsDeferred = async { getQuestionsSuspend() }

            // Awaiting subjects before handling the questions result means searchSubjects is
            // already updated when buildListItems reads it.
            getSubjectsDeferred.await()
            getQuestionsDeferred.await()?.also { handleResult(it) }

            loadingEvent.value = false
        }
    }

    /**
     * Returns null when the role is neither "ASK" nor "TEACH", and callers then emit nothing.
     * Finished queries pass the current role's selected subject ids, or null if none was chosen.
     */
    private suspend fun getQuestionsSuspend(): Result<List<Question>>? {
        return when (listType to currentRoleType) {
            (QuestionListType.Ongoing to "ASK") -> {
                QuestionRepository.getInstance().getAskersOngoingQuestions()
            }
            (QuestionListType.Ongoing to "TEACH") -> {
                QuestionRepository.getInstance().getMentorsOngoingQuestions()
            }
            (QuestionListType.Finished to "ASK") -> {
                QuestionRepository.getInstance().getAskersFinishedQuestions(searchSubjectMap["ASK"]?.searchIds)
            }
            (QuestionListType.Finished to "TEACH") -> {
                QuestionRepository.getInstance().getMentorsFinishedQuestions(searchSubjectMap["TEACH"]?.searchIds)
            }
            else -> {
                null
            }
        }
    }

    /**
     * A successful response only replaces searchSubjects and does not rebuild rows. Callers follow
     * it with a question load or a cache rebuild.
     */
    private suspend fun getSearchSubjects() {
        if (listType == QuestionListType.Ongoing) {
            return
        }

        val subjectsResult = when (currentRoleType) {
            "ASK" -> {
                QuestionRepository.getInstance().getAskersSearchSubjects()
            }
            "TEACH" -> {
                QuestionRepository.getInstance().getMentorsSearchSubjects()
            }
            else -> {
                null
            }
        }

        if (subjectsResult is Result.Success) {
            updateSearchSubjects(subjectsResult.data)
        } else if (subjectsResult is Result.Failure) {
            onError(subjectsResult)
        }
    }

    /**
     * ApiException messages go to errorMsgEvent, and UnknownException fires noInternetEvent. Any
     * other exception type produces no event.
     */
    private fun onError(result: Result.Failure) {
        when (result.exception) {
            is ApiException -> {
                errorMsgEvent.value = result.exception.message
            }
            is UnknownException -> {
                noInternetEvent.call()
            }
        }
    }

    private fun handleResult(result: Result<List<Question>>) {
        if (result is Result.Success) {
            updateQuestionList(result.data)
        } else if (result is Result.Failure) {
            onError(result)
        }
    }

    /**
     * Order of steps: subscribe, emit rows, report paging state, signal refresh finished, then set
     * the empty flag for Finished lists only.
     */
    private fun updateQuestionList(questions: List<Question>) {
        subscribeToChannels(questions)
        updateQuestionsEvent.value = buildListItems(questions)

        // The paging check must pass the same subject ids as the query, so that the flag matches
        // the filter the rows were built with.
        val isAllLoaded = with(QuestionRepository.getInstance()) {
            when (listType to currentRoleType) {
                (QuestionListType.Ongoing to "ASK") -> {
                    this.isAskersOngoingQuestionsAllLoaded();
                }
                (QuestionListType.Ongoing to "TEACH") -> {
                    this.isMentorsOngoingQuestionsAllLoaded()
                }
                (QuestionListType.Finished to "ASK") -> {
                    this.isAskersFinishedQuestionsAllLoaded(searchSubjectMap["ASK"]?.searchIds)
                }
                (QuestionListType.Finished to "TEACH") -> {
                    this.isMentorsFinishedQuestionsAllLoaded(searchSubjectMap["TEACH"]?.searchIds)
                }
                else -> {
                    true
                }
            }
        }
        questionAllLoadedEvent.value = isAllLoaded

        refreshFinishEvent.call()

        if (listType == QuestionListType.Finished) {
            // This depends on questions alone. A Finished list that still shows the switcher and
            // subject rows reports empty when it has no questions.
            showEmptyViewEvent.value = questions.isEmpty()
        }
    }

    /**
     * Example: a response of [Math, Art] gives [All, Math, Art]. An empty response leaves the list
     * empty, and buildListItems then omits the subject row.
     */
    private fun updateSearchSubjects(subjects: List<SearchSubject>) {
        searchSubjects.clear()
        if (subjects.isNotEmpty()) {
            searchSubjects.add(0, SearchSubject(getString(app.resources.StringResourceIds.question_history_filter_all)))
        }
        searchSubjects.addAll(subjects)
    }

    private fun subscribeToChannels(questions: List<Question>) {
        // Runs on every update, including cache rebuilds, so the same channels can be passed
        // again.
        PubnubManager.getInstance().subscribeToChannels(questions.map {
            it.pubnubChannelName
        })
    }

    /**
     * For Finished lists this reloads questions only, not subjects.
     */
    fun getQuestions() {
        viewModelScope.launch {
            loadingEvent.value = true

            (getQuestionsSuspend())?.also { handleResult(it) }

            loadingEvent.value = false
        }
    }

    /**
     * The selection is stored before the cache check, so both the check and any following load use
     * the new filter. A cache hit rebuilds rows with no network call, and a miss starts
     * getQuestions.
     */
    fun onSearchSubjectClick(subject: SearchSubject) {
        if (listType != QuestionListType.Finished) {
            return
        }

        searchSubjectMap[currentRoleType] = subject

        when {
            currentRoleType == "ASK" -> {
                QuestionRepository.getInstance().hasAskersFinishedQuestion(searchSubjectMap["ASK"]?.searchIds)
            }
            currentRoleType == "TEACH" -> {
                QuestionRepository.getInstance().hasMentorsFinishedQuestion(searchSubjectMap["TEACH"]?.searchIds)
            }
            else -> {
                null
            }
        }?.also { hasCache ->
            if (hasCache) {
                updateQuestionsFromCached()
            } else {
                getQuestions()
            }
        }
    }

    /**
     * Sets no loading flag itself. The rebuild after success runs unless another load is in
     * progress, in which case updateQuestionsFromCached skips it.
     */
    fun patchCancelQuestion(question: Question) {
        viewModelScope.launch {
            val result = QuestionRepository.getInstance().patchCancelFellowshipQuestion(question)
            if (result is Result.Success) {
                refreshQuota()
                updateQuestionsFromCached()
            } else if (result is Result.Failure) {
                onError(result)
            }
        }
    }

    /**
     * Only the current role's repository state is refreshed. The reload afterwards covers subjects
     * too for Finished lists.
     */
    fun refresh() {
        when (listType to currentRoleType) {
            (QuestionListType.Ongoing to "ASK") -> {
                QuestionRepository.getInstance().refreshAskersOngoingQuestions()
            }
            (QuestionListType.Ongoing to "TEACH") -> {
                QuestionRepository.getInstance().refreshMentorsOngoingQuestions()
            }
            (QuestionListType.Finished to "ASK") -> {
                with(QuestionRepository.getInstance()) {
                    this.refreshAskersSearchSubjects()
                    this.refreshAskersFinishedQuestions()
                }
            }
            (QuestionListType.Finished to "TEACH") -> {
                with(QuestionRepository.getInstance()) {
                    this.refreshMentorsSearchSubjects()
                    this.refreshMentorsFinishedQuestions()
                }
            }
            else -> {
            }
        }

        if (listType == QuestionListType.Ongoing) {
            getQuestions()
        } else if (listType == QuestionListType.Finished) {
            getFinishedQuestionsAndSubjects()
        }
    }

    /**
     * The question is removed from both role caches because only an id is given. Rows are then
     * rebuilt for the current role.
     */
    fun removeOngoingQuestionById(id: Int) {
        with(QuestionRepository.getInstance()) {
            this.removeCachedMentorsOngoingQuestion(id)
            this.removeCachedAskersOngoingQuestion(id)
        }
        updateQuestionsFromCached()
    }

    /**
     * The role is set before any branch, so cache checks and loads all use the new role. A cache
     * miss runs the same full load that init chooses for this list type.
     */
    fun switchRole(roleType: String) {
        currentRoleType = roleType
        when (listType to currentRoleType) {
            (QuestionListType.Ongoing to "ASK") -> {
                QuestionRepository.getInstance().hasAskersOngoingQuestion()
            }
            (QuestionListType.Ongoing to "TEACH") -> {
                QuestionRepository.getInstance().hasMentorsOngoingQuestion()
            }
            (QuestionListType.Finished to "ASK") -> {
                QuestionRepository.getInstance().hasAskersFinishedQuestion(searchSubjectMap["ASK"]?.searchIds)
            }
            (QuestionListType.Finished to "TEACH") -> {
                QuestionRepository.getInstance().hasMentorsFinishedQuestion(searchSubjectMap["TEACH"]?.searchIds)
            }
            else -> {
                null
            }
        }?.also { hasCache ->
            if (hasCache) {
                // Subjects reload in the background here. The cached list is built right away with
                // whatever subjects are currently held, and rebuilt once the reload returns.
                if (listType == QuestionListType.Finished) {
                    viewModelScope.launch {
                        getSearchSubjects()
                        updateQuestionsFromCached()
                    }
                }
                // This rebuild happens right away. For Finished lists, the launched coroutine
                // rebuilds again after its subjects request returns.
                updateQuestionsFromCached()
            } else {
                if (listType == QuestionListType.Ongoing) {
                    getQuestions()
                } else if (listType == QuestionListType.Finished) {
                    getFinishedQuestionsAndSubjects()
                }
            }
        }
    }

    /**
     * The message is applied to both role caches, then rows are rebuilt for the current role.
     */
    fun updateLatestMessage(message: PubnubMessage) {
        with(QuestionRepository.getInstance()) {
            this.updateAskersOngoingQuestionLatestMessage(message)
            this.updateMentorsOngoingQuestionLatestMessage(message)
        }

        updateQuestionsFromCached()
    }

    /**
     * Only the current role's cache is updated, and rows are not rebuilt here.
     */
    fun updateOngoingQuestionReadState(questionId: Int, isRead: Boolean) {
        if (currentRoleType == "ASK") {
            QuestionRepository.getInstance().updateAskersOngoingQuestionReadState(questionId, isRead)
        } else if (currentRoleType == "TEACH") {
            QuestionRepository.getInstance().updateMentorsOngoingQuestionReadState(questionId, isRead)
        }
    }

    /**
     * Skipped while a network load is running, because that load ends in its own handleResult. A
     * null cache, or an unknown role, leaves the rows unchanged.
     */
    fun updateQuestionsFromCached() {
        if (loadingEvent.value == true) {
            return
        }

        when (listType to currentRoleType) {
            (QuestionListType.Ongoing to "ASK") -> {
                QuestionRepository.getInstance().getCachedAskersOngoingQuestions()
            }
            (QuestionListType.Ongoing to "TEACH") -> {
                QuestionRepository.getInstance().getCachedMentorsOngoingQuestions()
            }
            (QuestionListType.Finished to "ASK") -> {
                QuestionRepository.getInstance().getCachedAskersFinishedQuestions(searchSubjectMap["ASK"]?.searchIds)
            }
            (QuestionListType.Finished to "TEACH") -> {
                QuestionRepository.getInstance().getCachedMentorsFinishedQuestions(searchSubjectMap["TEACH"]?.searchIds)
            }
            else -> {
                null
            }
        }?.also { questions ->
            updateQuestionList(questions)
        }
    }
}
