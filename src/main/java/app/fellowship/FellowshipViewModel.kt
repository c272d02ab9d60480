/*
 * Loads the subjects a mentor can pick from and the mentor's open questions from
 * QuestionRepository, then hands the UI list items, loading, error and empty-state signals through
 * single-shot events. Construction starts a full load that fetches subjects and questions at the
 * same time. The chosen filter lives in subjectId and the subject list in searchSubjects, and
 * later fetches, cache reads and list building all read them. Picking a question opens its chat
 * room, removes it from the cache, republishes the remaining list and broadcasts that other lists
 * changed.
 */
package app.fellowship

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.broadcast.BroadcastSender
import app.ui3.getString
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FellowshipViewModel(application: Application) : AndroidViewModel(application) {

    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val updateQuestionsEvent = SingleLiveEvent<List<SearchItem>>()
    val questionAllLoadedEvent = SingleLiveEvent<Boolean>()

    /**
     * When any subjects exist, index 0 is a made-up "All" entry with id -1. refresh() treats an
     * empty list as a sign that subjects were never loaded.
     */
    var searchSubjects: MutableList<Subject> = mutableListOf()
    val refreshFinishEvent = SingleLiveEvent<Void>()

    // Subject id standing for "all subjects"
    private val allSubjectId: Int = -1
    /**
     * Passed to every fetch, cache read and all-loaded check, so the list and the empty state
     * always follow the current filter.
     */
    private var subjectId: Int = allSubjectId
    val showEmptyViewEvent = SingleLiveEvent<String>()
    val openChatRoomEvent = SingleLiveEvent<Question>()

    /**
     * The possible values sent on showEmptyViewEvent.
     */
    val ALL_EMPTY = "ALL_EMPTY"
    val PARTIAL_EMPTY = "PARTIAL_EMPTY"
    val NOT_EMPTY = "NOT_EMPTY"

    init {
        refreshAll()
    }

    private fun refreshAll() {
        // These refresh calls run before the coroutine starts, so they happen ahead of both
        // fetches.
        QuestionRepository.getInstance().refreshMentorsPickableSubjects()
        QuestionRepository.getInstance().refreshMentorsOpenQuestions()
        viewModelScope.launch {
            loadingEvent.value = true
            // Both loads run at the same time. Subjects are awaited first so that buildListItems
            // sees the filled searchSubjects when the questions are published.
            val deferredSubjects = async { loadPickableSubjects() }
            val deferredHistoryQuestions = async { fetchOpenQuestions() }
            deferredSubjects.await()
            val questionsResult = deferredHistoryQuestions.await()
            handleQuestionsResult(questionsResult)
            loadingEvent.value = false
            // After a successful fetch, the list is published a second time from the repository
            // cache for the current subjectId.
            if (questionsResult is Result.Success) reloadCachedQuestions()
        }
    }

    /**
     * Loading results are ignored, and the event values are left as they were.
     */
    private fun handleQuestionsResult(repositoryResult: Result<List<Question>>) {
        when (repositoryResult) {
            is Result.Success -> publishQuestions(repositoryResult.data)
            is Result.Failure -> {
                handleError(repositoryResult)
            }
            is Result.Loading -> Unit
        }
    }

    private suspend fun loadPickableSubjects() {
        val repositoryResult = QuestionRepository.getInstance().getMentorsPickableSubjects()
        when (repositoryResult) {
            is Result.Success -> updateSearchSubjects(repositoryResult.data)
            is Result.Failure -> handleError(repositoryResult)
            is Result.Loading -> Unit
        }
    }

    private fun updateSearchSubjects(subjects: List<Subject>) {
        searchSubjects.clear()
        // With two real subjects the list becomes "All" plus those two, three in total. With none
        // it stays empty.
        if (subjects.isNotEmpty()) {
            val allSubject = Subject()
            allSubject.id = allSubjectId
            allSubject.description = getString(R.string.question_history_filter_all)
            searchSubjects.add(0, allSubject)
        }
        searchSubjects.addAll(subjects)
    }

    private suspend fun fetchOpenQuestions() = QuestionRepository.getInstance().getMentorsOpenQuestions(subjectId)

    private fun publishQuestions(questions: List<Question>) {
        updateQuestionsEvent.value = buildListItems(questions)
        questionAllLoadedEvent.value = QuestionRepository.getInstance().isMentorsOpenQuestionsAllLoaded(subjectId)
        refreshFinishEvent.call()
        // For example, an empty list under subject 5 gives PARTIAL_EMPTY, while an empty list
        // under -1 gives ALL_EMPTY.
        showEmptyViewEvent.value = when {
            (subjectId == allSubjectId && questions.isEmpty()) -> ALL_EMPTY
            (subjectId != allSubjectId && questions.isEmpty())  -> PARTIAL_EMPTY
            else -> NOT_EMPTY
        }
    }

    private fun buildListItems(questions: List<Question>): List<SearchItem> {
        val list = mutableListOf<SearchItem>()
        // A size above 1 means "All" plus at least one real subject, so the subject filter row
        // leads the list whenever any subject exists.
        if (searchSubjects.size > 1) {
            list.add(0, SearchItem.SearchSubjectData(searchSubjects))
        }
        list.addAll(questions.map { question -> SearchItem.NormalData(question) })
        return list
    }

    /**
     * Failures with any other exception type send no event.
     */
    private fun handleError(repositoryResult: Result.Failure) {
        if (repositoryResult.exception is ApiException) {
            errorMsgEvent.value = repositoryResult.exception.message
        } else if (repositoryResult.exception is UnknownException) {
            noInternetEvent.call()
        }
    }

    fun getQuestions() {
        viewModelScope.launch {
            loadingEvent.value = true
            val repositoryResult = fetchOpenQuestions()
            handleQuestionsResult(repositoryResult)
            loadingEvent.value = false
        }
    }

    fun getSubjectQuestions(subjectId: Int) {
        // The repository is refreshed only when switching from a specific subject back to "All".
        // Choosing the same filter again, or any specific subject, does not refresh it.
        if (subjectId == allSubjectId && subjectId != this.subjectId) {
            QuestionRepository.getInstance().refreshMentorsOpenQuestions()
        }
        this.subjectId = subjectId
        getQuestions()
    }

    fun pickQuestion(question: Question) {
        viewModelScope.launch {
            loadingEvent.value = true
            val pickResult = QuestionRepository.getInstance().patchMentorPickQuestion(question)
            when (pickResult) {
                is Result.Success -> onQuestionPicked(pickResult.data)
                is Result.Failure -> handleError(pickResult)
                is Result.Loading -> Unit
            }
            // Runs after both success and failure, so the loading indicator is always cleared.
            loadingEvent.value = false
        }
    }

    private fun onQuestionPicked(question: Question) {
        // The chat room event is sent before the question is removed, so the UI gets the question
        // even as it leaves the list.
        openChatRoomEvent.value = question
        removeQuestion(question.id)
        notifyQuestionListChanged()
    }

    private fun notifyQuestionListChanged() {
        BroadcastSender.sendRefreshOngoingList()
        BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
    }

    private fun removeQuestion(questionId: Int) {
        QuestionRepository.getInstance().removeCachedMentorsOpenQuestion(questionId)
        reloadCachedQuestions()
    }

    private fun reloadCachedQuestions() {
        val questions = QuestionRepository.getInstance().getCachedMentorsOpenQuestions(subjectId)
        publishQuestions(questions)
    }

    fun refresh() {
        // An empty subject list means subjects failed to load or came back empty, so everything is
        // reloaded. Otherwise only the questions are refreshed and fetched for the current filter.
        if (searchSubjects.isEmpty()) {
            refreshAll()
        } else {
            QuestionRepository.getInstance().refreshMentorsOpenQuestions()
            getQuestions()
        }
    }
}
