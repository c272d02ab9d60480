/*
 * A view model that loads one of four kinds of course list, chosen by courseGroupType, from the
 * shared CourseRepository and publishes it as CourseListUiModel items through updateCoursesEvent,
 * then posts isAllLoadedEvent. On creation it calls the repository refresh for its type and, for
 * lead groups, loads member groups as filter options. getCourses runs the fetch inside sendApi,
 * and reload refreshes first. For recommended and lead groups, a random recommended course is
 * pinned first, chosen from the last unfiltered fetch kept in courses.
 */
package course.list

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.course.CourseRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.getContentGradeLevelFilterId
import co.gallara.datamodel.model.course.Course
import kotlinx.coroutines.launch

class CourseListViewModel(
    application: Application,
    val courseGroupType: String,
    private val groupId: Int
) : BaseLoadingViewModel(application) {

    @VisibleForTesting
    val repository = CourseRepository.getInstance()
    /**
     * Kept across fetches, so a call with refreshTopCourse false, such as after filtering, pins
     * the same course again.
     */
    private var featuredCourse: CourseListUiModel? = null

    val updateCoursesEvent = SingleLiveEvent<List<CourseListUiModel>>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()

    /**
     * Only lead groups fill courseFilteredGroups, so no other type shows the filter icon.
     */
    val isShowFilterIcon = courseGroupType == "TYPE_LEAD_COURSES_GROUP"
    val courseFilteredGroups = mutableListOf<SelectionItem>()

    /**
     * Holds the last unfiltered fetch only; filtered fetches leave it alone, so the featured
     * course is drawn from the full group.
     */
    private val courses = mutableListOf<Course>()

    /**
     * An unknown courseGroupType fetches nothing, but isAllLoaded still reports true through its
     * else branch.
     */
    fun getCourses(refreshTopCourse: Boolean = true) {
        sendApi {
            when (courseGroupType) {
                "TYPE_RECOMMENDED_COURSES_GROUP" -> getRecommendCourses(refreshTopCourse)
                "TYPE_FREE_COURSES" -> getFreeCourses()
                "TYPE_LEAD_COURSES_GROUP" -> getGroupCourses(refreshTopCourse)
                "TYPE_LEARNING_PROGRESS_COURSES_GROUP" -> getStudentCourses()
            }
            // Read after the branch returns, so the flag describes the page just fetched.
            isAllLoadedEvent.value = isAllLoaded()
        }
    }

    private suspend fun getFreeCourses() {
        val result = repository.getFreeCourses("course_no_filter")

        handleResult(result = result) { freeCourses ->
            val courseList = freeCourses.map { CourseListUiModel(3, it) }
            publishCourses(courseList)
        }
    }

    private suspend fun getStudentCourses() {
        val result = repository.getStudentCourses()

        handleResult(result) { studentCourses ->
            val courseList = studentCourses.map { CourseListUiModel(1, it) }
            publishCourses(courseList)
        }
    }

    private suspend fun getRecommendCourses(refreshTopCourse: Boolean) {
        val result = repository.getFeaturedCourses(getContentGradeLevelFilterId())

        handleResult(result = result) {
            applyCourses(it, refreshTopCourse)
        }
    }

    private suspend fun getGroupCourses(refreshTopCourse: Boolean) {
        // A filtered lead group fetches only the selected member groups' courses.
        val result = if (!isCoursesFiltered()) {
            repository.getLeadGroupCourses(groupId)
        } else {
            val memberGroupIds = getMemberGroupIds()
            repository.getMemberGroupsCourses(groupId, memberGroupIds)
        }

        handleResult(result = result) {
            applyCourses(it, refreshTopCourse)
        }
    }

    private fun isAllLoaded(): Boolean {
        return with(CourseRepository.getInstance()) {
            when (courseGroupType) {
                "TYPE_RECOMMENDED_COURSES_GROUP" -> isFeaturedCoursesAllLoaded()
                "TYPE_FREE_COURSES" -> isFreeCoursesAllLoaded("course_no_filter")
                "TYPE_LEARNING_PROGRESS_COURSES_GROUP" -> true
                "TYPE_LEAD_COURSES_GROUP" -> {
                    // Must pick the same query as getGroupCourses, or the flag would describe a
                    // different list than the one shown.
                    if (isCoursesFiltered()) {
                        val memberGroupIds = getMemberGroupIds()
                        isMemberGroupCoursesAllLoaded(groupId, memberGroupIds)
                    } else {
                        isLeadGroupCoursesAllLoaded("course_no_filter", groupId)
                    }
                }
                else -> true
            }
        }
    }

    fun reload(refreshTopCourse: Boolean = true) {
        refreshCourses()
        getCourses(refreshTopCourse)
    }

    private fun refreshCourses() {
        with(repository) {
            when (courseGroupType) {
                "TYPE_RECOMMENDED_COURSES_GROUP" -> {
                    refreshAllCoursesData()
                }
                "TYPE_FREE_COURSES" -> {
                    refreshFreeCourses("course_no_filter")
                }
                "TYPE_LEAD_COURSES_GROUP" -> {
                    // Both are refreshed because changing the filter switches between these two
                    // queries.
                    refreshLeadGroupCourses(groupId)
                    refreshMemberGroupCourses()
                }
                "TYPE_LEARNING_PROGRESS_COURSES_GROUP" -> {
                    refreshStudentCourses()
                }
            }
        }
    }

    /**
     * Replaces the whole filter list, and passes false so the pinned course stays.
     */
    fun filterCourses(filters: List<SelectionItem>) {
        courseFilteredGroups.clear()
        courseFilteredGroups.addAll(filters)
        getCourses(false)
    }

    fun isCoursesFiltered() = courseFilteredGroups.any { it.isFilter }

    /**
     * For example, three items with only ids 4 and 7 marked isFilter give [4, 7].
     */
    private fun getMemberGroupIds(): List<Int> =
        courseFilteredGroups.filter { it.isFilter }.map { it.id }


    private fun applyCourses(fetchedCourses: List<Course>, refreshTopCourse: Boolean) {

        if (!isCoursesFiltered()) {
            courses.clear()
            courses.addAll(fetchedCourses)
        }

        if (refreshTopCourse) {
            // If courses is empty, for example when the first fetch was filtered, the fetched list
            // is searched instead. With 5 stored courses of which 2 are recommended, one of those
            // 2 is picked at random.
            val recommendedCourses = courses.takeIf { it.isNotEmpty() }
                ?.filter { it.isRecommended ?: false }
                ?: fetchedCourses.filter { it.isRecommended ?: false }

            // With no recommended course, the previous featuredCourse, possibly null, stays.
            if (recommendedCourses.isNotEmpty()) {
                featuredCourse = with(recommendedCourses.random()) {
                    CourseListUiModel(0, this)
                }
            }
        }

        // Drops the featured course from the rest so it is not listed twice; it is then put at
        // index 0 even if this fetch did not contain it.
        val otherRecommendCourses  = fetchedCourses.filter { featuredCourse?.course?.id != it.id }
            .map { CourseListUiModel(2, it) }
            .toMutableList()

        featuredCourse?.let { otherRecommendCourses.add(0, it) }

        publishCourses(otherRecommendCourses)
    }

    private fun publishCourses(courseListUiModels: List<CourseListUiModel>) {
        updateCoursesEvent.value = courseListUiModels
    }

    private fun initFilterGroups() {
        if (courseGroupType == "TYPE_LEAD_COURSES_GROUP") {
            // Runs asynchronously, so courseFilteredGroups stays empty until it finishes, and
            // stays empty if the group is not found or has no member groups.
            viewModelScope.launch {
                repository.getLeadGroups().find { it.id == groupId }?.memberGroups
                    ?.map { SelectionItem(it.id, it.name) }?.let {
                        setCourseFilters(it)
                    }
            }
        }
    }

    private fun setCourseFilters(filters: List<SelectionItem>) {
        courseFilteredGroups.clear()
        courseFilteredGroups.addAll(filters)
    }

    /**
     * Placed after all property initializers, so repository and the lists already exist when it
     * runs.
     */
    init {
        refreshCourses()
        initFilterGroups()
    }
}
