package app.home

import androidx.annotation.StringRes
import app.resources.StringResourceIds
import analytics.EventTracker
import analytics.TrackerFactory
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.PromotionHeader

/**
 * Each method sends one event to every tracker returned for its category, home or nav.
 */
object HomeTracker {

    fun trackHomeAcademyClick(academyId: String) {
        // The academy id goes out both as the event label and as the id property.
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.label(
                    homeTrackers(StringResourceIds.action_home_academy_click),
                    academyId
                ),
                StringResourceIds.property_id, academyId
            )
        )
    }

    fun trackHomeContactUsClick() {
        TrackerFactory.track(homeTrackers(StringResourceIds.action_home_contact_us_click))
    }

    fun trackHomeCourseClick(course: Course) {
        // The checkout display price wins over the plan price. Currency always comes from the
        // plan, so it may be null even when a price is present.
        val price = course.checkoutCollection?.displayPrice ?: course.plan?.getPrice()
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            TrackerFactory.property(
                                homeTrackers(StringResourceIds.action_home_course_click),
                                StringResourceIds.property_course_id, course.id
                            ),
                            StringResourceIds.property_course_name, course.name
                        ),
                        StringResourceIds.property_total_lesson, course.lessonsAmount
                    ),
                    StringResourceIds.property_price, price
                ),
                StringResourceIds.property_price_currency, course.plan?.currency
            )
        )
    }

    fun trackHomeGradeLevelFilterClick() {
        TrackerFactory.track(homeTrackers(StringResourceIds.action_home_grade_level_filter_click))
    }

    fun trackHomePromotionHeaderClick(promotionHeader: PromotionHeader) {
        val promotionId = promotionHeader.promotableId

        // Only Course and LiveTopic headers are tracked; any other type returns without sending.
        // For example, id 12 of type Course gives label "course_12" and type "course".
        val (label, type) = when (promotionHeader.promotableType) {
            "Course" -> "course_$promotionId" to "course"
            "LiveTopic" -> "live_topic_$promotionId" to "live_topic"
            else -> return
        }

        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.property(
                    TrackerFactory.label(homeTrackers(StringResourceIds.action_home_promotion_header_click), label),
                    StringResourceIds.property_type, type
                ),
                StringResourceIds.property_id, promotionId
            )
        )
    }

    fun trackHomeQuizClick(id: String) {
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.label(
                    homeTrackers(StringResourceIds.action_home_quiz_click),
                    id
                ),
                StringResourceIds.property_id, id
            )
        )
    }

    fun trackHomeSeeClassesClick() {
        TrackerFactory.track(homeTrackers(StringResourceIds.action_home_see_classes_click))
    }

    fun trackHomeSeeCoursesClick() {
        TrackerFactory.track(homeTrackers(StringResourceIds.action_home_see_courses_click))
    }

    fun trackHomeDordeMexClick() {
        TrackerFactory.track(homeTrackers(StringResourceIds.action_home_study_planet_click))
    }

    fun trackHomeVideoClick(academyId: String) {
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.label(
                    homeTrackers(StringResourceIds.action_home_video_click),
                    academyId
                ),
                StringResourceIds.property_id, academyId
            )
        )
    }

    /**
     * The banner id is sent twice: as a string label and as an Int property.
     */
    fun trackMktBannerClick(bannerId: Int, title: String) {
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.property(
                    TrackerFactory.label(
                        homeTrackers(StringResourceIds.action_home_marketing_banner_click),
                        bannerId.toString()
                    ),
                    StringResourceIds.property_banner_id, bannerId
                ),
                StringResourceIds.property_banner_title, title
            )
        )
    }

    fun trackTabClick(tabItem: TabItem) {
        // Tabs other than these six send no event.
        val trackerId = when (tabItem) {
            TabItem.QA -> StringResourceIds.action_nav_qa
            TabItem.MY_LEARNING -> StringResourceIds.action_nav_my_learning
            TabItem.REGULAR_CLASS -> StringResourceIds.action_nav_rc
            TabItem.COURSE -> StringResourceIds.action_nav_course
            TabItem.PURCHASE -> StringResourceIds.action_nav_shop
            TabItem.HOME -> StringResourceIds.action_nav_home
            else -> return
        }
        TrackerFactory.track(navTrackers(trackerId))
    }

    /**
     * Home events share category_home; tab clicks use category_nav below.
     */
    private fun homeTrackers(@StringRes tId: Int): List<EventTracker> =
        TrackerFactory.getAllTrackers(tId, StringResourceIds.category_home)

    private fun navTrackers(@StringRes tId: Int): List<EventTracker> =
        TrackerFactory.getAllTrackers(tId, StringResourceIds.category_nav)
}
