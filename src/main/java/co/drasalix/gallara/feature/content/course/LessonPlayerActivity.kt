/*
 * Base player screen for one course lesson. It reads the course and lesson from the launching
 * intent, gives subclasses the lesson's video id and saved watch position, and reports playback to
 * the course repository and tracker. onCreate loads the intent data before the base class's
 * onCreate, so course and lesson are assigned by then; if either extra is missing, the activity
 * finishes. On back press it stores the current position as preview progress and tracks the lesson
 * end.
 */
package co.drasalix.gallara.feature.content.course

import android.os.Bundle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import app.base.BasePlayerActivity
import app.course.CourseRepository
import app.course.CourseTracker

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson

import kotlinx.coroutines.launch

abstract class LessonPlayerActivity : BasePlayerActivity() {

  protected lateinit var course: Course

  protected lateinit var lesson: Lesson

  private fun loadIntentData() {
    course = intent.getParcelableExtra("COURSE_PARCELABLE") ?: run {
      finish()
      return
    }
    lesson = intent.getParcelableExtra("DATA_PARCELABLE") ?: run {
      finish()
      return
    }
  }

  private fun syncPreviewLessonProgress() {
    GlobalScope.launch(Dispatchers.Main.immediate) {
      // The player position is converted from milliseconds to whole seconds before it is stored.
      CourseRepository.instance.putPreviewLessonProgress(course.id, lesson.id, player.getCurrentTimeMillis() / 1000)
    }
  }

  private fun trackLessonEnd() {
    if (lesson.duration == 0L) {
      return
    }
    val watchFrom = watchProgressDuration
    val watchTo = player.getCurrentTimeMillis() / 1000
    // Percentage of the lesson covered since the saved start point. For example, going from 50 s
    // to 150 s of a 200 s lesson gives 50. Lessons with a duration of 0 are skipped above.
    val watchPercent = (watchTo - watchFrom).toFloat() / lesson.duration * 100
    CourseTracker.trackCourseLessonEnd(course, lesson, player.isAutoPlay, watchFrom, watchTo, watchPercent)
  }

  protected fun trackLessonPlay(isPlaying: Boolean, isAutoPlay: Boolean) {
    if (isPlaying) {
      CourseTracker.trackCourseLessonPlay(course, lesson, isAutoPlay, player.isFirstPlay)
    }
  }

  val videoId get() = lesson.videoId

  val watchProgressDuration: Int get() = lesson.watchProgressDuration

  override fun onBackPressed() {
    super.onBackPressed()
    syncPreviewLessonProgress()
    trackLessonEnd()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    loadIntentData()
    super.onCreate(savedInstanceState)
  }
}
