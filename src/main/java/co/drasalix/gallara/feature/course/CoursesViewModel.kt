/*
 * Merges three course-list streams from CourseRepository into one shared holder and derives
 * success, error and finished-loading streams from it, plus a separate stream for join-live
 * requests. fetch detaches any earlier list sources and attaches new ones. Each source callback
 * writes its result into the holder and sets it back on the mediator so the derived streams
 * recompute. refresh asks the repository to reload all three lists and then calls fetch.
 */
package co.drasalix.gallara.feature.course

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.map
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.MeetingInfo

class CoursesViewModel(application: Application) : AndroidViewModel(application) {

    val getCoursesSuccessEvent: LiveData<List<CourseUiModel>?>
    val getCoursesErrorEvent: LiveData<Result.Error?>
    val getCoursesFinishLoadingEvent: LiveData<Boolean>
    val joinLiveEvent: MediatorLiveData<Result<MeetingInfo>>

    // sources currently attached to the mediators
    private val courseSources = mutableListOf<LiveData<*>>()
    private var joinLiveSource: LiveData<*>? = null

    // use MediatorLiveData to observe livedata from repository
    private val getCoursesEvent = MediatorLiveData<CourseListDataHolder>().apply {
        // All three lists start as Loading, so the success stream yields null and the
        // finish-loading stream yields false until results arrive.
        value = CourseListDataHolder()
    }

    private data class CourseListDataHolder(
            var liveCourses: Result<List<Course>> = Result.Loading,
            var featuredCourses: Result<List<Course>> = Result.Loading,
            var learningCourses: Result<List<Course>> = Result.Loading
    ) {
        private fun getResults(): MutableList<Result<List<Course>>> {
            return mutableListOf(liveCourses, featuredCourses, learningCourses)
        }

        private fun isSuccess(): Boolean {
            // Every list must succeed. A single Error or Loading makes composeUiModelsIfSuccess
            // return null.
            return getResults().all { it is Result.Success }
        }

        internal fun isError(): Boolean {
            return getResults().any { it is Result.Error }
        }

        internal fun isLoading(): Boolean {
            return getResults().any { it is Result.Loading }
        }

        /**
         * Live courses come first with no title, then learning courses as one LearningData under
         * title1, then featured courses under title2. Empty lists add nothing. For example, live
         * [a], learning [] and featured [b of type "live", c] give [LiveCourseData(a),
         * TitleData(title2), LiveCourseData(b), CourseData(c)].
         */
        internal fun composeUiModelsIfSuccess(): List<CourseUiModel>? {
            return if (isSuccess()) {
                mutableListOf<CourseUiModel>().apply {
                    (liveCourses as Result.Success).data
                            .takeIf { it.isNotEmpty() }
                            ?.map { CourseUiModel.LiveCourseData(it) }
                            ?.let {
                                addAll(it)
                            }
                    (learningCourses as Result.Success).data
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                add(CourseUiModel.TitleData(App.getString(R.string.course_top_title1)))
                                add(CourseUiModel.LearningData(it))
                            }

                    (featuredCourses as Result.Success).data
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                add(CourseUiModel.TitleData(App.getString(R.string.course_top_title2)))
                                addAll(it.map { course ->
                                    when (course.type) {
                                        "live" -> CourseUiModel.LiveCourseData(course)
                                        else -> CourseUiModel.CourseData(course)
                                    }
                                })
                            }
                }
            } else null
        }

        /**
         * When several lists failed, the first error in the order live, featured, learning is
         * reported.
         */
        internal fun getResultIfError(): Result.Error? {
            return if (isError()) {
                liveCourses as? Result.Error
                        ?: featuredCourses as? Result.Error
                        ?: learningCourses as? Result.Error
            } else null
        }
    }

    init {
        getCoursesSuccessEvent = getCoursesEvent.map { it.composeUiModelsIfSuccess() }
        getCoursesErrorEvent = getCoursesEvent.map { it.getResultIfError() }

        // This is true once no list is still Loading, or as soon as any list has failed, even
        // while the others are still loading.
        getCoursesFinishLoadingEvent = getCoursesEvent.map {
            !it.isLoading() || it.isError()
        }

        joinLiveEvent = MediatorLiveData()
    }

    private fun getFeaturedCourses() {
        CourseRepository.getInstance().getFeaturedCourses().also { resultData ->
            courseSources.add(resultData)
            // A null emission is ignored. Otherwise the shared holder is changed in place and
            // assigned again, so the mediator emits and the mapped streams see the new state.
            getCoursesEvent.addSource(resultData) { result ->
                result?.let {
                    getCoursesEvent.value = getCoursesEvent.value?.apply { featuredCourses = result }
                }
            }
        }
    }

    private fun getStudentCourses() {
        CourseRepository.getInstance().getStudentCourses().also { resultData ->
            courseSources.add(resultData)
            // This works the same way as the featured source, but writes into learningCourses.
            getCoursesEvent.addSource(resultData) { result ->
                result?.let { getCoursesEvent.value = getCoursesEvent.value?.apply { learningCourses = result } }
            }
        }
    }

    private fun getLiveCourses() {
        CourseRepository.getInstance().getLiveCourses().also { resultData ->
            courseSources.add(resultData)
            // This works the same way as the featured source, but writes into liveCourses.
            getCoursesEvent.addSource(resultData) { result ->
                result?.let { getCoursesEvent.value = getCoursesEvent.value?.apply { liveCourses = result } }
            }
        }
    }

    // call joinLive api
    fun joinLive(courseId: Int) {
        // Detaching the previous request keeps an earlier join call from still forwarding its
        // results into joinLiveEvent after a new one starts.
        joinLiveSource?.let { joinLiveEvent.removeSource(it) }
        CourseRepository.getInstance().postJoinCourse(courseId).also { resultData ->
            joinLiveSource = resultData
            joinLiveEvent.addSource(resultData) { result ->
                joinLiveEvent.value = result
            }
        }
    }

    // observe course lists from repository
    fun fetch() {
        // Old sources are detached so they stop writing into the holder. The holder itself is not
        // reset, so earlier results stay visible until the new sources emit.
        courseSources.forEach { getCoursesEvent.removeSource(it) }
        courseSources.clear()
        getFeaturedCourses()
        getStudentCourses()
        getLiveCourses()
    }

    // refresh repository data, then observe it again
    fun refresh() {
        CourseRepository.getInstance().also {
            it.refreshFeaturedCourses()
            it.refreshStudentCourses()
            it.refreshLiveCourses()

            // fetch runs after the refresh calls so the view model observes the repository's
            // current LiveData for each list.
            fetch()
        }
    }
}
