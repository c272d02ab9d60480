/*
 * Keeps install- and device-level values in the "gallara.device.specific" preference file:
 * attribution data, the device token, tooltip and intro flags, and rate-app counters.
 * PreManager.logout clears only AppPrefs and MarketingPref, so everything here outlives a logout
 * and is shared by any account that signs in on the device. Most values are delegated properties.
 * The failed-purchase set, the first explore date and the media source info use the
 * SharedPreferences handle directly, because they need a string set or custom write rules.
 */
package app.config2

import app.ui3.appCxt
import co.gallara.datamodel.model.preference.MediaSourcePrefInfo
import preference.BasePreference
import preference.OneTimePreference
import preference.PreferenceRepository

object DevicePref : BasePrefStore() {
    override val repository: PreferenceRepository =
        PreferenceRepository(appCxt(), "gallara.device.specific")

    var appsflyerConversion: String? by BasePreference(
        repository = repository,
        key = "KEY_APPSFLYER_CONVERSION",
        defaultValue = null
    )

    /**
     * AppPrefs.getSenderInfo sends this id with each SenderInfo.
     */
    var advertisingId: String? by BasePreference(
        repository = repository,
        key = "ADVERTISING_ID",
        defaultValue = null
    )

    var deviceToken: String? by BasePreference(
        repository = repository,
        key = "deviceToken",
        defaultValue = null
    )

    /**
     * 是否剛完成註冊新帳號
     */
    var justRegistered by BasePreference(
        repository = repository,
        key = "HAS_JUST_REGISTERED",
        defaultValue = false
    )

    var justSignedUp by BasePreference(
        repository = repository,
        key = "HAS_JUST_SIGNED_UP",
        defaultValue = false
    )

    /**
     * student student 註冊來源類別
     * */
    var signupSourceType: String?
            by BasePreference(
            repository = repository,
            key = "SIGNUP_SOURCE_TYPE",
            defaultValue = null
    )
    /**
     * Whether the enable notification system prompt is blocked.
     */
    var isEnableNotificationBlocked by BasePreference(
        repository = repository,
        key = "IS_ENABLE_NOTIFICATION_BLOCKED",
        defaultValue = false
    )

    /** timestamp that the app rating dialog has been disappeared */
    var lastTimeOfCheck by BasePreference<Long>(
        repository = repository,
        key = "RATE_APP_LAST_TIME",
        defaultValue = -1L
    )

    /**
     * Kept per device, so the count survives logout and is shared by any account that signs in on
     * this device.
     */
    var tutorNumOfCompletedSession by BasePreference(
        repository = repository,
        key = "RATE_APP_TUTOR_SESSION_NUM",
        defaultValue = 0
    )

    ////////////////////////Tooltip/////////////////////////////////////

    val finishedQuestionRoomHint by OneTimePreference(
        repository,
        "QUESTION_ROOM_PROFILE_HINT"
    )

    val hideToolTipAssignedToYou : Boolean by OneTimePreference(repository, "TOOL_TIP_ASSIGENED_TO_YOU")

    /**
     * A plain Boolean flag, unlike the OneTimePreference tooltips around it, so callers assign it
     * directly.
     */
    var hideToolTipTutorEndSession: Boolean by BasePreference(
        repository = repository,
        key = "TOOL_TIP_TUTOR_END_SESSION",
        defaultValue = false
    )

    var hideToolTipStudentEndSession: Boolean by BasePreference(
        repository = repository,
        key = "TOOL_TIP_STUDENT_END_SESSION",
        defaultValue = false
    )

    var hideToolTipQaFavTutor: Boolean by BasePreference(
        repository = repository,
        key = "TOOL_TIP_QA_FAV_TUTOR",
        defaultValue = false
    )

    val hideToolTipQzBookmark: Boolean by OneTimePreference(repository, "TOOL_TIP_QZ_BOOKMARK")

    val hideToolTipTutorEndWaiting: Boolean by OneTimePreference(
        repository,
        "TOOL_TIP_QUESTION_REMIND"
    )

