/*
 * Sends analytics through AnalyticsTracker in two forms. Screen views are named by formatting a
 * string resource with the given arguments. Hits carry a category, an action resource id, and
 * mostly a label. The JvmName annotation makes these top-level functions callable from Java as
 * static methods of class SimpleUIGa. Each function sends at once with track(), so callers need no
 * setup beyond the App resources being available.
 */
@file:JvmName("SimpleUIGa")

package co.drasalix.gallara.feature.quiz.simpleui.common

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.application.App

/**
 * The screen name is the resource text with the subject filled in; nothing is escaped or checked,
 * so an empty subject is formatted as is.
 */
fun trackSubjectScreen(subject: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_practice_subject, subject)).track()
}

fun trackSubtopicContentScreen(subject: String, contentType: String, subtopic: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_practice_subject_content_subtopic, subject, contentType, subtopic)).track()
}

/**
 * The quiz number is turned into a string before formatting, so the resource receives text
 * placeholders only; the same holds for the other quizNum screens.
 */
fun trackConceptQuizOngoingScreen(subject: String, quizNum: Int, concept: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_ongoing_concept_quiz, subject, quizNum.toString(), concept)).track()
}

fun trackAssessmentQuizScreen(subject: String, quizNum: Int, subtopic: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_assessment_quiz, subject, quizNum.toString(), subtopic)).track()
}

fun trackAssessmentResultQuizScreen(subject: String, quizNum: Int, subtopic: String) {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_assessment_result_quiz, subject, quizNum.toString(), subtopic)).track()
}

fun trackAssessmentResultScreen() {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_assessment_result)).track()
}

fun trackLannoZaScreen() {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_study_guide)).track()
}

fun trackConceptChecklistScreen() {
    AnalyticsTracker.ScreenView(App.getString(R.string.screen_concept_checklist)).track()
}

/**
 * The category arrives as ready text from the caller, while the action is given as a resource id;
 * the other caller-category hits below follow the same pattern.
 */
fun trackQuizRedoEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_quiz_redo)
            .label(label)
            .track()
}

fun trackQuizAskEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_quiz_ask)
            .label(label)
            .track()
}

fun trackQuizSkipEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_quiz_skip)
            .label(label)
            .track()
}

/**
 * The boolean only picks which of two action resources is sent; category and label pass through
 * unchanged.
 */
fun trackQuizBookmarkEvent(isBookmark: Boolean, category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(if (isBookmark) R.string.action_quiz_bookmark else R.string.action_quiz_unbookmark)
            .label(label)
            .track()
}

/**
 * Uses separate complete-quiz bookmark actions, so bookmarks made on the completion screen can be
 * told apart from those made during a quiz.
 */
fun trackCompleteQuizBookmarkEvent(isBookmark: Boolean, category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(if (isBookmark) R.string.action_quiz_complete_bookmark else R.string.action_quiz_complete_unbookmark)
            .label(label)
            .track()
}

fun trackQuizAnswerEvent(isCorrect: Boolean, category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(if (isCorrect) R.string.action_quiz_answer_correct else R.string.action_quiz_answer_wrong)
            .label(label)
            .track()
}

fun trackQuizNextEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_quiz_next)
            .label(label)
            .track()
}

/**
 * The label is the concept id as text supplied by the caller.
 */
fun trackRetakeAllQuizEvent(category: String, conceptId: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_quiz_retake_all)
            .label(conceptId)
            .track()
}

/**
 * Sends no label. The category is passed as a resource id rather than resolved text, so
 * Hit.category must accept both forms.
 */
fun trackResumeQuizEvent(isResume: Boolean) {
    AnalyticsTracker.Hit()
            .category(R.string.category_resume_quiz)
            .action(if (isResume) R.string.action_resume_quiz else R.string.action_cancel_resume_quiz)
            .track()
}

/**
 * The category comes from getAcademyCategory, so videos and articles report under different
 * categories with the same bookmark actions used for quizzes.
 */
fun trackAcademyBookmarkEvent(isVideo: Boolean, isBookmark: Boolean, title: String) {
    AnalyticsTracker.Hit()
            .category(getAcademyCategory(isVideo))
            .action(if (isBookmark) R.string.action_quiz_bookmark else R.string.action_quiz_unbookmark)
            .label(title)
            .track()
}

fun trackViewAcademyEvent(isVideo: Boolean, title: String) {
    AnalyticsTracker.Hit()
            .category(getAcademyCategory(isVideo))
            .action(R.string.action_view_screen)
            .label(title)
            .track()
}

/**
 * The category is resolved to text here with App.getString before being passed, and the message is
 * sent as the label.
 */
fun trackAcademyInWebviewUrlClick(message: String) {
    AnalyticsTracker.Hit()
            .category(App.getString(R.string.category_recommendation_from_webview))
            .action(R.string.action_webview_url_click)
            .label(message)
            .track()
}

/**
 * Shares its category with trackTryNewQuizEvent; only the action differs, so the two completion
 * choices can be compared under one category.
 */
fun trackReviewAnswerEvent(conceptId: String) {
    AnalyticsTracker.Hit()
            .category(App.getString(R.string.category_complete_quiz))
            .action(R.string.action_review_quizzes)
            .label(conceptId)
            .track()
}

fun trackTryNewQuizEvent(conceptId: String) {
    AnalyticsTracker.Hit()
            .category(App.getString(R.string.category_complete_quiz))
            .action(R.string.action_try_new_quizzes)
            .label(conceptId)
            .track()
}

/**
 * The numeric subtopic id is sent as text so it fits the label.
 */
fun trackCheckAssessmentAnswersEvent(subtopicId: Int) {
    AnalyticsTracker.Hit()
            .category(App.getString(R.string.category_assessment_quiz_result))
            .action(R.string.action_check_answers)
            .label(subtopicId.toString())
            .track()
}

fun trackViewLannoZaEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_study_guide)
            .label(label)
            .track()
}

fun trackConceptCheckedEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_concept_checked)
            .label(label)
            .track()
}

fun trackConceptUnCheckedEvent(category: String, label: String) {
    AnalyticsTracker.Hit()
            .category(category)
            .action(R.string.action_concept_unchecked)
            .label(label)
            .track()
}

/**
 * True selects the practice-video category and false the practice-article category; both are
 * resolved to text.
 */
private fun getAcademyCategory(isVideo: Boolean) = if (isVideo) App.getString(R.string.category_practice_video) else App.getString(R.string.category_practice_article)
