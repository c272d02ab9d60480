/*
 * Keeps in-memory caches for five question lists (ongoing and finished questions, plus pending,
 * ongoing and finished classes) and serves each one as LiveData holding a Result, fetching from
 * QuestionRemoteDataSource only when needed. Each list has its own QuestionRepositoryData with the
 * cached items, the last loaded page, a dirty flag and an all-loaded flag. getCachedDataOrFetch
 * reads that state to decide whether to return the cache, load the next page or restart at page 1,
 * and getQuestionDataCallback writes each response back into it. Refresh calls only mark a list
 * dirty, so the reload happens on the next read of its getter. Action calls and realtime messages
 * patch single cached entries by replacing, prepending, moving or removing them, and all callers
 * share one instance through getInstance.
 */
package co.drasalix.gallara.feature.qa

import androidx.lifecycle.MutableLiveData
import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.architecture.LiveDataCallback
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FeatureToggle
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come only from getInstance in the companion and every
 * caller shares one set of caches until destroyInstance drops it.
 */
class QuestionRepository private constructor() {
    /**
     * Overwritten with the favoriteTutor of every successful list load, for any of the five lists,
     * so it always holds the most recent response's value.
     */
    var suggestedFavoriteTutor: AlteRel? = null
        private set

    /**
     * Both counts are taken from every successful list load, class lists included, and stay 0
     * until one arrives.
     */
    var finishedQuestionCount: Int = 0
        private set
    var ongoingQuestionCount: Int = 0
        private set

    private val dataSource: QuestionRemoteDataSource
    private val pageSize: Int
    private val ongoingQuestionsData: QuestionRepositoryData<Question>
    private val finishedQuestionsData: QuestionRepositoryData<Question>
    /**
     * Passed as is to getFinishedQuestion on every fetch of finished questions; changed only
     * through setSearchSubjectIds, which also resets that list.
     */
    private var searchSubjectIds: IntArray? = null

    // Pending is not paged
    private val pendingClassesData: QuestionRepositoryData<Question>
    private val ongoingClassesData: QuestionRepositoryData<Question>
    private val finishedClassesData: QuestionRepositoryData<Question>
    /**
     * Passed to getFinishedClasses on every fetch; changed only through
     * setTimeBasedSearchSubjectIds, which resets the finished classes list.
     */
    private var timeBasedSearchSubjectsIds: IntArray? = null

    init {
        dataSource = QuestionRemoteDataSource()
        // The page size is read once when the instance is built, so a later change to the toggle
        // applies only after destroyInstance and a fresh getInstance.
        pageSize = FeatureToggle.questionLoadPageSize.toInt()
        ongoingQuestionsData = QuestionRepositoryData()
        finishedQuestionsData = QuestionRepositoryData()
        pendingClassesData = QuestionRepositoryData()
        ongoingClassesData = QuestionRepositoryData()
        finishedClassesData = QuestionRepositoryData()
    }

    /**
     * Each read builds a new LiveData and may start a request. With a clean cache and pages left
     * it loads the next page, so reading this again acts as load more; a clean, fully loaded cache
     * is returned as is; a dirty cache is reloaded from page 1. The callback is built first so the
     * response reaches this same LiveData.
     */
    val ongoingQuestions: MutableLiveData<Result<List<Question>>>
        get() {
            val liveDataResult = MutableLiveData<Result<List<Question>>>()
            val dataCallback = getQuestionDataCallback(ongoingQuestionsData, liveDataResult)
            liveDataResult.value =
                getCachedDataOrFetch(ongoingQuestionsData) {
                    dataSource.getOngoingQuestions(
                        pageSize,
                        it,
                        dataCallback
                    )
                }
            return liveDataResult
        }

    /**
     * Returns the cache without any request when it is clean, even if more pages remain; only a
     * dirty cache falls through to ongoingQuestions and its reload from page 1.
     */
    val cachedOngoingQuestions: MutableLiveData<Result<List<Question>>>
        get() =
            if (!ongoingQuestionsData.cacheIsDirty) {
                MutableLiveData<Result<List<Question>>>().apply {
                    value = Result.Success(ongoingQuestionsData.cachedData)
                }
            } else ongoingQuestions

    /**
     * Follows the same paging rules as ongoingQuestions and adds the current searchSubjectIds,
     * read when the fetch starts.
     */
    val finishedQuestions: MutableLiveData<Result<List<Question>>>
        get() {
            val liveDataResult = MutableLiveData<Result<List<Question>>>()
            val dataCallback = getQuestionDataCallback(finishedQuestionsData, liveDataResult)
            liveDataResult.value =
                getCachedDataOrFetch(finishedQuestionsData) {
                    dataSource.getFinishedQuestion(
                        pageSize,
                        it,
                        searchSubjectIds,
                        dataCallback
                    )
                }
            return liveDataResult
        }

