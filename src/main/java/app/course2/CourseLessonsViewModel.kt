/*
 * Builds the lesson list for a course as CourseIntroItem models and turns clicks on those items
 * into one-shot events for the screen. updateLessonsUiModels stores the course and emits the built
 * list. The shared callbacks object and playFirstFreeLesson look lessons up in that stored course,
 * so they emit nothing until updateLessonsUiModels has run. For a purchased course the list shows
 * one section with all lessons; otherwise it shows a free section and a locked section.
 */
package app.course2

import android.app.Application
import app.architecture.SingleLiveEvent
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material

class CourseLessonsViewModel(app: Application) : BaseLoadingViewModel(app) {

    /**
     * Each event below pairs a private field with a public getter that returns the same object.
     */
    private val _updateLessonsUiModelsEvent = SingleLiveEvent<List<CourseIntroItem>>()
    val updateLessonsUiModelsEvent: SingleLiveEvent<List<CourseIntroItem>>
        get() = _updateLessonsUiModelsEvent

    private val _lessonClickEvent = SingleLiveEvent<Lesson>()
    val lessonClickEvent: SingleLiveEvent<Lesson>
        get() = _lessonClickEvent

    private val _lessonMaterialClickEvent = SingleLiveEvent<Material>()
    val lessonMaterialClickEvent: SingleLiveEvent<Material>
        get() = _lessonMaterialClickEvent

    private val _trailerClickEvent = SingleLiveEvent<Course>()
    val trailerClickEvent: SingleLiveEvent<Course>
        get() = _trailerClickEvent

    private val _lockedMaterialClickEvent = SingleLiveEvent<Lesson>()
    val lockedMaterialClickEvent: SingleLiveEvent<Lesson>
        get() = _lockedMaterialClickEvent

    /**
     * The last course passed to updateLessonsUiModels; null until then.
     */
    private var course: Course? = null

    /**
     * A single instance is handed to every lesson item, so every lesson item's clicks resolve
     * lessons against the stored course. An id that no lesson in that course has produces no
     * lesson click event.
     */
    private val callbacks = LessonUi(
        lessonClickAction = {
            currentLessons()?.findLessonById(it)?.let { lesson ->
                _lessonClickEvent.value = lesson
            }
        },
        materialClickAction = { lesson, material, enable ->
            if (enable) {
                // When enable is true, the material itself is emitted.
                _lessonMaterialClickEvent.value = material
            } else {
                // When enable is false, the locked event carries the lesson rather than the
                // material.
                _lockedMaterialClickEvent.value = lesson
            }
        },
        trailerClickAction = {
            course?.let { _trailerClickEvent.value = it }
        }
    )

    /**
     * Emits the first lesson with isFree, in course order, as a lesson click. Nothing is emitted
     * when no course is stored or no lesson is free.
     */
    fun playFirstFreeLesson() {
        currentLessons()
            ?.firstOrNull { it.isFree }
            ?.let { _lessonClickEvent.value = it }
    }

    /**
     * Must run before any click or playFirstFreeLesson can emit an event.
     */
    fun updateLessonsUiModels(course: Course) {
        this.course = course
        _updateLessonsUiModelsEvent.value = buildUiModels(course)
    }

    /**
     * Each LessonUi index equals its position in the returned list, because subtitles also advance
     * itemIndex. Example: an unpurchased course with a trailer, 2 free and 3 locked lessons gives
     * trailer 0, subtitle 1, free lessons 2 and 3, subtitle 4, locked lessons 5, 6 and 7.
     */
    private fun buildUiModels(course: Course): MutableList<CourseIntroItem> {
        val list = mutableListOf<CourseIntroItem>()
        var itemIndex = 0

        // The trailer entry is a made-up free lesson with id -1, built from the course's video
        // duration and always placed first.
        if (course.videoId != null) {
            list += CourseIntroItem.LessonUi(
                index = itemIndex,
                lesson = Lesson(
                    id = -1,
                    title = getString(StringResourceIds.courseoptimization_coursesingle_trailerbtn),
                    duration = course.videoDuration,
                    isFree = true,
                ),
                isCoursePurchased = course.isCoursePurchased,
                purchasable = course.checkoutCollection != null,
                event = callbacks
            )
            itemIndex++
        }

        // Free lessons
        val freeLessons = course.lessons?.filter { it.isFree }
        // When the course is unpurchased and its lessons are null or empty, neither the free nor
        // the locked section is added, so the list holds at most the trailer.
        if (!course.isCoursePurchased && freeLessons != null && freeLessons.isNotEmpty()) {
            list += CourseIntroItem.SubtitleUi(getString(StringResourceIds.lesson_free))
            itemIndex++

            for (lesson in freeLessons) {
                list += CourseIntroItem.LessonUi(
                    index = itemIndex,
                    lesson = lesson,
                    isCoursePurchased = course.isCoursePurchased,
                    purchasable = course.checkoutCollection != null,
                    event = callbacks
                )
                itemIndex++
            }
        }

        // Paid lessons
        val lockedLessons = course.lessons?.filter { !it.isFree }
        if (!course.isCoursePurchased && lockedLessons != null && lockedLessons.isNotEmpty()) {
            list += CourseIntroItem.SubtitleUi(getString(StringResourceIds.lesson_unlock))
            itemIndex++

            for ((index, lesson) in lockedLessons.withIndex()) {
                list += CourseIntroItem.LessonUi(
                    index = index + itemIndex,
                    lesson = lesson,
                    isCoursePurchased = course.isCoursePurchased,
                    purchasable = course.checkoutCollection != null,
                    event = callbacks
                )
            }
        }

        // All lessons(Course has been purchased)
        if (course.isCoursePurchased && !course.lessons.isNullOrEmpty()) {
            list += CourseIntroItem.SubtitleUi(getString(StringResourceIds.lesson_all))
            itemIndex++

            for ((index, lesson) in course.lessons!!.withIndex()) {
                list += CourseIntroItem.LessonUi(
                    index = index + itemIndex,
                    lesson = lesson,
                    isCoursePurchased = course.isCoursePurchased,
                    purchasable = course.checkoutCollection != null,
                    event = callbacks
                )
            }
        }

        return list
    }

    /**
     * Returns the first lesson whose id matches, or null when none does.
     */
    private fun List<Lesson>.findLessonById(id: Int): Lesson? {
        return find { lesson -> lesson.id == id }
    }

    private fun currentLessons(): List<Lesson>? {
        return course?.lessons
    }
}
