/*
 * Keeps one shared in-memory cache of question and class lists for the different roles (mentor,
 * asker, tutor, student) and loads them through QuestionRemoteDataSource. Each paged list is a
 * QuestionRepositoryData. Some lists are single fields and some sit in maps keyed by subject id or
 * by a comma-joined subject-id string. Every paged getter goes through getCachedDataOrFetch, which
 * either returns the cache, fetches the next page, or restarts at page 1. Mutating calls (post,
 * cancel, publish, reassign, finish) call the API and, on success, patch the matching cached list.
 * PubNub messages and read flags edit cached entries through updateCachedQuestion. The refresh*
 * methods mark lists dirty or drop keyed maps, so the next getter reloads from page 1.
 */
package app.fennelix

import analytics.BrazeEvent
import app.architecture.Result
import app.broadcast.BroadcastSender
import app.broadcast.refreshQuota
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.question.subject.Subject
import app.course.CourseRepository
import qa.flow.QuestionUiStateEventStore
import app.resources.StringResourceIds
import architecture.ResultUtils
import app.ui3.PubnubManager
import app.ui3.RemoteConfigManager
import app.emptystate.QuestionPreviewHelper.toMessage

/**
 * The constructor is private; callers share one repository through getInstance until
 * destroyInstance discards it along with every cache.
 */
class QuestionRepository private constructor() {
    private val studentTipsData = Cache<List<String>>()
    private val mentorsSearchSubjectsData = Cache<List<SearchSubject>>()
    private val askersSearchSubjectsData = Cache<List<SearchSubject>>()
    /**
     * Entries are created lazily by getMentorsOpenQuestions, one per subject id, and
     * refreshMentorsOpenQuestions drops them all at once.
     */
    private val mentorsOpenQuestionsData = HashMap<Int, QuestionRepositoryData<Question>>()
    private val mentorsOngoingQuestionsData = QuestionRepositoryData<Question>()
    /**
     * Keyed by the subject ids joined with commas, e.g. [3, 7] gives "3,7". The key depends on
     * order, so [7, 3] is a separate entry. A null list gives the null key, which is also distinct
     * from an empty list, whose key is "".
     */
    private val mentorsFinishedQuestionsData = HashMap<String?, QuestionRepositoryData<Question>>()
    private val askersOngoingQuestionsData = QuestionRepositoryData<Question>()
    private val askersFinishedQuestionsData = HashMap<String?, QuestionRepositoryData<Question>>()
    private val mentorsPickableSubjectsData = Cache<List<Subject>>()
    private val tutorOpenQuestionsData = QuestionRepositoryData<Question>()
    private val monthlyQuestionsData = QuestionRepositoryData<Question>()
    private val pendingClassesData = QuestionRepositoryData<Question>()
    private val ongoingClassesData = QuestionRepositoryData<Question>()
    private val finishedClassesData = QuestionRepositoryData<Question>()
    private val ongoingQuestionsData = QuestionRepositoryData<Question>()
    private val finishedQuestionsData = QuestionRepositoryData<Question>()
    /**
     * Only used when subject ids are given; the unfiltered finished list is finishedQuestionsData.
     * Keys come from toSubjectKey.
     */
    private val finishedQuestionsDataWithSubject = HashMap<String, QuestionRepositoryData<Question>>()
    private val finishedClassesDataWithSubject = HashMap<String, QuestionRepositoryData<Question>>()
    /**
     * Read once when the instance is built, so a later remote-config change only applies after
     * destroyInstance and a new getInstance.
     */
    private val pageSize = RemoteConfigManager.questionLoadPageSize.toInt()
    private val questionApi = QuestionRemoteDataSource()
    /**
     * Filled at most once by handleEndorsementIfNeeded while it is still empty; it is replaced
     * only by assignment from outside or a new instance.
     */
    var endorsementSessions: List<Question> = emptyList()
    /**
     * Overwritten by every successful page merge in getCachedDataOrFetch, whichever list was
     * loaded. It can become null, and it always reflects the most recent list fetched.
     */
    var suggestedFavoriteTutor: AlteRel? = null
        private set
    /**
     * Taken from historyQuestionCount of the last successfully merged page of any list, not only
     * the finished lists.
     */
    var finishedQuestionCount: Int = 0
        private set

    /**
     * Paging state for one list. currentPage is the last page merged (0 means none). cacheIsDirty
     * makes the next fetch request page 1 and clear cachedData on success. isAllLoaded becomes
     * true once currentPage reaches totalPages. New entries start dirty, so their first fetch
     * always loads page 1.
     */
    data class QuestionRepositoryData<T>(
        val cachedData: MutableList<T> = ArrayList(),
        var currentPage: Int = 0,
        var cacheIsDirty: Boolean = true,
        var isAllLoaded: Boolean = false
    ) {
        /**
         * Keeps cachedData and isAllLoaded until the next successful fetch replaces them.
         * Meanwhile the getCached* methods return empty because the list is dirty, while the has*,
         * count and getCachedOngoingQuestion methods still see the old items.
         */
        fun refresh() {
            cacheIsDirty = true
            currentPage = 0
        }
    }

