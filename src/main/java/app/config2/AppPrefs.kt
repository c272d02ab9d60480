/*
 * Keeps the signed-in user's account, role, region, visibility flags and small chat-room state in
 * one preference file, with each value bound to a key through the shared repository. Server
 * payloads enter through saveAppLaunchDataForLaunch, which sets launch-only quota fields and then
 * calls saveAppLaunchDataForProfile. That method begins with saveUserProfileInfo and then copies
 * app settings into the nested objects. Most nullable payload fields are written only when
 * present, so an absent field keeps the last saved value, while the basic UserPrefs fields, the
 * FAQ links and the bank columns are overwritten or reset on every save. Readers such as
 * getRegion, getSenderInfo, getUser and isLoggedIn rebuild their results from stored values on
 * each call, and chat drafts and shown-animation ids live as JSON strings that are read, changed
 * and rewritten whole.
 */
package app.config2

import android.util.SparseArray
import analytics.AmplitudeClient as UserPropertyTracker
import app.ui3.RegionLocaleHelper
import app.ui3.appCxt
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.AppLaunchData
import co.gallara.datamodel.model.account.Faq
import co.gallara.datamodel.model.account.RoleStatusType
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.account.UserProfileInfo
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import co.gallara.datamodel.model.account.tutorsignup.TutorExpectedSubject
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTest
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTestFinished
import co.gallara.datamodel.model.api.SenderInfo
import co.gallara.datamodel.model.api.question.rate.ScoreMessage
import co.gallara.datamodel.model.garvanix.SkipReason
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.chat.CannedMessage
import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.LoveCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.BasePreference
import preference.LimitedCounterPreference
import preference.ListPreference
import preference.ObjectPreference
import preference.OneTimePreference
import preference.PreferenceRepository
import java.util.Locale

/**
 * Single store over the "gallara" preference file; every nested object here writes through the
 * same repository, so a key string must be unique across all of them, and changing a key string
 * drops the value already saved on the device.
 */
object AppPrefs : BasePrefStore() {

    /**
     * Built once, on first access to AppPrefs, from appCxt(). The clear() inherited from
     * BasePrefStore empties this repository, which is how PreManager.logout wipes every value
     * declared below.
     */
    override val repository = PreferenceRepository(appCxt(), "gallara")

    /**
     * Copies a user profile into the store and also hands it to UserPropertyTracker and
     * RegionLocaleHelper. Optional profile fields are written only when non-null, so a sparse
     * profile keeps their earlier values. The plain UserPrefs fields further down are written as
     * given, so a null there clears the saved value. This runs on its own or as the first step of
     * saveAppLaunchDataForProfile, whose later writes to profileRequiredColumns and
     * completeProfileFields then take precedence.
     */
    fun saveUserProfileInfo(user: UserProfileInfo) {
        UserPropertyTracker.updateUserProperty(user)
        // The region name goes to RegionLocaleHelper, while the numeric id is kept here in
        // regionId. getRegion later puts that id back onto the enum it resolves.
        RegionLocaleHelper.saveRegion(user.region.name)
        regionId = user.region.id
        // The role is rebuilt from its name through Role.getEnumByValue, and the role setter
        // stores the enum's value string under string_role_name.
        role = Role.getEnumByValue(user.role.name)
        user.userProfileRequiredFields?.let { profileRequiredColumns = it }
        user.completeProfileFields?.let { completeProfileFields = it }
        user.curriculum?.let { curriculum = it }
        user.personalPubnubChannel?.let { personalPubnubChannel = it }
        user.referralCode?.let { referralCode = it }
        isTermsOfServiceAccepted = user.termsOfService
        user.roleStatus?.let { roleStatus = it }
        // Only the general name is taken here. The grade level id and name go to
        // UserPrefs.GradeLevelPrefs just below, each guarded separately, so one null part does not
        // stop the other from being saved.
        user.gradeLevel?.run {
            generalName?.let { gradeLevelGeneralName = it }
        }

        user.gradeLevel?.id?.let { UserPrefs.GradeLevelPrefs.gradeLevelId = it }
        user.gradeLevel?.name?.let { UserPrefs.GradeLevelPrefs.gradeLevelName = it }

        // Inside run, the unqualified names resolve to UserPrefs properties, and these are
        // assigned without null checks.
        UserPrefs.run {
            id = user.gallaraUid
            externalId = user.externalId
            name = user.username
            // displayName is a non-null preference, so a missing display name is stored as an
            // empty string.
            displayName = user.displayName ?: ""
            firstName = user.firstName
            lastName = user.lastName
            avatarUrl = user.profilePicUrl
            gender = user.gender
            email = user.email
            phone = user.phone
            birthday = user.birthday
            countryCode = user.countryCode
            // Prefers the nested school object's name and falls back to the flat schoolName field.
            // getUser hands this single value back as school.
            schoolName = user.school?.name ?: user.schoolName
            isSchoolVerified = user.verifiedSchool
            isEmailVerified = user.hasEmailVerified
            isPhoneVerified = user.hasPhoneVerified
            unconfirmedEmail = user.unconfirmedEmail
            unconfirmedPhone = user.unconfirmedPhone
            createdDate = user.createdAt
            user.major?.name?.let { majorName = it }

            // Only the school type's name is kept.
            user.schoolType?.run {
                schoolTypeName = name
            }
            user.tutorIntroduction?.let { tutorIntroduction = it }
            user.tutorQualificationTests?.let { tutorQualificationTests = it }
            user.tutorFinishedTests?.let { tutorFinishedQualificationTests = it }
            user.tutorCertificateList?.let { tutorCertificatesList = it }
            user.expectedSubjects?.let {
                tutorExpectedSubjectsList = it
            }
            user.isDefaultAvatar?.let { isDefaultAvatar = it }
        }
        user.roleStatus?.let { roleStatus = it }
    }

