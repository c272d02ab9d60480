/*
 * Declares the callback contract through which API request results come back to the caller, each
 * tagged with a RequestCode that names the request. One implementation can serve many requests,
 * since every callback receives the code and can branch on it, for example with a switch over
 * RequestCode. Success and error both deliver a BaseResponse, while the failure path delivers only
 * a text message. Which of the three methods fires for a given outcome is decided by the code that
 * invokes the callback, not here.
 */
package co.gallara.apimodule;

import co.gallara.datamodel.model.api.BaseResponse;

public interface ApiResponseCallback {
    /**
     * An enum nested in an interface is implicitly public and static, so it is referred to as
     * ApiResponseCallback.RequestCode. Each constant's ordinal() is its position in this list, so
     * inserting a constant in the middle shifts the ordinals of all later ones. Anything that
     * stores or compares ordinals, or uses an EnumMap keyed on their order, would then see
     * different positions. Appending at the end leaves existing ordinals unchanged.
     */
    enum RequestCode {
        APP_LAUNCH,
        GET_RATE_MESSAGES,
        CHECK_USER,
        GET_PACKAGES,
        SHOW_WRITEOFF,
        POST_CVS_PAYMENT,

        UPDATE_EMAIL,
        SEND_VERFICATIONEMAIL,
        UPDATE_PROFILE,

        UPDATE_PASSWORD,
        LOGIN,
        LOGIN_OAUTH,
        REGISTER,

        GET_REFERRAL_CODE,
        GET_REFERRAL_CODE_ISSUER_ID,
        UPDATE_REFERRAL_CODE,

        GET_ACE_QUESTION_LIST,
        GET_QUESTION,
        GET_ONGOING_QUESTIONS,
        GET_FINISHED_QUESTIONS,
        GET_PENDING_CLASSES,
        GET_ONGOING_CLASSES,
        GET_FINISHED_CLASSES,
        GET_QUESTION_QUOTAS,
        GET_TUTOR_PROFILE,
        GET_TUTOR_PROFILE_RATINGS,
        GET_FAVOURITE_TUTORS_PROFILE,
        PATCH_REASSIGN_QUESTION_TO_TUTOR,
        FAVOURITE_TUTOR_FOLLOW,
        FAVOURITE_TUTOR_UNFOLLOW,


        GET_AVAILABLE_SUBSCRIPTIONS,
        GET_AVAILABLE_TOKENS,
        GET_AVAILABLE_QUOTA,

        POST_PURCHASED_SUBSCRIPTION,
        POST_PURCHASED_TOKEN,
        GET_SUBSCRIPTIONS,

        RESET_PASSWORD_PHONE,
        RESET_PASSWORD_EMAIL,

        TUTOR_GET_QUESTION,
        TUTOR_PICK_QUESTION,
        TUTOR_REJECT_QUESTION,
        STUDENT_ASK_QUESTION,


        GET_CASHOUT,
        POST_CASHOUT,
        GET_QUESTION_MESSAGE,
        GET_SINGLE_QUESTION,
        SEND_MESSAGE,
        READ_MESSAGE,
        FINISH_QUESTION,

        CANCEL_QUESTION,

        GET_USER_AVATAR,
        GET_ACEGROUP,
        RATE_TUTOR,

        UPLOAD_AVATAR,

        GET_BANK_INFO,
        UPDATE_BANK_INFO,
        CHECK_EMAIL_USED,
        HEALTHCHECK,
        CHECK_USERNAME_USED,

        RESEND_PHONE_VERIFICATION,
        UPDATE_USERNAME,

        REGISTER_PUSH,
        UPDATE_PHONE,
        LOG_OUT,

        START_ACEQUESITON,
        START_ACEQUESITON_CHALLENGERS,
        SUBMIT_MEDIA_ACEQUESTION,
        SUBMIT_NON_MEDIA_ACEQUESTION,
        UPLOAD_TEMPFILE,
        GET_ACE_REPORT,

        POST_BRANCH_REWARD,
        GET_ALL_CURRICULUM,
        GET_CURRICULEM,
        PATCH_CURRICULEM,
        GET_SUBJECT_BY_CURRICULUM,
        GET_TOPICS_BY_SUBJECT,
        POST_CURRICULUM_SUBJECT_AND_TOPIC,
        GET_SEARCH_SUBJECT,
        GET_QUIZZES,
        GET_QUIZ_BY_ID,
        POST_QUIZ_ANSWER,
        POST_QUIZ_SKIP,
        POST_REGISTER_SEND_PHONE_VERIFICATION,
        POST_REGISTER_VERIFY_PHONE,
        POST_PROFILE_VERIFY_PHONE,
        POST_REGISTER_SIGNUP,
        POST_REGISTER_OAUTH_SIGNUP,
        GET_SUBJECTS,
        POST_REDEEM_REFERRAL_CODE,
        GET_REFERRAL_QUOTA,
        GET_SUBSCRIPTION_QUOTA,
        GET_CONSUMABLE_QUOTA,

        POST_QUESTION_TOPICS,
        POST_QUESTION_READ,
        GET_QUOTAS,

