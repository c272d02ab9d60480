/*
 * Defines the closed set of item models a course detail view is built from. Each subtype pairs
 * display data (course, content, instructor, FAQ or ratings) with callbacks that the view invokes
 * on user actions, and a consumer dispatches on the subtype to decide what to draw.
 */
package course.detail.ui

import co.gallara.datamodel.model.course.Content
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.CourseFaq
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.rating.Rating

/**
 * Because the class is sealed, a `when` over these subtypes can be exhaustive, so adding a subtype
 * makes every such `when` handle it.
 */
sealed class CourseDetailUiState {

    data class CourseIntroOverviewInfoUi(
        val course: Course,
        val priceText: String?,
        val scrollToRatingEvent: () -> Unit
    ) : CourseDetailUiState()

    data class SectionTitleUi(
        val title: String
    ) : CourseDetailUiState()

    data class CourseIntroOverviewContentUi(
        val content: Content
    ) : CourseDetailUiState()

    /**
     * Lambda fields take part in the generated equals, so instances with equal data but distinct
     * lambda objects compare unequal.
     */
    data class DetailUi(
        val details: List<SectionUi>,
        val viewMoreClickEvent: (List<SectionUi>) -> Unit
    ) : CourseDetailUiState()

    data class TutorUi(
        val tutor: Instructor,
        val instructorClickEvent: (Instructor) -> Unit
    ) : CourseDetailUiState()

    data class FaqUi(
        val faq: CourseFaq,
        val expandEvent: () -> Unit
    ) : CourseDetailUiState()

    data class ContactUsUi(
        val contactUsEvent: () -> Unit
    ) : CourseDetailUiState()

    data class RelatedCoursesUi(
        val courses: List<Course>,
        val relativeCourseClickEvent: (relativeCourse: Course) -> Unit
    ) : CourseDetailUiState()

    data class AnnouncementInfoUi(
        val author: Instructor,
        val publishedAt: String,
    ) : CourseDetailUiState()

    data class FeaturedReviewUi(
        val averageRating: Float,
        val reviews: List<Rating>,
        val openAllReviewEvent: (reviews: List<Rating>) -> Unit
    ) : CourseDetailUiState()
}
