/*
 * Keeps the source of the current ask flow in one lazily created, process-wide instance and
 * reports an asked-question event when a question is sent. Callers set the source with onClick
 * before send, and send clears it afterwards. The companion constants and btnCourseClick provide
 * the source strings.
 */
package app.asking

import analytics.BrazeEvent
import android.os.Bundle
import app.resources.StringResourceIds
import app.ui3.QuotaManager

class AskTracker {
    private var bundle: Bundle? = null
    var from: String = ""
        private set


    /**
     * Replaces any earlier source, so the last click before send is the one reported.
     */
    fun onClick(source: String, bundle: Bundle? = null) {
        this.from = source
        this.bundle = bundle
    }

    /**
     * Builds one event with the teaching method, subject id, remaining-token text for that method,
     * ask type, source, designated tutor and quota type id, then tracks it.
     */
    fun send(subjectId: Int, askType: String, tutorId: String?, method: String, questionQuotaTypeId: String) {
        BrazeEvent(StringResourceIds.bz_event_asked_question)
                .property(StringResourceIds.bz_prop_teaching_method, method)
                .property(StringResourceIds.bz_prop_subject_id, subjectId.toString())
                .property(StringResourceIds.bz_prop_remaining_token, getRemainingTokenText(method))
                .property(StringResourceIds.bz_prop_ask_type, askType)
                .property(StringResourceIds.bz_prop_ask_from, from)
                .property(StringResourceIds.bz_prop_designated_tutor, tutorId)
                .property(StringResourceIds.bz_question_quota_type_id, questionQuotaTypeId)
                .track()

        // Clearing the source means a later send without a new onClick reports an empty source.
        this.from = ""
    }

    private fun getRemainingTokenText(teachingMethod: String): String {
        return QuotaManager.getCountStringByTeaching(teachingMethod)
    }

    companion object {
        const val ASK_FROM_PREFIX = "ASK_FROM"
        const val ASK_FROM_WELCOME_VIEW = "welcome_page"
        const val ASK_FROM_FELLOWSHIP_OPEN_EMPTY = "fellowship_open_empty"
        const val ASK_FROM_FELLOWSHIP_QA_EMPTY = "fellowship_qa_empty"
        const val ASK_FROM_CONTINUE = "continue"
        const val ASK_FROM_EXTERNAL = "external"

        const val BTN_NAV_BAR = "nav_bar"
        const val BTN_QA_EMPTY = "qa_empty"
        const val BTN_QA_ENDORSED = "qa_endorsed"
        const val BTN_CLASS_EMPTY = "tbqa_empty"
        const val BTN_HOME = "home_ask"
        const val BTN_QA_EMPTY_FAV = "qa_empty_fav"

        const val BTN_HOME_TUTOR_PROFILE = "home_tutor_profile"
        const val BTN_FAV_TUTOR_PROFILE = "fav_tutor_profile"
        const val BTN_FULL_TUTOR_PROFILE = "full_tutor_profile"
        const val BTN_SELECTED_TUTOR_PROFILE = "fav_tutor_selected_profile"

        const val BTN_BANNER_CTA = "banner_cta"
        const val BTN_EXPIRED_QUESTION = "expired_question"

        const val BTN_SYS_MSG = "system_msg"
        const val BTN_QUIZ = "quiz"

        @JvmStatic
        fun btnCourseClick(courseId: Int) = "course_$courseId"

        @JvmStatic
        fun getInstance() : AskTracker {
            // Double-checked locking: the volatile field and the second check inside the lock make
            // concurrent first calls create only one instance.
            if(instance == null){
                synchronized(AskTracker::class.java) {
                    if(instance == null){
                        instance = AskTracker()
                    }
                }
            }

            return instance!!
        }
        @Volatile
        private var instance : AskTracker? = null
    }
}
