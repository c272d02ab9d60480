/*
 * Collects String constants used as keys for request fields, response fields and Bundle extras.
 * Each one is public static final and initialized with a literal, so it is a compile-time constant
 * that gets inlined at every use site; changing a value means recompiling the callers. The class
 * is marked @Deprecated, so every reference produces a deprecation warning. Several constants
 * share the same value, which makes them interchangeable as keys, and a reference lookup is needed
 * before renaming or changing any of them.
 */
package co.drasalix.gallara.key;

/**
 * The key list of API request/response field
 */
@Deprecated
public class APIKeys {

    public static final String BUNDLE_USERID = "user_id";
    public static final String BUNDLE_AUTH_TOKEN = "auth_token";
    public static final String BUNDLE_GALLARA_UID = "gallara_uid";
    public static final String BUNDLE_CANCELLED_BY = "cancelled_by";

    public static final String BUNDLE_QUESTION_ID = "question_id";
    /**
     * The value "page" is also the value of BUNDLE_PAGE, so both constants address the same key.
     */
    public static final String BUNDLE_QUESTION_PAGE = "page";
    public static final String BUNDLE_QUESTION_PAGE_SIZE = "size_per_page";
    /**
     * This constant and BUNDLE_QUESTION_SEARCH_ID both equal "search_after_question_id", so either
     * one reads or writes the same field.
     */
    public static final String BUNDLE_QUESTION_SEARCH_AFTER = "search_after_question_id";
    public static final String BUNDLE_QUESTION_SEARCH_ID= "search_after_question_id";
    public static final String BUNDLE_QUESTION_PIC = "picture";
    /**
     * The trailing "[]" follows the common form-encoding convention for sending a list as repeated
     * fields, the same as BUNDLE_SUBJECT_IDS_ARRAY.
     */
    public static final String BUNDLE_QUESTION_STATUSES = "statuses[]";
    public static final String BUNDLE_QUESTION_STATUS = "question_status";
    public static final String BUNDLE_QUESTION_SUBJECT = "subject_abbr";
    public static final String BUNDLE_ATTACHMENT = "attachment";

    /**
     * The array form and BUNDLE_SUBJECT_IDS differ only by the "[]" suffix, so the two do not
     * match each other as keys.
     */
    public static final String BUNDLE_SUBJECT_IDS_ARRAY = "subject_ids[]";
    public static final String BUNDLE_SUBJECT_IDS = "subject_ids";

    public static final String BUNDLE_AUDIO = "audio_record";

    public static final String BUNDLE_CHOICE_QUESTION_ANSWER = "choice_question_answer";
    public static final String BUNDLE_OPEN_QUESTION_ANSWER = "open_question_answer";

    public static final String BUNDLE_NUM_OF_QZ = "num_of_qzs";
    public static final String BUNDLE_QUIZ_PASS = "pass";

    /**
     * Unlike its snake_case neighbours "device" and "version", this value is identical to the
     * constant's own name.
     */
    public static final String BUNDLE_BRAND="BUNDLE_BRAND";
    public static final String BUNDLE_DEVICE="device";
    public static final String BUNDLE_VERSION = "version";

    public static final String BUNDLE_PROFILE_PIC = "profile_pic";
    /**
     * Despite the similar names, "new_profile_pic" differs from BUNDLE_PROFILE_PIC's
     * "profile_pic", so the two constants are not interchangeable.
     */
    public static final String BUNDLE_PICTURE = "new_profile_pic";
    public static final String BUNDLE_ACCOUNT = "account";
    /**
     * The value "password" is also used by BUNDLE_FIELD_PROFILE_NEW_PASSWORD.
     */
    public static final String BUNDLE_PASSWORD = "password";


    public static final String BUNDLE_PROVIDER_ID = "provider_uid";
    public static final String BUNDLE_PROVIDER_TOKEN = "provider_token";
    public static final String BUNDLE_PROVIDER = "provider";
    public static final String BUNDLE_REFERRAL_CODE = "referral_code";

    public static final String BUNDLE_TOPIC_IDS = "topic_ids";

    public static final String BUNDLE_FB_TOKEN = "facebook_token";
    public static final String BUNDLE_FB_ID = "facebook_id";
    public static final String BUNDLE_EMAIL = "email";
    public static final String BUNDLE_CODE = "code";

