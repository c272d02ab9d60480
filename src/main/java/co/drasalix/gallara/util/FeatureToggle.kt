/*
 * Reads feature flags and tuning values from Firebase Remote Config. initializeFirebase sets
 * developer mode from Version.isUat(), registers in-app defaults from an XML resource, and then
 * fetches server values, activating them only if the fetch succeeds. Each getter queries the
 * shared FirebaseRemoteConfig singleton on every access, so a read returns whatever is active at
 * that moment. Until a fetch has been activated, that is the XML default. Getters read before
 * initializeFirebase runs get the library's built-in defaults instead.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.JvmStatic

object FeatureToggle {
    @JvmStatic
    fun initializeFirebase() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettings(FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(Version.isUat())
                .build())
        // The XML defaults are what every getter returns for any key the server has not supplied
        // or before the first activation.
        remoteConfig.setDefaults(R.xml.firebase_parameter)

        // Developer mode is read back from the settings just applied. A zero expiry makes each
        // fetch contact the server, while otherwise cached values younger than
        // CACHE_EXPIRY_TIME_IN_SECONDS are reused.
        val cacheExpiration: Long = when (remoteConfig.info.configSettings.isDeveloperModeEnabled) {
            true -> 0
            else -> CACHE_EXPIRY_TIME_IN_SECONDS.toLong()
        }
        // Fetched values stay inactive until activateFetched runs. Activation happens only on
        // success, so a failed fetch leaves the currently active values in place.
        remoteConfig.fetch(cacheExpiration).addOnSuccessListener { FirebaseRemoteConfig.getInstance().activateFetched() }
    }

    @JvmStatic
    val questionLoadPageSize: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(KEY_QUESTION_LOAD_PAGE_SIZE)

    val regionLeanplumDelayDaysJson: String?
        get() = FirebaseRemoteConfig.getInstance().getString(KEY_REGION_LEANPLUM_DELAY)

    val labBannerJson: String
        get() = FirebaseRemoteConfig.getInstance().getString(KEY_LAB_BANNER)

    @JvmStatic
    val canTutorDecline: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(KEY_TUTOR_DECLINE_QUESTION)

    val uxcamRecordPaymentEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(KEY_UXCAM_RECORD_PAYMENT_ENABLED)

    @JvmStatic
    val seniorHighWritingBanner: String
        get() = FirebaseRemoteConfig.getInstance().getString(KEY_SENIOR_HIGH_WRITING_BANNER)

    @JvmStatic
    val juinorHighWritingBanner: String
        get() = FirebaseRemoteConfig.getInstance().getString(KEY_JUNIOR_HIGH_WRITING_BANNER)

    val reverseHomeButtonsRegions: List<String>?
        get() {
            // Spaces are stripped before splitting on commas, so a value of "A, B" yields the list
            // [A, B].
            val regionsString = FirebaseRemoteConfig.getInstance().getString(KEY_REGIONS_NEED_REVERSE_HOMEPAGE_BUTTON)?.replace(" ", "")?.split(",")

            return regionsString
        }

    val iapVariant: String
        get() = FirebaseRemoteConfig.getInstance().getString(KEY_IAP_VARIANT)

    fun hasAcademyToken(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_HAS_ACADEMY_TOKEN)
    }

    fun hasBannerToken(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_HAS_BANNER_TOKEN)
    }

    val isDuplicatePlanPurchaseEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(KEY_DUPLICATE_PLAN_PURCHASE_ENABLED)

    private const val KEY_SIGNUP_WITH_PHONE = "RegisterPhoneDisabledKey"

    /**
     * Only used when developer mode is off: 20 * 60 = 1200 seconds, or 20 minutes.
     */
    private var CACHE_EXPIRY_TIME_IN_SECONDS = 20 * 60
    private const val KEY_QUESTION_TIMEOUT_DURATION = "questionTimeoutDuration"
    private var KEY_QUESTION_LOAD_PAGE_SIZE = "questionLoadPageSize"
    private var KEY_IAP_VARIANT = "inAppPurchaseVariant"
    private var KEY_UXCAM_RECORD_PAYMENT_ENABLED = "uxcam_record_payment_enabled"
    private var KEY_TUTOR_DECLINE_QUESTION = "tutor_decline_question"
    private var KEY_JUNIOR_HIGH_WRITING_BANNER = "junior_high_writing_banner"
    private var KEY_SENIOR_HIGH_WRITING_BANNER = "senior_high_writing_banner"
    private var KEY_DUPLICATE_PLAN_PURCHASE_ENABLED = "duplicate_plan_purchase_enabled"
    private var KEY_HAS_ACADEMY_TOKEN = "has_academy_token"
    private var KEY_HAS_BANNER_TOKEN = "has_banner_token"
    private var KEY_LAB_BANNER = "lab_banner"
    private var KEY_REGIONS_NEED_REVERSE_HOMEPAGE_BUTTON = "regions_need_reverse_ask_buttons_oder"
    private var KEY_REGION_LEANPLUM_DELAY = "region_leanplum_delay"

    private val TAG = FeatureToggle::class.java.simpleName
}
