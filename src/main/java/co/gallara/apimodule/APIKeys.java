/*
 * Defines the string names that the API module uses as keys for bundle entries and request fields,
 * plus two key strings and a nested group of sign-in provider names. Every value is a static final
 * String, so each is a compile-time constant that javac copies into the classes that read it. A
 * changed value therefore takes effect only after those classes are recompiled. The fields have no
 * access modifier, so only code in co.gallara.apimodule can refer to them, even though the class
 * itself is public.
 */
package co.gallara.apimodule;

/**
 * Holds constants only; read them through the class name, for example APIKeys.BUNDLE_EMAIL, which
 * resolves to "email".
 */
public class APIKeys {


    // Constants
    static final String GOOGLEPLAYBASE64KEY = "YOUR_GOOGLE_PLAY_BASE64_PUBLIC_KEY";

    static final String BUNDLE_REFERRAL_JSON = "raw_json";
    static final String BUNDLE_COUNTRY_CODE = "country_code";
    static final String BUNDLE_EMAIL = "email";
    static final String BUNDLE_PASSWORD = "password";
    /**
     * BUNDLE_USERNAME and BUNDLE_FIELD_PROFILE_USERNAME further down both hold "username", so
     * either name produces the same key.
     */
    static final String BUNDLE_USERNAME = "username";
    static final String BUNDLE_NAME_OR_EMAIL = "username_or_email";
    static final String BUNDLE_BANK_NAME = "bank_name";
    static final String BUNDLE_PASSBOOK_PIC = "passbook_pic";
    static final String BUNDLE_IMAGE = "image";
    static final String BUNDLE_BRANCH_NAME = "branch_name";
    static final String BUNDLE_ACCOUNT_HOLDER_NAME = "account_holder_name";
    static final String BUNDLE_RESIDENT_REGISTRATION_NUMBER = "resident_registration_number";
    static final String BUNDLE_ACCOUNT_TYPE = "account_type";
    static final String BUNDLE_ACCOUNT_NUMBER = "account_number";
    static final String BUNDLE_LANG = "lang";
    static final String BUNDLE_AUTH_TOKEN = "auth_token";
    static final String BUNDLE_MTYPE = "mtype";
    static final String BUNDLE_VERSION = "version";
    static final String BUNDLE_PUBLIC_TOKEN = "public_token";
    static final String BUNDLE_AUDIO = "audio_record";
    static final String BUNDLE_AUTHORIZATION_CODE = "authorization_code";
    static final String BUNDLE_RATE_MSG = "message_id";
    static final String BUNDLE_RATE_COMMENT = "comment";
    static final String BUNDLE_RATE_SCORE = "score";
    static final String BUNDLE_QUESTION_PIC = "picture";
    /**
     * The trailing "[]" is part of the key text itself, here and in BUNDLE_QUESTION_STATUSES on
     * the next line, so code that reads or writes these entries must use the full string
     * "question_quota_type_ids[]" or "statuses[]".
     */
    static final String BUNDLE_QUESTION_QUOTA_TYPES = "question_quota_type_ids[]";
    static final String BUNDLE_QUESTION_STATUSES = "statuses[]";
    static final String BUNDLE_API_OUTPUT = "api_output";
    static final String BUNDLE_API_ENDPOINT = "api_endpoint";
    static final String BUNDLE_PROVIDER = "provider";
    static final String BUNDLE_PROVIDER_ID = "provider_uid";
    static final String BUNDLE_PROVIDER_TOKEN = "provider_token";
    static final String BUNDLE_REQUEST_PARAMS = "request_params";
    static final String BUNDLE_BELONG_ROLE = "belong_role";

    static final String BUNDLE_GCM = "gcm";
    static final String BUNDLE_DEVICE = "device";
    static final String BUNDLE_DEVICE_TOKEN = "device_token";
    static final String BUNDLE_PHONE = "phone";
    static final String BUNDLE_PHONE_VERIFICATION = "phone_verification";
    static final String BUNDLE_PHONE_NUMBER = "phone_number";
    /**
     * Holds the same value, "question_id", as INT_QUESTION_ID further down, so wherever a key is
     * matched by value the two names are interchangeable.
     */
    static final String BUNDLE_QUESTION_ID = "question_id";
    static final String BUNDLE_CANCELLED_BY = "cancelled_by";
    static final String BUNDLE_QUESTION_PAGE = "page";
    static final String BUNDLE_QUESTION_PAGE_SIZE = "size_per_page";
    static final String BUNDLE_SUBJECT_ID = "subject_id";
    static final String BUNDLE_DESCRIPTION = "description";
    /**
     * The value is "new_profile_pic"; BUNDLE_QUESTION_PIC is the constant that holds "picture".
     */
    static final String BUNDLE_PICTURE = "new_profile_pic";
    static final String BUNDLE_SYSTEM_MSG_ID = "system_message_id";
    // User profile settings
    static final String BUNDLE_FIELD_PROFILE_BIRTHDAY = "date_of_birth";
    static final String BUNDLE_FIELD_PROFILE_GENDER = "gender";
    static final String BUNDLE_FIELD_PROFILE_FIRST_NAME = "first_name";
    static final String BUNDLE_FIELD_PROFILE_LAST_NAME = "last_name";
    static final String BUNDLE_FIELD_PROFILE_USERNAME = "username";