    public static final String BUNDLE_TUTOR_ID = "tutor_id";
    /**
     * The value "username" is shared with BUNDLE_FIELD_PROFILE_USERNAME.
     */
    public static final String BUNDLE_USERNAME = "username";
    /**
     * BUNDLE_REGISTER_AS_TUTOR and BUNDLE_SIGNUP_AS_TUTOR hold the same "register_as_tutor" value.
     */
    public static final String BUNDLE_REGISTER_AS_TUTOR = "register_as_tutor";
    public static final String BUNDLE_SIGNUP_AS_TUTOR = "register_as_tutor";
    public static final String BUNDLE_DEVICE_TOKEN = "device_token";
    public static final String BUNDLE_DEVICE_TYPE = "device_type";
    public static final String BUNDLE_REGION = "region";
    public static final String BUNDLE_LANG ="lang";
    public static final String BUNDLE_GCM = "gcm";
    public static final String BUNDLE_ACE_GROUP_ID = "study_group_id";
    /**
     * These two values repeat their constant names, while the audio key next to them uses the
     * short value "audio".
     */
    public static final String BUNDLE_ACE_TITLE = "BUNDLE_ACE_TITLE";
    public static final String BUNDLE_ACE_DESC = "BUNDLE_ACE_DESC";
    public static final String BUNDLE_ACE_AUDIO="audio";
    public static final String BUNDLE_DESCRIPTION = "description";
    public static final String BUNDLE_NEW_USERNAME = "new_username";

    public static final String BUNDLE_COUNTRY_CODE="country_code";
    public static final String BUNDLE_PHONE="phone";
    public static final String BUNDLE_PHONE_CODE = "phone_code";
    public static final String BUNDLE_PHONE_VERIFICATION = "phone_verification";

    /**
     * The name mentions a message, but the key it produces is "message_id".
     */
    public static final String BUNDLE_RATE_MSG = "message_id";
    public static final String BUNDLE_RATE_SCORE = "score";
    public static final String BUNDLE_RATE_COMMENT = "comment";

    public static final String BUNDLE_REQUEST_PARAMS = "request_params";

    /**
     * Uses the same name-as-value style as BUNDLE_BRAND rather than a snake_case field name.
     */
    public static final String BUNDLE_ORDER_ID = "BUNDLE_ORDER_ID";

    public static final String BUNDLE_REFERRAL_JSON = "raw_json";

    public static final String BUNDLE_IMAGE = "image";

    public static final String BUNDLE_INAPP_DATA = "BUNDLE_INAPP_DATA";
    public static final String BUNDLE_INAPP_SIGNATURE = "BUNDLE_INAPP_SIGNATURE";
    public static final String GOOGLEPLAYBASE64KEY = "YOUR_GOOGLE_PLAY_BASE64_PUBLIC_KEY";
    public static final String COM_OPTIMIZELY_API_KEY = "YOUR_OPTIMIZELY_API_KEY";

    public static final String BUNDLE_MTYPE = "mtype";

    public static final String BUNDLE_SUBJECT_ID = "subject_id";
    public static final String BUNDLE_TOPIC_ID = "topic_id";

    public static final String BUNDLE_SUBJECTS = "BUNDLE_SUBJECTS";
    public static final String BUNDLE_ACTION = "BUNDLE_ACTION";

    public static final String BUNDLE_GENDER="BUNDLE_GENDER";

    public static final String BUNDLE_CURRICULUM = "curriculum";

    public static final String BUNDLE_PORT="BUNDLE_PORT";

    /**
     * Same value as BUNDLE_QUESTION_PAGE.
     */
    public static final String BUNDLE_PAGE = "page";

    public static final String BUNDLE_VERIFY_REQUEST_ID = "BUNDLE_VERIFY_REQUEST_ID";

    public static final String BUNDLE_BILLING_EMAIL = "billing_email";
    /**
     * The key name is "pre_uploaded_asset_ids", which does not appear in the constant's name, so
     * searching for the key text will not find this constant.
     */
    public static final String BUNDLE_PRE_IDS="pre_uploaded_asset_ids";

    public static final String BUNDLE_IMAGE_PATH = "BUNDLE_IMAGE_PATH";

