/*
 * Drives a search screen: typing schedules a debounced load that shows either search history plus
 * popular tags or server suggestions, and search() builds grouped result sections. Results and
 * user actions reach the view through LiveData and single-shot events. searchString is shared
 * state: executeRelatedSearchTask writes it, and the timer task, suggestion loading and search()
 * read it later. Feedback goes to one of two backends depending on its type.
 */
package search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.BrazeEvent
import app.R
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import app.content.ContentRepository
import co.drasalix.gallara.view.CustomizedTagData
import co.gallara.datamodel.model.search.QuizConceptClickData
import co.gallara.datamodel.model.search.SearchAcademy
import co.gallara.datamodel.model.search.SearchCourse
import co.gallara.datamodel.model.search.SearchLiveProgram
import co.gallara.datamodel.model.search.SearchQuizSubTopic
import co.gallara.datamodel.model.search.SearchRegularClass
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui3.getColor
import app.ui3.getContentGradeLevelFilterId

class SearchViewModel(application: Application) : BaseLoadingViewModel(application), KoinComponent {

    companion object {
    }

    /**
     * One Timer thread runs every debounce task. onCleared cancels it, and after that
     * Timer.schedule throws IllegalStateException.
     */
    private val timer = Timer()
    private val repository = SearchRepository.getInstance()
    /**
     * Keeps the pending task so that a newer keystroke can cancel it before it fires.
     */
    private var searchDebounceTask: TimerTask? = null
    private val service: ContentRepository by inject()

    /**
     * Read when the delayed work actually runs, so loads use the latest value rather than the one
     * that scheduled them.
     */
    var searchString: String = ""

    val searchList = MutableLiveData<List<SearchItem>>()
    val searchResultList = MutableLiveData<List<SearchResultItem>>()
    val searchTriggerEvent = SingleLiveEvent<String>()
    val searchHistoryDeleteEvent = SingleLiveEvent<Int>()
    val historyClearAllEvent = SingleLiveEvent<Void>()
    val searchCourseClickEvent = SingleLiveEvent<SearchCourse>()
    val searchRegularClassClickEvent = SingleLiveEvent<SearchRegularClass>()
    val searchAcademyClickEvent = SingleLiveEvent<SearchAcademy>()
    val quizAssessmentClickEvent = SingleLiveEvent<SearchQuizSubTopic>()
    val quizConceptClickEvent = SingleLiveEvent<QuizConceptClickData>()
    val searchYoutubeClickEvent = SingleLiveEvent<SearchLiveProgram>()
    val openLookingForDialogEvent = SingleLiveEvent<Void>()
    val askQuestionEvent = SingleLiveEvent<Void>()
    val postFeedbackSuccessEvent = SingleLiveEvent<Void>()

    /**
     * A failed request still yields a PopularSearchItem with an empty tag list, so the popular
     * section is always appended.
     */
    private suspend fun loadPopularTags(): SearchItem.PopularSearchItem {
        val result = repository.getPopularTags()
        return (if (result is Result.Success) result.data else emptyList())
            .map { CustomizedTagData(it.name, getColor(R.color.blue100), R.drawable.bg_blue10_radius_4dp) }
            .run { SearchItem.PopularSearchItem(this) }
    }

    /**
     * Launches a new coroutine and returns without waiting for it. History and tags load
     * concurrently. The list order is ClearAll (only when history exists), then history, then
     * tags. For example, two histories give [ClearAll, H1, H2, Popular].
     */
    private suspend fun loadSearchHistoryAndPopularTags() {
        viewModelScope.launch {
            val searchHistoryAsync = async { loadSearchHistoryItems() }
            val popularTagsAsync = async { loadPopularTags() }

            val searchHistories = searchHistoryAsync.await()
            val popularTag = popularTagsAsync.await()

            val searchList = mutableListOf<SearchItem>()

            if (searchHistories.isNotEmpty()) {
                searchList.add(SearchItem.ClearAllItem)
            }

            searchList.addAll(searchHistories)
            searchList.add(popularTag)

            this@SearchViewModel.searchList.postValue(searchList)
        }
    }