        POST_QUIZZES_REDO,
        PUT_QUIZZES_REDO,
        GET_QUIZZES_HISTORY,

        POST_APPSFLYER_CONVERSION,

        GET_BRAINTREE_CLIENT_TOKEN,
        POST_STORE_BRAINTREE_NONCE,
        POST_BRAINTREE_NONCE_CHECKOUT,
        POST_MOL_PAYMENT,

        GET_DISTRICTS,
        GET_SCHOOLS,
        GET_TROPHIES,
        GET_CANNED_QUESTION_DESCRIPTION,

        GET_EXAM_COACH_SUBJECT,
        GET_EXAM_COACH_QUIZZES,
        POST_EXAM_COACH_ANSWER,
        GET_EXAM_COACH_RESULT,
        GET_EXAM_COACH_CONCEPT_RESULT,
        PATCH_STUDENT_ACCEPT_TUTOR,
        PATCH_STUDENT_REJECT_TUTOR,
        PATCH_REOPEN_PRIVATE_QUESTION,
        GET_SCHOOLTYPE_AND_GRADELEVEL,
        UPDATE_USER_GRADELEVEL,
        GET_SYSTEM_MESSAGES,

        POST_CANNED_MESSAGE,

        GET_PRACTICES_DATA,
        GET_EXERCISE_SUBJECTS,
        POST_CLASSIC_QUIZZES_COMPLETED,
        GET_CURRICULUM_QUIZZES,
        GET_ASSESSMENT_QUIZZES,

        GET_TARGET,
        PATCH_TARGET,
        GET_TODAY_PRACTICES_HISTORY,
        POST_START_TODAY_PRACTICE,
        GET_PRACTICE_QUIZZES,
        PATCH_PRACTICE_ANSWER_OR_SKIP,
        PATCH_PRACTICE_RESULT,
        GET_QUIZ_REASONS,
        GET_SUBTOPIC_STUDY_GUIDES,
        GET_QUIZ_STUDY_GUIDES,
        GET_CONCEPT_STUDY_GUIDES,

        GET_MARKETING_BANNERS,
        GET_SINGLE_BANNER,
        POST_BANNER_ACTION,
        POST_SECURITY_TOKEN,
        POST_FB_ACCOUNT_KIT,
        SET_PASSWORD,
        DELETE_ACCOUNT,
        GET_DELETE_ACCOUNT_REASONS,
        GET_ACCOUNT_STATUS,

        GET_NOTIFICATION_SETTINGS,

        POST_NOTIFICATION_SETTINGS,
        PATCH_FIRST_PAGE,
        GET_PRACTICE_INTROS,
        PATCH_QUESTION_STAGE,
        GET_STAGE_EXPIRED_TIME,

        GET_ACADEMY,
        GET_ACADEMY_CHANNELS,
        GET_HOME_ACADEMY_CHANNELS,
        GET_HOME_QUIZ,
        GET_PROFILE_INFO,
        GET_RECOMMENDED_TUTORS,
        POST_ACADEMY_LIKE,
        POST_ACADEMY_VIEW,
        GET_ACADEMY_WATCH_RECORDS,
        GET_TUTOR_BLACK_LIST,
        BLOCK_TUTOR,
        UNBLOCK_TUTOR,

        POST_ZENDESK_ATTRS,
        GET_TAGGING_SUBTOPICS,
        PATCH_TAGGING_SUBTOPICS,


        GET_QUIZ_OUTLINES,
        GET_SUBTOPIC_CONCEPTS,
        GET_ACADEMY_BY_SUBTOPIC,
        PATCH_QUIZ_BOOKMARK,
        GET_BOOKMARK_QUIZZES,

        GET_TIME_SLOTS,
        GET_TUTOR_APPRAISE,
        GET_TUTOR_CRITERIA,

        POST_CONCEPT_CHECK,
        GET_SINGLE_PLAN,

        GET_FEATURED_COURSES,
        GET_STUDENT_COURSES,
        GET_LIVE_COURSES,
        GET_COURSE,
        GET_STUDENT_COURSE,

        PUT_LESSON_PROGRESS,
        POST_JOIN_COURSE,
        GET_CASHOUT_HISTORY,
        /**
         * This is the last constant and has no trailing comma, so a constant appended after it
         * needs a comma added on this line.
         */
        GET_VDO_CIPHER_INFO

    }

    /**
     * Receives the request's code together with the BaseResponse. The final modifier on these
     * parameters binds nothing for implementers, since parameter modifiers are not part of a
     * method's signature.
     */
    void onApiResponseSuccess(final RequestCode requestCode, final BaseResponse response);

    /**
     * Unlike the other two methods, this one carries no BaseResponse, only a String message. An
     * implementation therefore has nothing but that text and the request code to act on.
     */
    void onApiResponseFailed(final RequestCode requestCode, final String message);

    /**
     * Has the same parameter types as onApiResponseSuccess, so only which method is called, not
     * the arguments, distinguishes an error response from a successful one.
     */
    void onApiResponseError(final RequestCode requestCode, final BaseResponse response);
}