    public static final String BUNDLE_FIELD_PAYMENT_TYPE = "payment_type";
    public static final String BUNDLE_FIELD_PUSH_PLATFORM = "push_platform";
    public static final String BUNDLE_API_ENDPOINT = "api_endpoint";
    public static final String BUNDLE_API_OUTPUT = "api_output";
    public static final String BUNDLE_FIELD_PRODUCT_ID = "package_id";
    public static final String BUNDLE_FIELD_PLATFORM = "platform";
    public static final String BUNDLE_CURRICULUM_ID = "curriculum_id";
    public static final String BUNDLE_LOCATION="location";
    public static final String BUNDLE_BANK_NAME = "bank_name";
    public static final String BUNDLE_BANK_ACCOUNT = "bank_account";
    public static final String BUNDLE_BANK_OWNER_NAME = "bank_owner_name";
    public static final String BUNDLE_TUTOR_CERTIFICATE = "certificate_pic";
    /**
     * From here to BUNDLE_LAST_NAME, the uppercase values equal their names, except for
     * BUNDLE_SUBSCRIPTION_STATUS, which is just "status".
     */
    public static final String BUNDLE_LOGIN_METHOD = "BUNDLE_LOGIN_METHOD";
    public static final String BUNDLE_SCHOOL_NAME = "BUNDLE_SCHOOL_NAME";
    /**
     * A bare "status", distinct from BUNDLE_QUESTION_STATUS's "question_status".
     */
    public static final String BUNDLE_SUBSCRIPTION_STATUS = "status";
    public static final String BUNDLE_DOB = "BUNDLE_DOB";
    public static final String BUNDLE_FIRST_NAME = "BUNDLE_FIRST_NAME";
    public static final String BUNDLE_LAST_NAME = "BUNDLE_LAST_NAME";

    /**
     * The password-change and phone-change field names use an old_/new_ prefix plus a separate
     * confirmation key.
     */
    public static final String BUNDLE_FIELD_OLD_PASSWORD = "old_password";
    public static final String BUNDLE_FIELD_NEW_PASSWORD = "new_password";
    public static final String BUNDLE_FIELD_NEW_PHONE = "new_phone";
    public static final String BUNDLE_FIELD_NEW_PASSWORD_CONFIRMATION = "new_password_confirmation";

    /**
     * Profile field names; the birthday, name and email keys here differ from the uppercase
     * BUNDLE_DOB, BUNDLE_FIRST_NAME and BUNDLE_LAST_NAME constants above.
     */
    public static final String BUNDLE_FIELD_PROFILE_BIRTHDAY = "date_of_birth";
    public static final String BUNDLE_FIELD_PROFILE_FIRST_NAME = "first_name";
    public static final String BUNDLE_FIELD_PROFILE_LAST_NAME = "last_name";
    public static final String BUNDLE_FIELD_PROFILE_USERNAME = "username";
    public static final String BUNDLE_FIELD_PROFILE_EMAIL = "user_email";
    public static final String BUNDLE_FIELD_PROFILE_CURRENT_PASSWORD = "current_password";
    public static final String BUNDLE_FIELD_PROFILE_CONFIRM_NEW_PASSWORD = "confirm_password";
    /**
     * The name says NEW_PASSWORD, but the value is plain "password", the same as BUNDLE_PASSWORD.
     */
    public static final String BUNDLE_FIELD_PROFILE_NEW_PASSWORD = "password";
    /**
     * The email patch key "new_email" differs from the profile key "user_email" above.
     */
    public static final String BUNDLE_FIELD_PATCH_EMAIL = "new_email";
    public static final String BUNDLE_FIELD_PROFILE_GENDER = "gender";
    public static final String BUNDLE_FIELD_PROFILE_PHONE = "phone_number";

    /**
     * The KEY_ constants hold "android" or android_-prefixed values, while KEY_MOBILE_OPERATOR
     * uses its own field name.
     */
    public static final String KEY_ANDROID = "android";
    public static final String KEY_IAP_ORDERID="android_order_id";
    public static final String KEY_IAP_SIGNATURE="android_signature";
    public static final String KEY_IAP_DATA="android_data";
    public static final String KEY_MOBILE_OPERATOR="mobile_network_operator_id";
}
