/*
 * Builds the list of rows for a two-tab learning dashboard and reports user clicks back as
 * one-shot events. The Watch tab and the Ask tab each load their data from repositories inside one
 * coroutine. Each list is trimmed to a small limit, wrapped in row models and placed below a
 * shared header and tab strip. Click callbacks on the rows write to the matching SingleLiveEvent,
 * and some also send a tracking event. The refresh methods only ask the repositories to reload;
 * the list is rebuilt by fetchAll, which the cache-update overrides call.
 */
package co.drasalix.gallara.feature.mylearning

import android.app.Application
import analytics.TrackerFactory
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.fennelix.BaseQuestionViewModel
import app.fennelix.QuestionRepository
import app.content.ContentEmptyUi as ContentEmptyUiModel
import app.course.CourseRepository
import app.liveclass.ui.LiveRepository
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.mylearning.ContinueWatch
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyLearningDashboardViewModel(app: Application) : BaseQuestionViewModel(app) {
    /**
     * Caps both the continue-watch row and the schedule row at 5 items; a section shows "more"
     * only when its source list is longer than this.
     */
    private val continueWatchLimit = 5
    /**
     * Caps regular classes, courses and finished questions at 3 items each.
     */
    private val listLimit = 3
    /**
     * Read each time the list is rebuilt; while it is null the list starts straight at the tab
     * strip.
     */
    internal var headerUi: MyLearningUi.UpNextSectionUi? = null
    private var currentTab: MyLearningTab = MyLearningTab.WatchTabUi
    /**
     * Set by getCachedFinishedQuestions before it trims the list, so the original count is kept
     * for the "more" flag in createAskItems.
     */
    private var showAllFinished: Boolean = false

    val myLearningUiModelUpdatedEvent = SingleLiveEvent<List<MyLearningUi>>()

    val ongoingSessionClickEvent = SingleLiveEvent<Question>()
    val liveLessonClickEvent = SingleLiveEvent<LiveLesson>()
    val liveTopicClickEvent = SingleLiveEvent<LiveTopic>()
    val courseClickEvent = SingleLiveEvent<Course>()
    val courseLessonClickEvent = SingleLiveEvent<Pair<Int, Int>>()
    val moreMyScheduleEvent = SingleLiveEvent<Void>()
    val moreMyRegularClassEvent = SingleLiveEvent<Void>()
    val moreMyCourseEvent = SingleLiveEvent<Void>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    val moreFinishedQuestionClickEvent = SingleLiveEvent<Void>()
    val moreQaSessionEvent = SingleLiveEvent<Void>()
    val moreContinueWatchEvent = SingleLiveEvent<Void>()
    val onQuestionInfoClickEvent = SingleLiveEvent<Question>()

    /**
     * Passes updateUi = true so the header and tab strip appear at once, before the newly selected
     * tab's sections finish loading.
     */
    private val onTabSelected: (MyLearningTab) -> Unit = { tab: MyLearningTab ->
        currentTab = tab
        fetchAll(updateUi = true)
    }

    /**
     * Every emitted list starts with these rows, so sections are always appended after the header
     * and tabs.
     */
    private fun buildMyLearningUiModels(): MutableList<MyLearningUi> =
        mutableListOf<MyLearningUi>().apply {
            headerUi?.let { add(it) }
            add(MyLearningUi.TabItemsUi(onTabSelected))
        }

    /**
     * The Watch tab never pages, so it counts as fully loaded; the Ask tab depends on the paging
     * state of the ongoing questions.
     */
    private fun isAllLoaded(): Boolean = when (currentTab) {
        MyLearningTab.WatchTabUi -> true
        MyLearningTab.AskTabUi -> isOngoingQuestionsAllLoaded()
    }

    /**
     * Runs in viewModelScope, so the work stops when the view model is cleared. The up-next
     * request is awaited first. Then only the current tab is built, and the list, the all-loaded
     * flag and the loading-off state are sent in that order.
     */
    fun fetchAll(showLoading: Boolean = true, updateUi: Boolean = false) {
        viewModelScope.launch {
            isLoading.value = showLoading

            if (updateUi) {
                myLearningUiModelUpdatedEvent.value = buildMyLearningUiModels()
            }

            // Awaited before the tab is built, so buildMyLearningUiModels inside the tab builders
            // runs only after the up-next result has been handled.
            getUpNextSectionUi()
            val uiModels = when (currentTab) {
                MyLearningTab.WatchTabUi -> createWatchTabUi(this)
                MyLearningTab.AskTabUi -> createAskTabUi(this)
            }
            myLearningUiModelUpdatedEvent.value = uiModels
            isAllLoadedEvent.value = isAllLoaded()

            isLoading.value = false
        }
    }

    fun refreshMyLiveSections() {
        LiveRepository.getInstance().apply {
            refreshSavedUpcomingLiveLessons()
            refreshStudentRegularClasses()
        }
    }

    fun refreshMyCourseSection() {
        CourseRepository.getInstance().refreshStudentCourses()
    }

    /**
     * Each cache update rebuilds the whole current tab, with the loading indicator shown and no
     * early header emission.
     */
    override fun updateOngoingQuestionsFromCache() {
        fetchAll()
    }

    override fun updateFinishedQuestionsFromCache() {
        fetchAll()
    }

    fun refreshContinueWatchSection() {
        MyLearningRepository.getInstance().refreshContinueWatches()
    }

    /**
     * Only sends the reload requests and does not wait for them or rebuild the list.
     */
    fun refreshWatchSections() {
        refreshMyLiveSections()
        refreshMyCourseSection()
        refreshUpNextSection()
        refreshContinueWatchSection()
    }

    fun refreshUpNextSection() {
        MyLearningRepository.getInstance().refreshMyLearningUpNext()
    }

    private fun refreshFreeLiveLessons() {
        LiveRepository.getInstance().refreshFreeLiveLessons()
    }

    fun refreshAskSection() {
        QuestionRepository.getInstance().apply {
            refreshOngoingQuestions()
            refreshFinishedQuestions()
        }
    }

    fun refreshAll() {
        refreshWatchSections()
        refreshFreeLiveLessons()
        refreshAskSection()
    }

    /**
     * The getters below share one pattern: they start from an empty list and replace it only in
     * the success callback, so a failed call shows up as an empty section, not as an error.
     */
    private suspend fun getMySchedules(): List<LiveLesson> {
        var schedules: List<LiveLesson> = emptyList()
        LiveRepository.getInstance().getSavedUpcomingLiveLessons(isLoadMoreAction = false)
            .handleResult(successAction = { schedules = it })
        return schedules
    }

    private suspend fun getMyRegularClasses(): List<LiveTopic> {
        var regularClass: List<LiveTopic> = emptyList()
        LiveRepository.getInstance().getStudentRegularClasses(isLoadMoreAction = false)
            .handleResult(successAction = { regularClass = it })
        return regularClass
    }

    private suspend fun getMyCourses(): List<Course> {
        var courses: List<Course> = emptyList()
        CourseRepository.getInstance().getStudentCourses()
            .handleResult(successAction = { courses = it })
        return courses
    }

    private suspend fun getRecommendLiveLessons(): List<LiveLesson> {
        var liveLessons: List<LiveLesson> = emptyList()
        LiveRepository.getInstance().getFirstFreeLiveLessons()
            .handleResult(successAction = { liveLessons = it })
        return liveLessons
    }

    private suspend fun getUpNextSectionUi() {
        MyLearningRepository.getInstance()
            .getMyLearningUpNext()
            .handleResult(successAction = UpNextLoadedHandler(this))
    }

    private fun isOngoingQuestionsAllLoaded(): Boolean =
        QuestionRepository.getInstance().isOngoingQuestionsAllLoaded()

    private suspend fun getContinueWatches(): List<ContinueWatch> {
        var continueWatches: List<ContinueWatch> = emptyList()
        MyLearningRepository.getInstance().getContinueWatches(forceRefresh = false)
            .handleResult(successAction = { continueWatches = it })
        return continueWatches
    }

    private suspend fun getOngoingQuestions(): List<Question> {
        var ongoingQuestions: List<Question> = emptyList()
        QuestionRepository.getInstance().getOngoingQuestions()
            .handleResult(successAction = { ongoingQuestions = it })
        return ongoingQuestions
    }

    /**
     * Example: with 5 cached finished questions, showAllFinished becomes true and only the first 3
     * are returned.
     */
    private suspend fun getCachedFinishedQuestions(): List<Question> {
        var questions: List<Question> = emptyList()
        QuestionRepository.getInstance().getCachedFinishedQuestions()
            .handleResult(successAction = { questions = it })
        showAllFinished = questions.size > listLimit
        return questions.take(listLimit)
    }

    /**
     * Returns null for an empty list so createWatchTabUi can treat "no recommendations" the same
     * way as a missing section.
     */
    private fun createRecommendSection(list: List<LiveLesson>): MyLearningUi.RecommendLiveLessonsUi? {
        return if (list.isEmpty()) {
            null
        } else {
            MyLearningUi.RecommendLiveLessonsUi(list) {
                liveLessonClickEvent.value = it
                // Records the clicked lesson's topic id and name and its episode id and name
                // alongside the click event.
                with(TrackerFactory) {
                    MyLearningTrackers.getMyLearningTracker(StringResourceIds.action_my_learning_recommended_rc_lesson_click)
                        .property(StringResourceIds.property_topic_id, it.topicId)
                        .property(StringResourceIds.property_topic_name, it.topic)
                        .property(StringResourceIds.property_episode_id, it.id)
                        .property(StringResourceIds.property_episode_name, it.name)
                        .track()
                }
            }
        }
    }

    /**
     * All five requests start together in the caller's scope and run at the same time; the awaits
     * only set the order in which results are turned into sections. Each section builder returns
     * null when its data is empty.
     */
    private suspend fun createWatchTabUi(scope: CoroutineScope): List<MyLearningUi> {
        val continueWatch = scope.async { getContinueWatches() }
        val mySchedule = scope.async { getMySchedules() }
        val myRegularClass = scope.async { getMyRegularClasses() }
        val myCourse = scope.async { getMyCourses() }
        val recommendLiveLesson = scope.async { getRecommendLiveLessons() }

        val continueWatchSection = createContinueWatchItems(continueWatch.await())
        val myScheduleSection = createMyScheduleItems(mySchedule.await())
        val myRegularClassSection = createMyRegularClassItems(myRegularClass.await())
        val myCourseSection = createMyCourseItems(myCourse.await())
        val recommendSection = createRecommendSection(recommendLiveLesson.await())

        val uiModels = buildMyLearningUiModels()
        // The recommendations are left out of this test, so a user with only recommendations still
        // gets the empty state.
        val showEmptyScreen = continueWatchSection == null && myScheduleSection == null && myRegularClassSection == null && myCourseSection == null
        // Recommendations get their own titled section only when something else is shown but the
        // user has neither regular classes nor courses. Example: continue-watch items plus 2
        // recommendations give continue watch, then the title, then the recommendations. If any
        // course is present, the recommendations are dropped.
        val showRecommendSection = !showEmptyScreen && myRegularClassSection == null && myCourseSection == null && recommendSection != null

        continueWatchSection?.let { uiModels.addAll(it) }
        myScheduleSection?.let { uiModels.addAll(it) }
        myRegularClassSection?.let { uiModels.addAll(it) }
        myCourseSection?.let { uiModels.addAll(it) }

        if (showEmptyScreen) {
            uiModels.add(MyLearningUi.EmptyUi(
                ContentEmptyUiModel(
                    title = getString(StringResourceIds.mylearning_empty_title),
                    description = getString(StringResourceIds.mylearning_watch_empty_desc),
                    imageRes = DrawableIds.ic_my_learning_empty_state
                )
            ))
        }

        // In the empty state the recommendations follow the empty message without a title row.
        if (showEmptyScreen || showRecommendSection) {
            if (showRecommendSection) {
                uiModels.add(MyLearningUi.TitleSectionUi(
                    getString(StringResourceIds.mylearning_recommend_title),
                    isShowMore = false
                ))
            }
            recommendSection?.let { uiModels.add(it) }
        }
        return uiModels
    }

    /**
     * Both question lists load at the same time. The empty state is shown only when createAskItems
     * produced no rows at all.
     */
    private suspend fun createAskTabUi(scope: CoroutineScope): List<MyLearningUi> {
        val ongoingQuestionsDeferred = scope.async { getOngoingQuestions() }
        val finishedQuestionsDeferred = scope.async { getCachedFinishedQuestions() }

        val ongoingQuestions = ongoingQuestionsDeferred.await()
        val finishedQuestions = finishedQuestionsDeferred.await()

        val askItems = createAskItems(
            ongoingQuestions = ongoingQuestions,
            finishedQuestions = finishedQuestions
        )

        return buildMyLearningUiModels().apply {
            if (askItems.isNotEmpty()) {
                addAll(askItems)
            } else {
                add(
                    MyLearningUi.EmptyUi(
                    ContentEmptyUiModel(
                        title = getString(StringResourceIds.mylearning_empty_title),
                        description = getString(StringResourceIds.qa_stu_empty_no_question_title),
                        imageRes = DrawableIds.ic_my_learning_empty_state,
                        ctaText = getString(StringResourceIds.mylearning_qa_empty_cta),
                        ctaClickAction = { moreQaSessionEvent.call() }
                    )
                ))
            }
        }
    }

    /**
     * The title's "more" flag is set from the untrimmed size. Example: 7 items show "more", and
     * the first 5 go into one horizontal row model.
     */
    private fun createContinueWatchItems(continueWatches: List<ContinueWatch>): List<MyLearningUi>? =
        if (continueWatches.isEmpty()) null
        else mutableListOf<MyLearningUi>().apply {
            add(MyLearningUi.TitleSectionUi(
                getString(StringResourceIds.home_my_courses_continue), continueWatches.size > continueWatchLimit
            ) {
                moreContinueWatchEvent.call()
            })
            add(MyLearningUi.ContinueWatchUi(continueWatches.take(continueWatchLimit)) {
                // A "course" item emits (contentId, lesson id) only when courseLesson is present,
                // and a "live_topic" item emits only when liveLesson is present. Any other content
                // type emits nothing.
                when (it.contentType) {
                    "course" -> it.courseLesson?.let { courseLesson ->
                        courseLessonClickEvent.value = it.contentId to courseLesson.id
                    }
                    "live_topic" -> it.liveLesson?.let { liveLesson ->
                        liveLessonClickEvent.value = liveLesson
                    }
                }
                // The tracking event fires for every click, including those that emitted no
                // navigation event.
                with(TrackerFactory) {
                    MyLearningTrackers.getMyLearningTracker(StringResourceIds.action_my_learning_continue_watching_click)
                        .track()
                }
            })
        }

    /**
     * Uses the continue-watch limit of 5, and all kept lessons share one MyScheduleUi row.
     */
    private fun createMyScheduleItems(list: List<LiveLesson>): List<MyLearningUi>? =
        if (list.isEmpty()) null
        else mutableListOf<MyLearningUi>().apply {
            add(MyLearningUi.TitleSectionUi(
                getString(StringResourceIds.mylive_schedule_label),
                list.size > continueWatchLimit
            ) {
                moreMyScheduleEvent.call()
            })
            add(MyLearningUi.MyScheduleUi(list.take(continueWatchLimit)) {
                liveLessonClickEvent.value = it
            })
        }

    /**
     * Unlike schedules, each of the up to 3 classes becomes its own row, each with its own click
     * callback.
     */
    private fun createMyRegularClassItems(list: List<LiveTopic>): List<MyLearningUi>? =
        if (list.isEmpty()) null
        else mutableListOf<MyLearningUi>().apply {
            add(MyLearningUi.TitleSectionUi(
                getString(StringResourceIds.mylive_title),
                list.size > listLimit
            ) {
                moreMyRegularClassEvent.call()
            })

            addAll(list.take(listLimit).map {
                MyLearningUi.MyRegularClassUi(it) {
                    liveTopicClickEvent.value = it
                }
            })
        }

    /**
     * Same layout as regular classes: a title with "more" when there are over 3 courses, then one
     * row per course.
     */
    private fun createMyCourseItems(list: List<Course>): List<MyLearningUi>? =
        if (list.isEmpty()) null
        else mutableListOf<MyLearningUi>().apply {
            add(MyLearningUi.TitleSectionUi(
                getString(StringResourceIds.mylearning_mycourse),
                list.size > listLimit
            ) {
                moreMyCourseEvent.call()
            })

            addAll(list.take(listLimit).map {
                MyLearningUi.MyCourseUi(it) {
                    courseClickEvent.value = it
                }
            })
        }

    /**
     * Splits ongoing questions by state into two titled groups, and a group's title appears only
     * if the group has items. A question whose state is in neither array is not listed.
     */
    private fun createAskItems(ongoingQuestions: List<Question>, finishedQuestions: List<Question>): List<MyLearningUi> {
        val section1States = arrayOf(
            AasmState.OPEN,
            AasmState.EXPIRED,
            AasmState.TUTOR_REJECTED,
            AasmState.COMPETED,
            AasmState.MATCHING
        )
        // Order within each group follows the repository order, because filter keeps the original
        // sequence.
        val section1 = ongoingQuestions.filter { it.aasmState in section1States }
        val section2States = arrayOf(AasmState.PICKED, AasmState.ONGOING)
        val section2 = ongoingQuestions.filter { it.aasmState in section2States }
        return mutableListOf<MyLearningUi>().apply {
            if (section1.isNotEmpty()) add(
                MyLearningUi.TitleSectionUi(getString(StringResourceIds.tbqa_list_stu_title1))
            )
            addAll(section1.map { MyLearningUi.QuestionData(it) })

            if (section2.isNotEmpty()) add(
                MyLearningUi.TitleSectionUi(getString(StringResourceIds.tbqa_list_stu_title2))
            )
            addAll(section2.map { MyLearningUi.QuestionData(it) })

            // Finished questions are shown only once every ongoing page has loaded, which keeps
            // them below the complete ongoing list. Their "more" flag uses showAllFinished, which
            // was set when the list was fetched and trimmed.
            if (isOngoingQuestionsAllLoaded() && finishedQuestions.isNotEmpty()) {
                add(MyLearningUi.TitleSectionUi(
                    name = getString(StringResourceIds.mylearning_qa_completed),
                    isShowMore = showAllFinished
                ) { moreFinishedQuestionClickEvent.call() })
                addAll(finishedQuestions.map {
                    MyLearningUi.QuestionData(
                        it
                    )
                })
            }
        }
    }
}
