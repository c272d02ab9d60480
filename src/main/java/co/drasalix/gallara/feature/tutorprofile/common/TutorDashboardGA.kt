/*
 * Sends tutor dashboard analytics hits. Each hit is built with the dashboard category, an action
 * resource and, for some, a label, then tracked at once; the last function records a screen view
 * instead. The JvmName annotation gives Java callers the class name TutorDashboardGA.
 */
@file:JvmName("TutorDashboardGA")

package co.drasalix.gallara.feature.tutorprofile.common

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.application.App

/**
 * The label is upper-cased before sending, so "gold" and "Gold" are reported as the same label.
 */
fun trackBadgeClickEvent(label: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_tutor_dashboard)
        .action(R.string.action_badge_click)
        .label(label.toUpperCase())
        .track()
}

fun trackMonthlyReportClickEvent(label: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_tutor_dashboard)
        .action(R.string.action_monthly_report_click)
        .label(label.toUpperCase())
        .track()
}

fun trackReviewSortEvent(label: String) {
    AnalyticsTracker.Hit()
        .category(R.string.category_tutor_dashboard)
        .action(R.string.action_review_sort)
        .label(label.toUpperCase())
        .track()
}

fun trackCashoutHistoryClickEvent() {
    AnalyticsTracker.Hit()
        .category(R.string.category_tutor_dashboard)
        .action(R.string.action_cashout_history_click)
        .track()
}

fun trackCashoutHistoryFilterEvent() {
    AnalyticsTracker.Hit()
        .category(R.string.category_tutor_dashboard)
        .action(R.string.action_cashout_history_filter_click)
        .track()
}

fun trackCashoutHistoryScreen() {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_tutor_earnings)).track()
}
