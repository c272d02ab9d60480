/*
 * Turns a Course into the ordered row states that the overview adapter shows, and exposes a
 * single-shot event for each user action. Each row carries a lambda that fires the matching event.
 * The info row always comes first and the contact row is always included. The content, detail,
 * review, tutor, FAQ and related sections are added in that order, and only when their data is
 * present. Every section except reviews and contact gets a title row first.
 */
package app.course2

import android.app.Application
import app.architecture.SingleLiveEvent
import app.payment.plan.getPriceSuffix
import app.ui2.BaseLoadingViewModel
import app.ui3.formatPrice
import app.ui3.getString
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.CourseDetail
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.rating.Rating
import course.detail.ui.CourseDetailUiState
import course.detail.ui.SectionUi

class CourseIntroOverviewViewModel(app: Application) : BaseLoadingViewModel(app) {
    /**
     * Void events carry no value and are fired with call().
     */
    val expandEvent = SingleLiveEvent<Void>()
    val contactUsEvent = SingleLiveEvent<Void>()
    val relativeCourseClickEvent = SingleLiveEvent<Course>()
    val viewMoreClickEvent = SingleLiveEvent<List<SectionUi>>()
    val instructorClickEvent = SingleLiveEvent<Instructor>()
    val openAllRatingEvent = SingleLiveEvent<List<Rating>>()
    val scrollToFeaturedReview = SingleLiveEvent<Void>()

    /**
     * Gives null when there is no checkout collection or the course is purchased. When
     * isOnlySingleCheckoutCollection is null or true and hasMoreCollections is not true, it gives
     * the plan price plus its suffix, or null without a plan. In any other case the price goes
     * into a payment string, with an empty currency if the plan is missing.
     */
    private fun buildPriceText(course: Course): String? {
        val checkoutCollection = course.checkoutCollection ?: return null
        return if (course.isCoursePurchased) {
            null
        } else if (course.isOnlySingleCheckoutCollection != false
            && checkoutCollection.hasMoreCollections != true) {
            checkoutCollection.plan?.let {
                formatPrice(it.displayCurrency, checkoutCollection.displayPrice) +
                    it.getPriceSuffix()
            }
        } else {
            getString(gen.R.string.courseoptimization_coursesingle_payment,
                formatPrice(checkoutCollection.plan?.displayCurrency.orEmpty(), checkoutCollection.displayPrice)
            )
        }
    }

    /**
     * Each detail becomes zero or more rows; unknown value types are dropped.
     */
    private fun mapCourseDetails(list: List<CourseDetail>): List<SectionUi> {
        return list.flatMap {
            when (val detailValue = it.getDetailValue()) {
                is CourseDetail.CourseDetailValue.Image -> listOf(SectionUi.ImageUi(detailValue.imageUrl))
                is CourseDetail.CourseDetailValue.Subtitle -> listOf(SectionUi.SubtitleUi(detailValue.subtitle))
                is CourseDetail.CourseDetailValue.Content -> listOf(SectionUi.ContentUi(detailValue.content))
                is CourseDetail.CourseDetailValue.BulletPoints -> {
                    // One row per non-blank bullet, so ["A", " ", "B"] yields two rows.
                    detailValue.bulletPoints.filterNot { it.isBlank() }.map {
                        SectionUi.BulletPointUi(it)
                    }
                }
                else -> emptyList()
            }
        }
    }

    fun createCourseIntroOverviewUiModels(
        course: Course,
        hideRelatedCourse: Boolean
    ): List<CourseDetailUiState> {
        val resultList = mutableListOf<CourseDetailUiState>()

        resultList += CourseDetailUiState.CourseIntroOverviewInfoUi(
            course,
            priceText = buildPriceText(course),
            scrollToRatingEvent = { scrollToFeaturedReview.call() }
        )

        // An empty content list is treated like null, so no title row appears.
        course.content?.takeIf { it.isNotEmpty() }?.let {
            resultList += CourseDetailUiState.SectionTitleUi(
                getString(gen.R.string.courseoptimization_coursesingle_content)
            )

            resultList += it.map {
                CourseDetailUiState.CourseIntroOverviewContentUi(it)
            }
        }

        course.courseDetails?.takeIf { it.isNotEmpty() }?.let { courseDetails ->
            resultList += CourseDetailUiState.SectionTitleUi(
                getString(gen.R.string.courseoptimization_coursesingle_detail)
            )

            val sectionUiList = mapCourseDetails(courseDetails)

            resultList += CourseDetailUiState.DetailUi(
                sectionUiList,
                viewMoreClickEvent = { viewMoreClickEvent.value = it }
            )
        }

        // The review handler posts the ratings captured here with postValue, where the other
        // handlers set values directly.
        course.ratings?.takeIf { it.isNotEmpty() }?.let { ratings ->
            resultList += CourseDetailUiState.FeaturedReviewUi(
                averageRating = course.averageRate ?: 0F,
                reviews = course.ratings ?: emptyList(),
                openAllReviewEvent = { openAllRatingEvent.postValue(ratings) }
            )
        }

        // The tutor section has no emptiness check; any non-null tutor adds it.
        course.tutor?.let { tutor ->
            resultList += CourseDetailUiState.SectionTitleUi(
                getString(gen.R.string.course_details_title4)
            )

            resultList += CourseDetailUiState.TutorUi(tutor) { instructor ->
                instructorClickEvent.value = instructor
            }
        }

        course.faq?.takeIf { it.isNotEmpty() }?.let {
            resultList += CourseDetailUiState.SectionTitleUi(
                getString(gen.R.string.course_details_title5)
            )

            resultList += it.map { faq ->
                CourseDetailUiState.FaqUi(faq) {
                    expandEvent.call()
                }
            }
        }

        // Added for every course, whatever else is present.
        resultList += CourseDetailUiState.ContactUsUi { contactUsEvent.call() }

        // A true hideRelatedCourse drops the section even when related courses exist.
        course.relativeCourses?.takeIf { it.isNotEmpty() }?.takeUnless { hideRelatedCourse }
            ?.let {
                resultList += CourseDetailUiState.SectionTitleUi(
                    getString(gen.R.string.courseoptimization_coursesingle_related)
                )

                resultList += CourseDetailUiState.RelatedCoursesUi(it) { selectedCourse ->
                    relativeCourseClickEvent.value = selectedCourse
                }
            }

        return resultList
    }
}