    private suspend fun loadSearchHistoryItems(): List<SearchItem> {
        val result = repository.getSearchHistories()
        return if (result is Result.Success) {
            result.data.map { SearchItem.HistoryItem(it.id, it.name) }
        } else {
            emptyList()
        }
    }

    /**
     * Each suggestion pairs its name with the current searchString.
     */
    private fun loadSearchSuggestions() {
        viewModelScope.launch {
            val result = repository.getSearchSuggestion(searchString)
            val suggestions = (if (result is Result.Success) result.data else emptyList())
                .map { SearchItem.SuggestionItem(it.name, searchString) }

            searchList.postValue(suggestions)
        }
    }

    /**
     * A null id is passed to the repository unchanged. The list reloads only on success, and a
     * failure leaves it as it was.
     */
    fun deleteSearchHistory(id: Int? = null) {
        viewModelScope.launch {
            if (repository.deleteSearchHistory(id) is Result.Success) {
                loadSearchHistoryAndPopularTags()
            }
        }
    }

    /**
     * With a 500 ms delay, typing "a", "ab" and "abc" less than 500 ms apart cancels the earlier
     * tasks, so only one load runs and it uses "abc". An empty string loads at once.
     */
    fun executeRelatedSearchTask(searchString: String) {
        // disable debounce if search string is empty
        val debounce: Long = if (searchString.isEmpty()) 0 else 500

        this.searchString = searchString
        searchDebounceTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                loadSearchList()
            }
        }
        searchDebounceTask = task
        timer.schedule(task, debounce)
    }

    /**
     * Stops the timer so no debounce task fires after the ViewModel is cleared.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    fun postSearchFeedbacks(comment: String, type: Int, questionId: String?) {
        viewModelScope.launch {
            // type 0 is feedback on the search result, any other type is feedback on a question
            val result = if (type != 0) questionId
                ?.run { service.postFeedbacks(comment, this, getContentGradeLevelFilterId()) }
            else repository.postSearchFeedbacks(comment)

            // When the type is not 0 and questionId is null, result is null and no event fires.
            // Only type 0 also sends the feedback analytics event.
            if (result is Result.Success) {
                postFeedbackSuccessEvent.call()
                if (type == 0) {
                    sendSearchResultFeedbackSentEvent(comment)
                }
            }
        }
    }

    /**
     * Each section is added only when non-empty, in a fixed order, with the footer last. For
     * example, courses and quizzes alone give [Course, Quiz, Footer].
     */
    fun search() {
        sendApi {
            val resultList = mutableListOf<SearchResultItem>()

            repository.getSearchResult(searchString)
                .handleResult {
                    if (it.courses.isNotEmpty()) resultList.add(SearchResultItem.CourseItem(it.courses))
                    if (it.regularClasses.isNotEmpty()) resultList.add(SearchResultItem.RegularClassItem(it.regularClasses))
                    if (it.academyPosts.isNotEmpty()) resultList.add(SearchResultItem.ArticleItem(it.academyPosts))
                    if (it.quizSubtopics.isNotEmpty()) resultList.add(SearchResultItem.QuizItem(it.quizSubtopics))
                    if (it.livePrograms.isNotEmpty()) resultList.add(SearchResultItem.LiveProgramItem(it.livePrograms))

                    resultList.add(SearchResultItem.FooterItem)
                }

            // Posted and tracked even when the handleResult block added nothing.
            searchResultList.postValue(resultList)
            sendSearchInputSentEvent(searchString)


            BrazeEvent(R.string.bz_event_search_input_sent)
                .property(R.string.bz_prop_key_in, searchString)
                .track()
        }
    }

    /**
     * Called from the Timer thread, so the work goes into viewModelScope and results use
     * postValue. An empty or one-character string shows history and tags. For example, "a" shows
     * history, while "ab" requests suggestions.
     */
    fun loadSearchList() {
        viewModelScope.launch {
            // Asks the repository to cancel any earlier suggestion request before starting new
            // work.
            repository.cancelGetSearchSuggestion()

            if (searchString.length <= 1) {
                loadSearchHistoryAndPopularTags()
            } else {
                loadSearchSuggestions()
            }
        }
    }
}