    val cachedFinishedQuestions: MutableLiveData<Result<List<Question>>>
        get() =
            if (!finishedQuestionsData.cacheIsDirty) {
                MutableLiveData<Result<List<Question>>>().apply {
                    value = Result.Success(finishedQuestionsData.cachedData)
                }
            } else finishedQuestions

    /**
     * Marks the list dirty and resets its page. No request is made here, and the old entries stay
     * cached until the next successful load clears them.
     */
    fun refreshOngoingQuestions() = ongoingQuestionsData.refresh()

    fun refreshFinishedQuestions() = finishedQuestionsData.refresh()

    fun updateCachedOngoingQuestion(question: Question) =
        updateCachedQuestion(ongoingQuestionsData, question)

    fun updateCachedFinishedQuestion(question: Question) =
        updateCachedQuestion(finishedQuestionsData, question)

    /**
     * Like every id-based update, this changes a clone of the cached entry and swaps the clone in;
     * an id that is not cached is ignored.
     */
    fun updateOngoingQuestionState(questionId: Int, state: AasmState) {
        updateCachedQuestion(ongoingQuestionsData, questionId) {
            it.aasmState = state
        }
    }

    fun updateOngoingQuestionReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(ongoingQuestionsData, questionId) {
            it.setIsRead(isRead)
        }
    }

    /**
     * The question moves to the front of the ongoing block only if it was found and updated. It
     * counts as read when the sender id parses to the current user's id, so the user's own
     * messages leave it read.
     */
    fun updateOngoingQuestionLatestMessage(message: PubnubMessage) {
        if (
            updateCachedQuestion(ongoingQuestionsData, message.questionId) {
                it.latestMessage = message.toMessage()
                it.setIsRead(message.from?.toIntOrNull() == PrefManager.getId(App.appCxt()))
                it.updatedAt = message.timestamp
            }
        ) moveQuestionForward(message.questionId)
    }

    /**
     * The description is the current role's system text, for student or tutor. It falls back to
     * the plain text when the role is any other or that system text is null.
     */
    private fun PubnubMessage.toMessage() =
        Message().also { msg ->
            msg.id = id
            msg.type = type
            msg.updatedAt = timestamp
            msg.description = when (PrefManager.getRole(App.appCxt())) {
                Role.STUDENT -> systemMsgForStudent
                Role.TUTOR -> systemMsgForTutor
                else -> null
            } ?: text
        }

    /**
     * Moves the question to index size minus the number of ONGOING entries. That index is the
     * first ongoing slot when non-ongoing entries come first. Example: [P, P, O1, O2, O3] has size
     * 5 and 3 ongoing entries, so the target is 2, and an update to O3 at index 4 gives [P, P, O3,
     * O1, O2]. Only an ONGOING match is moved, and one already at the target stays put.
     */
    private fun moveQuestionForward(questionId: Int) {
        val cachedList = ongoingQuestionsData.cachedData
        val listLength = cachedList.size
        val ongoingListLength = cachedList.count { it.aasmState == AasmState.ONGOING }
        val lastOngoingIndex = listLength - ongoingListLength
        val updatedIndex = cachedList.indexOfFirst { it.id == questionId && it.aasmState == AasmState.ONGOING }
        if (updatedIndex > -1 && lastOngoingIndex != updatedIndex) {
            cachedList.add(lastOngoingIndex, cachedList.removeAt(updatedIndex))
        }
    }

    /**
     * Removes only the first cached entry with this id.
     */
    fun removeCachedOngoingQuestion(questionId: Int) = removeCacheIf(ongoingQuestionsData) { it.id == questionId }

    /**
     * Set from the last successful load by comparing its page with the total page count; refresh
     * does not reset it.
     */
    fun isOngoingQuestionsAllLoaded(): Boolean = ongoingQuestionsData.isAllLoaded

    fun isFinishedQuestionsAllLoaded(): Boolean = finishedQuestionsData.isAllLoaded

    // Actions
    fun patchCancelQuestion(id: Int): MutableLiveData<Result<Question>> {
        val liveDataResult = MutableLiveData<Result<Question>>()
        liveDataResult.value = Result.Loading
        // On success the cancelled question is dropped from the list for its type before the base
        // callback receives it: normal questions from ongoing questions, time-based ones from
        // pending classes. Any other type touches no cache.
        dataSource.patchCancelQuestion(
            id,
            object : LiveDataCallback<Question>(liveDataResult) {
                override fun onDataLoaded(data: Question) {
                    val repositoryData = when (data.questionType) {
                        QuestionType.NORMAL -> ongoingQuestionsData
                        QuestionType.TIME_BASED -> pendingClassesData
                        else -> null
                    }
                    repositoryData?.let { removeCacheIf(it) { it.id == data.id } }
                    super.onDataLoaded(data)
                }
            })
        return liveDataResult
    }

    fun patchReassignQuestion(id: Int, tutorId: Int): MutableLiveData<Result<Question>> {
        val liveDataResult = MutableLiveData<Result<Question>>()
        liveDataResult.value = Result.Loading
        // A reassigned question replaces its ongoing entry only if that id is already cached; it
        // is never added.
        dataSource.patchReassignQuestion(
            id,
            tutorId,
            object : LiveDataCallback<Question>(liveDataResult) {
                override fun onDataLoaded(data: Question) {
                    updateCachedQuestion(ongoingQuestionsData, data)
                    super.onDataLoaded(data)
                }
            })
        return liveDataResult
    }

    fun patchPublishQuestion(id: Int): MutableLiveData<Result<Question>> {
        val liveDataResult = MutableLiveData<Result<Question>>()
        liveDataResult.value = Result.Loading
        // As with reassigning, the published question only replaces an existing ongoing entry with
        // the same id.
        dataSource.patchPublishQuestion(
            id,
            object : LiveDataCallback<Question>(liveDataResult) {
                override fun onDataLoaded(data: Question) {
                    updateCachedQuestion(ongoingQuestionsData, data)
                    super.onDataLoaded(data)
                }
            })
        return liveDataResult
    }

    fun postQuestion(post: QuestionPost): MutableLiveData<Result<AskQuestionData<*>>> {
        val liveDataResult = MutableLiveData<Result<AskQuestionData<*>>>()
        liveDataResult.value = Result.Loading
        // The new question goes to ongoing questions or pending classes by type, prepended or
        // replacing an entry with the same id. The post is then broadcast, and only after that
        // does the base callback get the data.
        dataSource.postQuestion(
            post,
            object : LiveDataCallback<AskQuestionData<*>>(liveDataResult) {
                override fun onDataLoaded(data: AskQuestionData<*>) {
                    when (data.question.questionType) {
                        QuestionType.NORMAL -> appendOrUpdateCachedQuestion(ongoingQuestionsData, data.question)
                        QuestionType.TIME_BASED -> appendOrUpdateCachedQuestion(pendingClassesData, data.question)
                        else -> Unit
                    }
                    BroadcastHandler.getInstance().sendStudentJustPostedQuestion(data.question)
                    super.onDataLoaded(data)
                }
            })
        return liveDataResult
    }

    /**
     * Does nothing when the filter is unchanged (both null, or equal contents). Otherwise it
     * stores the new filter and marks finished questions dirty, so the next read of
     * finishedQuestions restarts at page 1 with that filter.
     */
    fun setSearchSubjectIds(ids: IntArray?) {
        if (ids == null && searchSubjectIds == null) return
        if ((ids != null) && (searchSubjectIds != null) && ids.contentEquals(searchSubjectIds!!)) return
        searchSubjectIds = ids
        refreshFinishedQuestions()
    }

    /**
     * Same rule as setSearchSubjectIds, applied to the finished classes filter and list.
     */
    fun setTimeBasedSearchSubjectIds(ids: IntArray?) {
        if (ids == null && timeBasedSearchSubjectsIds == null) return
        if ((ids != null) && (timeBasedSearchSubjectsIds != null) && ids.contentEquals(timeBasedSearchSubjectsIds!!)) return
        timeBasedSearchSubjectsIds = ids
        refreshFinishedClasses()
    }

    val pendingClasses: MutableLiveData<Result<List<Question>>>
        get() {
            val liveDataResult = MutableLiveData<Result<List<Question>>>()
            val dataCallback = getQuestionDataCallback(pendingClassesData, liveDataResult)
            liveDataResult.value =
                getCachedDataOrFetch(pendingClassesData) { dataSource.getPendingClasses(dataCallback) }
            return liveDataResult
        }

    fun refreshPendingClasses() = pendingClassesData.refresh()

    val ongoingClasses: MutableLiveData<Result<List<Question>>>
        get() {
            val liveDataResult = MutableLiveData<Result<List<Question>>>()
            val dataCallback = getQuestionDataCallback(ongoingClassesData, liveDataResult)
            liveDataResult.value =
                getCachedDataOrFetch(ongoingClassesData) {
                    dataSource.getOngoingClasses(
                        pageSize,
                        it,
                        dataCallback
                    )
                }
            return liveDataResult
        }

    fun refreshOngoingClasses() = ongoingClassesData.refresh()

    fun isOngoingClassesAllLoaded(): Boolean = ongoingClassesData.isAllLoaded

    fun isFinishedClassesAllLoaded(): Boolean = finishedClassesData.isAllLoaded

    fun removeCachedOngoingClass(questionId: Int) = removeCacheIf(ongoingClassesData) { it.id == questionId }

    /**
     * Applies a message the same way updateOngoingQuestionLatestMessage does, but the class keeps
     * its position in the list.
     */
    fun updateOngoingClassLatestMessage(message: PubnubMessage) {
        updateCachedQuestion(ongoingClassesData, message.questionId) {
            it.latestMessage = message.toMessage()
            it.setIsRead(message.from?.toIntOrNull() == PrefManager.getId(App.appCxt()))
            it.updatedAt = message.timestamp
        }
    }

    fun updateOngoingClassReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(ongoingClassesData, questionId) {
            it.setIsRead(isRead)
        }
    }

    val finishedClasses: MutableLiveData<Result<List<Question>>>
        get() {
            val liveDataResult = MutableLiveData<Result<List<Question>>>()
            val dataCallback = getQuestionDataCallback(finishedClassesData, liveDataResult)
            liveDataResult.value =
                getCachedDataOrFetch(finishedClassesData) {
                    // Uses the class filter timeBasedSearchSubjectsIds, not the one for finished
                    // questions.
                    dataSource.getFinishedClasses(
                        pageSize,
                        it,
                        timeBasedSearchSubjectsIds,
                        dataCallback
                    )
                }
            return liveDataResult
        }

    fun refreshFinishedClasses() = finishedClassesData.refresh()

    /**
     * These three cached getters follow the same rule as cachedOngoingQuestions: a clean cache is
     * returned with no request, and a dirty one goes through the fetching getter.
     */
    val cachedPendingClasses: MutableLiveData<Result<List<Question>>>
        get() =
            if (!pendingClassesData.cacheIsDirty) {
                MutableLiveData<Result<List<Question>>>().apply {
                    value = Result.Success(pendingClassesData.cachedData)
                }
            } else pendingClasses

    val cachedOngoingClasses: MutableLiveData<Result<List<Question>>>
        get() =
            if (!ongoingClassesData.cacheIsDirty) {
                MutableLiveData<Result<List<Question>>>().apply {
                    value = Result.Success(ongoingClassesData.cachedData)
                }
            } else ongoingClasses

    val cachedFinishedClasses: MutableLiveData<Result<List<Question>>>
        get() =
            if (!finishedClassesData.cacheIsDirty) {
                MutableLiveData<Result<List<Question>>>().apply {
                    value = Result.Success(finishedClassesData.cachedData)
                }
            } else finishedClasses

    fun updateCachedFinishedClass(question: Question) =
        updateCachedQuestion(finishedClassesData, question)

    /**
     * Handles success and failure for all five list loads. On success a dirty cache is cleared
     * first, so a page 1 reload replaces the list while a next-page load appends to it. The page
     * is then stored, the cache marked clean, and isAllLoaded set once currentPage reaches
     * totalPages: page 3 of 3 gives true, page 2 of 3 gives false.
     */
    private fun getQuestionDataCallback(
        repositoryData: QuestionRepositoryData<Question>,
        liveDataResult: MutableLiveData<Result<List<Question>>>
    ): DataCallback<LoadMoreQuestionList> =
        object : DataCallback<LoadMoreQuestionList> {
            override fun onDataLoaded(data: LoadMoreQuestionList) {
                if (repositoryData.cacheIsDirty) {
                    repositoryData.cachedData.clear()
                }
                repositoryData.cachedData.addAll(data.questions)
                repositoryData.currentPage = data.currentPage
                repositoryData.cacheIsDirty = false
                repositoryData.isAllLoaded = data.currentPage >= data.totalPages
                // These three repository fields are overwritten by the response of whichever list
                // loaded last.
                suggestedFavoriteTutor = data.favoriteTutor
                ongoingQuestionCount = data.ongoingQuestionCount
                finishedQuestionCount = data.historyQuestionCount

                liveDataResult.value = Result.Success(repositoryData.cachedData)
            }

            override fun onApiError(errorCode: String?, msg: String?) {
                // The error code and the message are both passed on. A failed load leaves
                // the cache, page and dirty flag as they were.
                liveDataResult.setValue(Result.Error(ServerErrorException(errorCode, msg)))
            }

            override fun onNetworkError() {
                liveDataResult.value = Result.Error(NetworkErrorException)
            }
        }

    /**
     * Chooses by the pair (cacheIsDirty, isAllLoaded) and, when a load is needed, calls fetchEvent
     * with the page to request.
     */
    private fun getCachedDataOrFetch(
        repositoryData: QuestionRepositoryData<Question>,
        fetchEvent: (Int) -> Unit
    ): Result<List<Question>> =
        when {
            // Infix to binds tighter than ==, so this compares the pair (cacheIsDirty,
            // isAllLoaded) with (false, true): a clean, fully loaded cache is returned and no
            // request is made.
            repositoryData.cacheIsDirty to repositoryData.isAllLoaded == false to true -> Result.Success(
                repositoryData.cachedData
            )

            // For a clean cache that is not fully loaded, this requests page currentPage + 1, for
            // example page 3 after pages 1 and 2, and reports Loading until the callback posts the
            // longer list.
            repositoryData.cacheIsDirty to repositoryData.isAllLoaded == false to false -> Result.Loading.also {
                fetchEvent(repositoryData.currentPage + 1)
            }

            else -> Result.Loading.also {
                // A dirty cache starts again from page 1 whatever isAllLoaded says; the callback
                // clears the old entries once the response arrives.
                fetchEvent(1)
            }
        }

    /**
     * An id that is not cached is prepended at index 0, and a known id is replaced where it
     * stands.
     */
    private fun <T : Question> appendOrUpdateCachedQuestion(repositoryData: QuestionRepositoryData<T>, question: T) {
        when (val foundIndex = repositoryData.cachedData.indexOfFirst { it.id == question.id }) {
            -1 -> repositoryData.cachedData.add(0, question)
            else -> repositoryData.cachedData[foundIndex] = question
        }
    }

    /**
     * Replaces the entry with the same id in place; an uncached id is skipped, so this never grows
     * the list.
     */
    private fun <T : Question> updateCachedQuestion(repositoryData: QuestionRepositoryData<T>, question: T) {
        when (val foundIndex = repositoryData.cachedData.indexOfFirst { it.id == question.id }) {
            -1 -> {
                // do nothing
            }
            else -> {
                repositoryData.cachedData[foundIndex] = question
            }
        }
    }

    /**
     * Runs action on a Gson clone of the cached entry, not on the entry itself, then stores the
     * clone at the same index. It returns true only when the id was found, and the cast of the
     * clone back to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Question> updateCachedQuestion(
        repositoryData: QuestionRepositoryData<T>,
        questionId: Int,
        action: (T) -> Unit
    ): Boolean {
        val question = repositoryData.cachedData
            .firstOrNull { it.id == questionId }
            ?.let { GsonUtil.cloneObject(it) as T }
        val foundIndex = repositoryData.cachedData.indexOfFirst { it.id == questionId }

        return when {
            question != null && foundIndex > -1 -> {
                repositoryData.cachedData.set(foundIndex, question.also(action))
                true
            }
            else -> false
        }
    }

    /**
     * Removes at most one entry, the first that matches; with no match the list is unchanged.
     */
    private fun <T : Question> removeCacheIf(repositoryData: QuestionRepositoryData<T>, predicate: (T) -> Boolean) {
        repositoryData.cachedData
            .indexOfFirst(predicate)
            .takeIf { it > -1 }
            ?.let { index -> repositoryData.cachedData.removeAt(index) }
    }

    /**
     * Holds one list's cache state. The defaults (page 0, dirty, not all loaded) make the first
     * read fetch page 1.
     */
    data class QuestionRepositoryData<T>(
        val cachedData: MutableList<T> = mutableListOf(),
        var currentPage: Int = 0,
        var cacheIsDirty: Boolean = true,
        var isAllLoaded: Boolean = false
    ) {
        /**
         * Leaves cachedData and isAllLoaded as they are. The dirty flag makes the next read fetch
         * page 1 and makes that load clear the old entries.
         */
        fun refresh() {
            cacheIsDirty = true
            currentPage = 0
        }
    }

    companion object {
        private var instance: QuestionRepository? = null

        @JvmStatic
        fun getInstance(): QuestionRepository =
            instance ?: synchronized(QuestionRepository::class.java) {
                instance ?: QuestionRepository().also { instance = it }
            }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
