/*
 * The sealed hierarchy lists the three kinds of up-next items: a course lesson, a live lesson and
 * an ongoing question session. A when over it can cover every case without an else branch.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.question.chat.Question

sealed class UpNextUi {
    data class CourseLessonUi(
        val courseLesson: Lesson
    ) : UpNextUi()

    data class LiveLessonUi(
        val liveLesson: LiveLesson
    ) : UpNextUi()

    data class OngoingSessionUi(
        val ongoingSession: Question
    ) : UpNextUi()
}
