/*
 * Keeps the course for a course room screen, loading it and saving lesson progress through
 * CourseRepository and exposing load results on getCourseEvent. Callers must set course first,
 * because fetch, updateLessonAsync and askQuestion do nothing while it is null.
 */
package co.drasalix.gallara.feature.course

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson

class CourseRoomViewModel(application: Application) : AndroidViewModel(application) {

    val selectedLessonChangeEvent = SingleLiveEvent<Pair<Int, Int>>()
    val askQuestionEvent = SingleLiveEvent<Course>()
    val requestSelectLesson = SingleLiveEvent<Lesson>()
    var course: Course? = null

    val getCourseEvent = MediatorLiveData<Result<Course>>()

    /**
     * Only the latest progress request stays attached to getCourseEvent, because the previous one
     * is detached before a new one is added.
     */
    private var lessonUpdateSource: LiveData<*>? = null


    private fun getStudentCourse() {
        this.course?.run {
            val getCourseLiveData = CourseRepository.getInstance().getStudentCourse(this.id)

            // Each result, success or failure, is re-emitted, and on success the cached course is
            // replaced first so readers see the new data.
            getCourseEvent.addSource(getCourseLiveData) {
                if (it is Result.Success) {
                    this@CourseRoomViewModel.course = it.data
                    getCourseEvent.value = it
                } else {
                    getCourseEvent.value = it
                }

            }
        }

    }

    fun fetch() {
        getStudentCourse()
    }

    fun updateLessonAsync(lesson: Lesson) {
        course?.run {
            val updateLiveData =
                CourseRepository.getInstance().putLessonProgress(
                this.id,
                lesson.id,
                lesson.progressDuration
            )
            lessonUpdateSource?.let { getCourseEvent.removeSource(it) }
            lessonUpdateSource = updateLiveData
            // Success replaces the cached course but sets no value on getCourseEvent, so its
            // observers are not notified of progress updates.
            getCourseEvent.addSource(updateLiveData) {
                if (it is Result.Success) {
                    this@CourseRoomViewModel.course = it.data
                }
            }
        }
    }

    fun askQuestion() {
        course?.run {
            askQuestionEvent.value = this
        }
    }
}
