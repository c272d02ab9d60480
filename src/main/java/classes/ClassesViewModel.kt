/*
 * Loads the classes for one QuestionListType from QuestionRepository, turns them into CardData
 * rows and posts them through LiveData for the UI. The rows can be category headers, month and
 * date separators, class cards and an optional subject-filter row. fetch and loadMore page through
 * the repository, while refresh and setSearchSubjectIds first call the matching repository refresh
 * and then load. The update and remove methods change the repository cache and then reload. Each
 * load runs in viewModelScope, and on success it subscribes to the PubNub channels of the returned
 * questions. Ongoing lists also load a separate pending section, but only for students.
 */
package classes

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.map
import app.fennelix.QuestionListType
import app.fennelix.QuestionRepository
import app.config2.AppPrefs
import app.resources.AppResources
import app.ui3.PubnubManager
import app.ui3.getCalendar
import app.ui3.getFormatMonth
import app.ui3.getFormatWeekDate
import app.ui3.getString
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import kotlinx.coroutines.launch

class ClassesViewModel(application: Application, private val listType: QuestionListType) : AndroidViewModel(application) {

    private val repository = QuestionRepository.getInstance()

    /**
     * Passed to the Finished and MonthlyFinished fetches and to their all-loaded checks; Ongoing
     * ignores it.
     */
    private var searchSubjectIds: IntArray? = null

    val pendingClassesSuccessEvent = MutableLiveData<List<CardData>>()
    val getClassesSuccessEvent = MutableLiveData<List<CardData>>()
    val classesAllLoadedEvent = MutableLiveData<Boolean>()
    val classesRefreshingEvent = MutableLiveData<Boolean>()
    val askTimeBaseQuestionEvent = SingleLiveEvent<Void>()
    /**
     * Each result is emitted on both derived streams. The success stream gets the Question or
     * null, and the error stream gets the Failure or null.
     */
    private val cancelQuestionResult = MediatorLiveData<Result<Question>>()
    val cancelQuestionSuccessEvent = cancelQuestionResult.map { unwrapData(it) as Question? }
    val cancelQuestionErrorEvent = cancelQuestionResult.map { it as? Result.Failure }
    val errorEvent = SingleLiveEvent<Void>()

    init {
        // Only MonthlyFinished lists call a refresh at construction, before any fetch.
        if (listType is QuestionListType.MonthlyFinished) {
            repository.refreshMonthlyQuestions()
        }
    }

    private fun buildItems(questions: List<Question>): List<CardData> {
        return when (listType) {
            QuestionListType.Ongoing -> buildOngoingItems(questions)
            QuestionListType.Finished -> buildFinishedItems(questions)
            is QuestionListType.MonthlyFinished -> buildFinishedItems(questions)
        }
    }

    /**
     * A header is added the first time its month key or week-date key appears. For two questions
     * on different days of the same month, the rows are SearchSubject (when shown), MonthData,
     * DateData, ClassData, DateData, ClassData. Headers are only correct if questions arrive
     * grouped by date, because a month seen earlier never gets a second header.
     */
    private fun buildFinishedItems(questions: List<Question>): MutableList<CardData> {
        val cardData = mutableListOf<CardData>()
        // The filter row appears only when at least one stored subject exists besides the
        // prepended "all" entry.
        val searchSubjects = getSearchSubjects().run { if (size > 1) this else null }
        searchSubjects?.run { cardData.add(CardData.SearchSubjectData(this)) }

        val months = hashSetOf<String>()
        val dates = hashSetOf<String>()
        questions.forEach { q ->
            if (months.add(getFormatMonth(q.startsAt))) {
                cardData.add(CardData.MonthData(getCalendar(q.startsAt)))
            }
            if (dates.add(getFormatWeekDate(q.startsAt))) {
                cardData.add(CardData.DateData(getCalendar(q.startsAt)))
            }
            cardData.add(CardData.ClassData(q))
        }
        return cardData
    }

    /**
     * Today's time-based classes come first, under their own title and without month or date
     * separators. Every other question goes into a second section that uses the same month and
     * date grouping as finished lists.
     */
    private fun buildOngoingItems(questions: List<Question>): MutableList<CardData> {
        val cardData = mutableListOf<CardData>()
        val tbqaClasses = questions.filter { isTodayTimeBased(it) }
        val savedClasses = questions.filter { isTodayTimeBased(it).not() }

        if (tbqaClasses.isNotEmpty()) {
            cardData.add(CardData.CategoryData(getString(AppResources.StringResourceIds.tbqa_list_title2)))
            cardData.addAll(tbqaClasses.map { q -> CardData.ClassData(q) })
        }

        if (savedClasses.isNotEmpty()) {
            cardData.add(CardData.CategoryData(getString(AppResources.StringResourceIds.tbqa_list_title1)))

            val months = hashSetOf<String>()
            val dates = hashSetOf<String>()
            savedClasses.forEach { q ->
                if (months.add(getFormatMonth(q.startsAt))) {
                    cardData.add(CardData.MonthData(getCalendar(q.startsAt)))
                }
                if (dates.add(getFormatWeekDate(q.startsAt))) {
                    cardData.add(CardData.DateData(getCalendar(q.startsAt)))
                }
                cardData.add(CardData.ClassData(q))
            }
        }
        return cardData
    }

    /**
     * Produces no rows for an empty list. Otherwise it produces one title and a single PendingData
     * holding a fresh copy of the questions.
     */
    private fun buildPendingItems(questions: List<Question>): List<CardData> {
        val cardData = mutableListOf<CardData>()
        if (questions.isNotEmpty()) {
            cardData.add(CardData.CategoryData(getString(AppResources.StringResourceIds.tbqa_list_stu_title1)))
            val list = mutableListOf<Question>()
            list.addAll(questions)
            cardData.add(CardData.PendingData(list))
        }
        return cardData
    }

