/*
 * Lists the profile fields the app can ask a user to fill, each paired with its server column key
 * in col, and turns incoming keys back into constants through fromValue. fromValue is a separate
 * table from col, so a new constant can only come back from a key once a branch for it is added
 * there. Any key with no branch becomes UNKNOWN.
 */
package app.ui3

enum class ProfileColumn(val col: String) {
    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    REAL_NAME("real_name"),
    GENDER("gender"),
    PHONE("phone"),
    UNCONFIRMED_PHONE("unconfirmed_phone"),
    PHONE_VERIFICATION("phone_verification"),
    PHONE_CONFIRMED("phone_confirmed"),
    PHONE_CONFIRMED_AT("phone_confirmed_at"),
    /**
     * CITY is keyed by the district id column, and fromValue maps "district_id" to it.
     */
    CITY("district_id"),
    SCHOOL_ID("school_id"),
    SCHOOL_NAME("school_name"),
    MAJOR("major_id"),
    PROFILE_PIC_URL("profile_pic_url"),
    PROFILE_PIC_UPDATE_AT("profile_pic_updated_at"),
    USERNAME("username"),
    DISPLAY_NAME("display_name"),

    BIRTHDAY("date_of_birth"),
    GRADE_LEVEL_ID("grade_level_id"),
    CONFIRMED_AT("confirmed_at"),
    EMAIL("email"),
    UNCONFIRMED_EMAIL("unconfirmed_email"),

    // For tutor
    CERTIFICATE_DOCUMENT("certificate_document"),
    TEST("test"),
    SUBJECTS("interesting_subject_category_ids"),
    TUTOR_INTRO("tutor_introduction"),
    AVATAR("avatar"),


    ABOUT_ME("about_me"),

    // role
    PARENT_ROLE("is_parent"),
    PRIORITIZE_OPTIONS("prioritize_options"),
    /**
     * IS_PARENT shares the "is_parent" key with PARENT_ROLE. fromValue matches that key to
     * PARENT_ROLE, so IS_PARENT never comes out of it.
     */
    IS_PARENT("is_parent"),
    ENABLE_EMAIL_NOTIFICATION("enable_email_notifications"),


    /**
     * UNKNOWN is the fallback for keys fromValue does not match. The profile code drops it from
     * column lists and reports it as unfilled.
     */
    UNKNOWN("unknown"),;

    /**
     * Matching is exact and case-sensitive, so "Phone" or " phone" gives UNKNOWN.
     */
    companion object {
        /**
         * "school" and "school_id" both give SCHOOL_ID. "display_name" is not
         * listed, so it comes back as UNKNOWN.
         */
        fun fromValue (value: String) = when(value) {
            "prioritize_options" -> PRIORITIZE_OPTIONS
            "tutor_introduction" -> TUTOR_INTRO
            "profile_pic_updated_at" -> PROFILE_PIC_UPDATE_AT
            "avatar" -> AVATAR
            "gender" -> GENDER
            "date_of_birth" -> BIRTHDAY
            "school" -> SCHOOL_ID
            "real_name" -> REAL_NAME
            "is_parent" -> PARENT_ROLE
            "username" -> USERNAME
            "first_name" -> FIRST_NAME
            "certificate_document" -> CERTIFICATE_DOCUMENT
            "test" -> TEST
            "phone_confirmed" -> PHONE_CONFIRMED
            "email" -> EMAIL
            "phone" -> PHONE
            "school_id" -> SCHOOL_ID
            "major_id" -> MAJOR
            "enable_email_notifications" -> ENABLE_EMAIL_NOTIFICATION
            "grade_level_id" -> GRADE_LEVEL_ID
            "phone_confirmed_at" -> PHONE_CONFIRMED_AT
            "school_name" -> SCHOOL_NAME
            "district_id" -> CITY
            "unconfirmed_email" -> UNCONFIRMED_EMAIL
            "unconfirmed_phone" -> UNCONFIRMED_PHONE
            "about_me" -> ABOUT_ME
            "profile_pic_url" -> PROFILE_PIC_URL
            "phone_verification" -> PHONE_VERIFICATION
            "interesting_subject_category_ids" -> SUBJECTS
            "last_name" -> LAST_NAME
            "confirmed_at" -> CONFIRMED_AT
            else -> UNKNOWN
        }
    }
}
