/*
 * Assembles a content dashboard page as a list of HomeSectionUi sections and publishes it through
 * one-shot events. Subclasses supply contentType, the all-subject and single-subject builders,
 * isAllLoaded and the refresh step, and fetchAll and loadMore call whichever builder isAllSubject
 * selects. Shared helpers fetch banners and instructors using contentType, the grade level filter
 * and subjectIds, then wrap them in sections whose click callbacks emit events and send analytics.
 * contentType also picks between the live-topic and course variants of the banner key and tracking
 * actions.
 */
package app.content

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.R
import app.architecture.SingleLiveEvent
import app.repository.TaskResult as BannerRepository
import app.course.CourseTracker
import app.course.list.InstructorRepository
import app.course.list.InstructorTracker
import app.liveclass.ui.RegularClassTracker
import app.payment.helper.PurchaseRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.getContentGradeLevelFilterId
import app.ui3.getString
import analytics.TrackerFactory
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class ContentDashboardPagerViewModel(app: Application) : BaseLoadingViewModel(app) {

    val contentUiModelUpdatedEvent = SingleLiveEvent<List<HomeSectionUi>>()
    val instructorClickEvent = SingleLiveEvent<Int>()
    val openBannerBrowserEvent = SingleLiveEvent<Banner>()
    val openPlanDrawerEvent = SingleLiveEvent<Plan>()
    val showRequestEvent = SingleLiveEvent<Nothing>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    val refreshFinishEvent = SingleLiveEvent<Nothing>()
    /**
     * Read each time getContentUiModels runs: true calls getAllSubjectsContentUiModels, false
     * calls getSingleSubjectContentUiModels.
     */
    var isAllSubject = true
    abstract val contentType: String
    abstract val isAllLoaded: Boolean
    abstract suspend fun getAllSubjectsContentUiModels(): List<HomeSectionUi>
    abstract suspend fun getSingleSubjectContentUiModels(): List<HomeSectionUi>
    abstract fun refreshContentUiModels()
    private fun handleBannerClick(banner: Banner) {
        // A plan id wins over a url. A banner with neither opens nothing but is still tracked.
        if (banner.planId != null) {
            openSinglePlan(banner.planId!!)
        } else if (banner.url != null) {
            openBannerBrowserEvent.value = banner
        }
        trackBannerClick(banner)
    }
    private fun openSinglePlan(planId: Int) {
        // The repository's refreshSinglePlan is called before the coroutine fetches the plan. The
        // drawer event is set only if handleResult runs its block with the loaded plan.
        PurchaseRepository.getInstance().refreshSinglePlan()
        viewModelScope.launch {
            val planResult = PurchaseRepository.getInstance().getPlan(planId)
            handleResult(planResult) {
                openPlanDrawerEvent.value = it
            }
        }
    }


    private fun trackInstructorClick(instructor: Instructor, sectionName: String) {
        InstructorTracker.trackInstructorProfileEnter(
            actionId = if (contentType == ContentTopicType.LiveTopic.typeName) {
                R.string.action_regular_class_instructor_click
            } else {
                R.string.action_course_instructor_click
            }, instructor = instructor, section = sectionName
        )
    }

    private fun trackBannerClick(banner: Banner) {
        with(TrackerFactory) {
            // Picks the live-topic or course event set, then attaches the banner id and banner
            // content as properties before tracking.
            val trackers = if (contentType == ContentTopicType.LiveTopic.typeName) {
                RegularClassTracker.getRegularClassAllTrackers(R.string.action_rc_banner_click)
            } else {
                CourseTracker.getCourseEvents(R.string.action_course_banner_click)
            }
                .property(R.string.property_banner_id, banner.id)
                .property(R.string.property_banner_title, banner.bannerContent)
            track(trackers)
        }
    }

    val gradeLevelFilterId: Int
        get() = getContentGradeLevelFilterId()

    suspend fun getBanners(): List<Banner> {
        // Stays empty unless handleResult runs the block, so a failed call and an empty result
        // both return an empty list. The key is "regular_class" for live topics and "course"
        // otherwise.
        var res: List<Banner> = emptyList()
        handleResult(
            BannerRepository.instance.getBanners(
                if (contentType == ContentTopicType.LiveTopic.typeName) {
                    "regular_class"
                } else {
                    "course"
                }, gradeLevelFilterId
            )
        ) {
            res = it
        }
        return res
    }

    protected fun buildBannerSection(banners: List<Banner>): HomeSectionUi.BannersSectionUi? {
        // An empty list becomes null, so the method returns null and no banner section is built.
        val realBanners: List<Banner>? = banners.takeIf { it.isNotEmpty() }
        return realBanners?.let {
            // Only take the first bannerLimit banners and ignore the rest
            val displayBanners = if (it.size <= bannerLimit) it else it.subList(0, bannerLimit)
            HomeSectionUi.BannersSectionUi(displayBanners) {
                handleBannerClick(it)
            }
        }
    }
    /**
     * This is declared below buildBannerSection but is set during construction, before any method
     * can read it.
     */
    val bannerLimit = 6
    protected fun refreshBanners() = BannerRepository.destroyInstance()

    fun fetchAll() {
        // The content event is posted first, then the all-loaded flag, then the refresh-finished
        // signal.
        sendApi {
            val contentUiModels = getContentUiModels()
            contentUiModelUpdatedEvent.value = contentUiModels
            isAllLoadedEvent.value = isAllLoaded
            refreshFinishEvent.call()
        }
    }

    private suspend fun getContentUiModels() = coroutineScope {
        if (isAllSubject) {
            getAllSubjectsContentUiModels()
        } else {
            getSingleSubjectContentUiModels()
        }
    }

    protected fun buildEmptyState(title: String): HomeSectionUi.EmptyUi {
        return HomeSectionUi.EmptyUi(
            ContentEmptyUi(
                title = title,
                description = getString(R.string.no_content_emptystate_description),
                imageRes = R.drawable.ic_rc_emptystate,
                ctaText = getString(R.string.no_content_emptystate_button),
                ctaClickAction = { showRequestEvent.call() }
            )
        )
    }

    protected fun refreshInstructors() = InstructorRepository.getInstance().refreshInstructors()

    /**
     * Uses the current subjectIds, which is null until a caller sets it.
     */
    suspend fun getInstructors(): List<Instructor> {
        var res: List<Instructor> = emptyList()
        handleResult(
            InstructorRepository.getInstance().getInstructors(contentType, subjectIds)
        ) {
            res = it
        }
        return res
    }
    /**
     * Read at call time by getInstructors, so set it before fetching to filter by subject.
     */
    var subjectIds: IntArray? = null
    protected fun buildInstructorSection(title: String, instructors: List<Instructor>, section: String): List<HomeSectionUi> {
        val list = arrayListOf<HomeSectionUi>()
        // No instructors yields an empty list, so no header appears without a row beneath it.
        if (instructors.isNotEmpty()) {
            list.add(
                HomeSectionUi.SectionUi(
                    title = title
                )
            )
            list.add(
                HomeSectionUi.InstructorsUi(instructors) { instructor ->
                    instructorClickEvent.value = instructor.id
                    trackInstructorClick(instructor, section)
                }
            )
        }
        return list
    }

    fun loadMore() {
        // Unlike fetchAll, this launches directly in viewModelScope without sendApi and never
        // fires refreshFinishEvent.
        viewModelScope.launch {
            val contentUiModels = getContentUiModels()
            contentUiModelUpdatedEvent.value = contentUiModels
            isAllLoadedEvent.value = isAllLoaded
        }
    }

    fun refresh() {
        // Only delegates to the subclass. Nothing is fetched here until fetchAll or loadMore runs.
        refreshContentUiModels()
    }
}
