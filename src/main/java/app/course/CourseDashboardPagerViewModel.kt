/*
 * Builds the course tab's dashboard sections, either the all-subjects layout or the single-subject
 * layout, from repository calls run concurrently inside coroutineScope. The base class drives the
 * overridden getters and refresh. Each fetch helper writes its result only inside the handleResult
 * block, so if that block is not run the helper returns its default: null or an empty list. Taps
 * on the built sections go to the SingleLiveEvent fields that the screen observes, and course taps
 * are also tracked. Dismissing the introduction clears a device preference and then reloads
 * through fetchAll, so the rebuilt page has no introduction section.
 */
package app.course

import android.app.Application
import app.R
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.config2.DevicePref
import app.content.ContentDashboardPagerViewModel
import app.content.ContentTopicType
import app.content.HomeSectionUi
import app.ui3.getString
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CourseDashboardPagerViewModel(app: Application) : ContentDashboardPagerViewModel(app) {
    /**
     * Carries a course id and is set both by group course taps and by highlight card taps.
     */
    val courseIntroClickEvent = SingleLiveEvent<Int>()
    /**
     * Carries a (courseId, lessonId) pair, set when a highlight card's free lesson is tapped.
     */
    val lessonClickEvent = SingleLiveEvent<Pair<Int, Int>>()
    /**
     * Receives whatever value the group section's more action passes back.
     */
    val moreCourseEvent = SingleLiveEvent<Pair<String, Int>>()
    /**
     * Has no payload and is fired with call() from the free-trial contact section.
     */
    val contactEvent = SingleLiveEvent<Void>()

    override val contentType: String
        get() = ContentTopicType.Course.typeName

    /**
     * Sets how many courses a group section shows, and getGroupCourses asks for one more than
     * this. The same value is also passed as categoryId for the featured data.
     */
    private val highlightCourseLimit: Int = 6

    private fun onCourseClicked(course: Course) {
        courseIntroClickEvent.value = course.id
        // Uses the fixed source "course_all_courses", while highlight cards pass the source they
        // were built with.
        CourseTracker.trackCourseClickEvent(course, "course_all_courses")
    }

    private fun dismissCourseIntro() {
        // The preference is cleared before fetchAll, so getIntroductions returns an empty list on
        // the rebuild and the introduction section disappears.
        DevicePref.isShowCourseIntro = false
        fetchAll()
    }

    /**
     * A null result means getAllSubjectsContentUiModels launches no group fetches.
     */
    private suspend fun getFeaturedCoursesData(): CoursesData? {
        var result: CoursesData? = null
        handleResult(
            CourseRepository.instance.getLimitedFeaturedCoursesData(
                from = "course_dashboard",
                categoryId = highlightCourseLimit,
                courseIds = subjectIds
            )
        ) {
            result = it
        }
        return result
    }

    private suspend fun getGroupCourses(groupName: String, groupId: Int): HomeSectionUi? {
        var result: HomeSectionUi? = null
        // One course more than shown, to tell whether a "more" entry is needed
        handleResult(
            CourseRepository.instance.getLimitedLeadGroupCourses(
                from = "course_dashboard",
                leadGroupId = groupId,
                limit = highlightCourseLimit + 1
            )
        ) { courses ->
            if (courses.isNotEmpty()) {
                // With a limit of 6: 7 courses give a CourseGroupUi holding the first 6 with
                // hasMore true, and 6 courses give all 6 with hasMore false. A single course gives
                // the single-course layout, which has no more action. An empty list leaves result
                // null, and the caller drops it through mapNotNull.
                result = if (courses.size == 1) {
                    HomeSectionUi.SingleCourseGroupUi(
                        leadGroupName = groupName,
                        course = courses[0],
                        leadGroupId = groupId,
                        courseClickAction = ::onCourseClicked
                    )
                } else {
                    HomeSectionUi.CourseGroupUi(
                        title = groupName,
                        courses = courses.take(highlightCourseLimit),
                        leadGroupId = groupId,
                        courseClickAction = ::onCourseClicked,
                        moreCourseClickAction = { id ->
                            moreCourseEvent.value = id
                        },
                        hasMore = courses.size > highlightCourseLimit
                    )
                }
            }
        }
        return result
    }

    /**
     * numberOfCourses is passed through as topicId. The all-subjects path passes bannerLimit, and
     * the single-subject path leaves it null.
     */
    private suspend fun getHighlightCourses(numberOfCourses: Int? = null): List<Course> {
        var result = emptyList<Course>()
        handleResult(
            CourseRepository.instance.getHighlightCourses(
                categoryId = gradeLevelFilterId,
                ids = subjectIds,
                topicId = numberOfCourses
            )
        ) { result = it }
        return result
    }

    private suspend fun getIntroductions(): List<Introduction> {
        // Returns without calling the repository once the user has dismissed the introduction.
        if (!DevicePref.isShowCourseIntro) return emptyList()

        var result = emptyList<Introduction>()
        handleResult(CourseRepository.instance.getIntroductions()) { result = it }
        return result
    }

    private fun buildAllSubjectsModels(
        highlightCourses: List<Course>,
        introductions: List<Introduction>,
        banners: List<Banner>,
        instructors: List<Instructor>,
        groupCourseModels: List<HomeSectionUi>
    ): List<HomeSectionUi> {
        // The order of adds here is the order on screen: empty state, highlight header and
        // carousel, introduction, banner, instructors, all-courses header with groups, then the
        // free-trial contact.
        return arrayListOf<HomeSectionUi>().apply {
            // The empty state depends only on highlights and groups, so banner, introduction and
            // instructor sections can still follow it.
            if (highlightCourses.isEmpty() && groupCourseModels.isEmpty()) {
                add(buildEmptyState(getString(R.string.no_content_emptystate_title_course)))
            }

            if (highlightCourses.isNotEmpty()) {
                add(
                    HomeSectionUi.SectionUi(
                        title = getString(R.string.course_highlight_title)
                    )
                )

                add(
                    HomeSectionUi.HighlightsSectionUi(
                        highlightClasses = highlightCourses.map { course ->
                            course.toCourseUiModel("course_highlight")
                        }
                    )
                )
            }

            if (introductions.isNotEmpty()) {
                add(
                    HomeSectionUi.IntroductionSectionUi(
                        title = getString(R.string.course_feature_explanation_subtitle),
                        description = getString(R.string.course_feature_explanation_title),
                        introductions = introductions,
                        closeAction = ::dismissCourseIntro
                    )
                )
            }

            // buildBannerSection can return null, and in that case nothing is added.
            buildBannerSection(banners)?.let { add(it) }

            addAll(
                buildInstructorSection(
                    title = getString(R.string.meet_instructors_title),
                    instructors = instructors,
                    section = "course_home"
                )
            )

            // The all-courses header is added only when at least one group section survived, so a
            // header never appears with nothing under it.
            if (groupCourseModels.isNotEmpty()) {
                add(
                    HomeSectionUi.SectionUi(
                        title = getString(R.string.course_all_course_title)
                    )
                )
                addAll(groupCourseModels)
            }

            // The preference is read each time the list is built, so the contact card follows the
            // current value.
            if (AppPrefs.hasFreeTrial) {
                add(
                    HomeSectionUi.ContactUi(
                        title = getString(R.string.content_free_trial_title),
                        description = getString(R.string.content_free_trial_description),
                        contactAction = { contactEvent.call() }
                    )
                )
            }
        }
    }

    /**
     * lessonDescription is built as follows: a lessonsAmount of 1.0 gives "1 " plus the singular
     * string, 3.0 gives "3 " plus the plural string, and null gives null. toInt drops any
     * fraction, so 1.9 counts as singular. Both click lambdas capture this course and source for
     * tracking. The lesson tap always posts its event but tracks only when firstFreeLesson is not
     * null.
     */
    private fun Course.toCourseUiModel(source: String): HomeSectionUi.HighlightClass {
        return HomeSectionUi.HighlightClass(
            id = this.id,
            pictures = picture,
            name = name,
            averageRating = averageRate,
            instructorName = instructors?.firstOrNull()?.name,
            lessonDescription = lessonsAmount?.toInt()?.let { lessonsAmount ->
                "$lessonsAmount " + getString(
                    if (lessonsAmount == 1) R.string.course_details_title3_0
                    else R.string.course_details_title3
                )
            },
            freeLessonId = this.firstFreeLesson?.id,
            freeLessonName = this.firstFreeLesson?.title,
            freeLessonTag = getString(R.string.courseoptimization_watch_free),
            classClickAction = { classId ->
                courseIntroClickEvent.value = classId
                CourseTracker.trackCourseClickEvent(this, source)
            },
            lessonClickAction = { courseId, lessonId ->
                lessonClickEvent.value = courseId to lessonId
                this.firstFreeLesson?.let { firstFreeLesson ->
                    CourseTracker.trackCourseFreeLessonClickEvent(this, firstFreeLesson, source)
                }
            }
        )
    }

    private fun buildSingleSubjectModels(
        highlightCourses: List<Course>,
        instructors: List<Instructor>
    ): List<HomeSectionUi> {
        return arrayListOf<HomeSectionUi>().apply {
            // Unlike the all-subjects check, this one looks at instructors rather than group
            // courses.
            if (highlightCourses.isEmpty() && instructors.isEmpty()) {
                add(buildEmptyState(getString(R.string.no_content_emptystate_title_course)))
            }

            // Highlight cards are added directly, with no section header.
            addAll(
                highlightCourses.map { course ->
                    course.toCourseUiModel("course_subject")
                }
            )

            addAll(
                buildInstructorSection(
                    title = getString(R.string.recommended_instructors_title),
                    instructors = instructors,
                    section = "course_subject"
                )
            )
        }
    }

    override suspend fun getAllSubjectsContentUiModels(): List<HomeSectionUi> {
        // Under coroutineScope, a failure in any async child cancels its siblings, and the
        // exception is thrown from this call.
        return coroutineScope {
            // These five requests start together. The group requests cannot start yet because they
            // need leadGroups from the featured data.
            val highlightCoursesDeferred = async { getHighlightCourses(bannerLimit) }
            val introductionsDeferred = async { getIntroductions() }
            val bannersDeferred = async { getBanners() }
            val instructorsDeferred = async { getInstructors() }
            val coursesDataDeferred = async { getFeaturedCoursesData() }

            // Awaited first because the per-group fetches below depend on it. Banners and
            // instructors are awaited too before the group fetches are launched.
            val coursesData = coursesDataDeferred.await()
            val banners = bannersDeferred.await()
            val instructors = instructorsDeferred.await()
            // Each lead group gets its own async fetch. A null coursesData or null leadGroups
            // yields no group sections.
            val groupCoursesDeferred: List<Deferred<HomeSectionUi?>> = coursesData?.leadGroups?.map { leadGroup ->
                async { getGroupCourses(groupName = leadGroup.name, groupId = leadGroup.id) }
            } ?: emptyList()

            // mapNotNull awaits the deferreds in list order, so group sections keep the order of
            // leadGroups. Empty groups are dropped.
            buildAllSubjectsModels(
                highlightCourses = highlightCoursesDeferred.await(),
                introductions = introductionsDeferred.await(),
                banners = banners,
                instructors = instructors,
                groupCourseModels = groupCoursesDeferred.mapNotNull { it.await() }
            )
        }
    }

    override suspend fun getSingleSubjectContentUiModels(): List<HomeSectionUi> {
        return coroutineScope {
            // No argument is passed, so the highlight request goes out with a null topicId.
            val highlightCoursesDeferred = async { getHighlightCourses() }
            val instructorsDeferred = async { getInstructors() }

            buildSingleSubjectModels(
                highlightCourses = highlightCoursesDeferred.await(),
                instructors = instructorsDeferred.await()
            )
        }
    }

    /**
     * Calls the refresh methods of the repository behind the getters, plus banners and
     * instructors. This method itself builds no UI models.
     */
    override fun refreshContentUiModels() {
        CourseRepository.instance.apply {
            refreshHighlightCourses()
            refreshLimitedFeaturedCourses("course_dashboard")
            refreshLimitedLeadGroupCourses()
        }
        refreshBanners()
        refreshInstructors()
    }

    /**
     * Always returns true, whatever state the fetches are in.
     */
    override val isAllLoaded: Boolean
        get() = true
}
