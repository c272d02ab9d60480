/*
 * Reports each onboarding and signup step to analytics: pages entered, buttons pressed and the
 * choices made on them. Every public method starts from buildTrackers, which asks TrackerFactory
 * for the full tracker list under the onboarding category and one action resource. Where the event
 * has details, that list is threaded through TrackerFactory.label and TrackerFactory.property
 * calls, each call taking the previous result. The final result is handed to TrackerFactory.track.
 * The object keeps no state of its own, so calls may come in any order and each event stands
 * alone.
 */
package app.analytics.onboarding

import analytics.EventTracker
import analytics.TrackerFactory
import androidx.annotation.StringRes
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

object OnboardingTracker {

    /**
     * Pairs the given action string resource with the shared onboarding category, so every event
     * sent from here lands in one category and differs only by action.
     */
    private fun buildTrackers(@StringRes stringRes: Int): List<EventTracker> {
        return TrackerFactory.getAllTrackers(
            stringRes,
            StringResourceIds.category_onboarding
        )
    }

    /**
     * Parameterless methods like this one send only action and category, with no label or property
     * attached.
     */
    fun trackMainPageEnter() {
        TrackerFactory.track(buildTrackers(StringResourceIds.action_onboarding_main_page_enter))
    }

    fun trackLoginClick() {
        TrackerFactory.track(buildTrackers(StringResourceIds.action_onboarding_main_login_click))
    }