    /**
     * Entry point for a full launch payload, and a null payload is ignored entirely. The two
     * extra-quota values are written only on this path, so a profile-only refresh through
     * saveAppLaunchDataForProfile leaves them as they were.
     */
    fun saveAppLaunchDataForLaunch(data: AppLaunchData?) {
        if (data != null) {
            extraQuotaByProfileCompletion = data.profileCompletionExtraQuota
            extraQuotaByFulfillingRequiredFields = data.extraQuotaByFulfillingRequiredFields
            saveAppLaunchDataForProfile(data)
        }
    }

    /**
     * Runs saveUserProfileInfo on data.user first and then copies app-wide settings. The profile
     * step writes profileRequiredColumns and completeProfileFields from the user object, so any
     * non-null values for them in data, written afterwards, replace those.
     */
    fun saveAppLaunchDataForProfile(data: AppLaunchData) {
        saveUserProfileInfo(data.user)
        isDordeMexNotificationEnabled = data.isDordeMexNotificationEnabled
        isLiveNotificationEnabled = data.isLiveNotificationEnabled
        // A null or empty token is skipped, so a payload without a token keeps the saved jwt that
        // isLoggedIn checks.
        data.jwt.takeIf { !it.isNullOrEmpty() }?.let { jwt = it }
        data.profileItemsToEdit?.let { profileItemsToEdit = it }
        data.profileRequiredColumns?.let { profileRequiredColumns = it }
        data.completeProfileFields?.let { completeProfileFields = it }
        data.isHideNotifySettingEntry?.let { isHideNotificationSetting = it }
        data.timeBasedPromoUrl?.let { timeBasedSessionPromoUrl = it }
        // Converted with toInt() because autoPublishMinutes is stored as an Int preference with a
        // default of 15.
        data.autoPublishMinutes?.let { autoPublishMinutes = it.toInt() }
        data.loginType?.let { loginType = it }
        data.tutorHandbookLink?.let { tutorHandbookLink = it }
        data.rateChoiceMessages?.let { rateChoiceMessages = it }
        data.cannedMessages?.let { cannedMessages = it }
        data.isTutorCanAnswerQuestionByBankAccount?.let { isTutorCanAnswerQuestionByBankAccount = it }
        // The FAQ links are replaced as a group; see FaqPrefs.updateFaqPref for how nulls are
        // handled.
        data.faq?.let { faq ->
            FaqPrefs.updateFaqPref(faq)
        }
        data.priceFormat?.let { priceFormat ->
            PriceFormatPrefs.digitsAfterDecimalPoint = priceFormat.digitsAfterDecimalPoint
            PriceFormatPrefs.roundType = priceFormat.roundType
        }
        data.loveCodes?.let { loveCodes = it }
        data.latestInvoiceInfo?.let { latestInvoiceInfo = it }

        // When the setting object is present, every flag is rewritten. A flag missing from it
        // falls back to the same default its UiHidePrefs declaration uses, instead of keeping the
        // previous value. For example, a null setting.hideLiveEntry stores true and a null
        // setting.hidePayment stores false. When uiHideSetting itself is null, all flags keep
        // their saved values.
        data.uiHideSetting?.let { setting ->
            UiHidePrefs.hideDeleteAccount = setting.hideDeleteAccount ?: false
            UiHidePrefs.hidePayment = setting.hidePayment ?: false
            UiHidePrefs.hideReferral = setting.hideReferral ?: false
            // The payload's hideQZ is stored as hideQZContent. The derived UiHidePrefs.hideQZ also
            // checks RegionPrefs.isQuizEnabled.
            UiHidePrefs.hideQZContent = setting.hideQZ ?: false
            UiHidePrefs.hideCashOut = setting.hideCashOut ?: false
            UiHidePrefs.hideBankDetail = setting.hideBankDetail ?: false
            UiHidePrefs.hideTimeBasedQuestionEntry = setting.hideTimeBasedQuestionEntry ?: true
            UiHidePrefs.hideCourseEntry = setting.hideCourseEntry ?: true
            UiHidePrefs.hideSessionBasedQuestionEntry = setting.hideSessionBasedQuestionEntry ?: false
            UiHidePrefs.hideAutoPublishSwitch = setting.hideAutoPublishSwitch ?: true
            UiHidePrefs.hideEndorsementSession = setting.hideEndorsementSession ?: false
            UiHidePrefs.hideCompetitionProcess = setting.hideCompetitionProcess ?: true
            UiHidePrefs.hideFellowshipEntry = setting.hideFellowshipEntry ?: true
            UiHidePrefs.hidePhoneVerificationEntry = setting.hidePhoneVerificationEntry ?: false
            UiHidePrefs.hideDordeMexEntry = setting.hideDordeMexEntry ?: true
            UiHidePrefs.hideIndividualRating = setting.hideIndividualRating ?: false
            UiHidePrefs.hideLiveEntry = setting.hideLiveEntry ?: true
            // Payload names without the hide prefix (cancelSubscriptionButton, search) still map
            // onto hide flags, so a true value from the payload is stored as hidden.
            UiHidePrefs.hideCancelSubscriptionButton = setting.cancelSubscriptionButton ?: false
            UiHidePrefs.hideSearch = setting.search ?: true
            UiHidePrefs.hideGradeLevelFilter = setting.hideGradeLevelFilter ?: true
        }

        // Unlike most fields, a missing bankNeedColumns list is not skipped: it resets the stored
        // list to empty. Each run block ends in an assignment, so the first one yields Unit and
        // the elvis branch runs only when the list is null.
        data.user.region.bankNeedColumns?.run {
            UiHidePrefs.bankNeedColumns = this
        } ?: run {
            UiHidePrefs.bankNeedColumns = emptyList()
        }

        // Three region flags are written only when present, while hasRecommendTutors() and
        // isHaveAcademy are written on every call.
        data.user.region.let { region ->
            region.isHaveQuiz?.let { RegionPrefs.isQuizEnabled = it }
            region.searchDistrictsEnabled?.let { RegionPrefs.searchDistrictsEnabled = it }
            region.searchSchoolsEnabled?.let { RegionPrefs.searchSchoolsEnabled = it }
            RegionPrefs.hasRecommendTutors = region.hasRecommendTutors()
            RegionPrefs.isHaveAcademy = region.isHaveAcademy
        }

        // The three referral counts are written together. Until a payload carries extraInfo, they
        // read -1 from their declarations.
        data.extraInfo?.let { extraInfo ->
            RegionPrefs.ReferralQuotaPrefs.perReferralQuotaCount = extraInfo.perReferralQuotaCount
            RegionPrefs.ReferralQuotaPrefs.perReferredQuotaCount = extraInfo.perReferredQuotaCount
            RegionPrefs.ReferralQuotaPrefs.referralQuotaThreshold = extraInfo.referralQuotaThreshold
        }
    }

