/*
 * Defines the closed set of item kinds for a live-content detail screen. Each subclass pairs
 * domain data with the callback lambdas its row can invoke, so a `when` over DetailUiModel can be
 * exhaustive.
 */
package app.livechat

import androidx.annotation.ColorRes
import app.resources.R
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.Subject
import co.gallara.datamodel.model.live.Faq
import co.gallara.datamodel.model.live.LiveContent
import co.gallara.datamodel.model.live.Syllabus
import co.gallara.datamodel.model.rating.Rating

sealed class DetailUiModel {

    /**
     * Lambda fields take part in the generated equals and hashCode. Two TopicInfoUi with identical
     * data but newly created lambdas therefore compare unequal.
     */
    data class TopicInfoUi(
        val subject: Subject,
        val title: String,
        val hashTag: String?,
        val isSubscribed: Boolean,
        val frequency: String?,
        val priceText: String?,
        val presaleExpired: String?,
        val averageRating: Float,
        val ratingCount: Int,
        val scrollToRatingEvent: () -> Unit
    ) : DetailUiModel()

    /**
     * textColor must be a color resource id, not a resolved color value. It defaults to text100
     * when callers omit it.
     */
    data class IntroductionUi(
        val description: String,
        @ColorRes val textColor: Int = R.color.text100,
        val expandEvent: () -> Unit,
        val openUrlEvent: (url: String) -> Unit
    ) : DetailUiModel()

    /**
     * Carries only a title string and has no callback.
     */
    data class SectionTitleUi(val title: String) : DetailUiModel()

    data class FaqUi(
        val faq: Faq,
        val expandEvent: () -> Unit
    ) : DetailUiModel()

    data class ContentUi(
        val content: LiveContent
    ) : DetailUiModel()

    data class FeaturedReviewUi(
        val averageRating: Float,
        val reviewList: List<Rating>,
        val openAllReviewEvent: (reviews: List<Rating>) -> Unit
    ) : DetailUiModel()

    data class InstructorUi(
        val instructor: Instructor,
        val instructorClickEvent: (instructor: Instructor) -> Unit
    ) : DetailUiModel()

    data class SyllabusUi(
        val syllabus: Syllabus,
        val openSyllabusEvent: (syllabus: Syllabus) -> Unit
    ) : DetailUiModel()
}