    var hasFavTutorToolTipShown: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_HAS_FAV_TUTOR_TOOLTIP_SHOWN",
        defaultValue = false
    )

    val hideDialogPurchaseCourse: Boolean by OneTimePreference(
        repository,
        "BOOLEAN_PURCHASE_COURSE_DIALOG_SHOWN"
    )

    /**
     * Defaults to true, so the banner stays on until a caller sets this to false.
     */
    var showLiveFreeWatchBanner: Boolean by BasePreference(
        repository = repository,
        key = "LIVE_FREE_WATCH_BANNER",
        defaultValue = true
    )

    var isClassicQuizHitOkr: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_IS_CLASSIC_QUIZ_HIT_OKR",
        defaultValue = false
    )

    /**
     * Stored per device rather than in AppPrefs, so logout does not reset it.
     */
    var isTutorNotYetApproved: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_IS_TUTOR_NOT_YET_APPROVED",
        defaultValue = false
    )

    var signUpRewardCode: String? by BasePreference(
        repository = repository,
        key = "STRING_SIGNUP_REWARD_CODE",
        defaultValue = null
    )

    /**
     * ways and where student download this app
     * */
    var downloadSourceIdentifier: String? by BasePreference(
        repository = repository,
        key = "STRING_DOWNLOAD_SOURCE_IDENTIFIER",
        defaultValue = null
    )

    var promotionRedeemCode: String? by BasePreference(
        repository = repository,
        key = "STRING_PROMOTION_REDEEM_CODE",
        defaultValue = null
    )

    var emailConfirmToken: String? by BasePreference(
        repository = repository,
        key = "EMAIL_CONFIRM_TOKEN",
        defaultValue = null
    )

    var isShowOnboardSection: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_IS_SHOW_ONBOARD_SECTION",
        defaultValue = true
    )

    var isShowRegularClassIntro: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_IS_SHOW_REGULAR_CLASS_INTRO",
        defaultValue = true
    )

    var isShowCourseIntro: Boolean by BasePreference(
        repository = repository,
        key = "BOOLEAN_IS_SHOW_COURSE_INTRO",
        defaultValue = true
    )

    /**
     * Read and written straight through SharedPreferences. Assigning null removes the key, and the
     * getter then returns null. Callers should copy the returned set before changing it, because
     * the instance from getStringSet has to stay unmodified.
     */
    var failedPurchasePackage: Set<String>?
        get() = repository.prefs.getStringSet("FAILED_PURCHASE_PACKAGE", null)
        set(failedUsedCodes) {
            // Writes the whole set in place of the old one.
            repository.prefs.edit().putStringSet("FAILED_PURCHASE_PACKAGE", failedUsedCodes).apply()
        }


    /** Stored only once: later writes are ignored while a date is already saved. */
    var firstExploreDate: String?
        get() = repository.prefs.getString("STRING_FIRST_EXPLORE_DATE", null)
        set(firstExploreTime) {
            // The setter reads the getter first, so only the first non-null write sticks.
            // Assigning null while nothing is saved passes null to putString, which removes the
            // key.
            if (firstExploreDate == null) repository.prefs.edit()
                .putString("STRING_FIRST_EXPLORE_DATE", firstExploreTime).apply()
        }


    /** Only positive ids and non-empty strings are written; other fields keep their stored values. */
    var mediaSourcePref: MediaSourcePrefInfo
        get() {
            // Missing keys read as 0 for the id and null for each string.
            val prefs = repository.prefs
            return MediaSourcePrefInfo(
                prefs.getInt("INT_SOURCE_ID", 0),
                prefs.getString("STRING_MEDIA_SOURCE", null),
                prefs.getString("STRING_MEDIA_TYPE", null),
                prefs.getString("STRING_CATEGORY", null),
                prefs.getString("STRING_UTM_SOURCE", null)
            )
        }
        set(value) {
            val editor = repository.prefs.edit()
            // Only ids above zero and non-empty strings go into the edit, and other fields keep
            // their saved values. For example, a value with sourceId 0 and mediaSource "ads"
            // updates only STRING_MEDIA_SOURCE.
            value.sourceId.takeIf { it > 0 }?.let {
                editor.putInt("INT_SOURCE_ID", it)
            }
            value.mediaSource?.takeIf { it.isNotEmpty() }?.let {
                editor.putString("STRING_MEDIA_SOURCE", it)
            }
            value.mediaType?.takeIf { it.isNotEmpty() }?.let {
                editor.putString("STRING_MEDIA_TYPE", it)
            }
            value.category?.takeIf { it.isNotEmpty() }?.let {
                editor.putString("STRING_CATEGORY", it)
            }
            value.utmSource?.takeIf { it.isNotEmpty() }?.let {
                editor.putString("STRING_UTM_SOURCE", it)
            }
            // All accepted fields are applied in one edit.
            editor.apply()
        }
}
