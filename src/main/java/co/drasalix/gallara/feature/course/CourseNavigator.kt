/*
 * Extension functions on FragmentActivity that open course screens, passing the course or lesson
 * to the next activity in a Bundle or Intent extras. The lesson's or course's video source string
 * decides which player or course room variant is opened. Both course-room entry points go through
 * openCourseRoom and differ only in where they read the video source.
 */
package co.drasalix.gallara.feature.course

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View

import androidx.fragment.app.FragmentActivity

import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.course.CourseRoomActivity
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Version
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.transaction.student.Plan

fun FragmentActivity.openSinglePlayerPage(course: Course, lesson: Lesson) {
    // Only "youtube" and "vdocipher" start a player; any other value, including null, matches no
    // branch and nothing is opened.
    when (lesson.videoSource) {
        "youtube" -> {
            App.startActivity(this, SinglePlayerActivity::class.java,
                Bundle().apply {
                    putParcelable("DATA_PARCELABLE", lesson)
                })
        }
        "vdocipher" -> {
            // The VdoCipher player also receives the whole course under its own key, next to the
            // lesson.
            App.startActivity(this, SingleVcPlayerActivity::class.java,
                Bundle().apply {
                    putParcelable("COURSE_PARCELABLE", course)
                    putParcelable("DATA_PARCELABLE", lesson)
                })
        }
    }
}

fun FragmentActivity.openCourseRoomFromIntro(course: Course) {
    // The video source comes from the first lesson, so a null or empty lesson list opens nothing.
    val lesson = course.lessons

    if (!lesson.isNullOrEmpty()) {

        openCourseRoom(course, lesson[0].videoSource)
    }
}

fun FragmentActivity.openCourseRoomFromLearning(course: Course) {
    // Reads the course-level video source instead of the first lesson's.
    openCourseRoom(course, course.lessonVideoSource)
}

fun FragmentActivity.openCourseRoom(course: Course, videoSource: String?) {
    App.startActivity(this, CourseRoomActivity::class.java,
        Bundle().apply {
            putParcelable("DATA_PARCELABLE", course)
            // A null video source is stored as-is, and CourseRoomActivity gets no fallback value.
            putString("VIDEO_SOURCE", videoSource)
        }
    )
}

fun FragmentActivity.openCourseIntro(course: Course, viewPairs: Array<Pair<View, String>>? = null) {
    val intent = Intent(this, CourseIntroActivity::class.java)
    // Only the course id is passed, not the parcelable, so the intro screen must resolve the
    // course from this id.
    intent.putExtra("COURSE_ID", course.id)

    // A shared-element transition is used only when Version reports Android 5 or above and view
    // pairs were given. Otherwise the activity starts without animation options.
    if (Version.isAndroid5AndAbove() && viewPairs != null) {

        val options = ActivityOptions
            .makeSceneTransitionAnimation(this, *viewPairs)
        startActivity(intent, options.toBundle())
    } else {

        startActivity(intent)
    }
}

fun FragmentActivity.openPurchaseDrawer(plan: Plan) {
    PackageInfoSheetActivity.start(this, plan)
}
