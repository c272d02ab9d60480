/*
 * Models the home screen's sections as a closed set of variants, each holding only the event
 * objects and callbacks through which that section reports clicks, with no display data. Because
 * the class is sealed, a `when` over HomeSection can be exhaustive, so adding a variant forces
 * every such `when` to handle it. Events typed with Void signal a click with no payload, while
 * typed ones pass the clicked item or an Int id.
 */
package app.home2

import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeTutor
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.simpleui.Concept

sealed class HomeSection {
    data class PromotionHeaderSection(
        val watchCourseByIdEvent: SingleLiveEvent<Int>,
        val watchCourseIntroByIdEvent: SingleLiveEvent<Int>,
        val watchLiveByIdEvent: SingleLiveEvent<Int>
    ) : HomeSection()

    data class DordeMexSection(
        val dordeMexClickEvent: SingleLiveEvent<Void>
    ) : HomeSection()

    /**
     * Unlike the other variants, this is not a data class, so two instances are equal only when
     * they are the same object, and no copy or component functions exist.
     */
    class TutorSection(
        val endorsedSessionClickEvent: SingleLiveEvent<Question>,
        val tutorProfileClickEvent: SingleLiveEvent<Int>,
        val tutorAskClickEvent: SingleLiveEvent<HomeTutor>
    ) : HomeSection()

    data class CourseSection(
        val courseSeeMoreEvent: SingleLiveEvent<Void>,
        val watchCourseIntroEvent: SingleLiveEvent<Course>,
        val watchCourseEvent: SingleLiveEvent<Course>
    ) : HomeSection()

    data class VideoSection(
        val videoSeeMoreEvent: SingleLiveEvent<Void>,
        val videoClickEvent: SingleLiveEvent<Academy>,
    ) : HomeSection()

    /**
     * Mixes event objects with plain lambdas; data-class equality compares the lambdas by
     * reference, so two instances are equal only when built with the same function objects.
     */
    data class OnboardSection(
        val closeAction: () -> Unit,
        val courseClickEvent: SingleLiveEvent<Course>,
        val regularClassClickEvent: SingleLiveEvent<Int>,
        val tutorClickEvent: SingleLiveEvent<Int>,
        val askClickAction: () -> Unit,
        val contactClickEvent: () -> Unit,
    ) : HomeSection()

    data class ArticleSection(
        val articleSeeAllEvent: SingleLiveEvent<Pair<String, String>>,
        val articleClickEvent: SingleLiveEvent<Academy>
    ) : HomeSection()

    data class SpecialOfferSection(
        val specialOfferClickAction: () -> Unit
    ) : HomeSection()

    data class LiveSection(
        val liveSeeMoreEvent: SingleLiveEvent<Void>,
        val liveLessonClickEvent: SingleLiveEvent<LiveLesson>
    ) : HomeSection()

    data class AskSection(
        val askClickEvent: SingleLiveEvent<Void>,
        val qbqaClickEvent: SingleLiveEvent<Void>,
        val tbqaClickEvent: SingleLiveEvent<Void>,
        val coursePageClickEvent: SingleLiveEvent<Void>,
        val quizPageClickEvent: SingleLiveEvent<Void>,
        val fellowshipQaClickEvent: SingleLiveEvent<Void>,
    ) : HomeSection()

    data class QuizSection(
        val quizSeeMoreEvent: SingleLiveEvent<Void>,
        val quizClickEvent: SingleLiveEvent<Concept>
    ) : HomeSection()

    /**
     * The callback receives the clicked Banner directly, rather than through an event object.
     */
    data class BannerSection(
        val bannerClickAction: (Banner) -> Unit
    ) : HomeSection()
}
