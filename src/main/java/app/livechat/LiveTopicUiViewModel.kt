/*
 * Builds the ordered list of rows for a live topic detail page and exposes one event per kind of
 * user action. createLiveTopicUiModels turns topic data and an optional checkout collection into
 * UI models. Each row carries a lambda that, when invoked by the UI, fires one of the event
 * fields, which the screen observes in order to scroll, expand, open links or navigate. Sections
 * appear in a fixed order, and any section whose source list is null or empty is left out
 * entirely.
 */
package app.livechat

import android.app.Application
import app.architecture.SingleLiveEvent
import app.payment.plan.getPriceSuffix
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.formatPrice
import app.ui3.getString
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopicData
import co.gallara.datamodel.model.live.Syllabus
import co.gallara.datamodel.model.rating.Rating
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

class LiveTopicUiViewModel(app: Application) : BaseLoadingViewModel(app) {

    val expandEvent = SingleLiveEvent<Void>()
    val viewMoreDetailEvent = SingleLiveEvent<String>()
    val openUrlEvent = SingleLiveEvent<String>()
    val instructorClickEvent = SingleLiveEvent<Instructor>()
    val openSyllabusEvent = SingleLiveEvent<Pair<Int, List<Syllabus>>>()
    val openAllReviewEvent = SingleLiveEvent<List<Rating>>()
    val scrollToRatingEvent = SingleLiveEvent<Void>()

    /**
     * Returns null, so no price is shown, when there is no collection or plan or the user is
     * already subscribed. A plain price with the plan's suffix is used only when single checkout
     * is allowed and hasMoreCollections is not true. For example, onlySingleCheckout true with
     * hasMoreCollections null gives price plus suffix, while hasMoreCollections true gives the
     * single-payment string wrapping the price.
     */
    private fun formatPriceText(collection: CheckoutCollection?, onlySingleCheckout: Boolean, subscribed: Boolean): String? {
        return collection?.plan?.takeUnless { subscribed }?.let { plan ->
            if (onlySingleCheckout && collection.hasMoreCollections != true) {
                formatPrice(plan.displayCurrency, collection.displayPrice) + plan.getPriceSuffix()
            } else {
                getString(StringResourceIds.courseoptimization_coursesingle_payment, formatPrice(plan.displayCurrency, collection.displayPrice))
            }
        }
    }

    /**
     * A new list is built on every call, and the order of additions here is the order in which
     * rows are shown.
     */
    fun createLiveTopicUiModels(liveTopicData: LiveTopicData, checkoutCollection: CheckoutCollection?): List<DetailUiModel> {

        val uiModels = mutableListOf<DetailUiModel>()

        // Add title
        with(liveTopicData.liveTopic) {
            uiModels.add(
                DetailUiModel.TopicInfoUi(
                    subject = liveTopicData.subject,
                    title = name,
                    hashTag = hashTag,
                    isSubscribed = isSubscribed,
                    frequency = frequency,
                    priceText = formatPriceText(checkoutCollection, isOnlySingleCheckoutCollection ?: false, isSubscribed),
                    presaleExpired = checkoutCollection?.presaleExpiredAt,
                    averageRating = averageRate ?: 0f,
                    ratingCount = ratingCount ?: 0,
                    scrollToRatingEvent = { scrollToRatingEvent.call() }
                )
            )
        }

        // Add topic features
        liveTopicData.liveTopic.contents?.takeIf { it.isNotEmpty() }?.let { contentList ->
            uiModels.add(DetailUiModel.SectionTitleUi(getString(StringResourceIds.rcoptimization_classdetail_overview_features)))
            // Add contentList
            contentList.map {
                DetailUiModel.ContentUi(
                    content = it
                )
            }.also {
                uiModels.addAll(it)
            }
        }

        // Add detail info
        liveTopicData.liveTopic.detailInfo?.takeIf { it.isNotEmpty() }?.let { detailInfo ->
            uiModels.add(DetailUiModel.SectionTitleUi(getString(StringResourceIds.rc_topicpage_topic)))
            uiModels.add(DetailUiModel.IntroductionUi(
                description = detailInfo,
                expandEvent = { viewMoreDetailEvent.postValue(detailInfo) },
                openUrlEvent = { openUrlEvent.postValue(it) }
            )
            )
        }

        // Add syllabus
        liveTopicData.liveTopic.syllabuses.takeIf { it.isNotEmpty() }?.let { syllabusList ->
            uiModels.add(DetailUiModel.SectionTitleUi(getString(StringResourceIds.rc_topicpage_class_outline)))
            // Add main lessons
            syllabusList.map {
                DetailUiModel.SyllabusUi(
                    syllabus = it,
                    openSyllabusEvent = {
                        openSyllabusEvent.postValue(Pair(syllabusList.indexOf(it), syllabusList))
                    }
                )
            }.also {
                uiModels.addAll(it)
            }
        }

        // Add ratings
        liveTopicData.liveTopic.ratings?.takeIf { it.isNotEmpty() }?.let { ratingList ->
            uiModels.add(
                DetailUiModel.FeaturedReviewUi(
                    averageRating = liveTopicData.liveTopic.averageRate ?: 0f,
                    reviewList = ratingList,
                    openAllReviewEvent = { openAllReviewEvent.postValue(it) }
                )
            )
        }

        // Add instructor
        liveTopicData.liveTopic.instructors?.takeIf { it.isNotEmpty() }?.let { instructorList ->
            uiModels.add(DetailUiModel.SectionTitleUi(getString(StringResourceIds.course_details_title4)))
            // Add course instructors
            instructorList.map {
                DetailUiModel.InstructorUi(
                    instructor = it,
                    instructorClickEvent = {
                        instructorClickEvent.value = it
                    }
                )
            }.also {
                uiModels.addAll(it)
            }
        }

        // Add faq
        liveTopicData.liveTopic.faqs?.takeIf { it.isNotEmpty() }?.let { faqList ->
            uiModels.add(DetailUiModel.SectionTitleUi(getString(StringResourceIds.common_common_questions)))
            // Add course faqs
            faqList.map {
                DetailUiModel.FaqUi(
                    faq = it,
                    expandEvent = { this.expandEvent.call() }
                )
            }.also {
                uiModels.addAll(it)
            }
        }

        return uiModels
    }
}