    fun trackCreateAccountClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_main_create_account_click)
        )
    }

    fun trackApplyTutorClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_main_apply_tutor_click)
        )
    }

    fun trackRolePageEnter() {
        TrackerFactory.track(buildTrackers(StringResourceIds.action_onboarding_role_page_enter))
    }

    /**
     * A true flag logs the parent action and false logs the student action; either way the list
     * goes out with no label or property.
     */
    fun trackRoleClick(isParent: Boolean) {
        val actionRes = if (isParent) {
            StringResourceIds.action_onboarding_role_parent_click
        } else {
            StringResourceIds.action_onboarding_role_student_click
        }
        TrackerFactory.track(buildTrackers(actionRes))
    }

    fun trackSignupTypePageEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_signup_type_page_enter)
        )
    }

    /**
     * The provider's value is sent twice, as the event label and as the source type property, so
     * both fields always match for one click.
     */
    fun trackSignupTypeClick(provider: Provider) {
        with(TrackerFactory) {
            track(
                property(
                    label(
                        buildTrackers(StringResourceIds.action_onboarding_signup_type_click),
                        provider.value
                    ),
                    StringResourceIds.property_source_type,
                    provider.value
                )
            )
        }
    }

    fun trackSignupEmailEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_signup_input_email_page_enter)
        )
    }

    /**
     * The marketing opt-in flag goes out as the receive property as a Boolean, with no label.
     */
    fun trackSignupEmailPasswordNextClick(subscribeMarketingMessage: Boolean) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_signup_email_password_next_click),
                    StringResourceIds.property_receive,
                    subscribeMarketingMessage
                )
            )
        }
    }

    fun trackSignupCheckEmailEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_signup_check_email_page_enter)
        )
    }

    fun trackSignupPhoneVerifyClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_signup_phone_verify_click)
        )
    }

    /**
     * Categories are joined with commas and no spaces, keeping list order, so "math" and "science"
     * are sent as "math,science".
     */
    fun trackSetupSubjectNextClick(subjectCategories: List<String>) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_setup_subject_click),
                    StringResourceIds.property_subject_category,
                    subjectCategories.joinToString(",")
                )
            )
        }
    }

    /**
     * The ranking list is joined with commas in the order given, so a reordered list yields a
     * different value: ["b","a"] gives "b,a".
     */
    fun trackSetupRankingNextClick(order: List<String>) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_setup_ranking_click),
                    StringResourceIds.property_order,
                    order.joinToString(",")
                )
            )
        }
    }

    fun trackSetupGradeEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_setup_grade_level_page_enter)
        )
    }

    /**
     * The grade string is passed through unchanged as the grade property, with no label.
     */
    fun trackSetupGradeNextClick(grade: String) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_setup_grade_click),
                    StringResourceIds.property_grade,
                    grade
                )
            )
        }
    }

    fun trackSetupPhoneEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_setup_phone_page_enter)
        )
    }

    fun trackSetupPhoneNextClick() {
        TrackerFactory.track(buildTrackers(StringResourceIds.action_onboarding_setup_phone_click))
    }

    fun trackSetUpPhoneSkipClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_setup_phone_skip_click)
        )
    }

    fun trackHomeOnboardingAskClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_homepage_ask_click)
        )
    }

    /**
     * The tutor id is handed to property as an Int, not converted to text here.
     */
    fun trackHomeOnboardingTutorClick(tutorId: Int) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.actoin_onboarding_homepage_tutor_click),
                    StringResourceIds.property_tutor_id,
                    tutorId
                )
            )
        }
    }

    /**
     * Three properties are stacked on one tracker list: course id first, then course name, kept in
     * the local list, then subject category added by the outer call below.
     */
    fun trackHomeOnboardingCourseClick(course: Course) {
        with(TrackerFactory) {
            val list = property(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_homepage_course_detail_click),
                    StringResourceIds.property_course_id,
                    course.id
                ),
                StringResourceIds.property_course_name,
                course.name
            )
            // The subject is read with a safe call, so a course without a subject passes null as
            // the subject category value.
            track(
                property(
                    list,
                    StringResourceIds.property_subject_category,
                    course.subject?.description
                )
            )
        }
    }

    /**
     * The source string serves as both label and source type property; trackCompletedRegistration
     * builds the same shape under its own action.
     */
    fun trackCompletedOnboarding(source: String) {
        with(TrackerFactory) {
            track(
                property(
                    label(
                        buildTrackers(StringResourceIds.action_onboarding_completed_onboarding),
                        source
                    ),
                    StringResourceIds.property_source_type,
                    source
                )
            )
        }
    }

    /**
     * The type string goes out both as the label and as the type property.
     */
    fun trackRegionPageEnter(type: String) {
        with(TrackerFactory) {
            track(
                property(
                    label(
                        buildTrackers(StringResourceIds.action_onboarding_region_page_enter),
                        type
                    ),
                    StringResourceIds.property_type,
                    type
                )
            )
        }
    }

    /**
     * Extends the page-enter shape: label and type property from type, then a second property with
     * the chosen region, so one event carries type twice and region once.
     */
    fun trackRegionClick(type: String, region: String) {
        with(TrackerFactory) {
            track(
                property(
                    property(
                        label(
                            buildTrackers(StringResourceIds.action_onboarding_region_click),
                            type
                        ),
                        StringResourceIds.property_type,
                        type
                    ),
                    StringResourceIds.property_account_region,
                    region
                )
            )
        }
    }

    /**
     * Mirrors trackCompletedOnboarding under the registration action, with source as both label
     * and source type property.
     */
    fun trackCompletedRegistration(source: String) {
        with(TrackerFactory) {
            track(
                property(
                    label(
                        buildTrackers(StringResourceIds.action_onboarding_completed_registration),
                        source
                    ),
                    StringResourceIds.property_source_type,
                    source
                )
            )
        }
    }

    fun trackHomeSpecialOfferClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_homepage_special_offer_click)
        )
    }

    fun trackConsentPageEnter() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_consent_page_enter)
        )
    }

    fun trackConsentConfirmClick() {
        TrackerFactory.track(
            buildTrackers(StringResourceIds.action_onboarding_consent_confirm_button_click)
        )
    }

    /**
     * The switch state picks one of two message resources and getString turns the chosen id into
     * text; that text, not the Boolean, becomes both the label and the marketing subscription
     * property.
     */
    fun trackConsentPromotionSwitch(subscribeMarketingMessage: Boolean) {
        val label = getString(
            if (subscribeMarketingMessage) {
                StringResourceIds.message_mkt_agree
            } else {
                StringResourceIds.message_mkt_disagree
            }
        )
        with(TrackerFactory) {
            track(
                property(
                    label(
                        buildTrackers(StringResourceIds.action_onboarding_consent_promotion_switch_button_click),
                        label
                    ),
                    StringResourceIds.property_mkt_subscription,
                    label
                )
            )
        }
    }

    /**
     * Topic id and topic name go out as two chained properties, with no label.
     */
    fun trackHomeOnboardingLiveTopicClick(liveTopic: LiveTopic) {
        with(TrackerFactory) {
            track(
                property(
                    property(
                        buildTrackers(StringResourceIds.action_onboarding_homepage_rc_topic_click),
                        StringResourceIds.property_topic_id,
                        liveTopic.id
                    ),
                    StringResourceIds.property_topic_name,
                    liveTopic.name
                )
            )
        }
    }

    /**
     * The plan id goes out as an Int property under the special offer plan action, with no label.
     */
    fun trackSpecialOfferPlanClick(planId: Int) {
        with(TrackerFactory) {
            track(
                property(
                    buildTrackers(StringResourceIds.action_onboarding_special_offer_plan_click),
                    StringResourceIds.property_plan_id,
                    planId
                )
            )
        }
    }
}
