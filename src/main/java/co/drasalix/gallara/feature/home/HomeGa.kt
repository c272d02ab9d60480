/*
 * Records home-screen user actions and screen views as analytics events. There is one top-level
 * function per action, and each reads the context from App.appCxt(), so callers pass only the data
 * that goes into the label. Most functions fill a TrackingEvent.Builder with a category and an
 * action string resource, sometimes add a label, then build and track it. The two tutor functions
 * use AnalyticsTracker.Hit instead and share getTutorIdLabel. Labels for content join the stored
 * region's enum name with the item id, so the same id in two regions gives distinct labels.
 */
@file:JvmName("HomeGa")

package co.drasalix.gallara.feature.home

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept

fun askFromHome() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_qa_student)
        .setAction(R.string.action_qa_student_ask)
        .build()
        .track()
}

fun askWritingFromHome() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_class)
        .setAction(R.string.action_home_essay_click)
        .build()
        .track()
}

/**
 * Maps the tapped tab to its navigation action; any tab outside the five listed is reported as the
 * home action, so those taps look the same as home taps in reports.
 */
fun bottomTabClick(tabItem: TabItem) {
    val action = when (tabItem) {
        TabItem.HOME -> R.string.action_nav_home
        TabItem.QA -> R.string.action_nav_qa
        TabItem.ASK -> R.string.action_nav_ask
        TabItem.QZ -> R.string.action_nav_qz
        TabItem.PURCHASE -> R.string.action_nav_shop
        else -> R.string.action_nav_home
    }

    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_navigation_bar)
        .setAction(action)
        .build()
        .track()
}

/**
 * The label is whatever promotion key PrefManager holds at the moment of the tap, so this one
 * reminder action is split by the active promotion.
 */
fun purchaseReminder() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_student_quota_reminder)
        .setLabel(PrefManager.getPromotionKey(App.appCxt()))
        .build()
        .track()
}

/**
 * Uses the same quota-reminder action as purchaseReminder and differs only by its fixed label, so
 * reports must filter on the label to tell the two prompts apart.
 */
fun profileCompletionPromptGa() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_student_quota_reminder)
        .setLabel("profile_complete_award")
        .build()
        .track()
}

/**
 * The label is BANNER_, the region constant's name and the banner id joined by underscores; for a
 * region named REGION and banner id 42 it reads BANNER_REGION_42.
 */
fun bannerGa(banner: Banner) {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_home_banner)
        .setLabel(String.format("BANNER_%s_%s", PrefManager.getRegion(App.appCxt()).name, banner.id.toString()))
        .build()
        .track()
}

fun academyGa(academy: Academy) {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_home_academy)
        .setLabel(String.format("ACADEMY_%s_%s", PrefManager.getRegion(App.appCxt()).name, academy.id))
        .build()
        .track()
}

fun quizGa(quiz: Concept) {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_home_quiz)
        .setLabel(String.format("QUIZ_%s_%s", PrefManager.getRegion(App.appCxt()).name, quiz.id.toString()))
        .build()
        .track()
}

/**
 * Goes through AnalyticsTracker.Hit rather than TrackingEvent and uses the same label as
 * tutorAskGa, so both tutor events can be matched by tutor.
 */
fun tutorGa(tutorId: Int) {
    AnalyticsTracker.Hit()
        .category(R.string.category_home)
        .action(R.string.action_home_tutor)
        .label(getTutorIdLabel(tutorId))
        .track()
}

fun tutorAskGa(tutorId: Int) {
    AnalyticsTracker.Hit()
        .category(R.string.category_home)
        .action(R.string.action_home_ask_with_tutor)
        .label(getTutorIdLabel(tutorId))
        .track()
}

/**
 * Built by plain concatenation and reads the region on every call; tutorId 7 in a region named
 * REGION gives TUTOR_REGION_7.
 */
fun getTutorIdLabel(tutorId: Int): String {
    return "TUTOR_" + PrefManager.getRegion(App.appCxt()).name + "_" + tutorId
}

fun editProfileClick() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_bottom_up)
        .setAction(R.string.action_edit_profile)
        .build()
        .track()
}

fun referralClick() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_bottom_up)
        .setAction(R.string.action_referral)
        .build()
        .track()
}

fun settingsClick() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_bottom_up)
        .setAction(R.string.action_setting)
        .build()
        .track()
}

fun favTutorClick() {
    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_bottom_up)
        .setAction(R.string.action_fav_list)
        .build()
        .track()
}

/**
 * The label names the tab the profile was opened from; ASK and any unlisted tab send an empty
 * label.
 */
fun profileClick(tabItem: TabItem) {
    val label = when (tabItem) {
        TabItem.HOME -> "home"
        TabItem.QA -> "qa_list"
        TabItem.QZ -> "qz"
        TabItem.PURCHASE -> "plan"
        else -> ""
    }

    TrackingEvent.Builder(App.appCxt())
        .setCategory(R.string.category_home)
        .setAction(R.string.action_student_profile)
        .setLabel(label)
        .build()
        .track()
}

fun homeScreen() {
    TrackingEvent.trackScreen(App.getString(R.string.screen_home))
}

fun profileScreen() {
    TrackingEvent.trackScreen(App.getString(R.string.screen_student_mini_menu))
}
