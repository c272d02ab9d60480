/*
 * Turns the question repository's pending, ongoing and finished class lists into flat lists of
 * ClassUiModel rows for the classes screen. Each list has a private MediatorLiveData of Result
 * that repository LiveData sources feed. The public LiveData mapped from it expose the rows, an
 * all-loaded flag and a refreshing flag. pageType decides which lists loadMore, refresh and
 * updateFromCache touch: ONGOING works on pending and ongoing, HISTORY on finished. Cache updates
 * re-attach a cached source only once a list already holds a Success, and every ongoing Success
 * also subscribes the questions' PubNub channels.
 */
package co.drasalix.gallara.feature.qa.classes

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.map
import co.drasalix.gallara.architecture.succeeded
import app.broadcast.refreshQuota
import co.drasalix.gallara.feature.qa.QuestionRepository
import co.drasalix.gallara.feature.qa.ensureExploreMode
import co.drasalix.gallara.application.App
import app.ui3.PubnubManager
import co.drasalix.gallara.util.getCalendar
import co.drasalix.gallara.util.getFormatDate
import co.drasalix.gallara.util.getFormatMonth
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

class ClassesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Picks the lists that loadMore, refresh and updateFromCache act on, so set it before calling
     * them.
     */
    var pageType = PageType.ONGOING

    // get pending classes
    private val getPendingClassesEvent: MediatorLiveData<Result<List<Question>>> = MediatorLiveData()
    /**
     * Emits null for any Result that is not a Success, so observers should skip null values.
     */
    val getPendingClassesSuccessEvent: LiveData<List<ClassUiModel>?> = getPendingClassesEvent.map {
        composeUiModelIfSuccess(it)
    }

    // get ongoing classes
    private val getOngoingClassesEvent: MediatorLiveData<Result<List<Question>>> = MediatorLiveData()
    val getOngoingClassesSuccessEvent: LiveData<List<ClassUiModel>?> = getOngoingClassesEvent.map {
        composeUiModelIfSuccess(it)
    }
    /**
     * Reads the repository's all-loaded flag only after a successful result; otherwise it emits
     * null.
     */
    val ongoingClassesAllLoadedEvent: LiveData<Boolean?> = getOngoingClassesEvent.map {
        if (it.succeeded) QuestionRepository.getInstance().isOngoingClassesAllLoaded() else null
    }
    val ongoingClassesRefreshingEvent: LiveData<Boolean?> = getOngoingClassesEvent.map {
        isRefreshing(it)
    }

    // get finished classes
    private val getFinishedClassesEvent: MediatorLiveData<Result<List<Question>>> = MediatorLiveData()
    val getFinishedClassesSuccessEvent: LiveData<List<ClassUiModel>?> = getFinishedClassesEvent.map {
        composeUiModelIfSuccess(it)
    }
    val finishedClassesAllLoadedEvent: LiveData<Boolean?> = getFinishedClassesEvent.map {
        if (it.succeeded) QuestionRepository.getInstance().isFinishedClassesAllLoaded() else null
    }
    val finishedClassesRefreshingEvent: LiveData<Boolean?> = getFinishedClassesEvent.map {
        isRefreshing(it)
    }

    /**
     * Fed only by patchCancelQuestion and split into the success and error streams below.
     */
    private val cancelQuestionEvent: MediatorLiveData<Result<Question>> = MediatorLiveData()
    val cancelQuestionSuccessEvent: LiveData<Question?> = cancelQuestionEvent.map {
        it.getDataIfSuccess()
    }
    val cancelQuestionErrorEvent: LiveData<Result.Error?> = cancelQuestionEvent.map {
        if (it is Result.Error) it else null
    }

    /**
     * Only the ongoing and finished lists page; pending classes have no load-more path here.
     */
    fun loadMore() {
        when (pageType) {
            PageType.ONGOING -> getOngoingClassesData()
            PageType.HISTORY -> getFinishedClassesData()
        }
    }

    fun refresh() {
        when (pageType) {
            PageType.ONGOING -> {
                refreshPendingClassData()
                refreshOngoingClassData()
            }
            PageType.HISTORY -> {
                refreshFinishedClassData()
            }
        }
    }

    fun updateFromCache() {
        when (pageType) {
            PageType.ONGOING -> {
                updatePendingClassesFromCache()
                updateOngoingClassesFromCache()
            }
            PageType.HISTORY -> {
                updateFinishedClassesFromCache()
            }
        }
    }

    private fun getPendingClassesData() {
        val pendingClasses = QuestionRepository.getInstance().pendingClasses

        // Adds the repository's pendingClasses LiveData as a source and forwards each value
        // unchanged.
        getPendingClassesEvent.addSource(pendingClasses) { result ->
            getPendingClassesEvent.value = result
        }
    }

    /**
     * Shared by the live and cached ongoing sources, so each Success from either subscribes its
     * PubNub channels before the result is published.
     */
    private val ongoingClassesObserver = Observer<Result<List<Question>>> { result ->
        if (result is Result.Success) {
            subscribeToPubNub(result.data)
        }
        getOngoingClassesEvent.value = result
    }

    private fun getOngoingClassesData() {
        val ongoingClasses = QuestionRepository.getInstance().ongoingClasses

        // Passing the same observer object means MediatorLiveData ignores a source that is already
        // attached with it instead of rejecting it.
        getOngoingClassesEvent.addSource(ongoingClasses, ongoingClassesObserver)
    }

    fun updatePendingClassesFromCache() {
        // Returns early when ensureExploreMode returns true for this event, and then no cache
        // source is added.
        if (ensureExploreMode(getPendingClassesEvent)) {
            return
        }
        // Attaches the cached source only after a Success, so a list that has not loaded or has
        // failed is not replaced by cache contents.
        if (getPendingClassesEvent.value is Result.Success) {
            val cachedPendingClasses = QuestionRepository.getInstance().cachedPendingClasses
            getPendingClassesEvent.addSource(cachedPendingClasses) { result ->
                getPendingClassesEvent.value = result
            }
        }
    }

    private fun updateOngoingClassesFromCache() {
        if (ensureExploreMode(getOngoingClassesEvent)) {
            return
        }
        if (getOngoingClassesEvent.value is Result.Success) {
            val cachedOngoingClasses = QuestionRepository.getInstance().cachedOngoingClasses
            getOngoingClassesEvent.addSource(cachedOngoingClasses, ongoingClassesObserver)
        }
    }

    private val finishedClassesObserver = Observer<Result<List<Question>>> { result ->
        getFinishedClassesEvent.value = result
    }

    private fun getFinishedClassesData() {
        val finishedClasses = QuestionRepository.getInstance().finishedClasses

        getFinishedClassesEvent.addSource(finishedClasses, finishedClassesObserver)
    }

    private fun updateFinishedClassesFromCache() {
        if (ensureExploreMode(getFinishedClassesEvent)) {
            return
        }
        if (getFinishedClassesEvent.value is Result.Success) {
            val cachedFinishedClasses = QuestionRepository.getInstance().cachedFinishedClasses
            getFinishedClassesEvent.addSource(cachedFinishedClasses, finishedClassesObserver)
        }
    }

    fun refreshPendingClassData() {
        if (ensureExploreMode(getPendingClassesEvent)) {
            return
        }
        // Asks the repository to refresh first, then attaches its pendingClasses LiveData so the
        // new result is published.
        QuestionRepository.getInstance().refreshPendingClasses()
        getPendingClassesData()
    }

    private fun refreshOngoingClassData() {
        if (ensureExploreMode(getOngoingClassesEvent)) {
            return
        }
        QuestionRepository.getInstance().refreshOngoingClasses()
        getOngoingClassesData()
    }

    private fun refreshFinishedClassData() {
        if (ensureExploreMode(getFinishedClassesEvent)) {
            return
        }
        QuestionRepository.getInstance().refreshFinishedClasses()
        getFinishedClassesData()
    }

    /**
     * Stores the subject ids in the repository, then attaches finishedClasses again whatever
     * pageType is.
     */
    fun setSearchSubjectIds(ids: IntArray?) {
        val repository = QuestionRepository.getInstance()
        repository.setTimeBasedSearchSubjectIds(ids)
        getFinishedClassesData()
    }

    /**
     * Removes the class from the repository cache first, then republishes through the cache path,
     * which does nothing unless the ongoing list holds a Success.
     */
    fun removeOngoingClassById(id: Int) {
        QuestionRepository.getInstance().removeCachedOngoingClass(id)
        updateOngoingClassesFromCache()
    }

    /**
     * Updates the repository first, then republishes the ongoing list from cache so the row shows
     * the new message.
     */
    fun updateClassLatestMessage(message: PubnubMessage) {
        QuestionRepository.getInstance().updateOngoingClassLatestMessage(message)
        updateOngoingClassesFromCache()
    }

    /**
     * Only changes the repository; nothing is published here, so the change shows on the next
     * emission of the ongoing list.
     */
    fun updateClassReadState(questionId: Int, isRead: Boolean) {
        QuestionRepository.getInstance().updateOngoingClassReadState(questionId, isRead)
    }

    fun updateFinishedClass(question: Question) {
        QuestionRepository.getInstance().updateCachedFinishedClass(question)
        updateFinishedClassesFromCache()
    }

    /**
     * Each call adds the LiveData returned for this questionId as a new source of
     * cancelQuestionEvent.
     */
    fun patchCancelQuestion(questionId: Int) {
        val data: LiveData<Result<Question>> = QuestionRepository.getInstance().patchCancelQuestion(questionId)
        cancelQuestionEvent.addSource(data) {
            if (it?.succeeded == true) {
                // refreshQuota runs before the value is published, and only on a succeeded result.
                refreshQuota()
            }
            cancelQuestionEvent.value = it
        }
    }

    private fun subscribeToPubNub(questions: List<Question>) {
        // Builds one channel name per question in the current ongoing list and subscribes all of
        // them on every Success.
        val channelNames: List<String> = questions.map { it.pubnubChannelName }
        PubnubManager.getInstance().subscribeToChannels(channelNames)
    }

    private fun getSearchSubjects(): List<SearchSubject>? {
        // Returns null when no subjects are stored. Otherwise it returns the stored list with an
        // "all" entry inserted at index 0, so a size above one below means at least one real
        // subject.
        return PrefManager.getTimeBasedSearchSubjects(App.appCxt())?.also {
            it.add(0, SearchSubject(
                filterName = App.getString(R.string.question_history_filter_all)
            ))
        }
    }

    private fun isStartsAtToday(question: Question): Boolean {
        // Only TIME_BASED questions can count as today; every other type falls under upcoming.
        return if (question.questionType == QuestionType.TIME_BASED) {
            DateUtils.isToday(getCalendar(question.startsAt).time.time)
        } else {
            false
        }
    }

    private fun composeUiModelIfSuccess(result: Result<out List<Question>>): List<ClassUiModel>? {
        return if (result is Result.Success) {
            val uiModels = mutableListOf<ClassUiModel>()

            // Questions are grouped by aasmState, and a question in any state not listed here
            // appears in no group and gets no row.
            val pendingClasses = result.data.filter { it.aasmState in arrayOf(AasmState.OPEN, AasmState.EXPIRED) }
            val ongoingClasses = result.data.filter { it.aasmState in arrayOf(AasmState.ONGOING, AasmState.PICKED) }
            val finishedClasses = result.data.filter { it.aasmState in arrayOf(AasmState.FINISHED, AasmState.UNRATED) }

            if (pendingClasses.isNotEmpty()) {
                uiModels.add(ClassUiModel.CategoryData(App.getString(R.string.tbqa_list_stu_title1)))
                // All pending questions share one PendingData row built from a copy of the
                // filtered list.
                uiModels.add(ClassUiModel.PendingData(ArrayList<Question>().apply { addAll(pendingClasses) }))
            }

            if (ongoingClasses.isNotEmpty()) {
                // Each ongoing question lands in exactly one of today or upcoming, because the two
                // filters are complements.
                val todayClasses = ongoingClasses.filter { isStartsAtToday(it) }
                val upcomingClasses = ongoingClasses.filter { !isStartsAtToday(it) }
                if (todayClasses.isNotEmpty()) {
                    uiModels.add(ClassUiModel.CategoryData(App.getString(R.string.tbqa_list_title2)))
                    todayClasses.forEach {
                        uiModels.add(ClassUiModel.ClassData(it))
                    }
                }
                if (upcomingClasses.isNotEmpty()) {
                    uiModels.add(ClassUiModel.CategoryData(App.getString(R.string.tbqa_list_title1)))
                    // A month or date header is added only on the first row whose formatted key is
                    // new, so rows group under the right headers only when the list is ordered by
                    // startsAt.
                    val monthSet = hashSetOf<String>()
                    val dateSet = hashSetOf<String>()
                    for (classData in upcomingClasses) {
                        val startsAt = classData.startsAt

                        // Example: two upcoming classes in the same month on different days give
                        // MonthData, DateData, ClassData, DateData, ClassData after the category
                        // header.
                        if (monthSet.add(getFormatMonth(startsAt))) {
                            uiModels.add(ClassUiModel.MonthData(getCalendar(startsAt)))
                        }

                        if (dateSet.add(getFormatDate(startsAt))) {
                            uiModels.add(ClassUiModel.DateData(getCalendar(startsAt)))
                        }

                        uiModels.add(ClassUiModel.ClassData(classData))
                    }
                }
            }

            if (finishedClasses.isNotEmpty()) {
                val searchSubjects = getSearchSubjects()
                // A size of one means only the inserted "all" entry exists, so the filter row is
                // skipped.
                if (searchSubjects != null && searchSubjects.size > 1) {
                    uiModels.add(ClassUiModel.SearchSubjectData(searchSubjects))
                }
                val monthSet = hashSetOf<String>()
                val dateSet = hashSetOf<String>()
                for (classData in finishedClasses) {
                    val startsAt = classData.startsAt
                    if (monthSet.add(getFormatMonth(startsAt))) {
                        uiModels.add(ClassUiModel.MonthData(getCalendar(startsAt)))
                    }
                    if (dateSet.add(getFormatDate(startsAt))) {
                        uiModels.add(ClassUiModel.DateData(getCalendar(startsAt)))
                    }
                    uiModels.add(ClassUiModel.ClassData(classData))
                }
            }

            uiModels
        } else {
            null
        }
    }

    /**
     * Success and Error both map to false, meaning refreshing has ended, and any other Result
     * subtype maps to null.
     */
    private fun isRefreshing(result: Result<*>): Boolean? {
        return when (result) {
            is Result.Success -> false
            is Result.Error -> false
            else -> null
        }
    }

    /**
     * Used by cancelQuestionSuccessEvent to unwrap the data of a Success and return null for
     * anything else.
     */
    private fun <T> Result<T>.getDataIfSuccess(): T? {
        return if (this is Result.Success) {
            data
        } else {
            null
        }
    }
}
