/*
 * Records a "question asked" event to two trackers, tagging it with the entry point the user came
 * from. onClick stores that entry point in a field, and send reads it into both events and then
 * clears it. So onClick must run before send for the entry point to be reported, and a second send
 * with no new onClick reports an empty one. Callers share one lazily created instance through
 * instance.
 */
package co.drasalix.gallara.feature.qa.asking

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.QuotaUtil

/**
 * <pre>
 * desc   :  Track event
</pre> *
 */
class QuestionAskingEvent {

    /**
     * Entry point held between onClick and send; empty when none has been set since the last send.
     */
    private var from = ""

    fun onClick(source: String) {
        from = source
    }

    /**
     * subject is sent as text, a null tutorId becomes an empty string, and method is used both as
     * the teaching method and as the key for the remaining-quota lookup.
     */
    fun send(subject: Int, askType: String, tutorId: String?, method: String) {
        LeanplumEvent.getTracker()
            .event(R.string.lp_asked_question)
            .param("subject_id", subject.toString())
            .param("remaining_token", remainingQuota(method))
            .param("ask_type", askType)
            .param("ask_from", from)
            .param("designated_tutor", tutorId ?: "")
            .param("teaching_method", method)
            .track()

        // Uses the same string resource as the first event, upper-cased for the action; the entry
        // point is upper-cased as the label, so "home_ask" becomes "HOME_ASK".
        AnalyticsTracker.Hit()
            .category(R.string.category_qa_student)
            .action(App.getString(R.string.lp_asked_question).toUpperCase())
            .label(from.toUpperCase())
            .track()

        // Clearing here stops the entry point from one ask being reused by the next send.
        from = ""
    }

    private fun remainingQuota(method: String): String {
        return QuotaUtil.getCountStringByTeaching(method)
    }

    /**
     * Entry-point values meant to be passed to onClick.
     */
    companion object {
        const val BTN_HOME = "home_ask"
        const val BTN_BANNER_CTA = "banner_cta"
        const val BTN_LEANPLUM_CTA = "leanplum_cta"
        const val BTN_FAV_TUTOR_PROFILE = "fav_tutor_profile"
        const val BTN_HOME_TUTOR_PROFILE = "home_tutor_profile"
        const val BTN_QUIZ = "quiz"
        const val BTN_SYS_MSG = "system_msg"
        const val BTN_NAV_BAR = "nav_bar"
        const val BTN_SELECTED_TUTOR_PROFILE = "fav_tutor_selected_profile"
        const val BTN_QA_EMPTY = "qa_empty"
        const val BTN_QA_EMPTY_FAV = "qa_empty_fav"
        const val BTN_CLASS_EMPTY = "tbqa_empty"
        const val BTN_FULL_TUTOR_PROFILE = "full_tutor_profile"
        const val BTN_EXPIRED_QUESTION = "expired_question"
        const val BTN_TROPHY = "trophy_"
        const val BTN_PROFILE_COMPLETION = "profile_completed"

        /**
         * Builds a per-course entry point, for example course 12 gives "ask_from_course_12".
         */
        @JvmStatic
        fun btnCourseClick(courseId: Int): String {
            return "ask_from_course_$courseId"
        }

        private var INSTANCE: QuestionAskingEvent? = null

        val instance: QuestionAskingEvent
            /**
             * The second null check inside the lock means two threads that both pass the first
             * check still create only one instance.
             */
            @JvmStatic get() {
                if (INSTANCE == null) {
                    synchronized(QuestionAskingEvent::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = QuestionAskingEvent()
                        }
                    }
                }
                return INSTANCE!!
            }
    }
}
