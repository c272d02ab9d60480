/*
 * Builds the section list for the live-class dashboard pager on top of
 * ContentDashboardPagerViewModel. Several repository reads run concurrently, each wrapped so that
 * a failure yields an empty list, and the results are assembled into an ordered list of
 * HomeSectionUi rows. The rows carry click lambdas that post to this class's SingleLiveEvents and
 * send tracking calls. Whether all subjects or a single subject is shown decides which of the two
 * suspend builders runs and how much data is fetched. Dismissing the introduction card writes a
 * device preference and then refetches everything.
 */
package app.liveclass.ui

import android.app.Application
import analytics.TrackerFactory
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.config2.DevicePref
import app.content.ContentDashboardPagerViewModel
import app.content.ContentTopicType
import app.content.HomeSectionUi
import app.resources.StringResourceIds
import app.ui3.PubnubManager
import app.ui3.getString
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LiveDashboardPagerViewModel(app: Application) : ContentDashboardPagerViewModel(app) {

    /**
     * One-shot events the screen observes: the first carries topic id and lesson id, the second a
     * course id, and the Void ones only signal that something happened.
     */
    val upcomingLessonsSeeMoreEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val lessonClickEvent: SingleLiveEvent<Pair<Int, Int>> = SingleLiveEvent()
    val classClickEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val contactEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Reported to the base class as the content type, taken from the live-topic entry of
     * ContentTopicType.
     */
    override val contentType: String get() = ContentTopicType.LiveTopic.typeName
    /**
     * Answered by the repository for the current subjectIds, so it changes when the subject filter
     * changes.
     */
    override val isAllLoaded: Boolean get() = LiveRepository.getInstance().isLiveClassesAllLoaded(subjectIds)

    /**
     * Only asks the repository to refresh the cached sections; the rebuilt list comes later from
     * the suspend builders. Banners and instructors are refreshed through base-class helpers.
     */
    override fun refreshContentUiModels() {
        refreshHighlightClasses()
        refreshLimitedLiveUpcomingLessons()
        refreshBanners()
        refreshIntroductions()
        refreshLiveClasses()
        refreshInstructors()
    }

    private fun refreshHighlightClasses() {
        LiveRepository.getInstance().refreshHighlightClasses()
    }

    private fun refreshIntroductions() {
        LiveRepository.getInstance().refreshIntroductions()
    }

    private fun refreshLiveClasses() {
        LiveRepository.getInstance().refreshLiveClasses()
    }

    private fun refreshLimitedLiveUpcomingLessons() {
        LiveRepository.getInstance().refreshLimitedLiveUpcomingLessons(subjectIds)
    }

    /**
     * handleResult runs the lambda only on the branch it treats as success, so any other outcome
     * leaves the initial empty list, which is what is returned.
     */
    private suspend fun getAllClasses(): List<LiveTopic> {
        var allClasses: List<LiveTopic> = emptyList()
        handleResult(LiveRepository.getInstance().getLiveClasses(gradeLevelFilterId, subjectIds)) { liveClasses ->
            allClasses = liveClasses
        }
        return allClasses
    }

    /**
     * Without a limit the repository call gets null for that argument. The all-subjects path
     * passes bannerLimit, while the single-subject path uses the default.
     */
    private suspend fun getHighlightClasses(limit: Int? = null): List<LiveTopic> {
        var highlightClasses: List<LiveTopic> = emptyList()
        handleResult(
            LiveRepository.getInstance().getHighlightClasses(
                subjectId = gradeLevelFilterId,
                subjectIds = subjectIds,
                userId = limit
            )
        ) { classes ->
            highlightClasses = classes
        }
        return highlightClasses
    }

    private suspend fun getIntroductions(): List<Introduction> {
        // Once the user has dismissed the intro, the preference is false and no repository call is
        // made at all.
        if (DevicePref.isShowRegularClassIntro.not()) return emptyList()

        var introductions: List<Introduction> = emptyList()
        handleResult(LiveRepository.getInstance().getIntroductions()) { intros ->
            introductions = intros
        }
        return introductions
    }

    private suspend fun getUpcomingLessons(): List<LiveLesson> {
        var upcomingLessons: List<LiveLesson> = emptyList()
        handleResult(
            LiveRepository.getInstance().getLimitedLiveUpcomingLessons(
                gradeLevelFilterId,
                subjectIds
            )
        ) { lessons ->
            upcomingLessons = lessons
            // Each upcoming lesson's channel is subscribed as soon as the lessons arrive, so live
            // updates for every returned lesson start before the list is cut to bannerLimit for
            // display.
            PubnubManager.getInstance().subscribeToChannels(lessons.map { it.pubnubChannelName })
        }
        return upcomingLessons
    }

    /**
     * All six fetches start together and are awaited in turn. Because they share one
     * coroutineScope, an exception that escapes handleResult in any of them cancels the others and
     * propagates to the caller.
     */
    override suspend fun getAllSubjectsContentUiModels(): List<HomeSectionUi> {
        return coroutineScope {
            val highlightClasses = async { getHighlightClasses(limit = bannerLimit) }
            val upcomingLessons = async { getUpcomingLessons() }
            val banners = async { getBanners() }
            val introductions = async { getIntroductions() }
            val instructors = async { getInstructors() }
            val allClasses = async { getAllClasses() }

            buildUiModels(
                highlightClasses = highlightClasses.await(),
                upcomingLessons = upcomingLessons.await(),
                banners = banners.await(),
                introductions = introductions.await(),
                instructors = instructors.await(),
                allClasses = allClasses.await()
            )
        }
    }

    /**
     * A single subject shows only highlights and instructors, so only those two fetches run, again
     * concurrently.
     */
    override suspend fun getSingleSubjectContentUiModels(): List<HomeSectionUi> {
        return coroutineScope {
            val highlightClasses = async { getHighlightClasses() }
            val instructors = async { getInstructors() }

            buildSingleSubjectModels(
                highlightClasses = highlightClasses.await(),
                instructors = instructors.await()
            )
        }
    }

    /**
     * The order of the add calls below is the on-screen order: empty state, highlights, intro,
     * banners, upcoming lessons, instructors, all classes, and then the free-trial contact card.
     */
    private fun buildUiModels(
        highlightClasses: List<LiveTopic>,
        introductions: List<Introduction>,
        banners: List<Banner>,
        upcomingLessons: List<LiveLesson>,
        instructors: List<Instructor>,
        allClasses: List<LiveTopic>
    ): List<HomeSectionUi> {
        return mutableListOf<HomeSectionUi>().apply {
            // Introductions, banners and instructors do not count here. When all three checked
            // lists are empty, the empty state is added, but banner, instructor and free-trial
            // rows can still follow it.
            if (highlightClasses.isEmpty() &&
                upcomingLessons.isEmpty() &&
                allClasses.isEmpty()
            ) {
                add(buildEmptyState(getString(StringResourceIds.no_content_emptystate_title_rc)))
            }
            // Highlights appear as a header row followed by one carousel row holding every
            // highlight card, tagged with the rc_highlight section for tracking.
            if (highlightClasses.isNotEmpty()) {
                add(
                    HomeSectionUi.SectionUi(
                        title = getString(StringResourceIds.rc_highlight_title)
                    )
                )
                add(
                    HomeSectionUi.HighlightsSectionUi(
                        highlightClasses.map { liveClass ->
                            liveClass.toClassCardUiModel(trackSection = "rc_highlight")
                        }
                    )
                )
            }

            // The title and description read the subtitle and title resources crosswise. The close
            // action persists the dismissal and reloads.
            if (introductions.isNotEmpty()) {
                add(
                    HomeSectionUi.IntroductionSectionUi(
                        title = getString(StringResourceIds.rc_feature_explanation_subtitle),
                        description = getString(StringResourceIds.rc_feature_explanation_title),
                        introductions = introductions,
                        closeAction = {
                            onIntroDismissed()
                        }
                    )
                )
            }

            // buildBannerSection may return null, for example when no banner should be shown, and
            // in that case no row is added.
            buildBannerSection(
                banners = banners
            )?.let {
                add(it)
            }

            if (upcomingLessons.isNotEmpty()) {
                add(
                    HomeSectionUi.SectionUi(
                        title = getString(StringResourceIds.home_rc_upcoming_title),
                        isShowMore = upcomingLessons.size > bannerLimit,
                        moreClickAction = { upcomingLessonsSeeMoreEvent.call() }
                    )
                )
                add(
                    HomeSectionUi.UpcomingLessonsUi(
                        liveLessons = upcomingLessons.take(bannerLimit),
                        liveLessonClickAction = { liveLesson ->
                            lessonClickEvent.value = liveLesson.topicId to liveLesson.id
                            RegularClassTracker.trackRegularClassEpisodeClickEvent(
                                liveLesson = liveLesson,
                                section = "rc_upcoming_episode"
                            )
                        }
                    )
                )
            }

            // The instructor section is returned as a list of rows (header plus content, or
            // nothing), so it is appended with addAll and no emptiness check happens here.
            addAll(
                buildInstructorSection(
                    title = getString(StringResourceIds.meet_instructors_title),
                    instructors = instructors,
                    section = "rc_home"
                )
            )

            if (allClasses.isNotEmpty()) {
                add(
                    HomeSectionUi.SectionUi(
                        title = getString(StringResourceIds.rc_all_class_title)
                    )
                )
                // Unlike highlights, each class becomes its own row under the header, and each
                // click both posts the course id and tracks the topic under rc_all_classes.
                addAll(
                    allClasses.map { regularClass ->
                        HomeSectionUi.RegularClassUi(
                            liveClass = regularClass,
                            regularClassClickAction = { courseId ->
                                classClickEvent.value = courseId
                                trackTopicClick(regularClass, section = "rc_all_classes")
                            }
                        )
                    }
                )
            }

            // The contact card depends only on the free-trial preference, not on whether any
            // content was found.
            if (AppPrefs.hasFreeTrial) {
                add(
                    HomeSectionUi.ContactUi(
                        title = getString(StringResourceIds.content_free_trial_title),
                        description = getString(StringResourceIds.content_free_trial_description),
                        contactAction = { contactEvent.call() }
                    )
                )
            }
        }
    }

    private fun buildSingleSubjectModels(
        highlightClasses: List<LiveTopic>,
        instructors: List<Instructor>
    ): List<HomeSectionUi> {
        return mutableListOf<HomeSectionUi>().apply {
            // Here instructors do count toward emptiness, unlike the all-subjects builder. The
            // highlight cards are added flat, without a header or carousel row.
            if (highlightClasses.isEmpty() && instructors.isEmpty()) {
                add(buildEmptyState(getString(StringResourceIds.no_content_emptystate_title_rc)))
            }
            if (highlightClasses.isNotEmpty()) {
                addAll(
                    highlightClasses.map { liveClass ->
                        liveClass.toClassCardUiModel(trackSection = "rc_subject")
                    }
                )
            }

            addAll(
                buildInstructorSection(
                    title = getString(StringResourceIds.recommended_instructors_title),
                    instructors = instructors,
                    section = "rc_subject"
                )
            )
        }
    }

    /**
     * Starts from the shared regular-class tracker set for the topic-click action, adds the
     * topic's properties, then sets the section property before sending.
     */
    private fun trackTopicClick(topic: LiveTopic, section: String) {
        val trackers = with(RegularClassTracker) {
            getRegularClassAllTrackers(
                action = StringResourceIds.action_regular_class_topic_click
            ).appendRegularClassProperties(
                topic = topic
            )
        }
        TrackerFactory.track(
            TrackerFactory.property(
                trackers,
                StringResourceIds.property_section,
                section
            )
        )
    }

    /**
     * Instructor name comes from the first listed instructor, if any. The free-lesson fields are
     * null when the topic has no free lesson.
     */
    private fun LiveTopic.toClassCardUiModel(trackSection: String): HomeSectionUi.HighlightClass {
        return HomeSectionUi.HighlightClass(
            id = id,
            pictures = picture,
            name = name,
            averageRating = averageRate,
            instructorName = instructors?.firstOrNull()?.name,
            lessonDescription = frequency,
            freeLessonId = firstFreeLiveLesson?.id,
            freeLessonName = firstFreeLiveLesson?.name,
            freeLessonTag = getString(StringResourceIds.rc_class_card_free_episode_tag),
            classClickAction = { courseId ->
                classClickEvent.value = courseId
                trackTopicClick(this, trackSection)
            },
            lessonClickAction = { courseId, freeLessonId ->
                lessonClickEvent.value = courseId to freeLessonId
                firstFreeLiveLesson?.let {
                    // The episode event is tracked with the topic's first free lesson, not with
                    // the ids passed into the lambda, and is skipped when there is none.
                    RegularClassTracker.trackRegularClassEpisodeClickEvent(
                        liveLesson = it,
                        section = trackSection
                    )
                }
            }
        )
    }

    /**
     * The preference is written first so that the refetch finds it false, getIntroductions returns
     * empty, and the intro row disappears from the rebuilt list.
     */
    private fun onIntroDismissed() {
        DevicePref.isShowRegularClassIntro = false
        fetchAll()
    }
}
