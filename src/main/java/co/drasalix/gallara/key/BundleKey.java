/*
 * Central set of string keys for values passed in Android Bundles and Intent extras, so the code
 * that writes a value and the code that reads it use the same spelling. Each constant is only a
 * name. The type stored under it is set by the put and get calls at each use; prefixes such as
 * INT_, STRING_, BOOLEAN_ and PARCELABLE_ only hint at that type. A Bundle matches keys by string
 * equality, so two constants with equal values point to the same entry, whatever their Java names.
 */
package co.drasalix.gallara.key;

/**
 * The class holds only static final String constants and no methods. Java inlines such constants
 * into the calling code, so a changed value takes effect in a caller only after that caller is
 * recompiled.
 */
public class BundleKey {
    public static final String START_FROM_TAB = "START_FROM_TAB";
    /**
     * The value is "CHANGED_ITEM_INDEX", the same as CHANGED_ITEM_INDEX below, so writing both
     * into one Bundle keeps only the later write. For example, putInt(SENT_MESSAGE_TYPE, 3)
     * followed by putInt(CHANGED_ITEM_INDEX, 7) leaves 7 for either key.
     */
    public static final String SENT_MESSAGE_TYPE = "CHANGED_ITEM_INDEX";
    public static final String SENT_MESSAGE_DESCRIPTION = "SENT_MESSAGE_DESCRIPTION";
    public static final String PARCELABLE_PACKAGE = "PARCELABLE_PACKAGE";
    public static final String PARCELABLE_SUBSCRIPTION = "PARCELABLE_SUBSCRIPTION";
    public static final String DB_REQUEST_KEY = "DB_REQUEST_KEY";
    public static final String INT_QUIZ_ANSWER = "INT_QUIZ_ANSWER";
    /**
     * Shares its string with SENT_MESSAGE_TYPE; see the note there before changing either value.
     */
    public static final String CHANGED_ITEM_INDEX = "CHANGED_ITEM_INDEX";
    public static final String INT_USER_ID = "INT_USER_ID";
    public static final String API_REQUEST_CODE = "API_REQUEST_CODE";
    public static final String API_RESPONSE = "API_RESPONSE";
    public static final String API_FAIL_MSG = "API_FAIL_MSG";
    public static final String DATA_PARCELABLE_LIST = "DATA_PARCELABLE_LIST";
    public static final String DATA_PARCELABLE = "DATA_PARCELABLE";
    public static final String DATA_INTEGER_LIST = "DATA_INTEGER_LIST";
    public static final String DATA_SERIALIZABLE = "DATA_SERIALIZABLE";
    public static final String DATA_INT = "DATA_INT";
    public static final String QUESTION_DESCRIPTION = "QUESTION_DESCRIPTION";
    /**
     * The value is a dotted, class-style string rather than the upper-case constant name, so
     * search for the constant, not for its name as text.
     */
    public static final String OPEN_PAYMENT_PAGE_BOOLEAN = "ProfileActivity.OpenPaymentPage";
    public static final String QUESTION_STATUS = "QUESTION_STATUS";
    public static final String INT_SUBJECT_ID = "INT_SUBJECT_ID";
    public static final String VIDEO_SOURCE = "VIDEO_SOURCE";
    /**
     * The value "ImageUri" does not match the constant name. STRING_IMAGE_URI further down stores
     * under its own name, so these two are separate entries.
     */
    public static final String PARCELABLE_IMAGE_URI = "ImageUri";
    public static final String CARD_COLOR = "CARD_COLOR";
    public static final String CARD_IMAGE = "CARD_IMAGE";
    public static final String RIPPLE_CENTER_X = "RIPPLE_CENTER_X";
    public static final String RIPPLE_CENTER_Y = "RIPPLE_CENTER_Y";
    public static final String SCROLL_TO_TOKEN = "SCROLL_TO_TOKEN";
    public static final String JSON_SUBJECT = "JSON_SUBJECT";
    public static final String QUESTION_ID = "QUESTION_ID";
    /**
     * This key and the next two use camel-case values ("InAppBrowserUrl", "FbLoginResultString",
     * "IsBrowserMode"), so searching logs or dumps for the upper-case constant names will not find
     * them.
     */
    public static final String IN_APP_BROWSER_URL_STRING = "InAppBrowserUrl";
    public static final String FB_LOGIN_RESULT_STRING = "FbLoginResultString";
    public static final String IS_BROWSER_BOOLEAN = "IsBrowserMode";
    public static final String CURRICULUM_CHANGE_MODE = "CURRICULUM_CHANGE_MODE";
    public static final String LISTENER = "LISTENER";
    /**
     * This key and the next use fully qualified, package-style values, which keeps them distinct
     * from the short upper-case keys in the same extras.
     */
    public static final String ACTIVITY_NAME_STRING = "co.drasalix.gallara.activity.BUNDLE_ACTIVITY_NAME";
    public static final String QROOM_QUESTION_STRING = "co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING";
    /**
     * The value is "DB_REQUEST_KEY", identical to DB_REQUEST_KEY above, so this key and that one
     * read and write the same Bundle entry.
     */
    public static final String QUESTION_USER_ID = "DB_REQUEST_KEY";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String BOOLEAN_HAS_STUDY_GUIDE = "BOOLEAN_HAS_STUDY_GUIDE";
    public static final String HOME_SCROLL_TO = "HOME_SCROLL_TO";
    public static final String PARCELABLE_SUBJECT = "PARCELABLE_SUBJECT";
    public static final String QUESTION_PUBNUBCHANNEL_NAME = "QUESTION_PUBNUBCHANNEL_NAME";
    public static final String PARCELABLE_CONCEPT = "PARCELABLE_CONCEPT";
    public static final String PARCELABLE_STUDY_GUIDE = "PARCELABLE_STUDY_GUIDE";
    public static final String PARCELABLE_TOPIC = "PARCELABLE_TOPIC";
    public static final String PARCELABLE_SUBTOPIC = "PARCELABLE_SUBTOPIC";
    public static final String INT_LIST_QUIZ_ANSWERS = "INT_LIST_QUIZ_ANSWERS";
    public static final String INT_CURRENT_QUIZ_INDEX = "INT_CURRENT_QUIZ_INDEX";
    public static final String PARCELABLE_USER = "PARCELABLE_USER";
    public static final String INT_TUTOR_ID = "INT_TUTOR_ID";
    /**
     * This key and the next three store under short camel-case names ("quizAnswer", "topicId",
     * "quizId", "isQuiz"). They are separate entries from INT_QUIZ_ANSWER, INT_TOPIC_ID and
     * STRING_QUIZ_ID, which hold their own upper-case strings.
     */
    public static final String BUNDLE_INT_QUIZ_ANSWER = "quizAnswer";
    public static final String BUNDLE_INT_TOPIC_ID = "topicId";
    public static final String BUNDLE_STRING_QUIZ_ID = "quizId";
    public static final String BUNDLE_BOOLEAN_IS_QUIZ = "isQuiz";
    public static final String ARRAYLIST_INT_ANSWER = "ARRAYLIST_INT_ANSWER";
    public static final String ARRAYLIST_INT_HIGHLIGHT = "ARRAYLIST_INT_HIGHLIGHT";
    public static final String INT_QUIZ_COUNT = "INT_QUIZ_COUNT";
    public static final String INT_QUIZ_INDEX = "INT_QUIZ_INDEX";
    public static final String BOOLEAN_IS_QUIZ_CONSUME = "BOOLEAN_IS_QUIZ_CONSUME";
    public static final String BOOLEAN_IS_SHARE_ENABLED = "BOOLEAN_IS_SHARE_ENABLED";
    public static final String BOOLEAN_IS_ANIMATION_FINISHED = "BOOLEAN_IS_ANIMATION_FINISHED";
    public static final String BOOLEAN_IS_REDO_TOPIC = "BOOLEAN_IS_REDO_TOPIC";
    public static final String QUESTION_DB_LISTENER = "QUESTION_DB_LISTENER";
    public static final String INT_SUBTOPIC_ID = "INT_SUBTOPIC_ID";
    /**
     * The only lower-case value among these keys. A Bundle compares the exact string, so any code
     * that writes this extra without the constant must spell it exactly "redirect_target".
     */
    public static final String REDIRECT_TARGET = "redirect_target";
    public static final String INT_TOPIC_ID = "INT_TOPIC_ID";
    public static final String BOOLEAN_IS_START_SET_TIME = "BOOLEAN_IS_START_SET_TIME";
    public static final String PRESELETED_RATING_NUM = "PRESELETED_RATING_NUM";
    public static final String BOOLEAN_IS_STUDENT_ACCEPT_COMPLETE_SESSION = "BOOLEAN_IS_STUDENT_ACCEPT_COMPLETE_SESSION";
    public static final String BOOLEAN_IS_VIDEO = "BOOLEAN_IS_VIDEO";
    public static final String STRING_MESSAGE = "STRING_MESSAGE";
    public static final String STRING_BADGE_ENUM_NAME = "STRING_BADGE_ENUM_NAME";
    public static final String FLOAT_TOTAL_TIME_SPENT = "FLOAT_TOTAL_TIME_SPENT";
    public static final String STRING_SCHOOL_NAME = "STRING_SCHOOL_NAME";
    public static final String STRING_CONCEPT_ID = "STRING_CONCEPT_ID";
    public static final String CONCEPT_NAME = "CONCEPT_NAME";
    public static final String STRING_TOPIC_NAME = "STRING_TOPIC_NAME";
    public static final String BOOLEAN_ACADEMY_IS_LIKE = "BOOLEAN_ACADEMY_IS_LIKE";
    public static final String STRING_SUBTOPIC_NAME = "STRING_SUBTOPIC_NAME";
    public static final String STRING_SUBJECT = "STRING_SUBJECT";
    public static final String STRING_UTM_SOURCE = "STRING_UTM_SOURCE";
    public static final String NOTIFICATION_TIMESTAMP = "NOTIFICATION_TIMESTAMP";
    public static final String MESSAGE_ID = "MESSAGE_ID";
    public static final String TRACKING_IS_ASK_FROM_TROPHY = "TRACKING_IS_ASK_FROM_TROPHY";
    public static final String BOOLEAN_ACADEMY_FROM_BROWSER = "BOOLEAN_ACADEMY_FROM_BROWSER";
    public static final String BOOLEAN_HAS_ACADEMY = "BOOLEAN_HAS_ACADEMY";
    public static final String ENUM_TAB_ITEM = "ENUM_TAB_ITEM";
    public static final String START_CASH_OUT_FROM_DEEP_LINK = "START_CASH_OUT_FROM_DEEP_LINK";
    public static final String APP_RATER_SCORE = "APP_RATER_SCORE";
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final String COURSE_PARCELABLE = "COURSE_PARCELABLE";
    public static final String BOOLEAN_IS_HIDE_TEXT = "BOOLEAN_IS_HIDE_TEXT";
    public static final String STRING_QUIZ_ID = "STRING_QUIZ_ID";
    public static final String STRING_ANSWER_FROM = "STRING_ANSWER_FROM";
    public static final String STRING_ACADEMY_ID = "STRING_ACADEMY_ID";
    public static final String STRING_ASSESSMENT_NAME = "STRING_ASSESSMENT_NAME";
    public static final String BOOLEAN_IS_NEW_MESSAGE = "BOOLEAN_IS_NEW_MESSAGE";
    public static final String BOOLEAN_TO_STUDY_GUIDE = "BOOLEAN_TO_STUDY_GUIDE";
    public static final String BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET = "BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET";
    public static final String BOOLEAN_USE_CUSTOM_ACTION_BAR = "BOOLEAN_USE_CUSTOM_ACTION_BAR";
    public static final String STRING_ACTION_BAR_TEXT = "STRING_ACTION_BAR_TEXT";
    public static final String BOOLEAN_USE_CLOSE = "BOOLEAN_USE_CLOSE";
    public static final String BOOLEAN_IS_LIVE = "BOOLEAN_IS_LIVE";
    public static final String BOOLEAN_IS_VIEW_HISTORY = "BOOLEAN_IS_VIEW_HISTORY";
    public static final String BOOLEAN_IS_HIDE_APP_BAR = "BOOLEAN_IS_HIDE_APP_BAR";
    public static final String STRING_BPF_MESSAGE_ACTION = "STRING_BPF_MESSAGE_ACTION";
    public static final String STRING_IMAGE_URL = "STRING_IMAGE_URL";
    public static final String INT_PRACTICE_ID = "INT_PRACTICE_ID";
    public static final String INT_CONCEPT_ID = "INT_CONCEPT_ID";
    public static final String INT_CHANNEL_ID = "INT_CHANNEL_ID";
    public static final String STRING_IMAGE_URI = "STRING_IMAGE_URI";
    public static final String SWITCH_TEXT_ARRAY = "SWITCH_TEXT_ARRAY";
}
