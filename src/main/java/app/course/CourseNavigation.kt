/*
 * Extension functions on FragmentActivity that start the course room or the single YouTube player.
 * They pack the course, lesson or IDs into Bundle extras under fixed string keys. One
 * openCourseRoom overload passes the whole Course as a parcelable, and the other passes only
 * COURSE_ID. An optional ActivityResultLauncher is handed on to startActivity so the caller can
 * get a result back.
 */
package app.course

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.ui2.startActivity
import co.drasalix.gallara.feature.content.course.CourseRoomActivity
import co.drasalix.gallara.feature.content.course.SingleYtPlayerActivity
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson

internal fun FragmentActivity.openCourseRoom(
    course: Course,
    courseLessonId: Int? = null,
    launcher: ActivityResultLauncher<Intent>? = null
) {
    startActivity(
        CourseRoomActivity::class.java,
        Bundle().apply {
            putParcelable("DATA_PARCELABLE", course)
            // The key is added only when a lesson is given, so a missing key means no particular
            // lesson.
            courseLessonId?.let { putInt("COURSE_LESSON_ID", it) }
        },
        launcher = launcher
    )
}

internal fun FragmentActivity.openCourseRoomFromIntro(
    course: Course,
    courseLessonId: Int? = null,
    launcher: ActivityResultLauncher<Intent>? = null
) {
    // Nothing opens when the course has no lessons, whether the list is null or empty.
    val lessonList = course.lessons ?: return
    if (lessonList.isNotEmpty()) {
        openCourseRoom(course, courseLessonId, launcher)
    }
}

internal fun FragmentActivity.openSinglePlayerPage(
    course: Course,
    lesson: Lesson,
    activityResultLauncher: ActivityResultLauncher<Intent>
) {
    val bundle = Bundle().apply {
        putParcelable("COURSE_PARCELABLE", course)
        putParcelable("DATA_PARCELABLE", lesson)
    }
    // Only YouTube lessons have a single player page
    if (lesson.videoSource == "youtube") {
        startActivity(
            target = SingleYtPlayerActivity::class.java,
            extras = bundle,
            launcher = activityResultLauncher
        )
    }
}

/**
 * Public entry point for callers that hold only an ID, such as a lesson with ID 7 in course 42,
 * which puts COURSE_ID=42 and COURSE_LESSON_ID=7.
 */
fun FragmentActivity.openCourseRoom(courseId: Int, lessonId: Int? = null) {
    startActivity(
        target = CourseRoomActivity::class.java,
        extras = Bundle().apply {
            putInt("COURSE_ID", courseId)
            if (lessonId != null) {
                putInt("COURSE_LESSON_ID", lessonId)
            }
        }
    )
}
