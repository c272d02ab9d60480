/*
 * Loads one course for the intro screen by merging two repository requests, the course data and
 * the student's own copy of it. Both feed a single holder, whose derived success, error and
 * loading states are exposed as LiveData. The course field must be set before fetch(), because
 * every request reads its id, and each merged success is written back into that field. User
 * actions (buy, start, watch live) become one-shot events or a join request. A purchase whose
 * payment method matches the plan marks the course available.
 */
package co.drasalix.gallara.feature.course

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.architecture.map
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.MeetingInfo
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

class CourseIntroViewModel(application: Application) : AndroidViewModel(application) {

    var course: Course? = null
    var shouldInitPlayer: Boolean = false

    /**
     * Starts with both results Loading, so the loading state stays true until both requests have
     * answered.
     */
    private val getCourseEvent = MediatorLiveData<CourseDataHolder>().apply { value = CourseDataHolder() }
    val getCourseSuccessEvent = getCourseEvent.map { it.successData }
    val getCourseErrorEvent = getCourseEvent.map { it.error }
    val getCourseLoadingEvent = getCourseEvent.map { it.isLoading }

    val joinLiveEvent = MediatorLiveData<Result<MeetingInfo>>()

    val openCourseRoomEvent = SingleLiveEvent<Unit>()
    val buyCourseEvent = SingleLiveEvent<Package>()
    val isCourseAvailable = SingleLiveEvent<Boolean>()

    private fun getPaidCourse() {
        course?.let {
            val source = CourseRepository.getInstance().getStudentCourse(it.id)
            getCourseEvent.run {
                addSource(source) { result ->
                    result?.let { paid ->
                        value = value?.apply { paidResult = paid }
                        value?.successData?.let { data -> course = data }
                    }
                }
            }
        }
    }

    fun getCourse() {
        course?.let {
            val source = CourseRepository.getInstance().getCourse(it.id)
            getCourseEvent.run {
                addSource(source) { result ->
                    result?.let { loaded ->
                        value = value?.apply { courseResult = loaded }
                        value?.successData?.let { data -> course = data }
                    }
                }
            }
        }
    }

    /**
     * Both sources feed one holder, so success is emitted only after both have answered, in
     * whichever order they arrive.
     */
    fun fetch() {
        getCourse()
        getPaidCourse()
    }

    fun buyCourse() {
        course?.plan?.let {
            buyCourseEvent.value = it
        }
    }

    fun startLearning() {
        course?.let { openCourseRoomEvent.call() }
    }

    fun watchLive() {
        course?.let { course ->
            joinLiveCourse(course.id)
        }
    }

    // Marks the course available once the purchased item's payment method belongs to the course plan.
    fun updateSaleItem(saleItem: Subscription) {
        course?.let { course ->
            course.plan?.apply {
                val paymentMethod = this.paymentMethods.find { it.id == saleItem.payment?.paymentMethod?.id }
                if (paymentMethod != null) {
                    CourseRepository.getInstance().refreshStudentCourses()
                    isCourseAvailable.value = true
                }
            }
        }
    }

    fun joinLiveCourse(courseId: Int) {
        val source = CourseRepository.getInstance().postJoinCourse(courseId)
        joinLiveEvent.addSource(source) {
            joinLiveEvent.value = it
        }
    }

    private data class CourseDataHolder(
        var courseResult: Result<Course> = Result.Loading,
        var paidResult: Result<Course> = Result.Loading
    ) {
        val successData: Course?
            get() {
                // Example: the course loads and the paid request fails with ServerErrorException,
                // so this returns the course, with coursePurchased false if it is a video course.
                // If the paid request fails with NetworkErrorException, this returns null and the
                // failure surfaces through error instead.
                return if (courseResult is Result.Success && isSuccessOrServerError(paidResult)) {
                    (courseResult as Result.Success<Course>).data?.apply {
                        // The purchase flag is set only for video courses; other types keep
                        // whatever the course request returned.
                        if (type == "video") {
                            coursePurchased = paidResult is Result.Success
                        }

                        (paidResult as? Result.Success<Course>)?.data?.let {
                            expiredAt = it.expiredAt
                            planType = it.planType
                        }
                    }
                } else null
            }
        val error: Result.Error?
            get() {
                // A course failure wins. A paid-request failure is reported only for network
                // errors, so a server error there still lets successData show the course.
                return (courseResult as? Result.Error)?.let { it }
                    ?: (paidResult as? Result.Error)?.takeIf { it.exception is NetworkErrorException }
            }
        val isLoading: Boolean
            get() {
                return (courseResult is Result.Loading || paidResult is Result.Loading)
            }

        private fun isSuccessOrServerError(result: Result<Course>): Boolean {
            return result is Result.Success<Course> || (result is Result.Error && result.exception is ServerErrorException)
        }
    }
}
