/*
 * Loads one course by courseId and turns the result and the screen's clicks into LiveData events
 * that the intro screen observes. courseId must be set before fetch runs. course stays null until
 * a load succeeds, so the click handlers return early or skip tracking until then. The
 * SingleLiveEvent fields carry one-off actions such as opening the course room or starting
 * checkout, while the MutableLiveData fields keep their last value for new observers.
 */
package app.course

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import kotlinx.coroutines.launch

class CourseIntroViewModel(application: Application) : BaseLoadingViewModel(application) {

    var course: Course? = null
    @VisibleForTesting
    val repository: CourseRepository = CourseRepository.instance
    /**
     * Stays -1 until a caller sets it, and fetch sends whatever value is here.
     */
    var courseId: Int = -1

    val getCourseSuccessEvent = MutableLiveData<Course>()

    val openCourseRoomEvent = SingleLiveEvent<Int>()

    val buyCourseEvent = SingleLiveEvent<CheckoutCollection>()

    val showCoursePlansDialogEvent = MutableLiveData<Int>()

    val changeViewPagerHeightEvent = SingleLiveEvent<Void>()

    val openCourseIntroEvent = SingleLiveEvent<Course>()

    val selectLessonEvent = SingleLiveEvent<Lesson>()

    val showMaterialEvent = SingleLiveEvent<Material>()

    val selectTrailerEvent = SingleLiveEvent<Course>()

    val notifyLessonTabTrailerSelected = SingleLiveEvent<Void>()

    val instructorClickEvent = SingleLiveEvent<Int>()

    val showBundlePlanEvent = SingleLiveEvent<Course>()

    /**
     * Becomes true on the first successful fetch and is never reset, so observers can tell the
     * first load from later reloads made by updateSaleItem.
     */
    var isDataFirstLoadedEvent = MutableLiveData<Boolean>()

    /**
     * Runs through the base class's sendApi, and only the success branch of handleResult updates
     * course and the events.
     */
    fun fetch() {
        sendApi {
            repository.getCourse(courseId)
                .handleResult {
                    course = it
                    course = it
                    getCourseSuccessEvent.value = it
                    if (isDataFirstLoadedEvent.value != true) {
                        isDataFirstLoadedEvent.value = true
                    }
                }
        }
    }

    /**
     * A purchased course opens the course room. An unpurchased one starts buying only if its
     * checkout collection has a plan, and otherwise nothing happens.
     */
    fun onBottomButtonClick() {
        val courseLet = course ?: return

        if (courseLet.isCoursePurchased) {
            startLearning()
        } else if (courseLet.checkoutCollection?.plan != null) {
            buyCourse()
        }
    }

    fun buyCourse() {
        course?.let { course ->
            if (course.isOnlySingleCheckoutCollection == false) {
                showBundlePlanEvent.value = course
            } else {
                if (course.checkoutCollection?.hasMoreCollections == true) {
                    showCoursePlansDialogEvent.value = course.checkoutCollection?.id
                } else {
                    // The Google Play lookup runs in viewModelScope, so it is cancelled along with
                    // the ViewModel.
                    viewModelScope.launch {
                        val checkoutCollection = course.checkoutCollection ?: return@launch
                        val checkedCheckoutCollection =
                            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOf(checkoutCollection))?.firstOrNull()
                        // If the lookup returns nothing, no checkout event fires.
                        if (checkedCheckoutCollection != null) {
                            buyCourseEvent.value = checkedCheckoutCollection
                        }
                    }
                }
            }
        }
    }

    fun startLearning(lessonId: Int? = null) {
        course?.let { CourseTracker.trackCourseStartLearningClick(it) }
        // A null lessonId asks the course room to open without picking a particular lesson.
        openCourseRoomEvent.value = lessonId
    }

    fun syncPreviewLessonProgress(lesson: Lesson, progress: Int) {
        // Progress for preview lessons is dropped while no course has been loaded.
        if (course == null) return

        viewModelScope.launch {
            CourseRepository.instance.putPreviewLessonProgress(course!!.id, lesson.id, progress)
        }
    }

    /**
     * Asks the repository to refresh its course data and then reloads this course, for example
     * after a sale changes what the user owns.
     */
    fun updateSaleItem() {
        repository.apply {
            refreshCourse()
            refreshAllCoursesData()
            refreshStudentCourses()
            refreshAllLeadGroupCourse()
        }
        fetch()
    }
}