    /**
     * True when a non-blank confirmed email is saved; otherwise true when a non-blank unconfirmed
     * email is saved. For example, a blank email with an unconfirmed address saved gives true, and
     * both null or blank gives false.
     */
    val hasEmail: Boolean
        get() {
            val email = UserPrefs.email
            return if (email == null || email.isBlank()) {
                val unconfirmedEmail = UserPrefs.unconfirmedEmail
                !(unconfirmedEmail == null || unconfirmedEmail.isBlank())
            } else {
                true
            }
        }

    /**
     * Logged in means a non-empty jwt. The token defaults to empty and saveAppLaunchDataForProfile
     * never writes an empty one, so this turns false only after clearing the store, as logout
     * does, or after a direct assignment.
     */
    fun isLoggedIn() = jwt.isNotEmpty()

    /**
     * The profile counts as complete exactly when completeProfileFields holds no entries.
     */
    fun isProfileCompleted() = completeProfileFields.isEmpty()

    fun isStudent(): Boolean = role == Role.STUDENT

    /** The function and property forms callers use for role, sender info and region. */
    fun getRole(): Role = role

    val senderInfo: SenderInfo
        @JvmName("senderInfoValue") get() = getSenderInfo()

    /**
     * Renamed on the JVM for the same reason: the default getter name would clash with fun
     * getRegion().
     */
    val region: Region
        @JvmName("regionValue") get() = getRegion()

    /**
     * Built fresh on each call from UserPrefs.id, the device locale tag, the resolved region's id
     * and value, the saved jwt and DevicePref.advertisingId, plus a fixed string literal and a
     * null in the positions shown. getRegion is called twice, once for each region field.
     */
    fun getSenderInfo() = SenderInfo(
        UserPrefs.id,
        getLocaleTag(),
        getRegion().id,
        jwt,
        DevicePref.advertisingId,
        "10.21.03",
        null,
        getRegion().value
    )

    /**
     * Uses the saved regionString or, when none is saved, the default locale's country lowercased
     * (a locale with country TW gives "tw"). Region.getEnum maps that string to a constant, and
     * the saved regionId is written onto it before it is returned; regionId is -1 if it was never
     * saved.
     */
    fun getRegion(): Region {
        val currentRegion = Locale.getDefault().country.toString().toLowerCase()
        val savedRegion = regionString ?: currentRegion
        val region = Region.getEnum(savedRegion).apply {
            id = regionId
        }
        // Unsupported regions fall back to the Hong Kong value
        if (region == Region.OTHERS) {
            region.value = Region.HK.value
        }
        return region
    }

