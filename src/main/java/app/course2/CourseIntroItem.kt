package app.course2

import co.gallara.datamodel.model.course.Lesson

/**
 * Sealed, so the adapter's when over items stays exhaustive with these two row kinds.
 */
sealed class CourseIntroItem {

    data class SubtitleUi(val name: String) : CourseIntroItem()

    data class LessonUi(
        val index: Int,
        val lesson: Lesson,
        val isCoursePurchased: Boolean,
        val purchasable: Boolean,
        val event: app.course2.LessonUi
    ) : CourseIntroItem()

    companion object {
        // Lesson id that stands for the course trailer in the lesson list
        const val TRAILER_FAKE_LESSON_ID = -1
    }
}
