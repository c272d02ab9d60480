/*
 * Sends course analytics through AnalyticsTracker: screen views for the course list, preview and
 * learning pages, and click hits for actions on those pages. Each hit shares the course category
 * and has its own action string. Its label is a resource string formatted through App.getString
 * with the course id, or with the course id plus a plan or lesson id. Every function builds its
 * event and calls track() at once, so callers invoke it at the moment the screen appears or the
 * click happens.
 */
package co.drasalix.gallara.feature.course

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.application.App

/**
 * Passes the resource id itself because this screen name takes no id; the other screen views pass
 * an already formatted string.
 */
fun sendCourseListScreenView() {
    AnalyticsTracker.ScreenView(R.string.screen_course_list_page).track()
}

fun sendCoursePreviewPageScreenView(id: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_course_preview_page_id, id)).track()
}

fun sendCourseLearningPageScreenView(id: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_course_learning_page_id, id)).track()
}

fun sendCourseClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_list_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}

fun sendCoursePreviewClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_preview_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}

/**
 * The label takes two format arguments, course id then plan id, in that order.
 */
fun sendCoursePurchaseClickEvent(courseId: String, planId: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_purchase_click)
        .label(App.getString(R.string.label_course_plan, courseId, planId))
        .track()
}

fun sendCourseLessonPreviewClickEvent(courseId: String, lessonId: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_lesson_preview_click)
        .label(App.getString(R.string.label_course_lesson, courseId, lessonId))
        .track()
}

fun sendCourseAskQuestionClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_ask_question_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}

fun sendCourseDetailClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_detail_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}

/**
 * Differs from sendCoursePreviewInfoClickEvent only in its action string, which tells info clicks
 * on the list apart from those on the preview page.
 */
fun sendCourseInfoClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_list_info_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}

fun sendCoursePreviewInfoClickEvent(id: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_course)
        .action(R.string.action_course_preview_info_click)
        .label(App.getString(R.string.label_course, id))
        .track()
}
