/*
 * Sends the Leanplum counterparts of the home analytics events. Each event function fetches
 * LeanplumEvent.getTracker(), names the event by a string resource, attaches any parameters and
 * calls track(). The state functions report screens through LeanplumEvent.trackState and use the
 * same screen strings as the analytics screen calls. Unlike the analytics labels, the parameters
 * carry raw ids with no region prefix, and no state is kept between calls.
 */
@file:JvmName("HomeLeanplum")

package co.drasalix.gallara.feature.home

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept

fun askFromHomeLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_button_ask_home).track()
}

fun askWritingFromHomeLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_home_essay_click).track()
}

fun bottomTabLeanplum(tabItem: TabItem) {
    val stringResId = when (tabItem) {
        TabItem.HOME -> R.string.lp_nav_home
        TabItem.QA -> R.string.lp_nav_qa
        TabItem.ASK -> R.string.lp_nav_ask
        TabItem.QZ -> R.string.lp_nav_qz
        TabItem.PURCHASE -> R.string.lp_nav_plan
        else -> R.string.action_nav_home
    }

    LeanplumEvent.getTracker().event(stringResId).track()
}

/**
 * Uses the same lp_reminder_buy event as profileCompletionPromptLeanplum; the active_plan
 * parameter holds the stored promotion key here and a fixed award tag there.
 */
fun purchaseButton() {
    LeanplumEvent.getTracker().event(R.string.lp_reminder_buy)
        .param("active_plan", PrefManager.getPromotionKey(App.appCxt()))
        .track()
}

fun profileCompletionPromptLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_reminder_buy)
        .param("active_plan", "profile_complete_award")
        .track()
}

fun bannerLeanplum(banner: Banner) {
    LeanplumEvent.getTracker().event(R.string.lp_home_banner)
        .param("banner_id", banner.id.toString())
        .track()
}

fun academyLeanplum(academy: Academy) {
    // Passes academy.id unchanged, while the banner and quiz ids are turned into strings with
    // toString.
    LeanplumEvent.getTracker().event(R.string.lp_home_academy)
        .param("post_id", academy.id)
        .track()
}

fun quizLeanplum(quiz: Concept) {
    LeanplumEvent.getTracker().event(R.string.lp_home_quiz)
        .param("topic_id", quiz.id.toString())
        .track()
}

fun tutorLeanplum(tutorId: Int) {
    LeanplumEvent.getTracker().event(R.string.lp_home_tutor_profile)
        .param("tutor_id", tutorId.toString())
        .track()
}

fun editProfileLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_edit_profile).track()
}

fun referralLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_referral).track()
}

fun settingLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_setting).track()
}

fun favTutorLeanplum() {
    LeanplumEvent.getTracker().event(R.string.lp_fav_tutor_list).track()
}

/**
 * Uses the same tab-to-text mapping as profileClick, sent as the in_tab parameter; ASK and any
 * unlisted tab send an empty string.
 */
fun profileLeanplum(tabItem: TabItem) {
    val inTab = when (tabItem) {
        TabItem.HOME -> "home"
        TabItem.QA -> "qa_list"
        TabItem.QZ -> "qz"
        TabItem.PURCHASE -> "plan"
        else -> ""
    }

    LeanplumEvent.getTracker().event(R.string.lp_button_profile)
        .param("in_tab", inTab)
        .track()
}

fun homeState() {
    LeanplumEvent.trackState(App.getString(R.string.screen_home))
}

fun profileState() {
    LeanplumEvent.trackState(App.getString(R.string.screen_student_mini_menu))
}

/**
 * Receives the tutor id already as a String and reports it as the tutor_id state parameter,
 * whereas tutorLeanplum converts an Int.
 */
fun viewTutorProfile(tutorId: String) {
    LeanplumEvent.trackState(App.getString(R.string.screen_tutor_profile), "tutor_id", tutorId)
}