    // Payment validation
    static final String KEY_IAP_SIGNATURE = "android_signature";
    static final String KEY_IAP_DATA = "android_data";
    static final String KEY_IAP_ORDERID = "android_order_id";

    /**
     * CANNED MESSAGE
     */
    static final String BUNDLE_CANNED_MESSAGE_ID = "canned_message_id";

    //UpdatePassword
    static final String BUNDLE_FIELD_OLD_PASSWORD = "old_password";
    static final String BUNDLE_FIELD_NEW_PASSWORD = "new_password";
    static final String BUNDLE_FIELD_NEW_PASSWORD_CONFIRMATION = "new_password_confirmation";
    //UpdatePhone
    static final String BUNDLE_FIELD_NEW_PHONE = "new_phone";
    //register push
    static final String BUNDLE_FIELD_PUSH_PLATFORM = "push_platform";
    //purchase
    static final String BUNDLE_FIELD_PRODUCT_ID = "package_id";
    static final String BUNDLE_FIELD_PAYMENT_TYPE = "payment_type";
    static final String BUNDLE_FIELD_PLATFORM = "platform";
    //Tutor
    static final String BUNDLE_FIELD_TUTOR_INTRODUCTION = "tutor_introduction";
    static final String BUNDLE_FIELD_TUTOR_CERTIFICATE_TYPE_ID = "tutor_certificate_type_id";
    static final String BUNDLE_FIELD_TUTOR_CERTIFICATE_IMAGE = "tutor_certificate";
    static final String BUNDLE_FIELD_TUTOR_PROFILE_ROLE = "tutor_sub_role_id";

    /**
     * DELETE ACCOUNT
     */
    static final String BUNDLE_DELETE_ACCOUNT_REASON_ID = "delete_account_reason_id";
    static final String BUNDLE_DELETE_ACCOUNT_DESCRIPTION = "delete_account_description";
    static final String BUNDLE_DELETE_ACCOUNT_REASON_DETAIL_ID = "delete_account_reason_detail_id";

    static final String BUNDLE_NOTIFICATION_SETTINGS = "setting_types";

    static final String BUNDLE_STAGE_ACTION = "action";

    static final String BUNDLE_CURRICULUM_ID = "curriculum_id";

    /**
     * These two subject-ID keys differ only by the "[]" suffix: "subject_ids" here and
     * "subject_ids[]" on the next line. They are distinct keys, so a value stored under one is not
     * found under the other.
     */
    static final String BUNDLE_SUBJECT_IDS = "subject_ids";
    static final String BUNDLE_SUBJECT_IDS_ARRAY = "subject_ids[]";
    static final String BUNDLE_TOPIC_IDS = "topic_ids";

    /**
     * The INT_, BOOLEAN_ and STRING_ prefixes in these names do not change the values; each is
     * still a plain String key.
     */
    static final String INT_SUBTOPIC_ID = "subtopic_id";

    static final String INT_TOPIC_ID = "topic_id";

    static final String INT_QUIZ_ANSWER = "quiz_answer";

    static final String BOOLEAN_IS_QUIZ = "is_quiz";

    static final String DESIGNATE_TUTOR_ID = "designate_tutor_id";
    static final String STRING_QUIZ_ID = "quiz_id";
    static final String FIRST_PAGE = "first_page";
    static final String INT_QUESTION_ID = "question_id";
    static final String TUTOR_ID = "tutor_id";


    static final String COM_OPTIMIZELY_API_KEY = "YOUR_OPTIMIZELY_API_KEY";

    /**
     * Providers is an inner class without static, yet its static final String fields are allowed
     * because they are constant variables. They are read as APIKeys.Providers.PROVIDER_WECHAT and
     * so on, without any instance of either class.
     */
    class Providers {
        static final String PROVIDER_WECHAT = "wechat";
        static final String PROVIDER_CMHK = "cmhk";
        static final String PROVIDER_FACEBOOK = "facebook";
    }
}