    companion object {
        /**
         * Stays null until the first getInstance; destroyInstance resets it, so the following
         * getInstance builds a repository with empty caches.
         */
        private var instance: QuestionRepository? = null

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }

        @JvmStatic
        fun getInstance(): QuestionRepository =
            instance ?: synchronized(QuestionRepository::class.java) {
                // The null check is repeated inside the lock so two threads racing past the outer
                // check still create only one instance.
                instance ?: QuestionRepository().also { instance = it }
            }
    }

    /**
     * A question not yet cached is put at index 0, the top of the list. An already cached one
     * keeps its position and only its object is swapped.
     */
    private fun <T : Question> addOrReplaceCachedQuestion(questionRepositoryData: QuestionRepositoryData<T>, question: T) {
        val index = questionRepositoryData.cachedData.indexOfFirst { it.id == question.id }
        if (index == -1) {
            questionRepositoryData.cachedData.add(0, question)
        } else {
            questionRepositoryData.cachedData[index] = question
        }
    }

    /**
     * Does nothing when the id is absent, so updating a list never adds questions that belong to
     * other lists.
     */
    private fun <T : Question> replaceCachedQuestion(questionRepositoryData: QuestionRepositoryData<T>, question: T) {
        val index = questionRepositoryData.cachedData.indexOfFirst { it.id == question.id }
        if (index > -1) {
            questionRepositoryData.cachedData[index] = question
        }
    }

    /**
     * Removes only the first matching entry; any later duplicates with the same id stay.
     */
    private fun <T : Question> removeCachedQuestionIf(questionRepositoryData: QuestionRepositoryData<T>, predicate: (T) -> Boolean) {
        val index = questionRepositoryData.cachedData.indexOfFirst(predicate)
        if (index > -1) {
            questionRepositoryData.cachedData.removeAt(index)
        }
    }

    // Applies the update to a copy of the cached question and stores the copy in its place.
    private fun <T : Question> updateCachedQuestion(questionRepositoryData: QuestionRepositoryData<T>, questionId: Int, update: (T) -> Unit): Boolean {
        // The edit is made on the clone before it is stored. Because the stored object is replaced
        // rather than mutated, code still holding the previous instance keeps its old field
        // values.
        val clonedQuestion = questionRepositoryData.cachedData.firstOrNull { it.id == questionId }?.let { @Suppress("UNCHECKED_CAST") (GsonUtil.cloneObject(it) as T) }
        val index = questionRepositoryData.cachedData.indexOfFirst { it.id == questionId }
        // Returns false when the id is not cached, letting callers such as
        // updateOngoingQuestionLatestMessage skip follow-up work.
        if (clonedQuestion == null || index <= -1) {
            return false
        }
        update(clonedQuestion)
        questionRepositoryData.cachedData[index] = clonedQuestion
        return true
    }

    // Moves the ongoing question with the given id to the index right after all non-ongoing questions.
    private fun moveQuestionAfterOngoing(questionId: Int) {
        val cachedData = ongoingQuestionsData.cachedData
        // Counts how many entries are not ONGOING. For example, with [A matching, B ongoing, C
        // matching, D matching, E ongoing], size 5 minus 2 ongoing gives targetIndex 3.
        val targetIndex = cachedData.size - cachedData.count { it.aasmState == AasmState.ONGOING }
        // Only an entry that is currently ONGOING is moved. If the update just set it to MATCHING,
        // this finds nothing and returns.
        val index = cachedData.indexOfFirst { it.id == questionId && it.aasmState == AasmState.ONGOING }
        if (index <= -1 || targetIndex == index) {
            return
        }
        // Continuing the example for B: removeAt(1) leaves [A, C, D, E], and add(3, B) gives [A,
        // C, D, B, E], so B lands behind the three non-ongoing entries and ahead of E.
        cachedData.add(targetIndex, cachedData.removeAt(index))
    }

    // Returns the cache when everything is loaded, otherwise fetches the next page (or the first page when the cache is dirty).
    private suspend fun QuestionRepositoryData<Question>.getCachedDataOrFetch(
        needCheckEndorsement: Boolean = false,
        fetch: suspend (Int) -> Result<LoadMoreQuestionList>
    ): Result<List<Question>> {
        val page = currentPage
        // There are three cases. Clean and fully loaded returns the cache with no request. Clean
        // but not fully loaded asks for currentPage + 1, e.g. 2 becomes 3. Dirty always asks for
        // page 1, whatever isAllLoaded says.
        val state = cacheIsDirty to isAllLoaded
        if (state == (false to true)) {
            return Result.Success(cachedData)
        }
        val result = fetch(if (state == (false to false)) page + 1 else 1)
        // Runs before the result is merged and for any result type; handleEndorsementIfNeeded
        // itself ignores anything but a newbie success.
        if (needCheckEndorsement) {
            handleEndorsementIfNeeded(result)
        }
        return when (result) {
            is Result.Success -> {
                // The clear happens only on success, so a failed reload after refresh leaves the
                // old items in place.
                if (cacheIsDirty) {
                    cachedData.clear()
                }
                // Appends only when the server's page is newer than the one held. A repeated page
                // (server says 2 while 2 is already merged) is dropped, but its counters below are
                // still applied. After refresh, currentPage is 0, so page 1 is accepted.
                if (currentPage < result.data.currentPage) {
                    cachedData.addAll(result.data.questions)
                }
                currentPage = result.data.currentPage
                cacheIsDirty = false
                val data = result.data
                // For example, currentPage 3 with totalPages 3 marks the list complete. A server
                // reporting totalPages 0 on page 1 also counts as complete.
                isAllLoaded = data.currentPage >= data.totalPages
                suggestedFavoriteTutor = result.data.favoriteTutor
                finishedQuestionCount = result.data.historyQuestionCount
                // Wraps the repository's own mutable list, not a snapshot, so later cache edits
                // show through to whoever holds this result.
                Result.Success(cachedData)
            }
            is Result.Loading -> Result.Loading()
            is Result.Failure -> ResultUtils.mapError(result)
        }
    }

    /**
     * Searches only clean caches, in this order: ongoing questions, finished questions, pending,
     * ongoing and finished classes. The first id match wins. Mentor, asker, tutor and
     * subject-filtered lists are not consulted, and a miss goes to the network.
     */
    suspend fun getQuestion(questionId: Int): Result<Question> {
        return listOf(ongoingQuestionsData, finishedQuestionsData, pendingClassesData, ongoingClassesData, finishedClassesData)
            .filter { !it.cacheIsDirty }
            .flatMap { it.cachedData }
            .firstOrNull { it.id == questionId }
            ?.let { Result.Success(it) }
            ?: questionApi.getQuestion(questionId)
    }

    suspend fun finishQuestion(questionId: Int): Result<ApiWrapper> {
        val result = questionApi.patchFinishQuestion(questionId)
        if (result is Result.Success) {
            // Only the student ongoing list is updated; other lists holding the same question are
            // left unchanged.
            removeCachedOngoingQuestion(questionId)
        }
        return result
    }

    suspend fun getMentorsSearchSubjects(): Result<List<SearchSubject>> {
        // When ResultUtils yields a non-null result from the cache, it is returned without a
        // network call. Otherwise the fetched result is handed to saveToCache and returned as is.
        val successResult = ResultUtils.getSuccessResult(mentorsSearchSubjectsData)
        if (successResult != null) {
            return successResult
        }
        val mentorsSearchSubjects = questionApi.getMentorsSearchSubjects()
        ResultUtils.saveToCache(mentorsSearchSubjects, mentorsSearchSubjectsData)
        return mentorsSearchSubjects
    }

    suspend fun getAskersSearchSubjects(): Result<List<SearchSubject>> {
        val successResult = ResultUtils.getSuccessResult(askersSearchSubjectsData)
        if (successResult != null) {
            return successResult
        }
        val askersSearchSubjects = questionApi.getAskersSearchSubjects()
        ResultUtils.saveToCache(askersSearchSubjects, askersSearchSubjectsData)
        return askersSearchSubjects
    }

    suspend fun getMentorsOpenQuestions(subjectId: Int): Result<List<Question>> {
        // Creates a dirty entry the first time a subject is requested, so its first fetch loads
        // page 1.
        if (mentorsOpenQuestionsData[subjectId] == null) {
            mentorsOpenQuestionsData[subjectId] = QuestionRepositoryData()
        }
        val questionRepositoryData = mentorsOpenQuestionsData[subjectId]!!
        return questionRepositoryData.getCachedDataOrFetch { page ->
            questionApi.getMentorsOpenQuestion(pageSize, page, subjectId)
        }
    }

    suspend fun getMentorsOngoingQuestions(): Result<List<Question>> {
        return mentorsOngoingQuestionsData.getCachedDataOrFetch { page ->
            questionApi.getMentorsOngoingQuestion(pageSize, page)
        }
    }

    suspend fun getMentorsFinishedQuestions(subjectIds: List<Int>?): Result<List<Question>> {
        // A null filter gives the null key and is passed to the API as a null array below.
        val key = subjectIds?.joinToString(",")
        if (mentorsFinishedQuestionsData[key] == null) {
            mentorsFinishedQuestionsData[key] = QuestionRepositoryData()
        }
        val questionRepositoryData = mentorsFinishedQuestionsData[key]!!
        return questionRepositoryData.getCachedDataOrFetch { page ->
            questionApi.getMentorsFinishedQuestions(pageSize, page, subjectIds?.toIntArray())
        }
    }

    suspend fun getAskersOngoingQuestions(): Result<List<Question>> {
        return askersOngoingQuestionsData.getCachedDataOrFetch { page ->
            questionApi.getAskersOngoingQuestions(pageSize, page)
        }
    }

    suspend fun getAskersFinishedQuestions(subjectIds: List<Int>?): Result<List<Question>> {
        val key = subjectIds?.joinToString(",")
        if (askersFinishedQuestionsData[key] == null) {
            askersFinishedQuestionsData[key] = QuestionRepositoryData()
        }
        val questionRepositoryData = askersFinishedQuestionsData[key]!!
        return questionRepositoryData.getCachedDataOrFetch { page ->
            questionApi.getAskersFinishedQuestions(pageSize, page, subjectIds?.toIntArray())
        }
    }

    suspend fun getMentorsPickableSubjects(): Result<List<Subject>> {
        val successResult = ResultUtils.getSuccessResult(mentorsPickableSubjectsData)
        if (successResult != null) {
            return successResult
        }
        val mentorsPickableSubjects = questionApi.getMentorsPickableSubjects()
        ResultUtils.saveToCache(mentorsPickableSubjects, mentorsPickableSubjectsData)
        return mentorsPickableSubjects
    }

    suspend fun getTutorOpenQuestions(): Result<List<Question>> {
        return tutorOpenQuestionsData.getCachedDataOrFetch { page ->
            questionApi.getTutorOpenQuestions(pageSize, page)
        }
    }

    /**
     * Leaves every cache unchanged; callers must remove or refresh the affected lists themselves.
     */
    suspend fun pickupQuestion(question: Question): Result<Question> {
        return questionApi.patchTutorPickQuestion(question)
    }

    suspend fun patchMentorPickQuestion(question: Question): Result<Question> {
        return questionApi.patchMentorPickQuestion(question)
    }

    suspend fun patchCancelQuestionSuspend(question: Question): Result<Question> {
        // The event is tracked before the request, so it is recorded even when the cancel fails.
        trackCancelledQuestion(question)
        val resultPatchCancelQuestion = questionApi.patchCancelQuestion(question.id)
        val cancelledQuestion = (resultPatchCancelQuestion as? Result.Success)?.data
        // The list to clean is chosen from the returned question's type, not from the argument. On
        // failure the type is null and nothing is removed. FELLOWSHIP and other types also remove
        // nothing here.
        val questionRepositoryData = when (cancelledQuestion?.questionType) {
            QuestionType.NORMAL, QuestionType.COMPETITION -> ongoingQuestionsData
            QuestionType.TIME_BASED -> pendingClassesData
            else -> null
        }
        if (questionRepositoryData != null) {
            removeCachedQuestionIf(questionRepositoryData) { it.id == cancelledQuestion?.id }
        }
        // Runs whether or not the cancel succeeded.
        refreshQuota()
        return resultPatchCancelQuestion
    }

    suspend fun patchCancelFellowshipQuestion(question: Question): Result<Question> {
        trackCancelledQuestion(question)
        val resultPatchCancelFellowshipQuestion = questionApi.patchCancelFellowshipQuestion(question.id)
        val cancelledQuestion = (resultPatchCancelFellowshipQuestion as? Result.Success)?.data
        if (cancelledQuestion != null) {
            // Fellowship questions live in the asker list. Unlike patchCancelQuestionSuspend, this
            // does not call refreshQuota.
            removeCachedQuestionIf(askersOngoingQuestionsData) { it.id == cancelledQuestion.id }
        }
        return resultPatchCancelFellowshipQuestion
    }

    private fun trackCancelledQuestion(question: Question) {
        // COMPETITION questions, and any type without a mapping, are sent with an empty
        // teaching-method value by toQuestionTypeKey.
        BrazeEvent(StringResourceIds.bz_event_event_cancelled_question)
            .property(StringResourceIds.bz_prop_teaching_method, toQuestionTypeKey(question.questionType))
            .property(StringResourceIds.bz_prop_subject_id, question.subject?.id)
            .property(StringResourceIds.bz_prop_ask_type, question.askType)
            .track()
    }

    suspend fun patchPublishQuestionSuspend(questionId: Int): Result<Question> {
        val resultPatchPublishQuestionSuspend = questionApi.patchPublishQuestionSuspend(questionId)
        val question = (resultPatchPublishQuestionSuspend as? Result.Success)?.data
        if (question != null) {
            // Replaces the entry only if it is already in the ongoing list; a published question
            // that is not cached there is not added.
            replaceCachedQuestion(ongoingQuestionsData, question)
        }
        return resultPatchPublishQuestionSuspend
    }

    /**
     * Leaves the caches unchanged, like pickupQuestion.
     */
    suspend fun patchTutorRejectQuestion(question: Question): Result<Void> {
        return questionApi.patchTutorRejectQuestion(question)
    }

    suspend fun patchReassignQuestionSuspend(questionId: Int, mentorId: Int): Result<Question> {
        val resultPatchReassignQuestionSuspend = questionApi.patchReassignQuestionSuspend(questionId, mentorId)
        val question = (resultPatchReassignQuestionSuspend as? Result.Success)?.data
        if (question != null) {
            replaceCachedQuestion(ongoingQuestionsData, question)
        }
        return resultPatchReassignQuestionSuspend
    }

    /**
     * Reads the list even while it is dirty, unlike the getCached* methods, so it can return a
     * question from before the last refresh.
     */
    fun getCachedOngoingQuestion(questionId: Int): Question? {
        return ongoingQuestionsData.cachedData.firstOrNull { it.id == questionId }
    }

    fun updateMentorsOngoingQuestionLatestMessage(message: PubnubMessage) {
        // ONGOING and BANNED messages both become AWAITING_MENTOR_REPLY, and FINISHED becomes
        // FINISHED. Any other state keeps the current aasmState, while the latest message is
        // always replaced.
        updateCachedQuestion(mentorsOngoingQuestionsData, message.questionId) { question ->
            if (message.state == AasmState.ONGOING || message.state == AasmState.BANNED) {
                question.aasmState = AasmState.AWAITING_MENTOR_REPLY
            } else if (message.state == AasmState.FINISHED) {
                question.aasmState = AasmState.FINISHED
            }
            question.latestMessage = message.toMessage()
        }
    }

    fun updateAskersOngoingQuestionLatestMessage(message: PubnubMessage) {
        updateCachedQuestion(askersOngoingQuestionsData, message.questionId) { question ->
            question.latestMessage = message.toMessage()
        }
    }

    fun updateOngoingClassLatestMessage(message: PubnubMessage) {
        // Does nothing if the question is not in the ongoing-classes list.
        updateCachedQuestion(ongoingClassesData, message.questionId) { question ->
            PubnubMessageApplier(message)(question)
        }
    }

    fun updateOngoingQuestionLatestMessage(message: PubnubMessage) {
        // The question is first forced to ONGOING and APPROVED. An approved bot message then
        // overrides this to MATCHING with no latest message. The reorder runs only when the
        // question was cached, and it is a no-op for the MATCHING case.
        if (updateCachedQuestion(ongoingQuestionsData, message.questionId) { question ->
                val status = message.status
                question.aasmState = AasmState.ONGOING
                question.status = Question.Status.APPROVED
                question.latestMessage = message.toMessage()
                if (status == Question.Status.APPROVED && message.type == Message.Type.BOT_MESSAGE) {
                    question.aasmState = AasmState.MATCHING
                    question.latestMessage = null
                }
            }) {
            moveQuestionAfterOngoing(message.questionId)
        }
    }

    fun updateAskersOngoingQuestionReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(askersOngoingQuestionsData, questionId) { question ->
            question.isRead = isRead
        }
    }

    fun updateMentorsOngoingQuestionReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(mentorsOngoingQuestionsData, questionId) { question ->
            question.isRead = isRead
        }
    }

    fun updateOngoingQuestionReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(ongoingQuestionsData, questionId) { question ->
            question.isRead = isRead
        }
    }

    fun updateOngoingClassReadState(questionId: Int, isRead: Boolean) {
        updateCachedQuestion(ongoingClassesData, questionId) { question ->
            question.isRead = isRead
        }
    }

    fun matchingQuestionStart(questionId: Int, endTime: String) {
        // Only the tutor open list is touched. The end time is stored only when matchingInfoData
        // exists, but the state is set to PREMATCHED either way.
        updateCachedQuestion(tutorOpenQuestionsData, questionId) { question ->
            question.aasmState = AasmState.PREMATCHED
            question.matchingInfoData?.matchingEndTime = endTime
        }
    }

    fun updateOpenCompetitionQuestionStatus(questionId: Int, status: String) {
        updateCachedQuestion(tutorOpenQuestionsData, questionId) { question ->
            question.competitionInfoData?.tutorCompetitionStatus = status
        }
    }

    fun removeCachedMentorsOpenQuestion(questionId: Int) {
        // A question can sit under several subjects, so every subject's list is scanned. The
        // continue skips keys whose value is null.
        for (subjectId in mentorsOpenQuestionsData.keys) {
            val questionRepositoryData = mentorsOpenQuestionsData[subjectId] ?: continue
            removeCachedQuestionIf(questionRepositoryData) { it.id == questionId }
        }
    }

    fun removeCachedTutorOpenQuestion(questionId: Int) {
        removeCachedQuestionIf(tutorOpenQuestionsData) { it.id == questionId }
    }

    fun removeCachedMentorsOngoingQuestion(questionId: Int) {
        removeCachedQuestionIf(mentorsOngoingQuestionsData) { it.id == questionId }
    }

    fun removeCachedAskersOngoingQuestion(questionId: Int) {
        removeCachedQuestionIf(askersOngoingQuestionsData) { it.id == questionId }
    }

    fun removeCachedOngoingClass(questionId: Int) {
        removeCachedQuestionIf(ongoingClassesData) { it.id == questionId }
    }

    fun removeCachedOngoingQuestion(questionId: Int) {
        // Removes only the first entry with this id, the same as removeCachedQuestionIf.
        val cachedData = ongoingQuestionsData.cachedData
        val index = cachedData.indexOfFirst { it.id == questionId }
        if (index > -1) {
            cachedData.removeAt(index)
        }
    }

    fun refreshAskersSearchSubjects() {
        askersSearchSubjectsData.setExpired()
    }

    fun refreshMentorsSearchSubjects() {
        mentorsSearchSubjectsData.setExpired()
    }

    fun refreshMentorsOpenQuestions() {
        // Dropping the map, rather than marking entries dirty, means
        // isMentorsOpenQuestionsAllLoaded reports true for every subject until its next fetch
        // recreates the entry.
        mentorsOpenQuestionsData.clear()
    }

    fun refreshMentorsOngoingQuestions() {
        mentorsOngoingQuestionsData.refresh()
    }

    fun refreshMentorsFinishedQuestions() {
        // Clears every subject filter, including the null-key unfiltered entry.
        mentorsFinishedQuestionsData.clear()
    }

    fun refreshAskersOngoingQuestions() {
        askersOngoingQuestionsData.refresh()
    }

    fun refreshAskersFinishedQuestions() {
        askersFinishedQuestionsData.clear()
    }

    fun refreshMentorsPickableSubjects() {
        mentorsPickableSubjectsData.setExpired()
    }

    fun refreshTutorOpenQuestions() {
        tutorOpenQuestionsData.refresh()
    }

    fun refreshMonthlyQuestions() {
        monthlyQuestionsData.refresh()
    }

    fun refreshOngoingClasses() {
        ongoingClassesData.refresh()
    }

    fun refreshOngoingQuestions() {
        ongoingQuestionsData.refresh()
    }

    fun refreshFinishedQuestions() {
        // The unfiltered list keeps its entry and is marked dirty, while every subject-filtered
        // list is discarded.
        finishedQuestionsData.refresh()
        finishedQuestionsDataWithSubject.clear()
    }

    fun refreshPendingClasses() {
        pendingClassesData.refresh()
    }

    fun refreshFinishedClasses() {
        finishedClassesData.refresh()
        // Mirrors refreshFinishedQuestions for classes.
        finishedClassesDataWithSubject.clear()
    }

    fun getCachedMentorsOpenQuestions(subjectId: Int): List<Question> {
        // Returns empty both when the subject was never loaded and when its list is dirty.
        return mentorsOpenQuestionsData[subjectId]?.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    fun getCachedMentorsOngoingQuestions(): List<Question> {
        return mentorsOngoingQuestionsData.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    fun getCachedMentorsFinishedQuestions(subjectIds: List<Int>?): List<Question> {
        val key = subjectIds?.joinToString(",")
        return mentorsFinishedQuestionsData[key]?.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    fun getCachedAskersOngoingQuestions(): List<Question> {
        return askersOngoingQuestionsData.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    fun getCachedAskersFinishedQuestions(subjectIds: List<Int>?): List<Question> {
        val key = subjectIds?.joinToString(",")
        return askersFinishedQuestionsData[key]?.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    fun getCachedTutorOpenQuestions(): List<Question> {
        return tutorOpenQuestionsData.takeUnless { it.cacheIsDirty }?.cachedData ?: emptyList()
    }

    suspend fun getCachedFinishedQuestions(subjectIds: IntArray? = null): Result<List<Question>> {
        // A clean cache for the given filter is returned as is, even if not fully loaded.
        // Otherwise getFinishedQuestions loads page 1, since a missing entry is created dirty and
        // a dirty one restarts.
        val success = if (subjectIds == null) {
            finishedQuestionsData.takeUnless { it.cacheIsDirty }?.cachedData?.let { Result.Success(it) }
        } else {
            finishedQuestionsDataWithSubject[toSubjectKey(subjectIds)]?.takeUnless { it.cacheIsDirty }?.cachedData?.let { Result.Success(it) }
        }
        return success ?: getFinishedQuestions(subjectIds)
    }

    fun getOngoingQuestionCount(): Int {
        // Counts cached items even while the list is dirty after a refresh.
        return ongoingQuestionsData.cachedData.size
    }

    fun hasOngoingQuestion(questionId: Int): Boolean {
        return ongoingQuestionsData.cachedData.any { it.id == questionId }
    }

    fun hasMentorsOngoingQuestion(): Boolean {
        // Sees stale items after refresh, because refresh does not clear cachedData.
        return mentorsOngoingQuestionsData.cachedData.isNotEmpty()
    }

    fun hasMentorsFinishedQuestion(subjectIds: List<Int>?): Boolean {
        val key = subjectIds?.joinToString(",")
        return mentorsFinishedQuestionsData[key]?.cachedData?.isNotEmpty() ?: false
    }

    fun hasAskersOngoingQuestion(): Boolean {
        return askersOngoingQuestionsData.cachedData.isNotEmpty()
    }

    fun hasAskersFinishedQuestion(subjectIds: List<Int>?): Boolean {
        val key = subjectIds?.joinToString(",")
        return askersFinishedQuestionsData[key]?.cachedData?.isNotEmpty() ?: false
    }

    fun isMentorsOpenQuestionsAllLoaded(subjectId: Int): Boolean {
        // An unknown subject counts as fully loaded, so no load-more is offered before the first
        // fetch.
        return mentorsOpenQuestionsData[subjectId]?.isAllLoaded ?: true
    }

    fun isMentorsOngoingQuestionsAllLoaded(): Boolean {
        return mentorsOngoingQuestionsData.isAllLoaded
    }

    fun isMentorsFinishedQuestionsAllLoaded(subjectIds: List<Int>?): Boolean {
        val key = subjectIds?.joinToString(",")
        return mentorsFinishedQuestionsData[key]?.isAllLoaded ?: true
    }

    fun isAskersOngoingQuestionsAllLoaded(): Boolean {
        return askersOngoingQuestionsData.isAllLoaded
    }

    fun isAskersFinishedQuestionsAllLoaded(subjectIds: List<Int>?): Boolean {
        val key = subjectIds?.joinToString(",")
        return askersFinishedQuestionsData[key]?.isAllLoaded ?: true
    }

    fun isOngoingClassesAllLoaded(): Boolean {
        return ongoingClassesData.isAllLoaded
    }

    fun isOngoingQuestionsAllLoaded(): Boolean {
        return ongoingQuestionsData.isAllLoaded
    }

    fun isTutorOpenQuestionsAllLoaded(): Boolean {
        return tutorOpenQuestionsData.isAllLoaded
    }

    fun isFinishedQuestionsAllLoaded(subjectIds: IntArray? = null): Boolean {
        if (subjectIds == null) {
            return finishedQuestionsData.isAllLoaded
        }
        return finishedQuestionsDataWithSubject[toSubjectKey(subjectIds)]?.isAllLoaded ?: true
    }

    fun isFinishedClassesAllLoaded(subjectIds: IntArray? = null): Boolean {
        if (subjectIds == null) {
            return finishedClassesData.isAllLoaded
        }
        return finishedClassesDataWithSubject[toSubjectKey(subjectIds)]?.isAllLoaded ?: true
    }

    fun isMonthlyQuestionsAllLoaded(): Boolean {
        return monthlyQuestionsData.isAllLoaded
    }

    /**
     * The single monthly cache is not keyed by month, type, state or subjects. A call with new
     * arguments on a clean, partial cache would append the next page of the new query to the old
     * items, so refreshMonthlyQuestions must be called when the arguments change.
     */
    suspend fun getMonthlyQuestions(month: String, questionType: QuestionType, questionState: QuestionState, subjectIds: IntArray? = null): Result<List<Question>> {
        return monthlyQuestionsData.getCachedDataOrFetch { page ->
            questionApi.getTutorMonthlyQuestions(month, questionType, pageSize, page, subjectIds, questionState)
        }
    }

    suspend fun getOngoingQuestions(): Result<List<Question>> {
        // The true flag makes this the only list that triggers endorsement-session loading.
        return ongoingQuestionsData.getCachedDataOrFetch(true) { page ->
            questionApi.getOngoingQuestions(pageSize, page)
        }
    }

    suspend fun getOngoingClasses(): Result<List<Question>> {
        return ongoingClassesData.getCachedDataOrFetch { page ->
            questionApi.getOngoingClasses(pageSize, page)
        }
    }

    suspend fun getFinishedQuestions(subjectIds: IntArray? = null): Result<List<Question>> {
        // Here subjectIds is null, so the unfiltered request is made.
        if (subjectIds == null) {
            return finishedQuestionsData.getCachedDataOrFetch { page ->
                questionApi.getFinishedQuestions(pageSize, page, subjectIds)
            }
        }
        // For example, [2, 5] is cached under "2,5", separately from [5, 2].
        val key = toSubjectKey(subjectIds)
        if (finishedQuestionsDataWithSubject[key] == null) {
            finishedQuestionsDataWithSubject[key] = QuestionRepositoryData()
        }
        val questionRepositoryData = finishedQuestionsDataWithSubject[key]!!
        return questionRepositoryData.getCachedDataOrFetch { page ->
            questionApi.getFinishedQuestions(pageSize, page, subjectIds)
        }
    }

    suspend fun getFinishedClasses(subjectIds: IntArray? = null): Result<List<Question>> {
        if (subjectIds == null) {
            return finishedClassesData.getCachedDataOrFetch { page ->
                questionApi.getFinishedClasses(pageSize, page, subjectIds)
            }
        }
        val key = toSubjectKey(subjectIds)
        if (finishedClassesDataWithSubject[key] == null) {
            finishedClassesDataWithSubject[key] = QuestionRepositoryData()
        }
        val questionRepositoryData = finishedClassesDataWithSubject[key]!!
        return questionRepositoryData.getCachedDataOrFetch { page ->
            questionApi.getFinishedClasses(pageSize, page, subjectIds)
        }
    }

    suspend fun getPendingClasses(): Result<List<Question>> {
        // The page number is ignored, so each fetch returns whatever the server sends. That page
        // is appended only if its reported currentPage is higher than the one held.
        return pendingClassesData.getCachedDataOrFetch {
            questionApi.getPendingClasses()
        }
    }

    /**
     * Always goes to the network, unlike getQuestion, which tries the caches first.
     */
    suspend fun getSingleQuestionById(questionId: Int): Result<Question> {
        return questionApi.getSingleQuestionById(questionId)
    }

    suspend fun getStudentTips(): Result<List<String>> {
        val successResult = ResultUtils.getSuccessResult(studentTipsData)
        if (successResult != null) {
            return successResult
        }
        val studentTips = questionApi.getStudentTips()
        ResultUtils.saveToCache(studentTips, studentTipsData)
        return studentTips
    }

    suspend fun postQuestion(questionPost: QuestionPost): Result<AskQuestionData<*>> {
        val resultPostQuestion = questionApi.postQuestion(questionPost)
        // On failure, none of the cache updates or notifications below happen.
        if (resultPostQuestion is Result.Success) {
            val question = resultPostQuestion.data.question
            // The new question goes to the top of the list matching its type, with COMPETITION
            // grouped with NORMAL. Other types are not cached.
            when (question.questionType) {
                QuestionType.NORMAL, QuestionType.COMPETITION -> addOrReplaceCachedQuestion(ongoingQuestionsData, question)
                QuestionType.TIME_BASED -> addOrReplaceCachedQuestion(pendingClassesData, question)
                QuestionType.FELLOWSHIP -> addOrReplaceCachedQuestion(askersOngoingQuestionsData, question)
                else -> Unit
            }
            // These run in order after the cache insert: course refresh, the broadcast, the UI
            // state store, then the PubNub subscription to the question's channel.
            CourseRepository.getInstance().refreshStudentCourse()
            BroadcastSender.sendStudentJustPostedQuestion(question)
            QuestionUiStateEventStore.getInstance().handleNewQuestion(question)
            PubnubManager.getInstance().subscribeToChannel(question.pubnubChannelName)
        }
        return resultPostQuestion
    }

    suspend fun postQuestionRead(questionId: Int): Result<Int> {
        return questionApi.postQuestionRead(questionId)
    }

    fun updateOngoingQuestionState(questionId: Int, state: AasmState) {
        // Does nothing when the question is not in the student ongoing list.
        updateCachedQuestion(ongoingQuestionsData, questionId) { question ->
            question.aasmState = state
        }
    }

    fun updateQuestionCompetitionState(questionId: Int, aasmState: AasmState?, mentorId: Int, status: String? = null) {
        // aasmState is assigned even when the argument is null. The competition status is only
        // overwritten when a non-null status is given.
        updateCachedQuestion(ongoingQuestionsData, questionId) { question ->
            question.aasmState = aasmState
            question.competitionInfoData?.competitionTutorCount = mentorId
            if (status != null) {
                question.competitionInfoData?.tutorCompetitionStatus = status
            }
        }
    }

    fun updateQuestionAskTypeToOpen(questionId: Int) {
        // The picked mentor is cleared to an empty name and id 0.
        updateCachedQuestion(ongoingQuestionsData, questionId) { question ->
            question.askType = Question.AskType.TO_OPEN
            question.pickedMentorName = ""
            question.pickedMentorId = 0
        }
    }

    fun updateCachedOngoingQuestion(question: Question) {
        // Only replaces an existing entry; nothing is added if the id is absent.
        replaceCachedQuestion(ongoingQuestionsData, question)
    }

    fun updateCachedFinishedQuestion(question: Question) {
        // Updates the unfiltered list and every subject-filtered list, since the same question may
        // appear in several of them.
        replaceCachedQuestion(finishedQuestionsData, question)
        for (entry in finishedQuestionsDataWithSubject) {
            replaceCachedQuestion(entry.value, question)
        }
    }

    fun updateCachedFinishedClass(question: Question) {
        replaceCachedQuestion(finishedClassesData, question)
        for (entry in finishedClassesDataWithSubject) {
            replaceCachedQuestion(entry.value, question)
        }
    }

    // Loads endorsement sessions once for a newbie's successful ongoing-question page.
    private suspend fun handleEndorsementIfNeeded(result: Result<LoadMoreQuestionList>) {
        // Skips the request unless the page loaded successfully, the user is marked newbie, and no
        // sessions are held yet. An empty or failed response leaves the list empty, so the next
        // ongoing load tries again.
        if (result !is Result.Success || !result.data.isNewbie || endorsementSessions.isNotEmpty()) {
            return
        }
        val endorsementResult = questionApi.getEndorsementSessions()
        if (endorsementResult is Result.Success) {
            val sessions = endorsementResult.data.endorsementSessions
            for (question in sessions) {
                // Flags each returned session before storing the list.
                question.isEndorsementSession = true
            }
            endorsementSessions = sessions
        }
    }

    /**
     * Keeps the argument's order, so the same ids in a different order make a different cache key.
     */
    private fun toSubjectKey(subjectIds: IntArray): String {
        return subjectIds.joinToString(",")
    }

    private fun toQuestionTypeKey(questionType: QuestionType?): String {
        // COMPETITION and null both map to an empty string.
        return when (questionType) {
            QuestionType.NORMAL -> "qa"
            QuestionType.TIME_BASED -> "time_based"
            QuestionType.FELLOWSHIP -> "fellowship"
            else -> ""
        }
    }
}
