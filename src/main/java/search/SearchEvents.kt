/*
 * Top-level helpers that send home-search and search analytics events. Each one builds a tracker
 * set from an action and a category string id with TrackerFactory.getAllTrackers, then attaches
 * any event properties with TrackerFactory.property, and finally calls TrackerFactory.track.
 * Properties are set before track so that they are on the trackers when the event is sent.
 */
package search

import analytics.TrackerFactory
import app.resources.StringResourceIds

/**
 * Carries no properties, only its action and category.
 */
fun sendHomeSearchClickEvent() {
    TrackerFactory.track(TrackerFactory.getAllTrackers(
            StringResourceIds.action_home_search_click,
            StringResourceIds.category_home
    ))
}

fun sendSearchInputSentEvent(keyIn: String) {
    val trackers = TrackerFactory.getAllTrackers(
            StringResourceIds.action_search_input_sent,
            StringResourceIds.category_search
    )
    TrackerFactory.property(
        trackers,
        StringResourceIds.property_search_key_in,
        keyIn
    )
    TrackerFactory.track(trackers)
}

/**
 * All three values go onto the one tracker set that track then sends.
 */
fun sendSearchResultClickEvent(type: String, id: String, title: String) {
    val trackers = TrackerFactory.getAllTrackers(
            StringResourceIds.action_search_result_click,
            StringResourceIds.category_search
    )
    TrackerFactory.property(
            trackers,
            StringResourceIds.property_search_result_click_type,
            type
    )
    TrackerFactory.property(
            trackers,
            StringResourceIds.property_search_result_click_id,
            id
    )
    TrackerFactory.property(
            trackers,
            StringResourceIds.property_search_result_click_title,
            title
    )
    TrackerFactory.track(trackers)
}

fun sendSearchResultFeedbackButtonClickEvent() {
    TrackerFactory.track(TrackerFactory.getAllTrackers(
            StringResourceIds.action_search_result_feedback_button_click,
            StringResourceIds.category_search
    ))
}

/**
 * The comment text is attached exactly as passed, with no trimming or length check.
 */
fun sendSearchResultFeedbackSentEvent(comment: String) {
    val trackers = TrackerFactory.getAllTrackers(
            StringResourceIds.action_search_result_feedback_sent,
            StringResourceIds.category_search
    )
    TrackerFactory.property(trackers, StringResourceIds.property_comment, comment)
    TrackerFactory.track(trackers)
}

fun sendSearchResultQaButtonClickEvent() {
    TrackerFactory.track(TrackerFactory.getAllTrackers(
            StringResourceIds.action_search_result_qa_button_click,
            StringResourceIds.category_search
    ))
}
