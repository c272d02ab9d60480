/*
 * Holds a loaded course and the student's current lesson, and drives lesson playback, progress
 * saving and rating for the course screen. getStudentCourse stores the fetched course and posts it
 * on getCourseEvent. selectLesson and selectNextLesson choose an index, and playLesson then posts
 * the previous and new indices, updates the current-lesson fields and emits the video to show.
 * updateCurrentLessonAsync writes progress onto the current lesson and queues a save behind any
 * save still running. postRating sends a course rating tagged with the current lesson's id.
 */
package app.course

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.player.AbstractVideoActivity
import co.gallara.datamodel.model.api.StudentCourseInfo
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rating.RatingViewModel

class CourseRoomViewModel(application: Application) : RatingViewModel(application) {

    var autoPlayCurrent: Boolean = false
        private set
    /**
     * -1 means no lesson is selected yet, so hasNextLesson and nextLesson then look at index 0.
     */
    var currentLessonIndex: Int = -1
        private set
    var currentLesson: Lesson? = null
        private set
    var currentLessonStartSecond = 0
        private set
    /**
     * Holds the latest progress-save job, and each new save joins it before sending, so saves
     * reach the repository in call order.
     */
    private var lessonJob: Job? = null

    val onLessonClick = SingleLiveEvent<Lesson>()
    val showVideoEvent = SingleLiveEvent<AbstractVideoActivity.VideoData>()
    /**
     * Pair of (previous index, new index), where the first value is -1 on the first selection.
     */
    val selectedLessonChangeEvent = MutableLiveData<Pair<Int, Int>>()
    val askQuestionEvent = SingleLiveEvent<Course>()
    val requestSelectLessonMaterial = SingleLiveEvent<Material>()
    val requestSelectLessonChapter = SingleLiveEvent<Pair<Lesson, Int>>()
    val getCourseEvent = MutableLiveData<StudentCourseInfo>()
    val instructorClickEvent = SingleLiveEvent<Int>()
    val leaveEvent = SingleLiveEvent<Void>()
    val onReviewClick = SingleLiveEvent<Lesson>()

    var course: Course? = null
        private set

    /**
     * Gives an empty list before any course is loaded, so every index lookup then yields null or
     * -1.
     */
    private fun getLessons() = course?.lessons ?: arrayListOf()

    private fun launchLessonProgressSave(lesson: Lesson, onEnd: (() -> Unit)?) {
        val courseId = course?.id ?: run { onEnd?.invoke(); return }
        // While a save is running, a later save waits for it to finish before being sent. The
        // early return above still calls onEnd.
        val previousJob = lessonJob
        lessonJob = viewModelScope.launch {
            previousJob?.join()
            when (CourseRepository.instance.putLessonProgress(
                courseId,
                lesson.id,
                lesson.progressDuration
            )) {
                is Result.Success<*> -> {
                    // On success, course is replaced by the repository's cached copy. On failure
                    // it is left as it was, and onEnd runs in both cases.
                    course = CourseRepository.instance.cachedStudentCourseInfo?.course
                }
                else -> {
                }
            }
            onEnd?.invoke()
        }
    }

    private fun playLesson(index: Int, autoPlay: Boolean) {
        // Returns without changing state or emitting events when the index is out of range or the
        // lesson has no video source, so selectNextLesson on the last lesson does nothing.
        val lesson = getLessons().getOrNull(index) ?: return
        val source = lesson.videoSource ?: return
        val videoData = AbstractVideoActivity.VideoData(
            lesson.videoId,
            source,
            lesson.watchProgressDuration
        )
        // Posted before updateCurrentLesson, so the first value is still the old index.
        selectedLessonChangeEvent.value = Pair(currentLessonIndex, index)
        updateCurrentLesson(index)
        autoPlayCurrent = autoPlay
        showVideoEvent.value = videoData
    }

    private fun updateCurrentLesson(index: Int) {
        currentLessonIndex = index
        currentLesson = getLessons().getOrNull(index)
        // Playback starts from the saved watch position, or 0 when there is none.
        currentLessonStartSecond = currentLesson?.watchProgressDuration ?: 0
    }

    fun getStudentCourse(courseId: Int) {
        sendApi { ->
            CourseRepository.instance.getStudentCourseInfo(courseId).handleResult { result ->
                course = result.course
                getCourseEvent.value = result
            }
        }
    }

    fun hasNextLesson(): Boolean {
        // With 3 lessons and current index 1, 1 < 2 gives true. At index 2 it gives false.
        return getLessons().isNotEmpty() && currentLessonIndex < getLessons().size - 1
    }

    fun nextLesson(): Lesson? {
        return getLessons().getOrNull(currentLessonIndex + 1)
    }

    fun selectLesson(lessonId: Int?) {
        val requestedIndex = getLessons().indexOfFirst { it.id == lessonId }
            .takeIf { it >= 0 }
        // Only a lesson found by the requested id autoplays. The last-read and first-lesson
        // fallbacks do not.
        val autoPlay = requestedIndex != null
        // Falls back to the last read lesson, then to the first one
        val index = requestedIndex
            ?: getLessons().indexOfFirst { course?.lastReadLessonId?.let { lastId -> it.id == lastId } == true }
                .takeIf { it >= 0 }
            ?: 0

        // Reselecting the current lesson is a no-op. With no lessons the fallback 0 reaches
        // playLesson, which then returns.
        if (index == currentLessonIndex) return
        playLesson(index, autoPlay = autoPlay)
    }

    fun selectNextLesson(autoPlay: Boolean) {
        playLesson(currentLessonIndex + 1, autoPlay = autoPlay)
    }

    override fun postRating(value: Int?, tags: List<String>?, comment: String?) {
        val courseId = course?.id ?: return
        val courseRating = buildRatingMessage(tags, comment)
        // Nothing is sent without a course id or a rating value.
        if (value == null) return
        sendApi {
            // Null when no lesson is selected, and it is passed on as is.
            val lessonId = currentLesson?.id
            CourseRepository.instance
                .postCourseRating(
                        courseId,
                        rating = value,
                        comment = courseRating,
                        lessonId = lessonId
                    )
                .handleResult {
                    getRatingSuccessEvent().call()
                }
        }
    }

    fun updateCurrentLessonAsync(progress: Int, onEnd: (() -> Unit)?) {
        // With no current lesson, onEnd still runs at once and nothing is saved.
        val lesson = getLessons().getOrNull(currentLessonIndex)
            ?: run { onEnd?.invoke(); return }
        // The progress is stored on the lesson before the save is launched.
        lesson.progressDuration = progress
        launchLessonProgressSave(lesson, onEnd)
    }
}
