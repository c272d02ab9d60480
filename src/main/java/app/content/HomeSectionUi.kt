/*
 * Models each kind of block the home screen can show as a subclass of one sealed class, so a
 * renderer can use a when expression that covers every variant. Each variant holds its data
 * together with the click or close callbacks the view calls. Lambdas compare by reference, so two
 * otherwise identical sections built with new callback instances are not equal.
 */
package app.content

import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.picture.Pictures

sealed class HomeSectionUi {

    /**
     * Header row; the show-more flag and its action both default to off, so a plain title needs
     * only the string.
     */
    data class SectionUi(
        val title: String,
        val isShowMore: Boolean = false,
        val moreClickAction: (() -> Unit)? = null
    ) : HomeSectionUi()

    data class UpcomingLessonsUi(
        val liveLessons: List<LiveLesson>,
        val liveLessonClickAction: (LiveLesson) -> Unit
    ) : HomeSectionUi()

    data class RegularClassUi(
        val liveClass: LiveTopic,
        val regularClassClickAction: (Int) -> Unit
    ) : HomeSectionUi()

    data class HighlightsSectionUi(
        val highlightClasses: List<HighlightClass>
    ) : HomeSectionUi()

    /**
     * A single card that is itself a HomeSectionUi, grouped inside HighlightsSectionUi. The
     * free-lesson id and name may be null, but freeLessonTag is always required.
     */
    data class HighlightClass(
        val id: Int,
        val pictures: Pictures?,
        val name: String,
        val averageRating: Float?,
        val instructorName: String?,
        val lessonDescription: String?,
        val freeLessonId: Int?,
        val freeLessonName: String?,
        val freeLessonTag: String,
        val classClickAction: (Int) -> Unit,
        val lessonClickAction: (Int, Int) -> Unit
    ) : HomeSectionUi()

    data class InstructorsUi(
        val instructors: List<Instructor>,
        val instructorClickAction: (Instructor) -> Unit
    ) : HomeSectionUi()

    data class BannersSectionUi(
        val banners: List<Banner>,
        val bannerClickAction: (Banner) -> Unit
    ) : HomeSectionUi()

    data class IntroductionSectionUi(
        val title: String,
        val description: String,
        val introductions: List<Introduction>,
        val closeAction: () -> Unit
    ) : HomeSectionUi()


    data class EmptyUi(
        val contentEmptyUi: ContentEmptyUi
    ) : HomeSectionUi()

    /**
     * hasMore has no default, so every caller must state it; moreCourseClickAction receives a
     * String and an Int packed as a Pair.
     */
    data class CourseGroupUi(
        val title: String,
        val courses: List<Course>,
        val leadGroupId: Int? = null,
        val courseClickAction: (Course) -> Unit,
        val moreCourseClickAction: (Pair<String, Int>) -> Unit,
        val hasMore: Boolean
    ) : HomeSectionUi()

    /**
     * Holds one course, with the group name carried beside it.
     */
    data class SingleCourseGroupUi(
        val leadGroupName: String,
        val course: Course,
        val leadGroupId: Int? = null,
        val courseClickAction: (Course) -> Unit
    ) : HomeSectionUi()

    data class ContactUi(
        val title: String,
        val description: String,
        val contactAction: () -> Unit
    ) : HomeSectionUi()
}