    /**
     * Depends only on whether the resolved region is TW or HK.
     */
    val hasFreeTrial: Boolean
        get() = getRegion() == Region.TW || getRegion() == Region.HK

    fun isNoCert(): Boolean = getRoleStatusType() == RoleStatusType.NO_CERT

    fun isApproved(): Boolean = getRoleStatusType() == RoleStatusType.APPROVED

    fun isUnderReview(): Boolean = getRoleStatusType() == RoleStatusType.UNDER_REVIEW

    /**
     * All three status checks go through here. The stored roleStatus string, which defaults to
     * RoleStatusType.UNKNOWN.type, is mapped by RoleStatusType.getRoleStatusType.
     */
    fun getRoleStatusType(): RoleStatusType = RoleStatusType.getRoleStatusType(roleStatus)

    /**
     * Stored as Role.value under string_role_name, using the raw prefs rather than a delegate. The
     * getter passes the stored string, or null when nothing is saved, to Role.getEnumByValue.
     */
    var role: Role
        /**
         * Renamed on the JVM so this getter does not clash with fun getRole().
         */
        @JvmName("roleValue")
        get() = Role.getEnumByValue(repository.prefs.getString("string_role_name", null))
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            repository.prefs.edit().run {
                putString("string_role_name", value.value)
            }.apply()
        }

    /**
     * Rebuilds a User from UserPrefs; only the fields listed in the block are set from storage.
     */
    fun getUser(): User {
        return User().apply {
            id = UserPrefs.id
            username = UserPrefs.name
            displayName = UserPrefs.displayName
            firstName = UserPrefs.firstName
            lastName = UserPrefs.lastName
            profilePicUrl = UserPrefs.avatarUrl
            gender = UserPrefs.gender
            email = UserPrefs.email
            phone = UserPrefs.phone
            birthday = UserPrefs.birthday
            school = UserPrefs.schoolName
            gradeLevelName = UserPrefs.GradeLevelPrefs.gradeLevelName
            unconfirmedEmail = UserPrefs.unconfirmedEmail
            unconfirmedPhone = UserPrefs.unconfirmedPhone
            schoolTypeName = UserPrefs.schoolTypeName
            tutorIntroduction = UserPrefs.tutorIntroduction
            tutorCertificateList = UserPrefs.tutorCertificatesList
        }
    }

    /**
     * Decodes the unsent-message map from its JSON string with Gson. When the stored string is
     * empty, a new empty SparseArray is returned without parsing.
     */
    private fun readChatRoomUnSentMsgs(): SparseArray<String> {
        val json = chatroomUnsentMsgsString.takeIf { it.isNotEmpty() }
        return json?.let {
            Gson().fromJson<SparseArray<String>>(
                json,
                object : TypeToken<SparseArray<String>>() {}.type
            )
        } ?: SparseArray()
    }

    /**
     * Same pattern for wow-animation ids: an empty string gives an empty list, and otherwise Gson
     * parses a JSON array of ints.
     */
    private fun readChatRoomWowAnimationIds(): List<Int> {
        val json = chatroomWowAnimation.takeIf { it.isNotEmpty() }
        return json?.let {
            Gson().fromJson<List<Int>>(
                json,
                object : TypeToken<List<Int>>() {}.type
            )
        } ?: emptyList()
    }

    /**
     * Returns the saved draft for a question, or null when none is saved. The whole map is decoded
     * on every call.
     */
    fun getChatRoomUnSentMsg(questionId: Int): String? {
        return readChatRoomUnSentMsgs().get(questionId, null)
    }

    /**
     * Read-modify-write: decodes the whole map, puts the message under the question id (replacing
     * any earlier one) and re-encodes it. A null msg does nothing, so passing null leaves a saved
     * draft in place.
     */
    fun addChatRoomUnSentMsg(questionId: Int, msg: String?) {
        msg?.let {
            val msgs = readChatRoomUnSentMsgs()
            msgs.put(questionId, msg)
            saveChatRoomUnSentMsgs(msgs)
        }
    }

    private fun saveChatRoomUnSentMsgs(list: SparseArray<String>) {
        val json = Gson().toJson(list)
        chatroomUnsentMsgsString = json
    }

    /**
     * Question ids are kept as strings, so id 42 is looked up as "42".
     */
    fun hasInhouseTutorShown(questionId: Int) = shownInhouseTutorQuestions.contains("$questionId")

    /**
     * Returns early for an id already present, so the list never holds duplicates. Otherwise it
     * copies the saved list, appends the id and stores the new list whole.
     */
    fun addInhouseTutorShownQuestion(questionId: Int) {
        if (hasInhouseTutorShown(questionId)) return

        val list = ArrayList<String>()
        list.addAll(shownInhouseTutorQuestions)
        list.add("$questionId")

        shownInhouseTutorQuestions = list
    }

    /**
     * Decodes the saved id list on each call.
     */
    fun isChatRoomWowAnimationShown(scoreChoiceId: Int) = readChatRoomWowAnimationIds().contains(scoreChoiceId)

    /**
     * Skips ids already saved; otherwise it appends to a fresh copy of the decoded list and writes
     * it back as JSON. For example, saved [3] plus id 5 gives [3,5], and calling again with 5
     * leaves it unchanged.
     */
    fun addChatRoomWowAnimationId(scoreChoiceId: Int) {
        if (readChatRoomWowAnimationIds().contains(scoreChoiceId)) return

        val list = ArrayList<Int>()
        list.addAll(readChatRoomWowAnimationIds())
        list.add(scoreChoiceId)
        saveChatRoomWowAnimationIds(list)
    }

    private fun saveChatRoomWowAnimationIds(list: List<Int>) {
        val json = Gson().toJson(list)
        chatroomWowAnimation = json
    }

    /**
     * Joins the default locale's language and country with a hyphen, so en_US gives "en-US".
     */
    private fun getLocaleTag(): String {
        val locale = Locale.getDefault()
        return "${locale.language}-${locale.country}"
    }

    /**
     * Kept as two raw keys written in one edit. Before anything is saved, the getter returns id -1
     * and a null name.
     */
    var curriculum: Curriculum
        get() {
            val repo = repository
            return Curriculum(
                repo.prefs.getInt("curriculum_id", -1),
                repo.prefs.getString("curriculum", null)
            )
        }
        set(value) {
            repository.prefs.edit().run {
                putInt("curriculum_id", value.id)
                putString("curriculum", value.name)
            }.apply()
        }

    /**
     * These two are set only by saveAppLaunchDataForLaunch.
     */
    var extraQuotaByProfileCompletion by BasePreference(repository, "KEY_EXTRA_QUOTA_BY_PROFILE_COMPLETION", 0)
    var extraQuotaByFulfillingRequiredFields by BasePreference(repository, "KEY_EXTRA_QUOTA_BY_FULFILLING_REQUIRED_FIELDS", 0)

    var skipPhoneProfileRequired by BasePreference(repository, "BOOLEAN_REQUIRED_PROFILE_SKIP_PHONE", false)

    var profileItemsToEdit by ListPreference(repository, "KEY_PROFILE_COLUMNS", String::class.java)

    var profileRequiredColumns by ListPreference(repository, "KEY_PROFILE_REQUIRED_COLUMNS", String::class.java)

    var completeProfileFields by ListPreference(repository, "KEY_COMPLETE_PROFILE_COLUMNS", String::class.java)

    /**
     * Empty by default; isLoggedIn tests this value and getSenderInfo sends it.
     */
    var jwt by BasePreference(repository, "jwt", "")

    /**
     * Null until something writes the "region" key, and while it is null getRegion falls back to
     * the device locale.
     */
    var regionString by BasePreference<String?>(repository, "region", null)

    /**
     * Stays -1 until saveUserProfileInfo stores the user's region id; getRegion copies it onto the
     * resolved Region.
     */
    var regionId by BasePreference(repository, "region_id", -1)

    var isParent by BasePreference(repository, "BOOLEAN_IS_PARENT", false)

    var referralCode by BasePreference(repository, "referralCode", "")

    var gradeLevelGeneralName by BasePreference(repository, "KEY_GRADE_LEVEL_GENERAL_NAME", "")

    var loginType by BasePreference<String?>(repository, "KEY_LOGIN_TYPE", null)

    var tutorHandbookLink by BasePreference<String?>(repository, "KEY_TUTOR_HANDBOOK_LINK", null)

    var isTermsOfServiceAccepted by BasePreference(repository, "terms_of_service", false)

    // unit: minute
    var autoPublishMinutes by BasePreference(repository, "INT_AUTO_PUBLISH_MINUTES", 15)

    /**
     * Private: written by saveUserProfileInfo and read only through getRoleStatusType and its
     * isNoCert, isApproved and isUnderReview wrappers.
     */
    private var roleStatus by BasePreference(repository, "string_role_status", RoleStatusType.UNKNOWN.type)

    var isHideNotificationSetting by BasePreference(repository, "BOOLEAN_HIDE_NOTIFICATION_SETTING_ENTRY", false)

    var isDordeMexNotificationEnabled by BasePreference(repository, "BOOLEAN_IS_STUDY_PLANET_NOTIFICATION_ENABLED", true)
    var isLiveNotificationEnabled by BasePreference(repository, "BOOLEAN_IS_LIVE_NOTIFICATION_ENABLED", false)

    var isGarvaNixEnabled by BasePreference(repository, "BOOLEAN_IS_EC_ENABLED", false)

    val showPhotoEditingHint by LimitedCounterPreference(repository, "KEY_PHOTO_EDITION_HINT", 3)

    var garvaNixSubjectId by BasePreference(repository, "INT_EXAM_COACH_SUBJECT_ID", 0)

    var personalPubnubChannel: String? by BasePreference(repository, "PERSONAL_PUBNUB_ID", null)

    var timeBasedSessionPromoUrl: String? by BasePreference(repository, "KEY_TIME_BASED_PROMO_URL", null)

    var uncashedCount by BasePreference(repository, "uncashed_count", 0)

    var rateChoiceMessages by ListPreference(repository, "rate_choice_messages", ScoreMessage::class.java)

    var cannedMessages by ListPreference(repository, "KEY_CANNED_MESSAGES", CannedMessage::class.java)

    var quizSkipReasons by ListPreference(repository, "quiz_skip_reasons", SkipReason::class.java)
    /**
     * True once quizSkipReasons holds at least one reason.
     */
    val hasSkipReasons: Boolean
        get() = quizSkipReasons.isNotEmpty()

    var timeBasedSearchSubjects by ListPreference(repository, "STRING_TIME_BASED_SEARCH_SUBJECTS", SearchSubject::class.java)

    var normalSearchSubjects by ListPreference(repository, "STRING_NORMAL_SEARCH_SUBJECTS", SearchSubject::class.java)

    var recentDraftType by BasePreference(repository, "KEY_RECENT_DRAFT_TYPE", 0)

    var recentDraftJsonString by BasePreference(repository, "KEY_RECENT_DRAFT_JSON", "")

    /**
     * Holds the JSON of a SparseArray mapping question id to unsent text; it is reached only
     * through the chat-room helpers above.
     */
    private var chatroomUnsentMsgsString by BasePreference(repository, "KEY_CHATROOM_UNSENT_MSG", "")

    /**
     * Holds a JSON array of score choice ids and is read and written only by the wow-animation
     * helpers.
     */
    private var chatroomWowAnimation by BasePreference(repository, "CHATROOM_WOW_ANIMATION", "")

    /**
     * Ids are stored as strings; see addInhouseTutorShownQuestion.
     */
    var shownInhouseTutorQuestions by ListPreference(repository, "KEY_INHOUSE_TUTOR_HAS_SHOWN", String::class.java)

    var isFellowshipIntroShown by BasePreference(repository, "BOOLEAN_IS_FELLOWSHIP_INTRO_SHOWN", false)

    var isFellowshipToolTipShown by BasePreference(repository, "BOOLEAN_IS_FELLOWSHIP_TOOLTIP_SHOWN", false)

    val isMyLearningToolTipShown by OneTimePreference(repository, "BOOLEAN_IS_MY_LEARNING_TOOLTIP_SHOWN")

    val isAppsflyerEventBeforeLogInSent by OneTimePreference(repository, "BOOLEAN_APPSFLYER_CONVERSION_EVENT_SENT_BEFORE_LOGIN")

    val isAppsflyerEventAfterLoginSent by OneTimePreference(repository, "BOOLEAN_APPSFLYER_CONVERSION_EVENT_SENT_AFTER_LOGIN")

    var isTutorCanAnswerQuestionByBankAccount by BasePreference(repository, "BOOLEAN_IS_TUTOR_CAN_ANSWER_QUESTION_BY_BANK_ACCOUNT", true)

    var bonusRocketPrevPayoutStrategyUI by BasePreference(repository, "BONUS_ROCKET_PAGE_PAYOUT_STRATEGY", "")

    var bonusRocketPrevLevelDisplay by BasePreference(repository, "BONUS_ROCKET_PAGE_LEVEL", "")

    val isLiveSavedListHintShowed by OneTimePreference(repository, "BOOLEAN_IS_LIVE_SAVED_LIST_HINT_SHOW")

    /**
     * Defaults to -1 with an empty name until a filter is stored.
     */
    var contentGradeLevelFilterId by BasePreference(repository, "CONTENT_SELECTED_GRADE_LEVEL_ID", -1)
    var contentGradeLevelFilterName by BasePreference(repository, "CONTENT_SELECTED_GRADE_LEVEL_NAME", "")

    var fiveStarsRatingCount by BasePreference(repository, "INT_FIVE_STARS_RATING_COUNT", 0)
    var viewDordeMexCount by BasePreference(repository, "INT_VIEW_STUDY_PLANET_COUNT", 0)
    var cashoutSuccessCount by BasePreference(repository, "INT_CASHOUT_SUCCESS_COUNT", 0)

    var storeSelectedFilterId by BasePreference(repository, "STORE_SELECTED_GRADE_LEVEL_ID", -1)

    /**
     * Stored as a single InvoiceInfo object, null by default, and replaced from launch data only
     * when latestInvoiceInfo is present.
     */
    var latestInvoiceInfo by ObjectPreference<InvoiceInfo?>(repository, "INVOICE", null, InvoiceInfo::class.java)

    var loveCodes by ListPreference<LoveCode>(repository, "LOVE_CODES", LoveCode::class.java)

    var videoCaption by BasePreference<String?>(repository, "STRING_VIDEO_CAPTION", null)

    var videoSpeed by BasePreference(repository, "FLOAT_VIDEO_SPEED", 1F)

    /**
     * Filled from uiHideSetting in saveAppLaunchDataForProfile. hideQZ and hideShopTab are
     * computed values with no keys of their own.
     */
    object UiHidePrefs {
        var hideDeleteAccount by BasePreference(repository, "BOOLEAN_HIDE_DELETE_ACCOUNT", false)

        var hidePayment by BasePreference(repository, "BOOLEAN_HIDE_PAYMENT", false)

        var hideReferral by BasePreference(repository, "BOOLEAN_HIDE_REFERRAL", false)

        var hideQZContent by BasePreference(repository, "BOOLEAN_HIDE_QZ_CONTENT", false)

        // Hidden when the content flag is set or the region has quizzes turned off. For example,
        // hideQZContent false with RegionPrefs.isQuizEnabled false gives true.
        val hideQZ: Boolean
            get() = hideQZContent || !RegionPrefs.isQuizEnabled

        // The student bar (StudentActivityDelegate) shows the shop tab whenever payment is shown,
        // whatever the course and live entries say, so the tab is hidden exactly with payment.
        val hideShopTab: Boolean
            get() = hidePayment

        var hideCashOut by BasePreference(repository, "BOOLEAN_HIDE_CASH_OUT", false)

        var hideBankDetail by BasePreference(repository, "BOOLEAN_HIDE_BANK_DETAIL", false)

        var hideTimeBasedQuestionEntry by BasePreference(repository, "BOOLEAN_HIDE_TIME_BASED_QUESTION_ENTRY", true)

        var hideCourseEntry by BasePreference(repository, "BOOLEAN_HIDE_COURSE_ENTRY", true)

        var hideSessionBasedQuestionEntry by BasePreference(repository, "BOOLEAN_HIDE_SESSION_BASED_QUESTION_ENTRY", false)

        var hideAutoPublishSwitch by BasePreference(repository, "BOOLEAN_HIDE_AUTO_PUBLISH_SWITCH", true)

        var hideEndorsementSession by BasePreference(repository, "BOOLEAN_HIDE_ENDORSEMENT_SESSION", false)

        var hideCompetitionProcess by BasePreference(repository, "BOOLEAN_HIDE_COMPETITION_PROCESS", true)

        // Not a visibility flag: it lists bank fields taken from the user's region and is reset to
        // empty when the region gives none.
        var bankNeedColumns by ListPreference<String>(repository, "LIST_BANK_NEED_COLUMNS", String::class.java)

        var hideFellowshipEntry by BasePreference(repository, "BOOLEAN_HIDE_FELLOWSHIP_ENTRY", true)

        var hideLiveEntry by BasePreference(repository, "BOOLEAN_HIDE_LIVE_ENTRY", true)

        var hidePhoneVerificationEntry by BasePreference(repository, "BOOLEAN_HIDE_PHONE_VERIFICATION_ENTRY", false)

        var hideDordeMexEntry by BasePreference(repository, "BOOLEAN_HIDE_STUDY_PLANET_ENTRY", true)

        var hideIndividualRating by BasePreference(repository, "BOOLEAN_HIDE_INDIVIDUAL_RATING", false)

        var hideCancelSubscriptionButton by BasePreference(repository, "BOOLEAN_HIDE_CANCEL_SUBSCRIPTION_BUTTON", false)

        var hideSearch by BasePreference(repository, "BOOLEAN_HIDE_SEARCH", true)

        var hideGradeLevelFilter by BasePreference(repository, "BOOLEAN_HIDE_GRADE_LEVEL_FILTER", true)
    }

    /**
     * Profile fields of the signed-in user, filled by saveUserProfileInfo and read back by getUser
     * and getSenderInfo.
     */
    object UserPrefs {

        /**
         * Stays -1 until a profile is saved; getSenderInfo sends this id.
         */
        var id by BasePreference(repository, "id", -1)

        var externalId: String? by BasePreference(repository, "external_id", null)

        var name by BasePreference<String?>(repository, "username", null)

        var displayName by BasePreference(repository, "display_name", "")

        var firstName by BasePreference<String?>(repository, "firstname", null)

        var lastName by BasePreference<String?>(repository, "lastname", null)

        var avatarUrl by BasePreference<String?>(repository, "avatarUrl", null)

        var gender by BasePreference<String?>(repository, "gender", null)

        var email by BasePreference<String?>(repository, "email", null)

        var phone by BasePreference<String?>(repository, "phone", null)

        var birthday by BasePreference<String?>(repository, "birthday", null)

        var countryCode by BasePreference<String?>(repository, "countryCode", null)

        var schoolName by BasePreference<String?>(repository, "school_name", null)

        var majorName by BasePreference<String?>(repository, "major_name", null)

        var isSchoolVerified by BasePreference(repository, "verified_school", false)

        var isEmailVerified by BasePreference(repository, "email_verify", false)

        var isPhoneVerified by BasePreference(repository, "phone_verify", false)

        var unconfirmedEmail by BasePreference<String?>(repository, "unconfirmed_email", null)

        var unconfirmedPhone by BasePreference<String?>(repository, "unconfirmed_phone", null)

        var schoolTypeName by BasePreference<String?>(repository, "KEY_SCHOOL_TYPE_NAME", null)

        var tutorIntroduction by BasePreference<String?>(repository, "KEY_TUTOR_INTRODUCTION", null)

        var tutorQualificationTests by ListPreference(repository, "KEY_TUTOR_QUALIFICATION_TESTS", TutorQualificationTest::class.java)

        var tutorFinishedQualificationTests by ListPreference(repository, "KEY_TUTOR_FINISHED_QUALIFICATION_TESTS", TutorQualificationTestFinished::class.java)

        var tutorCertificatesList by ListPreference(repository, "KEY_TUTOR_CERTIFICATES_LIST", TutorCertificateData::class.java)

        var createdDate by BasePreference<String?>(repository, "KEY_USER_CREATED_DATE", null)

        var tutorExpectedSubjectsList by ListPreference(repository, "KEY_TUTOR_EXCEPTED_SUBJECTS", TutorExpectedSubject::class.java)

        var isDefaultAvatar by BasePreference(repository, "IS_DEFAULT_AVATAR", false)

        var showFamilyFriendlyMessage by BasePreference(repository, "BOOLEAN_SHOW_FAMILY_FRIENDLY_MESSAGE", true)

        /**
         * The id and name are written separately by saveUserProfileInfo, each only when present on
         * the user's grade level. getUser reads only the name.
         */
        object GradeLevelPrefs {
            var gradeLevelId by BasePreference(repository, "KEY_GRADE_LEVEL_ID", -1)
            var gradeLevelName by BasePreference(repository, "KEY_GRADE_LEVEL_NAME", "")
        }
    }

    /**
     * Region capabilities copied from data.user.region in saveAppLaunchDataForProfile.
     */
    object RegionPrefs {
        /**
         * Defaults to true; UiHidePrefs.hideQZ reads it.
         */
        var isQuizEnabled by BasePreference(repository, "IsQuizEnabled", true)

        var hasRecommendTutors by BasePreference(repository, "BOOLEAN_IS_RECOMMEND_TUTOR_ENABLED", false)

        var searchDistrictsEnabled by BasePreference(repository, "search_districts_enabled", true)

        var searchSchoolsEnabled by BasePreference(repository, "search_schools_enabled", false)

        var isHaveAcademy by BasePreference(repository, "BOOLEAN_IS_HAVE_ACADEMY", false)

        /**
         * All three default to -1 and are replaced together when launch data carries extraInfo.
         */
        object ReferralQuotaPrefs {
            var perReferralQuotaCount by BasePreference(repository, "INT_PER_REFERRAL_QUOTA_COUNT", -1)
            var perReferredQuotaCount by BasePreference(repository, "INT_PER_REFERRED_QUOTA_COUNT", -1)
            var referralQuotaThreshold by BasePreference(repository, "INT_REFERRAL_QUOTA_THRESHOLD", -1)
        }
    }

    object SubscriptionPrefs {
        var subscriptionQuota by BasePreference(repository, "subscription_quota", 0)

        var payingUser by BasePreference(repository, "KEY_PAYING_USER", false)

        var hasPaid by BasePreference(repository, "KEY_HAS_PAID", false)

        var consumerType by BasePreference(repository, "KEY_CONSUMER_TYPE", "")

        var remainDesignateCount by BasePreference(repository, "KEY_REMAIN_DESIGNATE_TUTOR_COUNT", 0)

        var hasAskedQuestion by BasePreference(repository, "KEY_HAS_ASKED_QUESTION", false)
    }

    /**
     * Key strings differ from property names (signUpFAQLink lives under verify_email), so renaming
     * a property must keep its key to keep the saved link.
     */
    object FaqPrefs {
        var signUpFAQLink: String? by BasePreference(repository, "verify_email", null)
        var pauseSubscriptionFAQLink: String? by BasePreference(repository, "pause_subscription_faq", null)
        var manageSubscriptionFAQLink: String? by BasePreference(repository, "management_faq", null)
        var tokenPageFaqLink: String? by BasePreference(repository, "token_faq", null)
        var cashOutIdentification: String? by BasePreference(repository, "cashout_identification", null)

        /**
         * Overwrites all five links from faq, nulls included, so a link missing from a later
         * payload clears the stored one.
         */
        fun updateFaqPref(faq: Faq) {
            tokenPageFaqLink = faq.myTokenFaqLink
            pauseSubscriptionFAQLink = faq.pauseSubscriptionFaqLink
            manageSubscriptionFAQLink = faq.managementSubscriptionFaqLink
            signUpFAQLink = faq.verifyEmailFaqLink
            cashOutIdentification = faq.cashOutIdentification
        }
    }

    /**
     * Written together from data.priceFormat; until then they read 0 digits and an empty round
     * type.
     */
    object PriceFormatPrefs {
        var digitsAfterDecimalPoint by BasePreference(repository, "PRICE_FORMAT_DECIMAL_POINT", 0)

        var roundType by BasePreference(repository, "PRICE_FORMAT_ROUND_TYPE", "")
    }

    /**
     * False only when a school name is saved and the intro has already been shown. A missing
     * school name shows the page again even after it was seen.
     */
    fun showFellowshipIntroPage(): Boolean {
        return (UserPrefs.schoolName.isNullOrEmpty() || !isFellowshipIntroShown)
    }

    class SparseStringTypeToken: TypeToken<SparseArray<String>>()
    class IntegerListTypeToken: TypeToken<List<Int>>()
}
