/*
 * Builds the state for a list of upcoming live lessons: subject filter chips, plus a flat list of
 * an optional banner, section headers and lesson rows. fetchAll loads subjects first, which sets
 * currentFilter to the "all" chip. It then loads lessons using that filter's ids and publishes
 * them through the event fields. onFilter, loadMore, isAllLoaded and getCachedLiveLesson all read
 * currentFilter, so the last selection decides which subject ids reach the repository. refresh
 * clears the filter and asks both repositories to refresh before fetching again.
 */
package app.liveclass.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.config2.DevicePref
import app.content.ContentRepository
import app.content.ContentTopicType
import app.content.SubjectFilterUiModel
import app.resources.StringResourceIds
import app.ui3.PubnubManager
import app.ui3.getContentGradeLevelFilterId
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import co.gallara.datamodel.model.instructor.Subject
import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class UpcomingLessonsViewModel(app: Application) : BaseLiveLessonBehaviorViewModel(app) {

    private val contentService by inject<ContentRepository>()

    /**
     * When null, every repository call receives null subject ids; buildSubjectFilters replaces it
     * with the "all" chip whenever subjects exist.
     */
    var currentFilter: SubjectFilterUiModel? = null

    // region event
    val subjectUpdatedEvent = MutableLiveData<List<SubjectFilterUiModel>>()
    val liveUiModelUpdatedEvent = SingleLiveEvent<List<LiveListUi>>()
    val refreshFinishEvent = SingleLiveEvent<Void>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    val onFilterResetEvent = SingleLiveEvent<Void>()
    // endregion

    // region private val/var
    private val topicType = ContentTopicType.LiveTopic.typeName
    // endregion

    private fun buildSubjectFilters(data: List<Subject>): List<SubjectFilterUiModel> {
        // An empty subject list gives no chips and leaves currentFilter as it was. One subject
        // gives only the "all" chip; three subjects give four chips: "all" holding the three ids,
        // then one chip per subject.
        return arrayListOf<SubjectFilterUiModel>().also { uiModels ->
            data.takeIf { it.isNotEmpty() }?.let {
                val allText = getString(StringResourceIds.rcoptimization_watch_filter_all)
                val allFilterId = it.map { subject -> subject.id }
                val allFilterUiModel = SubjectFilterUiModel(
                    title = allText,
                    ids = allFilterId
                )
                // Each fetchAll with subjects resets the selection to "all", so a chip chosen
                // through onFilter does not survive the next fetchAll.
                currentFilter = allFilterUiModel
                uiModels.add(allFilterUiModel)

                if (it.size > 1) {
                    val filterUiModels = it.map { subject ->
                        SubjectFilterUiModel(
                            title = subject.description,
                            ids = listOf(subject.id)
                        )
                    }
                    uiModels.addAll(filterUiModels)
                }
            }
        }
    }

    /**
     * Empty input gives an empty list with no banner. Otherwise the order is: banner, a live-now
     * header and its lessons, then one header per distinct display date in first-seen order, each
     * followed by that date's lessons. Lessons with any other status are left out.
     */
    private fun buildUiModels(data: List<LiveLesson>) = if (data.isEmpty()) {
        emptyList()
    } else {
        arrayListOf<LiveListUi>()
            .apply {
                if (DevicePref.showLiveFreeWatchBanner) {
                    // Closing the banner clears the preference and runs fetchAll, so the rebuilt
                    // list no longer contains it.
                    add(
                        LiveListUi.FreeWatchBannerUi(
                            closeAction = {
                                DevicePref.showLiveFreeWatchBanner = false
                                fetchAll()
                            }
                        )
                    )
                }

                val liveNow = data.filter { it.status == "live" || it.status == "today_upcoming" }
                val upcoming = data.filter { it.status == "upcoming" }
                // Upcoming lessons dated A, B, A give groupedDates [A, B]. Because each date
                // filters the whole upcoming list, both A lessons land under the single A header.
                val groupedDates = upcoming.map {
                    getLiveDisplayDate(it.startTime)
                }.distinct()

                if (liveNow.isNotEmpty()) {
                    add(
                        LiveListUi.LiveSectionUi(
                            title = getString(StringResourceIds.live_top_title1)
                        )
                    )
                }
                addAll(
                    liveNow.map {
                        LiveListUi.LiveLessonUi(it)
                    }
                )

                groupedDates.forEach { date ->
                    add(LiveListUi.LiveSectionUi(date))

                    val uiModels = upcoming
                        .filter { getLiveDisplayDate(it.startTime) == date }
                        .map { LiveListUi.LiveLessonUi(it) }
                    if (uiModels.isNotEmpty()) {
                        addAll(uiModels)
                    }
                }
            }
    }

    private fun getGradeLevelFilterId(): Int = getContentGradeLevelFilterId()

    // region private functions
    private suspend fun fetchLiveUiModels() {
        // The all-loaded flag is read after the load, and refreshFinishEvent fires last, once both
        // values are set.
        liveUiModelUpdatedEvent.value = loadLiveUpcomingLessons()
        isAllLoadedEvent.value = isAllLoaded()
        refreshFinishEvent.call()
    }

    @JvmName("contentServiceOf") private fun getContentService(): ContentRepository = contentService

    private fun isAllLoaded() = LiveRepository.getInstance()
        .isUpcomingLiveLessonsAllLoaded(currentFilter?.ids?.toIntArray())

    private suspend fun loadLiveUpcomingLessons(): List<LiveListUi> {
        return getLiveUpcomingLessons()
    }

    /**
     * result and the channel subscriptions change only inside the handleResult block; otherwise
     * the empty list is returned. Every returned lesson's channel is subscribed, including lessons
     * whose status keeps them out of the UI list.
     */
    private suspend fun getLiveUpcomingLessons(): List<LiveListUi> {
        val ids = currentFilter?.ids?.toIntArray()
        var result: List<LiveListUi> = emptyList()
        // subjectId receives the grade-level filter id, and subjectIds receives the selected
        // chip's ids.
        LiveRepository.getInstance().getLiveUpcomingLessons(
            subjectId = getGradeLevelFilterId(),
            subjectIds = ids
        ).handleResult {
            result = buildUiModels(it)
            PubnubManager.getInstance().subscribeToChannels(it.map { liveLesson ->
                liveLesson.pubnubChannelName })
        }
        return result
    }

    private suspend fun getSubjects(): List<Subject> {
        var result: List<Subject> = emptyList()

        getContentService().getContentSubjects(
            contentType = topicType,
            gradeLevelId = getGradeLevelFilterId()
        ).handleResult {
            result = it
        }

        return result
    }

    private fun refreshSubjects() {
        getContentService().refreshContentSubjects(contentType = topicType)
    }

    private fun resetFilter() {
        currentFilter = null
        onFilterResetEvent.call()
    }
    // endregion

    fun fetchAll() {
        sendApi {
            subjectUpdatedEvent.value = buildSubjectFilters(getSubjects())
            fetchLiveUiModels()
        }
    }

    /**
     * Uses the same subject ids as the last list query, so the lookup follows the current filter.
     */
    override fun getCachedLiveLesson(lessonId: Int): LiveLesson? {
        return LiveRepository.getInstance().getCachedLiveUpcomingLessonById(
            lessonId = lessonId,
            subjectIds = currentFilter?.ids?.toIntArray()
        )
    }

    /**
     * Runs in viewModelScope rather than sendApi and sends no refreshFinishEvent. The whole list
     * is replaced with what the repository returns for the current filter.
     */
    fun loadMore() {
        viewModelScope.launch {
            liveUiModelUpdatedEvent.value = loadLiveUpcomingLessons()
            isAllLoadedEvent.value = isAllLoaded()
        }
    }

    fun onFilter(subjectFilter: SubjectFilterUiModel) {
        currentFilter = subjectFilter

        sendApi {
            fetchLiveUiModels()
        }
    }

    /**
     * The filter is cleared and both repositories are asked to refresh before fetchAll reads them;
     * fetchAll then restores the "all" filter when subjects exist.
     */
    fun refresh() {
        resetFilter()
        refreshSubjects()
        refreshLiveUpcomingLessons()
        fetchAll()
    }

    fun refreshLiveUpcomingLessons() {
        LiveRepository.getInstance().refreshLiveUpcomingLessons()
    }
}