    fun fetch() {
        // Pending classes belong only to the Ongoing list.
        if (listType == QuestionListType.Ongoing) {
            getPendingClassesData()
        }
        loadClassesData()
    }

    fun loadMore() =
        loadClassesData()

    fun refresh() {
        if (listType == QuestionListType.Ongoing) {
            refreshPendingClassData()
        }
        reloadClasses()
    }

    fun setSearchSubjectIds(ids: IntArray) {
        // This is a reference comparison, so a new array with the same contents still triggers a
        // reload.
        if (searchSubjectIds === ids) return

        searchSubjectIds = ids
        reloadClasses()
    }

    private fun loadClassesData() {
        // Each call starts its own coroutine, and earlier loads are not cancelled, so results are
        // posted in the order they finish. postValue lets this run off the main thread.
        viewModelScope.launch {
            val result = when (listType) {
                QuestionListType.Ongoing -> repository.getOngoingClasses()
                QuestionListType.Finished -> repository.getFinishedClasses(searchSubjectIds)
                is QuestionListType.MonthlyFinished -> repository.getMonthlyQuestions(
                        listType.month,
                        listType.questionType,
                        listType.questionState,
                        searchSubjectIds
                )
            }

            // On failure the list is not reposted. The all-loaded flag is still queried, and
            // refreshing is cleared either way.
            if (result is Result.Success) {
                val questions = result.data
                subscribeToChannels(questions)
                getClassesSuccessEvent.postValue(buildItems(questions))
            } else if (result is Result.Failure) {
                errorEvent.call()
            }

            val allLoaded = when (listType) {
                QuestionListType.Ongoing -> repository.isOngoingClassesAllLoaded()
                QuestionListType.Finished -> repository.isFinishedClassesAllLoaded(searchSubjectIds)
                is QuestionListType.MonthlyFinished -> repository.isMonthlyQuestionsAllLoaded()
            }
            classesAllLoadedEvent.postValue(allLoaded)
            classesRefreshingEvent.postValue(false)
        }
    }

    /**
     * The cache for the current type is refreshed before loading, so the load starts from a
     * refreshed repository state instead of appending a page.
     */
    private fun reloadClasses() {
        if (listType == QuestionListType.Ongoing) {
            repository.refreshOngoingClasses()
        } else if (listType == QuestionListType.Finished) {
            repository.refreshFinishedClasses()
        } else if (listType is QuestionListType.MonthlyFinished) {
            repository.refreshMonthlyQuestions()
        }

        loadClassesData()
    }

    fun getPendingClassesData() {
        // Non-students return without posting anything, so pendingClassesSuccessEvent keeps its
        // previous value.
        if (AppPrefs.role != Role.STUDENT) {
            return
        }
        viewModelScope.launch {
            val result = repository.getPendingClasses()
            if (result is Result.Success) {
                pendingClassesSuccessEvent.postValue(buildPendingItems(result.data))
            } else if (result is Result.Failure) {
                errorEvent.call()
            }
        }
    }

    fun updateClassReadState(classId: Int, isReadState: Boolean) {
        // Only the repository is updated. Nothing is reloaded or reposted here.
        repository.updateOngoingClassReadState(classId, isReadState)
    }

    fun updateFinishedClass(question: Question) {
        repository.updateCachedFinishedClass(question)

        loadClassesData()
    }

    fun updateClassLatestMessage(message: PubnubMessage) {
        repository.updateOngoingClassLatestMessage(message)

        loadClassesData()
    }

    fun removeOngoingClassById(classId: Int) {
        repository.removeCachedOngoingClass(classId)
        loadClassesData()
    }

    fun refreshPendingClassData() {
        repository.refreshPendingClasses()
        getPendingClassesData()
    }

    /**
     * Returns null for any result that is not Success, including Failure.
     */
    private fun unwrapData(result: Result<out Any>): Any? = (result as? Result.Success)?.data

    fun patchCancelQuestion(question: Question) {
        viewModelScope.launch {
            val result = QuestionRepository.getInstance().patchCancelQuestionSuspend(question)
            // Uses value rather than postValue, so it is set on the dispatcher of viewModelScope.
            cancelQuestionResult.value = result
        }
    }

    /**
     * True only for TIME_BASED questions whose start falls on today's date, as DateUtils.isToday
     * judges it in the device's current time zone.
     */
    private fun isTodayTimeBased(q: Question): Boolean {
        return if (q.questionType == QuestionType.TIME_BASED) {
            // getCalendar(...).time gives a Date, and its .time gives the epoch milliseconds that
            // isToday expects.
            val calendar = getCalendar(q.startsAt).time
            DateUtils.isToday(calendar.time)
        } else {
            false
        }
    }

    private fun getSearchSubjects(): List<SearchSubject> {
        val result = mutableListOf<SearchSubject>()
        result.addAll(AppPrefs.timeBasedSearchSubjects)
        // The "all" entry is inserted at index 0, ahead of the stored subjects, which is why a
        // list of size 1 means there are no real subjects.
        result.add(0, SearchSubject(getString(AppResources.StringResourceIds.question_history_filter_all)))
        return result
    }

    private fun subscribeToChannels(questions: List<Question>) {
        // This runs on every successful load, including reloads and pages, and passes the channel
        // names of every returned question.
        val channelNames = questions.map { it.pubnubChannelName }
        PubnubManager.getInstance().subscribeToChannels(channelNames)
    }
}
