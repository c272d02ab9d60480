/*
 * Analytics calls for the student Q&A screens. Every public function gets a tracker list for one
 * action id from getTrackers, all under the category_qa_student category, then optionally
 * decorates it before passing it to track. Decoration works by nesting: the innermost call builds
 * the trackers, each wrapping property or label adds one value, and track receives the outermost
 * result. The constants are string values grouped for the type and section parameters.
 */
package app.fennelix

import androidx.annotation.StringRes
import analytics.EventTracker
import analytics.TrackerFactory
import analytics.TrackerFactory.label
import analytics.TrackerFactory.property
import analytics.TrackerFactory.track
import app.resources.StringResourceIds

object QaTracker {

    /**
     * Type strings kept for the type parameters; no function in this object reads them directly.
     */
    const val TYPE_COURSE = "course"
    const val TYPE_LIVE_TOPIC = "live_topic"

    /**
     * Section strings kept for the section parameters; no function in this object reads them
     * directly.
     */
    const val SECTION_TOP_TUTOR = "top_tutor"
    const val SECTION_START = "start_session"
    const val SECTION_MY_LIST = "my_list"

    /**
     * The category is fixed, so the only thing that varies between events is the action id.
     */
    private fun getTrackers(@StringRes actionId: Int): List<EventTracker> =
        TrackerFactory.getAllTrackers(actionId, StringResourceIds.category_qa_student)

    /**
     * The section string is sent twice, once as the event label and once as the section property.
     * trackFavoritedATutor and trackFindTutorTabTutorClick follow the same pattern.
     */
    fun trackAskButtonClick(section: String) {
        track(
            property(
                label(getTrackers(StringResourceIds.action_ask_button_click), section),
                StringResourceIds.property_section,
                section
            )
        )
    }

    /**
     * A bare event with no label or property. The other single-call functions below work the same
     * way.
     */
    fun trackAskNowTabClick() {
        track(
            getTrackers(StringResourceIds.action_qa_student_ask_now_tab_click)
        )
    }

    fun trackAskedQuestion() {
        track(
            getTrackers(StringResourceIds.action_asked_question)
        )
    }

    fun trackFavoriteTutorButtonClick() {
        track(
            getTrackers(StringResourceIds.action_qa_student_favorite_tutor_button_click)
        )
    }

    fun trackFavoritedATutor(section: String) {
        track(
            property(
                label(getTrackers(StringResourceIds.action_qa_student_favorited_a_tutor), section),
                StringResourceIds.property_section,
                section
            )
        )
    }

    fun trackFindTutorTabClick() {
        track(
            getTrackers(StringResourceIds.action_qa_student_find_tutor_tab_click)
        )
    }

    fun trackFindTutorTabTutorClick(section: String) {
        track(
            property(
                label(getTrackers(StringResourceIds.action_qa_student_find_tutor_tab_tutor_click), section),
                StringResourceIds.property_section,
                section
            )
        )
    }

    /**
     * The type property is added first and the content id second, and the label goes on last. The
     * type appears as both property and label, while contentId is sent only as a property.
     */
    fun trackInhouseProfileContentClick(type: String, contentId: Int) {
        track(
            label(
                property(
                    property(
                        getTrackers(StringResourceIds.action_qa_student_inhouse_ta_content_click),
                        StringResourceIds.property_type,
                        type
                    ),
                    StringResourceIds.property_content_id,
                    contentId
                ),
                type
            )
        )
    }

    /**
     * The integer id is sent unchanged as a property but converted to a string for the label; for
     * example, 42 becomes the label "42". trackInhouseProfileTutorClick does the same.
     */
    fun trackInhouseProfileInstructorClick(instructorId: Int) {
        track(
            label(
                property(
                    getTrackers(StringResourceIds.action_qa_student_inhouse_ta_instructor_click),
                    StringResourceIds.property_instructor_id,
                    instructorId
                ),
                instructorId.toString()
            )
        )
    }

    fun trackInhouseProfileSeeMoreClick(type: String) {
        track(
            label(
                property(
                    getTrackers(StringResourceIds.action_qa_student_inhouse_ta_content_watch_more),
                    StringResourceIds.property_type,
                    type
                ),
                type
            )
        )
    }

    fun trackInhouseProfileTutorClick(tutorId: Int) {
        track(
            label(
                property(
                    getTrackers(StringResourceIds.action_qa_student_inhouse_ta_tutor_click),
                    StringResourceIds.property_tutor_id,
                    tutorId
                ),
                tutorId.toString()
            )
        )
    }

    /**
     * The label is the stringified tutor id. The section is sent only as a property, unlike the
     * section-labelled functions above.
     */
    fun trackInhouseTutorPopUp(tutorId: Int, section: String) {
        track(
            label(
                property(
                    property(
                        getTrackers(StringResourceIds.action_qa_student_inhouse_ta_profile_page_enter),
                        StringResourceIds.property_tutor_id,
                        tutorId
                    ),
                    StringResourceIds.property_section,
                    section
                ),
                tutorId.toString()
            )
        )
    }

    fun trackSessionHistoryButtonClick() {
        track(
            getTrackers(StringResourceIds.action_qa_student_session_history_button_click)
        )
    }

    fun trackStudentShopClick() {
        track(
            getTrackers(StringResourceIds.action_qa_student_shop_click)
        )
    }

}
