/*
 * Defines a closed set of section variants, each a data class that wraps the payload one section
 * needs, such as banners, plans or tutor subjects. Because the class is sealed, a when over
 * HomeData can cover every variant without an else branch.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import co.gallara.datamodel.model.transaction.student.Plan

sealed class HomeData {
    data class BannerSection(val banners: List<Banner>) : HomeData()

    data class AskSection(val type: AskSectionType) : HomeData()

    /**
     * Holds a single AcademyChannel rather than a list, despite the plural property name.
     */
    data class VideoSection(val academies: AcademyChannel) : HomeData()

    data class QuizSection(val concepts: List<Concept>) : HomeData()

    data class TutorSection(val subjects: List<HomeSubject>) : HomeData()

    /**
     * Title and URL are nullable, so consumers must handle a channel without either.
     */
    data class ArticleSection(
        val channel: AcademyChannel,
        val channelTitle: String?,
        val channelUrl: String?
    ) : HomeData()

    data class DordeMexSection(val studyPostSnapshot: StudyPostSnapshot) : HomeData()

    data class LiveSection(val liveLessons: List<LiveLesson>) : HomeData()

    data class PromotionHeaderSection(val promotionHeader: PromotionHeader) : HomeData()

    data class CourseSection(val courses: List<Course>) : HomeData()

    data class SpecialOfferSection(val plans: List<Plan>) : HomeData()

    data class OnboardSection(val features: List<OnboardFeatureUiModel>) : HomeData()
}
