/*
 * Static accessors over four Android SharedPreferences files, each reached through a nested holder
 * class: the main file (AppPref), deep-link redirects (DeepLinkPref), user settings (SettingPref)
 * and per-device flags (DeviceSpecificPref). Each holder keeps its key strings and a getPreference
 * that opens its file in private mode. Nearly every public method reads one key with a fixed
 * default, or writes one key and calls apply(), which updates memory at once and saves to disk in
 * the background. Lists and model objects are stored as Gson JSON strings and decoded with
 * TypeToken. saveUser and saveUserOnAppLaunch copy a logged-in user into the main file,
 * getLocalUser rebuilds a User from those values, and logout clears every file except the
 * per-device one.
 */
package co.gallara.datamodel.coredata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import co.gallara.datamodel.enumeration.Region;
import co.gallara.datamodel.enumeration.Role;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateFinished;
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateUnFinshed;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTest;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTestFinished;
import co.gallara.datamodel.model.account.tutorsignup.TutorRoleType;
import co.gallara.datamodel.model.api.question.rate.RateMessages;
import co.gallara.datamodel.model.basic.AppVersion;
import co.gallara.datamodel.model.garvanix.SkipReason;
import co.gallara.datamodel.model.question.chat.CannedMessage;
import co.gallara.datamodel.model.question.subject.SearchSubject;
import co.gallara.datamodel.model.simpleui.Concept;
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription;
import co.gallara.datamodel.model.transaction.tutor.UncashedModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Preference Manager
 */

public class PrefManager {
    private static final String LANG_EN = "en";
    private static final String LANG_ZH_TW = "zh-TW";
    private static final String LANG_ZH_CN = "zh_CN";
    private static final String LANG_EN_HK = "en-HK";
    private static final String LANG_EN_SG = "en-SG";

    /**
     * Static value shared by the whole process. It is not a preference entry, so clearing the
     * files cannot reach it and logout resets it to null by hand; anything reading it must
     * tolerate null after sign-out.
     */
    private static String sEmail;

    /**
     * Provider name strings, reachable only inside PrefManager because the class is private. As
     * compile-time String constants they are legal in this non-static inner class and are read
     * statically, without a PrefManager instance.
     */
    private class Providers {
        public static final String PROVIDER_FACEBOOK = "facebook";
        public static final String PROVIDER_WECHAT = "wechat";
    }

    /**
     * Built from the JVM default Locale; the context is ignored. The result is language, a hyphen,
     * then country: a US English default gives "en-US". A locale with no country gives "en-", with
     * a trailing hyphen, so callers comparing it against tags such as LANG_EN_HK must allow for
     * that form.
     */
    public static String getSystemLang(Context context) {
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /**
     * {@link SettingPref} related
     */
    public static boolean getSettingQueuedAlert(Context context) {
        // Read from the settings file, which logout clears, so the alert falls back to its default
        // of true after sign-out until a value is written again.
        return SettingPref.getPreference(context).getBoolean(SettingPref.KEY_SETTING_QUEUE_ALERT, true);
    }

    public static int getExtraQuotaByProfileCompletion(Context context) {
        // Only saveUserOnAppLaunch writes this key, so it reads 0 until that path has run since
        // install or since the last logout.
        return AppPref.getPreference(context).getInt(AppPref.KEY_EXTRA_QUOTA_BY_PROFILE_COMPLETION, 0);
    }

    public static String getCompleteProfilePrompt(Context context) {
        // Returns an empty string rather than null when unset, as the CTA getter below does, so
        // callers can test isEmpty without a null check. Both values are written only by
        // saveUserOnAppLaunch.
        return AppPref.getPreference(context).getString(AppPref.KEY_COMPLETE_PROFILE_PROMPT, "");
    }

    public static String getCompleteProfileCta(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_COMPLETE_PROFILE_CTA, "");
    }

    public static boolean isProfileCompleted(Context context) {
        // saveUser writes this flag on every call from the user's completion state; it is false
        // before the first save and after logout.
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_IS_PROFILE_COMPLETED, false);
    }

    public static int getUncashedCount(Context context) {
        // Written by saveUncashedInfo and also by saveUser, which writes it only when the user
        // carries a count. Whichever of the two wrote last wins, and it is 0 when never written.
        return AppPref.getPreference(context).getInt(AppPref.KEY_UNCASHED_COUNT, 0);
    }

    public static String getJWT(Context context) {
        // Defaults to an empty string, not null. saveUser leaves the stored token alone when the
        // user's token is empty, so only saveJwt, a non-empty token passed to saveUser, or logout
        // changes it.
        return AppPref.getPreference(context).getString(AppPref.KEY_JWT, "");
    }

    public static void saveJwt(Context context, String jwt) {
        // Stores whatever it is given, including an empty string. A null value removes the key,
        // after which getJWT returns its empty default.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_JWT, jwt).apply();
    }

    public static float getUncashedMoney(Context context) {
        // Kept as a float, so amounts carry float precision; 0 when unset.
        return AppPref.getPreference(context).getFloat(AppPref.KEY_UNCASHED_MONEY, 0);
    }

    public static String getProviderId(Context context) {
        // Null when unset, so callers must handle a missing value.
        return AppPref.getPreference(context).getString(AppPref.KEY_PROVIDER_ID, null);
    }

    public static String getCurriculum(Context context) {
        // Name half of the curriculum pair. When the user carries a curriculum, saveUser writes
        // the name and the id, each through its own setter.
        return AppPref.getPreference(context).getString(AppPref.KEY_CURRICULUM, null);
    }

    public static void setCurriculum(Context context, String curriculum) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_CURRICULUM, curriculum).apply();
    }

    public static int getCurriculumId(Context context) {
        // Returns -1 when nothing is stored, so -1 acts as the no-curriculum marker.
        return AppPref.getPreference(context).getInt(AppPref.KEY_CURRICULUM_ID, -1);
    }

    public static void setCurriculumId(Context context, int curriculumId) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_CURRICULUM_ID, curriculumId).apply();
    }

    public static RateMessages getRateMessages(Context context) {
        // saveUser and setRateMessages store this object as JSON through GsonUtil. The null check
        // returns null when nothing has been stored rather than parsing a missing value.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_RATE_MESSAGES, null);
        if (json == null) {
            return null;
        }

        return GsonUtil.getInstance().fromJson(json, RateMessages.class);
    }

    // Email
    public static String getEmail(Context context) {
        // Null when unset. saveUser, saveEmail and updateUserEmailVerifyInfo all write this key,
        // and a null email written by any of them removes it.
        return AppPref.getPreference(context).getString(AppPref.KEY_EMAIL, null);
    }

    public static void saveUsername(Context context, String username) {
        // saveUser overwrites this key from the user's username on every save.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_USERNAME, username).apply();
    }

    public static void saveDeviceToken(Context context, String deviceToken) {
        // Read back by getDeviceToken. Because it lives in the main file, logout clears it along
        // with the account data.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    public static String getPhone(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_PHONE, null);
    }

    public static void setPhone(Context context, String phone) {
        // saveUser calls this on every save, so a null phone in the user object removes the stored
        // number.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_PHONE, phone).apply();
    }

    public static String getCountryCode(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_COUNTRY_CODE, null);
    }

    public static void setCountryCode(Context context, String countryCode) {
        // Like setPhone, saveUser calls this on every save, so a null country code removes the
        // stored one.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_COUNTRY_CODE, countryCode).apply();
    }

    @Deprecated
    public static String getSchool(Context context) {
        // Reads the older school key, which saveUser never writes. saveUser stores the school
        // under the name key that getSchoolName reads.
        return AppPref.getPreference(context).getString(AppPref.KEY_SCHOOL, null);
    }

    public static String getSchoolName(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_SCHOOL_NAME, null);
    }

    public static boolean getVerifiedSchool(Context context) {
        // saveUser writes this flag only when the user's value is non-null; otherwise the previous
        // value, or the false default, stays.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_VERIFIED_SCHOOL, false);
    }

    public static String getBirthday(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_BIRTHDAY, null);
    }

    public static String getDeviceToken(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_DEVICE_TOKEN, null);
    }

    public static boolean getHasEmailVerified(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_HAS_EMAIL_VERIFIED, false);
    }

    public static boolean getHasPhoneVerified(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_HAS_PHONE_VERIFIED, false);
    }

    public static void setPhoneNumberVerified(Context context, boolean verified) {
        // saveUser also calls this on every save with the user's phone verification flag.
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_HAS_PHONE_VERIFIED, verified).apply();
    }

    public static void logout(Context context) {
        // Clears the main, deep-link and settings files but not the device-specific one, so
        // tooltip and dialog flags, attribution values, the first-explore date and the
        // just-signed-up flag survive sign-out. apply() changes memory at once, so reads made
        // right after this call already see the empty files.
        AppPref.getPreference(context).edit().clear().apply();
        DeepLinkPref.getPreference(context).edit().clear().apply();
        SettingPref.getPreference(context).edit().clear().apply();
        sEmail = null;
        Log.d(AppPref.TAG, "logout() called");
    }

    //region Quota

    public static void setHasUnlimited(Context context, boolean hasUnlimited) {
        // saveUser sets this to true when any subscription's plan is unlimited, but never sets it
        // to false, so only this setter or logout lowers it.
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_HAS_UNLIMITED, hasUnlimited).apply();
    }

    public static boolean getHasUnlimited(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_HAS_UNLIMITED, false);
    }

    public static void setSubscriptionQuota(Context context, int numOfQuota) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_SUBSCRIPTION_QUOTA, numOfQuota).apply();
    }

    public static int getSubscriptionQuota(Context context) {
        // The subscription, consumable and available quotas are three separate keys with 0
        // defaults. Nothing in this class derives the available quota from the other two, so
        // callers must keep them consistent.
        return AppPref.getPreference(context).getInt(AppPref.KEY_SUBSCRIPTION_QUOTA, 0);
    }

    public static void setConsumableQuota(Context context, int numOfQuota) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_CONSUMABLE_QUOTA, numOfQuota).apply();
    }

    public static int getConsumableQuota(Context context) {
        return AppPref.getPreference(context).getInt(AppPref.KEY_CONSUMABLE_QUOTA, 0);
    }

    public static void setAvailableQuota(Context context, int numOfQuota) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_AVAILABLE_QUOTA, numOfQuota).apply();
    }

    public static int getAvailableQuota(Context context) {
        return AppPref.getPreference(context).getInt(AppPref.KEY_AVAILABLE_QUOTA, 0);
    }

    public static void setPromotionKey(Context context, String key) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_PROMOTION_KEY, key).apply();
    }

    public static String getPromotionKey(Context context) {
        // Null when no promotion key has been stored.
        return AppPref.getPreference(context).getString(AppPref.KEY_PROMOTION_KEY, null);
    }

    public static void setExpiryDate(Context context, String date) {
        // The date is kept as the caller's string; no parsing or format check is done here.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_EXPIRY_DATE, date).apply();
    }

    public static String getExpiryDate(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_EXPIRY_DATE, null);
    }

    public static void setNonRenewableRemainingQuota(Context context, int nonRenewableRemainingQuota) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_NON_RENEW_REMAIN_QUOTA, nonRenewableRemainingQuota).apply();
    }

    public static int getNonRenewableRemainingQuota(Context context) {
        // Returns -1 when nothing is stored, which lets callers tell a stored 0 apart from a
        // missing value.
        return AppPref.getPreference(context).getInt(AppPref.KEY_NON_RENEW_REMAIN_QUOTA, -1);
    }

    public static void setPayingUser(Context context, boolean isPayingUser) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_PAYING_USER, isPayingUser).apply();
    }

    public static boolean getPayingUser(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_PAYING_USER, false);
    }

    public static void setConsumerType(Context context, String consumerType) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_CONSUMER_TYPE, consumerType).apply();
    }

    public static String getConsumerType(Context context) {
        // Empty-string default, so callers can compare it without a null check.
        return AppPref.getPreference(context).getString(AppPref.KEY_CONSUMER_TYPE, "");
    }

    public static void setFavTutorCount(Context context, String favTutorCountHint) {
        // Stored as text, not as a number, and read back with an empty-string default.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_REMAIN_FAV_TUTOR_COUNT, favTutorCountHint).apply();
    }

    public static String getFavTutorCount(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_REMAIN_FAV_TUTOR_COUNT, "");
    }

    //endregion

    public static void setProfileColumnsToCheck(Context context, String serializedString) {
        // saveUser passes in the Gson JSON of the user's profile items. Other callers must store
        // the same serialized form for whatever reads getProfileColumnsToCheck.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_PROFILE_COLUMNS, serializedString).apply();
    }

    public static String getProfileColumnsToCheck(Context context) {
        // Empty string when unset, never null.
        return AppPref.getPreference(context).getString(AppPref.KEY_PROFILE_COLUMNS, "");
    }

    public static void setAppsflyerConversion(Context context, String conversion) {
        // Lives in the device-specific file, which logout does not clear, so this conversion value
        // outlasts account changes on the device.
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.KEY_APPSFLYER_CONVERSION, conversion).apply();
    }

    public static String getAppsflyerConversion(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.KEY_APPSFLYER_CONVERSION, null);
    }

    public static boolean justSignedUp(Context context) {
        // Defaults to true, so a device where the flag was never lowered reports just signed up
        // until setJustSignedUp(false) is called. Logout does not reset it, because the key is in
        // the device file.
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.HAS_JUST_SIGNED_UP, true);
    }

    public static void setJustSignedUp(Context context, boolean justSignedUp) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.HAS_JUST_SIGNED_UP, justSignedUp).apply();
    }

    public static void setLastTimeOfCheck(Context context, long lastDate) {
        // A long in whatever unit the caller uses; the getter returns -1 when no time has been
        // recorded.
        DeviceSpecificPref.getPreference(context).edit().putLong(DeviceSpecificPref.RATE_APP_LAST_TIME, lastDate).apply();
    }

    public static long getLastTimeOfCheck(Context context) {
        return DeviceSpecificPref.getPreference(context).getLong(DeviceSpecificPref.RATE_APP_LAST_TIME, -1);
    }

    public static void setTutorNumOfCompletedSession(Context context, int num) {
        // Per-device session counter that logout leaves intact; it reads 0 when unset.
        DeviceSpecificPref.getPreference(context).edit().putInt(DeviceSpecificPref.RATE_APP_TUTOR_SESSION_NUM, num).apply();
    }

    public static int getTutorNumOfCompletedSession(Context context) {
        return DeviceSpecificPref.getPreference(context).getInt(DeviceSpecificPref.RATE_APP_TUTOR_SESSION_NUM, 0);
    }

    public static void setQuestionRoomHint(Context context, boolean isShow) {
        // isQuestionRoomHintSeen reads the same key with a false default, so passing true here
        // records the hint as seen.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.QUESTION_ROOM_PROFILE_HINT, isShow).apply();
    }

    public static boolean isQuestionRoomHintSeen(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.QUESTION_ROOM_PROFILE_HINT, false);
    }

    public static void setToolTipShown(Context context, String toolTipName) {
        // The caller's name becomes the preference key itself in the device file. It must not
        // match another key there that holds a non-boolean value, or getBoolean on that key throws
        // ClassCastException. Only true is ever written for it.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(toolTipName, true).apply();
    }

    public static boolean hasToolTipShown(Context context, String toolTipName) {
        return DeviceSpecificPref.getPreference(context).getBoolean(toolTipName, false);
    }

    public static void setDialogShown(Context context, String dialogName) {
        // Uses the same scheme and the same key space as the tooltip flags, so a dialog name equal
        // to a tooltip name shares one flag.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(dialogName, true).apply();
    }

    public static boolean hasDialogShown(Context context, String dialogName) {
        return DeviceSpecificPref.getPreference(context).getBoolean(dialogName, false);
    }

    public static String getLogInStatue(Context context) {
        // Returns STATUS_LOGIN after saveUser, whatever setLogInStatus last stored otherwise, and
        // null after logout.
        return AppPref.getPreference(context).getString(AppPref.KEY_STATUS, null);
    }

    public static void setLogInStatus(Context context, String type) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_STATUS, type).apply();
    }

    public static void saveUncashedInfo(Context context, UncashedModel uncash) {
        // One editor carries all three values, so a single apply() publishes count, amount and
        // answered total together; no reader sees one of them updated without the others.
        SharedPreferences.Editor editor = AppPref.getPreference(context).edit();
        editor.putInt(AppPref.KEY_UNCASHED_COUNT, uncash.getUncashedCount());
        editor.putFloat(AppPref.KEY_UNCASHED_MONEY, uncash.getUncashedMoney());
        editor.putInt(AppPref.KEY_TOTAL_ANSWERED, uncash.getTotalAnsweredQuestionCount());
        editor.apply();
    }

    public static void saveUserAvatarUrl(Context context, String url) {
        // getProfilePicUrl reads this key back, and saveUser also writes it from the user's
        // profile picture URL.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_AVATAR_URL, url).apply();
    }

    public static void saveUncashedMoney(Context context, float uncash_money) {
        AppPref.getPreference(context).edit().putFloat(AppPref.KEY_UNCASHED_MONEY, uncash_money).apply();
    }

    public static void saveTotalAnsweredQuestion(Context context, int total) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_TOTAL_ANSWERED, total).apply();
    }

    public static void saveHasEmailVerified(Context context, boolean isVerified) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_HAS_EMAIL_VERIFIED, isVerified).apply();
    }

    public static void saveUnconfirmedEmail(Context context, String unconfirmedEmail) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_UNCONFIRMED_EMAIL, unconfirmedEmail).apply();
    }

    public static void saveEmail(Context context, String email) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_EMAIL, email).apply();
    }

    public static void saveServPort(Context context, int servPort) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_SERV_PORT, servPort).apply();
    }

    private static String getRegionString(Context context) {
        // Raw stored region name, which getRegion uses to keep the text for the OTHERS case.
        return AppPref.getPreference(context).getString(AppPref.KEY_REGION, null);
    }

    public static void setRegionString(Context context, String region) {
        // saveUser writes the region name here and its id through setRegionId, as two separate
        // applies.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_REGION, region).apply();
    }

    public static Region getRegion(Context context) {
        // Maps the stored name to a Region with Region.getEnum, then sets the separately stored id
        // on the returned object (-1 if no id was stored). For OTHERS, the stored name is also
        // attached as its value, so callers can still show the original region text.
        Region region = Region.getEnum(AppPref.getPreference(context).getString(AppPref.KEY_REGION, null));
        region.setId(AppPref.getPreference(context).getInt(AppPref.KEY_REGION_ID, -1));
        if (region == Region.OTHERS) {
            region.setValue(getRegionString(context));
        }
        return region;
    }

    public static void setRegionId(Context context, int id) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_REGION_ID, id).apply();
    }

    public static int getId(Context context) {
        // -1 means no user id is stored, for example before the first saveUser or after logout.
        return AppPref.getPreference(context).getInt(AppPref.KEY_ID, -1);
    }

    public static void setId(Context context, int id) {
        AppPref.getPreference(context).edit().putInt(AppPref.KEY_ID, id).apply();
    }

    public static String getUsername(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_USERNAME, null);
    }

    public static String getFirstName(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_FIRST_NAME, null);
    }

    public static String getLastName(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_LAST_NAME, null);
    }

    public static String getCreatedDate(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_USER_CREATED_DATE, null);
    }

    public static String getGender(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_GENDER, null);
    }

    public static String getProvider(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_PROVIDER, null);
    }

    @Deprecated
    public static int getRoleInt(Context context) {
        // Derives the int by passing getRole's result to getId, so it depends on the stored role
        // name.
        return getRole(context).getId();
    }

    public static Role getRole(Context context) {
        // The role is stored by name, written by saveUser and setRoleByName, and mapped back with
        // Role.getEnumByName. The stored name is null after logout.
        String roleName = AppPref.getPreference(context).getString(AppPref.KEY_STRING_ROLE, null);
        return Role.getEnumByName(roleName);
    }

    public static void setRoleByName(Context context, String roleName) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_STRING_ROLE, roleName).apply();
    }

    public static String getTypeFormUrl(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_TYPE_FORM_URL, "");
    }

    public static boolean isStudent(Context context) {
        // Identity comparison against the enum constant that getRole returns.
        return getRole(context) == Role.STUDENT;
    }

    public static String getUnconfirmedEmail(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_UNCONFIRMED_EMAIL, null);
    }

    public static String getReferralCode(Context context) {
        // Empty-string default. saveUser overwrites it only when the user carries a referral code.
        return AppPref.getPreference(context).getString(AppPref.KEY_REFERRAL_CODE, "");
    }

    /**
     * Update user's email and its verification status
     *
     * @param context application context
     * @param user    user POJO
     */
    public static void updateUserEmailVerifyInfo(Context context, LoggedinUser user) {
        // Updates only these three keys, each with its own apply, and leaves the rest of the
        // stored profile untouched, unlike saveUser.
        saveUnconfirmedEmail(context, user.getUnconfirmedEmail());
        saveHasEmailVerified(context, user.hasEmailVerified());
        saveEmail(context, user.getEmail());
    }

    public static String getUnconfirmedPhone(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_UNCONFIRMED_PHONE, null);
    }

    public static void setUnconfirmedPhone(Context context, String unconfirmedPhone) {
        AppPref.getPreference(context).edit().putString(AppPref.KEY_UNCONFIRMED_PHONE, unconfirmedPhone).apply();
    }

    public static String getProfilePicUrl(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_AVATAR_URL, null);
    }

    public static String getSchoolTypeName(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_SCHOOL_TYPE_NAME, null);
    }

    public static int getGradeLevelId(Context context) {
        // -1 when unset. saveUser writes it together with the grade level name and the grade's
        // home flags.
        return AppPref.getPreference(context).getInt(AppPref.KEY_GRADE_LEVEL_ID, -1);
    }

    public static String getGradeLevelName(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_GRADE_LEVEL_NAME, "");
    }

    public static String getGradeLevelGeneralName(Context context) {
        // Both grade name getters default to an empty string, unlike most other string getters
        // here, which return null.
        return AppPref.getPreference(context).getString(AppPref.KEY_GRADE_LEVEL_GENERAL_NAME, "");
    }

    public static String getLoginType(Context context) {
        // saveUser writes this only when the user carries a login type, so a missing type keeps
        // the previous value.
        return AppPref.getPreference(context).getString(AppPref.KEY_LOGIN_TYPE, null);
    }

    public static List<CannedMessage> getCannedMessages(Context context) {
        // saveUser writes this JSON through GsonUtil, and it is read back here with a new plain
        // Gson; both must map the fields the same way for the round trip to hold. Returns null
        // when nothing is stored.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_CANNED_MESSAGES, null);
        if (json == null) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop
        // from ArrayList.class, so Gson builds CannedMessage objects instead of generic maps.
        Type type = new TypeToken<ArrayList<CannedMessage>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static List<TutorRoleType> getTutorRoleTypes(Context context) {
        // Same null-guarded JSON pattern as getCannedMessages; each tutor list below has its own
        // key and its own TypeToken.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_ROLE_TYPES, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<TutorRoleType>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static String getTutorCurrentRole(Context context) {
        // Null when unset; saveUser writes it only for a non-null role name.
        return AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_CURRENT_ROLE, null);
    }

    public static List<TutorQualificationTest> getTutorQualificationTests(Context context) {
        // saveUser stores this list only when the user's list is non-null, so a missing list keeps
        // the last stored copy. getLocalUser copies the result into the User.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_QUALIFICATION_TESTS, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<TutorQualificationTest>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static List<TutorQualificationTestFinished> getTutorFinishedQualificationTests(Context context) {
        // Finished tests follow the same rule: they are stored only when present, and the getter
        // returns null if they were never stored.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_FINISHED_QUALIFICATION_TESTS, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<TutorQualificationTestFinished>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static List<TutorCertificateFinished> getTutorFinishedCertificates(Context context) {
        // Finished certificates use their own key; getLocalUser passes this result, which may be
        // null, to the User unchanged.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_FINISHED_CERTIFICATES, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<TutorCertificateFinished>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static List<TutorCertificateUnFinshed> getTutorUnFinishedCertificates(Context context) {
        // Unfinished certificates are decoded into their own model type, separate from the
        // finished ones.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_UNFINISHED_CERTIFICATES, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<TutorCertificateUnFinshed>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static String getTutorIntroduction(Context context) {
        // Null when unset; saveUser writes it only for a non-null introduction.
        return AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_INTRODUCTION, null);
    }

    public static String getTutorHandbookLink(Context context) {
        return AppPref.getPreference(context).getString(AppPref.KEY_TUTOR_HANDBOOK_LINK, null);
    }

    /**
     * Saves the profile completion fields, then the rest of the user.
     *
     * @param context App context
     */
    public static void saveUserOnAppLaunch(Context context, LoggedinUser user) {
        // A null user writes nothing, not even the completion fields.
        if (user != null) {
            // The three completion fields get their own apply before saveUser runs. saveUser
            // itself never writes them, so only this launch path refreshes the completion prompt,
            // CTA and extra quota.
            SharedPreferences.Editor editor = AppPref.getPreference(context).edit();
            editor.putInt(AppPref.KEY_EXTRA_QUOTA_BY_PROFILE_COMPLETION, user.getProfileCompletionExtraQuota());
            editor.putString(AppPref.KEY_COMPLETE_PROFILE_PROMPT, user.getProfileCompletionPrompt());
            editor.putString(AppPref.KEY_COMPLETE_PROFILE_CTA, user.getProfileCompletionCta());
            editor.apply();
            saveUser(context, user);
        }
    }

    /**
     * Function to initialize and save users' basic information
     *
     * @param context
     * @param user
     */
    public static void saveUser(Context context, LoggedinUser user) {
        if (user == null) {
            // The early return keeps a missing user from overwriting any stored field.
            return;
        }

        // Most fields are staged on this one editor and published by the apply() at the end of the
        // method. Fields written through helper setters, such as setCurriculum, setPhone or
        // setRoleByName, are applied at once by those helpers, before the batch. Write each key
        // one way only: if a key were staged here and also set by a helper, the later batch apply
        // would overwrite the helper's value.
        SharedPreferences.Editor editor = AppPref.getPreference(context).edit();
        // Guarded writes like this one leave the stored value unchanged when the user lacks the
        // field. The unguarded putString calls below store whatever arrives, and a null among them
        // removes the key.
        if (user.getRateMessages() != null) {
            editor.putString(AppPref.KEY_RATE_MESSAGES, GsonUtil.getInstance().toJson(user.getRateMessages()));
        }
        if (user.getCurriculum() != null) {
            setCurriculum(context, user.getCurriculum().getName());
            setCurriculumId(context, user.getCurriculum().getId());
        }
        // The null checks on count and money protect the unboxing that putInt and putFloat need;
        // an absent value would otherwise throw NullPointerException.
        if (user.getUncashedCount() != null) {
            editor.putInt(AppPref.KEY_UNCASHED_COUNT, user.getUncashedCount());
        }
        if (user.getUncashedMoney() != null) {
            editor.putFloat(AppPref.KEY_UNCASHED_MONEY, user.getUncashedMoney());
        }
        if (user.getProfileItemsToEdit() != null) {
            // Serialized with a new Gson and written through its own setter, so it is applied
            // ahead of the batch.
            setProfileColumnsToCheck(context, new Gson().toJson(user.getProfileItemsToEdit()));
        }
        editor.putBoolean(AppPref.KEY_IS_PROFILE_COMPLETED, user.getIsProfileCompleted());
        editor.putString(AppPref.KEY_EMAIL, user.getEmail());
        editor.putString(AppPref.KEY_USERNAME, user.getUsername());
        editor.putString(AppPref.KEY_FIRST_NAME, user.getFirstName());
        editor.putString(AppPref.KEY_LAST_NAME, user.getLastName());
        editor.putString(AppPref.KEY_USER_CREATED_DATE, user.getCreatedAt());

        // The user id is written on every save; getId reads it back with a -1 default.
        editor.putInt(AppPref.KEY_ID, user.getId());

        // Marks the stored status as logged in on every save, replacing any explore status set
        // earlier.
        setLogInStatus(context, AppPref.STATUS_LOGIN);
        if (user.getRegion() != null) {
            // Region name and id go through their own setters and land before the batch. The
            // region's feature flags are staged later, in the second region block.
            setRegionString(context, user.getRegion().getName());

            setRegionId(context, user.getRegion().getId());
        }

        editor.putBoolean(AppPref.KEY_HAS_EMAIL_VERIFIED, user.hasEmailVerified());
        setPhone(context, user.getPhone());
        setPhoneNumberVerified(context, user.hasPhoneVerified());
        setCountryCode(context, user.getCountryCode());
        // Unconfirmed email and phone are written even when null, which removes the stored value.
        editor.putString(AppPref.KEY_UNCONFIRMED_EMAIL, user.getUnconfirmedEmail());
        editor.putString(AppPref.KEY_UNCONFIRMED_PHONE, user.getUnconfirmedPhone());
        saveUserAvatarUrl(context, user.getProfilePicUrl());
        // getRole() is dereferenced without a check, so every user passed in must carry a role.
        // Otherwise this throws NullPointerException part way through: the helper setters above
        // have already applied, but the batch is never published.
        setRoleByName(context, user.getRole().getName());
        editor.putString(AppPref.KEY_TYPE_FORM_URL, user.getTypeFormUrl());
        editor.putString(AppPref.KEY_GENDER, user.getGender());
        // putBoolean takes a primitive, so the boxed terms flag is written only when present;
        // otherwise isTermsOfServiceAccepted keeps the stored value or its true default.
        if (user.getTermsOfService() != null) {
            editor.putBoolean(AppPref.KEY_TERMS_OF_SERVICE, user.getTermsOfService());
        }
        editor.putString(AppPref.KEY_BIRTHDAY, user.getBirthday());
        // The role status stored here is what isApproved and isUnderReview compare against.
        editor.putString(AppPref.STRING_ROLE_STATUS, user.getRoleStatus());
        editor.putString(AppPref.PERSONAL_PUBNUB_ID, user.getPersonalPubnubChannel());
        if (user.getShowGarvaNixTooltip() != null) {
            editor.putBoolean(AppPref.BOOLEAN_SHOW_EXAM_COACH_TOOLTIP, user.getShowGarvaNixTooltip());
        }
        if (user.getVerifiedSchool() != null) {
            editor.putBoolean(AppPref.BOOLEAN_VERIFIED_SCHOOL, user.getVerifiedSchool());
        }
        if (user.getReferralCode() != null) {
            editor.putString(AppPref.KEY_REFERRAL_CODE, user.getReferralCode());
        }
        // Prefers the name inside the school object and falls back to the user's flat school name.
        // Either one may be null, and a null removes the stored name.
        if (user.getSchool() != null) {
            editor.putString(AppPref.KEY_SCHOOL_NAME, user.getSchool().getName());
        } else {
            editor.putString(AppPref.KEY_SCHOOL_NAME, user.getSchoolName());
        }
        // TextUtils.isEmpty covers both null and "", so a user without a token keeps the stored
        // JWT.
        if (!TextUtils.isEmpty(user.getJWT())) {
            editor.putString(AppPref.KEY_JWT, user.getJWT());
        }
        if (user.getRegion() != null) {
            // Fully qualified because the imported Region is the enumeration used by getRegion;
            // this one is the account model that carries per-region feature flags.
            co.gallara.datamodel.model.account.Region region = user.getRegion();
            // These three boxed flags are written only when present. The recommend-tutors, academy
            // and lab flags below are written on every save that has a region.
            if (region.getIsHaveQuiz() != null) {
                editor.putBoolean(AppPref.BOOLEAN_IS_QZ_ENABLED, region.getIsHaveQuiz());
            }
            if (region.getSearchDistrictsEnabled() != null) {
                editor.putBoolean(AppPref.BOOLEAN_SEARCH_DISTRICTS_ENABLED, region.getSearchDistrictsEnabled());
            }
            if (region.getSearchSchoolsEnabled() != null) {
                editor.putBoolean(AppPref.BOOLEAN_SEARCH_SCHOOLS_ENABLED, region.getSearchSchoolsEnabled());
            }
            // Goes through its own setter and is applied before the batch; the academy flag on the
            // next line is staged on the batch instead.
            setHasRecommendTutors(context, region.hasRecommendTutors());
            editor.putBoolean(AppPref.BOOLEAN_IS_HAVE_ACADEMY, region.getIsHaveAcademy());
            setRegionHasLab(context, region.hasLab());
        }

        if (user.getSchoolType() != null) {
            // School type id and name are staged as a pair; getSchoolTypeName reads the name back.
            editor.putInt(AppPref.KEY_SCHOOL_TYPE_ID, user.getSchoolType().getId());
            editor.putString(AppPref.KEY_SCHOOL_TYPE_NAME, user.getSchoolType().getName());
        }
        if (user.getGradeLevel() != null) {
            // Grade id and name are staged together. Academy visibility goes through
            // setIsHaveHomeAcademy at once, while quiz visibility is staged on the batch.
            editor.putInt(AppPref.KEY_GRADE_LEVEL_ID, user.getGradeLevel().getId());
            editor.putString(AppPref.KEY_GRADE_LEVEL_NAME, user.getGradeLevel().getName());

            setIsHaveHomeAcademy(context, user.getGradeLevel().isShowAcademy());
            editor.putBoolean(AppPref.BOOLEAN_IS_HAVE_HOME_QUIZ, user.getGradeLevel().isShowQuiz());
        }

        if (user.getLoginType() != null) {
            editor.putString(AppPref.KEY_LOGIN_TYPE, user.getLoginType());
        }

        // Each list below is stored as JSON only when the user carries it, so a missing list keeps
        // its previous stored copy. A non-null empty list, by contrast, is stored and replaces it.
        if (user.getCannedMessages() != null) {
            editor.putString(AppPref.KEY_CANNED_MESSAGES, GsonUtil.getInstance().toJson(user.getCannedMessages()));
        }

        if (user.getTutorRoleTypes() != null) {
            editor.putString(AppPref.KEY_TUTOR_ROLE_TYPES, GsonUtil.getInstance().toJson(user.getTutorRoleTypes()));
        }

        if (user.getTutorCurrentRoleName() != null) {
            editor.putString(AppPref.KEY_TUTOR_CURRENT_ROLE, user.getTutorCurrentRoleName());
        }

        if (user.getTutorQualificationTests() != null) {
            editor.putString(AppPref.KEY_TUTOR_QUALIFICATION_TESTS, GsonUtil.getInstance().toJson(user.getTutorQualificationTests()));
        }

        if (user.getTutorFinishedQualificationTests() != null) {
            editor.putString(AppPref.KEY_TUTOR_FINISHED_QUALIFICATION_TESTS, GsonUtil.getInstance().toJson(user.getTutorFinishedQualificationTests()));
        }

        if (user.getTutorFinishedCertificates() != null) {
            editor.putString(AppPref.KEY_TUTOR_FINISHED_CERTIFICATES, GsonUtil.getInstance().toJson(user.getTutorFinishedCertificates()));
        }

        if (user.getTutorUnFinishedCertificates() != null) {
            editor.putString(AppPref.KEY_TUTOR_UNFINISHED_CERTIFICATES, GsonUtil.getInstance().toJson(user.getTutorUnFinishedCertificates()));
        }

        if (user.getTutorIntroduction() != null) {
            editor.putString(AppPref.KEY_TUTOR_INTRODUCTION, user.getTutorIntroduction());
        }

        if (user.getTutorHandbookLink() != null) {
            editor.putString(AppPref.KEY_TUTOR_HANDBOOK_LINK, user.getTutorHandbookLink());
        }

        if (user.getGradeLevelGeneralName() != null) {
            editor.putString(AppPref.KEY_GRADE_LEVEL_GENERAL_NAME, user.getGradeLevelGeneralName());
        }

        // Unguarded, so a null promo URL removes the stored one and getTimeBasedSessionPromoUrl
        // then returns null.
        editor.putString(AppPref.KEY_TIME_BASED_PROMO_URL, user.getTimeBasedPromoUrl());

        // Inverts the read flag, so an unread trophy sets the new-trophy flag to true.
        // getHasNewTrophy still reports false while trophies are hidden.
        setHasNewTrophy(context, !user.getTrophyRead());

        Subscription[] subscriptions = user.getSubscriptions();
        // Scans for any plan marked unlimited and stops at the first match; for plans [limited,
        // unlimited], the flag is set on the second. It only ever raises the flag, so an empty or
        // missing array, or one with no unlimited plan, leaves an earlier true in place.
        if (subscriptions != null && subscriptions.length > 0) {
            for (Subscription subscription : subscriptions) {
                // getPurchasedPlan() is dereferenced directly, so every subscription in the array
                // must carry a plan.
                if (subscription.getPurchasedPlan().isUnlimited()) {
                    setHasUnlimited(context, true);
                    break;
                }
            }
        }

        // The hide setters take Boolean and unbox it into putBoolean, so each hide value must be
        // non-null whenever the setting object is present. These nine setters apply one by one,
        // ahead of the batch.
        if (user.getUIHideSetting() != null) {
            setHideDeleteAccount(context, user.hideDeleteAccount());
            setHidePayment(context, user.hidePayment());
            setHideTrophy(context, user.hideTrophy());
            setHideReferral(context, user.hideReferral());
            setHideQZContent(context, user.hideQZ());
            setHideCashOut(context, user.hideCashOut());
            setHideBankDetail(context, user.hideBankDetail());
            setHideTimeBasedQuestionEntry(context, user.hideTimeBasedQuestionEntry());
            setHideCourseEntry(context, user.hideCourseEntry());
        }

        // Guarded separately from the block above: it is written whenever it is non-null, even
        // when the hide-setting object is absent.
        if (user.hideNotifySettingEntry() != null) {
            setHideNotificationSetting(context, user.hideNotifySettingEntry());
        }

        if (user.getExtraInfo() != null) {
            // The referral counts are stored only when extra info is present; their getters return
            // -1 if they were never stored.
            setPerReferralQuotaCount(context, user.getExtraInfo().getPerReferralQuotaCount());
            setPerReferredQuotaCount(context, user.getExtraInfo().getPerReferredQuotaCount());
            setReferralQuotaThreshold(context, user.getExtraInfo().getReferralQuotaThreshold());
        }

        // Publishes everything staged on the editor in one step; none of the staged keys reaches
        // the main file before this line.
        editor.apply();
    }

    public static User getLocalUser(Context context) {
        // Rebuilds a User only from stored values. Unset fields come back as their getter
        // defaults: id -1, most strings null, grade level name empty, and tutor lists null if
        // never stored.
        User user = new User();
        user.setId(getId(context));
        user.setProfilePicUrl(getProfilePicUrl(context));
        user.setUsername(getUsername(context));
        user.setFirstName(getFirstName(context));
        user.setLastName(getLastName(context));
        user.setGender(getGender(context));
        user.setBirthday(getBirthday(context));
        user.setPhone(getPhone(context));
        user.setEmail(getEmail(context));
        user.setSchool(getSchoolName(context));
        user.setUnconfirmedEmail(getUnconfirmedEmail(context));
        user.setUnconfirmedPhone(getUnconfirmedPhone(context));
        user.setSchoolTypeName(getSchoolTypeName(context));
        user.setGradeLevelName(getGradeLevelName(context));
        user.setTutorCurrentRole(getTutorCurrentRole(context));
        user.setTutorIntroduction(getTutorIntroduction(context));
        user.setTutorFinishedCertificates(getTutorFinishedCertificates(context));
        user.setTutorUnFinishedCertificates(getTutorUnFinishedCertificates(context));
        user.setTutorFinishedTests(getTutorFinishedQualificationTests(context));
        user.setTutorQualificationTests(getTutorQualificationTests(context));
        return user;
    }

    public static void setRateMessages(Context context, @NonNull RateMessages rateMessages) {
        // The @NonNull object is serialized directly, and getRateMessages reads the same key.
        AppPref.getPreference(context).edit().putString(AppPref.KEY_RATE_MESSAGES, GsonUtil.getInstance().toJson(rateMessages)).apply();
    }

    public static void setTrophyDialogSeen(Context context) {
        // Writes the is_new_trophy key, which is separate from the has-new-trophy flag that
        // saveUser sets, so marking the dialog seen does not clear that flag.
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_NEW_TROPHY, true).apply();
    }

    public static boolean getIsTrophyDialogSeen(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_NEW_TROPHY, false);
    }

    public static boolean getHasNewTrophy(Context context) {
        // True only when a new trophy is flagged and trophies are not hidden; a stored true
        // combined with isHideTrophy true gives false.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HAS_NEW_TROPHY, false) && !isHideTrophy(context);
    }

    public static void setHasNewTrophy(Context context, boolean isNewReward) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HAS_NEW_TROPHY, isNewReward).apply();
    }

    public static void setRedirectPackageList(Context context, boolean redirect) {
        // The deep-link redirect flags live in their own file, which logout clears, so a pending
        // redirect does not carry over to the next account.
        DeepLinkPref.getPreference(context).edit().putBoolean(DeepLinkPref.KEY_REDIRECT_PACKAGE_LIST, redirect).apply();
    }

    public static void setRedirectReferralPage(Context context, boolean redirect) {
        DeepLinkPref.getPreference(context).edit().putBoolean(DeepLinkPref.KEY_REDIRECT_REFERRAL_PAGE, redirect).apply();
    }

    public static boolean isRedirectPackageList(Context context) {
        return DeepLinkPref.getPreference(context).getBoolean(DeepLinkPref.KEY_REDIRECT_PACKAGE_LIST, false);
    }

    public static boolean isRedirectReferralPage(Context context) {
        return DeepLinkPref.getPreference(context).getBoolean(DeepLinkPref.KEY_REDIRECT_REFERRAL_PAGE, false);
    }

    public static boolean isMarketingSignup(Context context) {
        // The marketing sign-up flag also lives in the deep-link file and defaults to false.
        return DeepLinkPref.getPreference(context).getBoolean(DeepLinkPref.KEY_IS_MARKETING_SIGNUP, false);
    }

    public static void setMarketingSignup(Context context, boolean isMarketingSignup) {
        DeepLinkPref.getPreference(context).edit().putBoolean(DeepLinkPref.KEY_IS_MARKETING_SIGNUP, isMarketingSignup).apply();
    }

    public static void setIsQuizEnabled(Context context, boolean isEnabled) {
        // saveUser also writes this key from the region's flag whenever it is present, which
        // replaces any value set here.
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_QZ_ENABLED, isEnabled).apply();
    }

    public static boolean getIsQuizEnabled(Context context) {
        // Defaults to true. A stored false here also makes isHideQZContent return true.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_QZ_ENABLED, true);
    }

    public static boolean getSearchDistrictsEnabled(Context context) {
        // District search defaults to on and school search (next getter) to off whenever saveUser
        // has not stored the region's values.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_SEARCH_DISTRICTS_ENABLED, true);
    }

    public static boolean getSearchSchoolsEnabled(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_SEARCH_SCHOOLS_ENABLED, false);
    }

    public static boolean hasRecommendTutors(Context context) {
        // Written by saveUser through setHasRecommendTutors on every save that has a region; false
        // otherwise.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_RECOMMEND_TUTOR_ENABLED, false);
    }

    public static void setHasRecommendTutors(Context context, boolean hasRecommendTutors) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_RECOMMEND_TUTOR_ENABLED, hasRecommendTutors).apply();
    }

    public static boolean getIsHaveAcademy(Context context) {
        // Region-level academy flag, written by saveUser on every save that has a region.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_HAVE_ACADEMY, false);
    }

    public static boolean regionHasLab(Context context) {
        // Region-level lab flag, set through setRegionHasLab by saveUser.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_HAVE_LAB, false);
    }

    public static void setRegionHasLab(Context context, boolean hasLab) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_HAVE_LAB, hasLab).apply();
    }


    public static boolean getIsHaveHomeAcademy(Context context) {
        // Home academy and home quiz come from the grade level, separate from the region-level
        // academy flag read by getIsHaveAcademy.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_HAVE_HOME_ACADEMY, false);
    }

    public static void setIsHaveHomeAcademy(Context context, boolean isHaveHomeAcademy) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_HAVE_HOME_ACADEMY, isHaveHomeAcademy).apply();
    }

    public static boolean getIsHaveHomeQuiz(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_HAVE_HOME_QUIZ, false);
    }

    public static void setIsHaveHomeQuiz(Context context, boolean isHaveHomeQuiz) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_HAVE_HOME_QUIZ, isHaveHomeQuiz).apply();
    }


    public static boolean isApproved(Context context) {
        // Case-insensitive match on the stored role status. Because equalsIgnoreCase is called on
        // the literal, a null status gives false rather than throwing; "APPROVED" counts, null
        // does not.
        return "Approved".equalsIgnoreCase(getRoleStatus(context));
    }

    public static boolean isUnderReview(Context context) {
        // Same pattern: "under_review" and "UNDER_REVIEW" both match, and a null status gives
        // false.
        return "Under_review".equalsIgnoreCase(getRoleStatus(context));
    }

    public static String getRoleStatus(Context context) {
        return AppPref.getPreference(context).getString(AppPref.STRING_ROLE_STATUS, null);
    }

    public static String getPersonalPubnubChannel(Context context) {
        return AppPref.getPreference(context).getString(AppPref.PERSONAL_PUBNUB_ID, null);
    }

    public static boolean isExamSurveyShowed(Context context) {
        // Survey flag kept in the device file, so it survives logout.
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.HAS_EXAM_SURVEY_DIALOG_SHOWED, false);
    }

    public static void setExamSurveyShowed(Context context, boolean showed) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.HAS_EXAM_SURVEY_DIALOG_SHOWED, showed).apply();
    }

    public static boolean getShowGarvaNixTooltip(Context context) {
        // saveUser writes this only when the user's value is present; false otherwise.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_SHOW_EXAM_COACH_TOOLTIP, false);
    }

    public static void setIsEnableNotificationBlocked(Context context, boolean isBlocked) {
        // The notification flags live in the device file; the blocked flag defaults to false and
        // the enabled flag to true.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.IS_ENABLE_NOTIFICATION_BLOCKED, isBlocked).apply();
    }

    public static boolean isEnableNotificationBlocked(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.IS_ENABLE_NOTIFICATION_BLOCKED, false);
    }

    public static void setIsNotificationEnable(Context context, boolean isNotificationEnable) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.IS_NOTIFICATION_ENABLE, isNotificationEnable).apply();
    }

    public static boolean isNotificationEnable(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.IS_NOTIFICATION_ENABLE, true);
    }

    public static boolean isTermsOfServiceAccepted(Context context) {
        // Defaults to true, so a user for whom saveUser never stored a value counts as having
        // accepted.
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_TERMS_OF_SERVICE, true);
    }

    public static void setAppVersionData(Context context, AppVersion appVersion) {
        // A null version object is ignored, and the previous flags stay.
        if (appVersion == null) {
            return;
        }

        // Both flags are written in one chained edit with a single apply.
        DeviceSpecificPref.getPreference(context).edit()
                .putBoolean(DeviceSpecificPref.BOOLEAN_IS_FACEBOOK_ENABLED, appVersion.isFacebookEnabled())
                .putBoolean(DeviceSpecificPref.BOOLEAN_IS_KAKAO_ENABLED, appVersion.isKakaoEnabled())
                .apply();
    }

    public static boolean isFacebookEnabled(Context context) {
        // The defaults differ: this flag defaults to true and the next to false until
        // setAppVersionData stores them.
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_IS_FACEBOOK_ENABLED, true);
    }

    public static boolean isKakaoEnabled(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_IS_KAKAO_ENABLED, false);
    }

    public static void setQuizSkipReasons(Context context, List<SkipReason> skipReasons) {
        // A null list serializes to the JSON text null, which getQuizSkipReasons later decodes
        // back to null.
        String json = GsonUtil.getInstance().toJson(skipReasons);
        AppPref.getPreference(context).edit().putString(AppPref.KEY_QUIZ_SKIP_REASONS, json).apply();
    }

    public static boolean showPhotoEditingHint(Context context) {
        SharedPreferences sharedPreferences = AppPref.getPreference(context);
        // Counts calls, not displays: every call increments the stored counter, and the result is
        // true while the count before the call is below 3. Calls one to three see counts 0, 1 and
        // 2 and return true; the fourth and later return false. The counter lives in the main
        // file, so logout resets it to 0.
        int hintTime = sharedPreferences.getInt(AppPref.KEY_PHOTO_EDITION_HINT, 0);
        boolean isShownHint = hintTime < 3;
        sharedPreferences.edit().putInt(AppPref.KEY_PHOTO_EDITION_HINT, hintTime + 1).apply();
        return isShownHint;
    }

    public static boolean hasSkipReasons(Context context) {
        // True only when a non-empty list is stored.
        List<SkipReason> skipReasons = getQuizSkipReasons(context);
        return skipReasons != null && !skipReasons.isEmpty();
    }

    public static List<SkipReason> getQuizSkipReasons(Context context) {
        // There is no null guard here. With nothing stored the JSON is null, and Gson returns null
        // for null input, so callers still get null.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_QUIZ_SKIP_REASONS, null);
        Type type = new TypeToken<ArrayList<SkipReason>>() {
        }.getType();
        return GsonUtil.getInstance().fromJson(json, type);
    }

    public static void setShowQuizMarkToolTip(Context context, boolean show) {
        // These three tooltip flags default to true, meaning show, until they are set to false;
        // they live in the device file.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.TOOL_TIP_MARK_QUIZ, show).apply();
    }

    public static void setShowQuizAskTutorToolTip(Context context, boolean show) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.TOOL_TIP_QUIZ_ASK_TUTOR, show).apply();
    }

    public static void setShowLannoZaToolTip(Context context, boolean show) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.TOOL_TIP_STUDY_GUIDE, show).apply();
    }

    public static boolean getShowQuizMarkToolTip(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.TOOL_TIP_MARK_QUIZ, true);
    }

    public static boolean getShowQuizAskTutorToolTip(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.TOOL_TIP_QUIZ_ASK_TUTOR, true);
    }

    public static boolean getShowLannoZaToolTip(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.TOOL_TIP_STUDY_GUIDE, true);
    }

    public static void setGarvaNixSubjectId(Context context, int subjectId) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_EXAM_COACH_SUBJECT_ID, subjectId).apply();
    }

    public static int getGarvaNixSubjectId(Context context) {
        // 0 when no subject id has been stored.
        return AppPref.getPreference(context).getInt(AppPref.INT_EXAM_COACH_SUBJECT_ID, 0);
    }

    public static void setHasAssessmentTarget(Context context, boolean hasTarget) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HAS_ASSESSMENT_TARGET, hasTarget).apply();
    }

    public static boolean getHasAssessmentTarget(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HAS_ASSESSMENT_TARGET, false);
    }

    public static void setQuizPerDay(Context context, int num) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_QUIZ_PER_DAY, num).apply();
    }

    public static int getQuizPerDay(Context context) {
        return AppPref.getPreference(context).getInt(AppPref.INT_QUIZ_PER_DAY, 0);
    }

    public static void saveAdvertisingId(Context context, String advertisingId) {
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.ADVERTISING_ID, advertisingId).apply();
    }

    public static String getAdvertisingId(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.ADVERTISING_ID, null);
    }

    public static void setTodayPracticeQuota(Context context, int quota) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_TODAY_PRACTICE_QUOTA, quota).apply();
    }

    public static int getTodayPracticeQuota(Context context) {
        // Defaults to 1, not 0, when nothing is stored.
        return AppPref.getPreference(context).getInt(AppPref.INT_TODAY_PRACTICE_QUOTA, 1);
    }

    public static void setGarvaNixEnabled(Context context, boolean enabled) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_EC_ENABLED, enabled).apply();
    }

    public static boolean getIsGarvaNixEnabled(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_EC_ENABLED, false);
    }

    public static void setIsFinished1stTodayPractice(Context context, boolean isFinished) {
        // Device-file flag, so a logout does not reset it.
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.BOOLEAN_IS_FINISHED_1ST_TODAY_PRACTICE, isFinished).apply();
    }

    public static boolean getIsFinished1stTodayPractice(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_IS_FINISHED_1ST_TODAY_PRACTICE, false);
    }

    public static void setIsClassicQuizHitOkr(Context context, boolean isHit) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.BOOLEAN_IS_CLASSIC_QUIZ_HIT_OKR, isHit).apply();
    }

    public static boolean getIsClassicQuizHitOkr(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_IS_CLASSIC_QUIZ_HIT_OKR, false);
    }

    public static void setMediaSource(Context context, String source) {
        // Attribution values (media source, type, category, UTM source and source id) are kept in
        // the device file and survive logout; the string getters return null and the id getter
        // returns 0 when unset.
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.STRING_MEDIA_SOURCE, source).apply();
    }

    public static String getMediaSource(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.STRING_MEDIA_SOURCE, null);
    }

    public static void setMediaType(Context context, String type) {
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.STRING_MEDIA_TYPE, type).apply();
    }

    public static String getMediaType(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.STRING_MEDIA_TYPE, null);
    }

    public static void setMediaCategory(Context context, String name) {
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.STRING_CATEGORY, name).apply();
    }

    public static String getMediaCategory(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.STRING_CATEGORY, null);
    }

    public static void setUtmSource(Context context, String source) {
        DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.STRING_UTM_SOURCE, source).apply();
    }

    public static String getUtmSource(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.STRING_UTM_SOURCE, null);
    }

    public static void setMediaSourceId(Context context, int id) {
        DeviceSpecificPref.getPreference(context).edit().putInt(DeviceSpecificPref.INT_SOURCE_ID, id).apply();
    }

    public static int getMediaSourceId(Context context) {
        return DeviceSpecificPref.getPreference(context).getInt(DeviceSpecificPref.INT_SOURCE_ID, 0);
    }

    public static boolean isTutorNotYetApproved(Context context) {
        // Device-file flag that defaults to false and is not cleared at logout.
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_IS_TUTOR_NOT_YET_APPROVED, false);
    }

    public static void setIsTutorNotYetApproved(Context context, boolean isTutorNotYetApproved) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.BOOLEAN_IS_TUTOR_NOT_YET_APPROVED, isTutorNotYetApproved).apply();
    }

    public static void setIsFavToolTipShowInRating(Context context, boolean isFavToolTipShow) {
        // The two rating tooltip flags live in the main file, so logout resets them to false.
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_FAV_TOOPTIP_SHOW_IN_RATING, isFavToolTipShow).apply();
    }

    public static boolean getIsFavToolTipShowInRating(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_FAV_TOOPTIP_SHOW_IN_RATING, false);
    }

    public static void setIsBlockToolTipShowInRating(Context context, boolean isFavToolTipShow) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_IS_BLOCK_TOOPTIP_SHOW_IN_RATING, isFavToolTipShow).apply();
    }

    public static boolean getIsBlockToolTipShowInRating(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_IS_BLOCK_TOOPTIP_SHOW_IN_RATING, false);
    }

    public static boolean hasProfileVerifyDialogShown(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_PROFILE_DIALOG_SHOWN, false);
    }

    public static void setProfileVerifyDialogShown(Context context) {
        // Only ever raises the flag; apart from logout, nothing in this class lowers it.
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_PROFILE_DIALOG_SHOWN, true).apply();
    }

    public static boolean hasAskedQuestion(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_HAS_ASKED_QUESTION, false);
    }

    public static void setHasAskedQuestion(Context context, boolean hasAskedQuestion) {
        // Main-file flag with a false default.
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_HAS_ASKED_QUESTION, hasAskedQuestion).apply();
    }

    /**
     * This is for controlling whether question tab should be shown or not.
     * @param context cont
     * @param hasAskTab hasAskTab
     */
    public static void setHasAskTab(Context context, boolean hasAskTab) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.KEY_HAS_ASKED_TAB, hasAskTab).apply();
    }

    /**
     * Check whether question tab should be shown or not.
     * Returns true if it has not been set.
     *
     * @param context context
     * @return boolean whether question tab should be shown or not
     */
    public static boolean hasAskTab(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.KEY_HAS_ASKED_TAB, true);
    }

    public static String getChatRoomUnSentMsg(Context context, int roomId) {
        // Decodes the whole stored map on every call. Returns null when no map is stored;
        // otherwise it returns the room's message, or null when that room has no entry.
        SparseArray<String> unSentMsgMap = getChatRoomUnSentMsgMap(context);
        if (unSentMsgMap == null) {
            return null;
        }
        return unSentMsgMap.get(roomId);
    }

    private static SparseArray<String> getChatRoomUnSentMsgMap(Context context) {
        // One JSON string under a single key holds the drafts for every room.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_CHATROOM_UNSENT_MSG, null);
        if (json == null) {
            return null;
        }

        // TypeToken keeps the SparseArray<String> parameter so the values decode as strings.
        Type type = new TypeToken<SparseArray<String>>() {
        }.getType();
        return GsonUtil.getInstance().fromJson(json, type);
    }

    public static void setChatRoomUnSentMsg(Context context, int roomId, String msg) {
        // Read-modify-write: loads the current map or starts an empty one, replaces the entry for
        // roomId, and writes the whole map back. Stored {5: "hi"} plus setChatRoomUnSentMsg(7,
        // "yo") gives {5: "hi", 7: "yo"}; calling again with room 5 replaces "hi".
        SparseArray<String> unSentMsgMap = getChatRoomUnSentMsgMap(context);
        if (unSentMsgMap == null) {
            unSentMsgMap = new SparseArray<>();
        }
        unSentMsgMap.put(roomId, msg);

        AppPref.getPreference(context).edit().putString(AppPref.KEY_CHATROOM_UNSENT_MSG, GsonUtil.getInstance().toJson(unSentMsgMap)).apply();
    }

    public static void setHideDeleteAccount(Context context, Boolean hideDeleteAccount) {
        // The Boolean argument is unboxed by putBoolean, so null throws NullPointerException. All
        // the hide setters below follow this rule.
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_DELETE_ACCOUNT, hideDeleteAccount).apply();
    }

    public static boolean isHideDeleteAccount(Context context) {
        // False default, so the entry shows unless a hide flag has been stored.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_DELETE_ACCOUNT, false);
    }

    public static void setHidePayment(Context context, Boolean hidePayment) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_PAYMENT, hidePayment).apply();
    }

    public static boolean isHidePayment(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_PAYMENT, false);
    }

    public static void setHideTrophy(Context context, Boolean hideTrophy) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_TROPHY, hideTrophy).apply();
    }

    public static boolean isHideTrophy(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_TROPHY, false);
    }

    public static void setHideReferral(Context context, Boolean hideReferral) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_REFERRAL, hideReferral).apply();
    }

    public static boolean isHideReferral(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_REFERRAL, false);
    }

    public static void setHideNotificationSetting(Context context, Boolean hideNotificationSetting) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_NOTIFICATION_SETTING_ENTRY, hideNotificationSetting).apply();
    }

    public static boolean isHideNotificationSetting(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_NOTIFICATION_SETTING_ENTRY, false);
    }

    public static void setHideQZContent(Context context, Boolean hideQZContent) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_QZ_CONTENT, hideQZContent).apply();
    }

    public static boolean isHideQZContent(Context context) {
        // Hidden when its own flag is set or when quiz is disabled. With the flag false and quiz
        // at its true default, this returns false; after setIsQuizEnabled(false), it returns true.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_QZ_CONTENT, false) || !getIsQuizEnabled(context);
    }

    public static void setHideCashOut(Context context, Boolean hideCashOut) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_CASH_OUT, hideCashOut).apply();
    }

    public static boolean isHideCashOut(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_CASH_OUT, false);
    }

    public static void setHideBankDetail(Context context, Boolean hideBankDetailEntry) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_BANK_DETAIL, hideBankDetailEntry).apply();
    }

    public static boolean isHideBankDetail(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_BANK_DETAIL, false);
    }

    public static void setHideTimeBasedQuestionEntry(Context context, Boolean hideTimeBasedQuestionEntry) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_TIME_BASED_QUESTION_ENTRY, hideTimeBasedQuestionEntry).apply();
    }

    public static boolean isHideTimeBasedQuestionEntry(Context context) {
        // Unlike most hide flags, this one defaults to true, so the entry stays hidden until a
        // stored value says otherwise.
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_TIME_BASED_QUESTION_ENTRY, true);
    }

    public static void setIsQuizUnfinished(Context context, Boolean isQuizUnfinished) {
        // The Boolean argument is unboxed, so null throws NullPointerException.
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_QUIZ_UNFINISHED, isQuizUnfinished).apply();
    }

    public static boolean isQuizUnfinished(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_QUIZ_UNFINISHED, false);
    }

    public static void setUnfinishedQuizByConcept(Context context, @NonNull Concept quizByConcept, String subjectName) {
        // Concept and subject name go into one edit so they are published together. The concept is
        // required to be non-null because it is serialized directly.
        AppPref.getPreference(context).edit()
                .putString(AppPref.KEY_UNFINISHED_QUIZ_CONCEPT, GsonUtil.getInstance().toJson(quizByConcept))
                .putString(AppPref.KEY_UNFINISHED_QUIZ_SUBJECT_NAME, subjectName)
                .apply();
    }

    public static Concept getUnfinishedQuizByConcept(Context context) {
        // Returns null when no unfinished concept is stored; otherwise the JSON is decoded with
        // GsonUtil.
        String json = AppPref.getPreference(context).getString(AppPref.KEY_UNFINISHED_QUIZ_CONCEPT, null);
        if (json == null) {
            return null;
        }
        return GsonUtil.getInstance().fromJson(json, Concept.class);
    }

    public static String getUnfinishedQuizSubjectName(Context context) {
        // Empty-string default for the subject name.
        return AppPref.getPreference(context).getString(AppPref.KEY_UNFINISHED_QUIZ_SUBJECT_NAME, "");
    }

    public static void setTimeBasedSearchSubjects(Context context, List<SearchSubject> list) {
        String json = GsonUtil.getInstance().toJson(list);
        AppPref.getPreference(context).edit().putString(AppPref.STRING_TIME_BASED_SEARCH_SUBJECTS, json).apply();
    }

    public static List<SearchSubject> getTimeBasedSearchSubjects(Context context) {
        String json = AppPref.getPreference(context).getString(AppPref.STRING_TIME_BASED_SEARCH_SUBJECTS, null);
        // isEmpty treats a missing string and an empty stored string alike and returns null for
        // both. A stored "null" text, written from a null list, also decodes to null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Type type = new TypeToken<ArrayList<SearchSubject>>() {
        }.getType();
        return GsonUtil.getInstance().fromJson(json, type);
    }

    public static void setPerReferralQuotaCount(Context context, int count) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_PER_REFERRAL_QUOTA_COUNT, count).apply();
    }

    public static int getPerReferralQuotaCount(Context context) {
        // -1 when saveUser has not stored a value from extra info; the same holds for the next two
        // getters.
        return AppPref.getPreference(context).getInt(AppPref.INT_PER_REFERRAL_QUOTA_COUNT, -1);
    }

    public static void setPerReferredQuotaCount(Context context, int count) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_PER_REFERRED_QUOTA_COUNT, count).apply();
    }

    public static int getPerReferredQuotaCount(Context context) {
        return AppPref.getPreference(context).getInt(AppPref.INT_PER_REFERRED_QUOTA_COUNT, -1);
    }

    public static void setReferralQuotaThreshold(Context context, int count) {
        AppPref.getPreference(context).edit().putInt(AppPref.INT_REFERRAL_QUOTA_THRESHOLD, count).apply();
    }

    public static int getReferralQuotaThreshold(Context context) {
        return AppPref.getPreference(context).getInt(AppPref.INT_REFERRAL_QUOTA_THRESHOLD, -1);
    }

    public static void setHideCourseEntry(Context context, Boolean hideCourseEntry) {
        AppPref.getPreference(context).edit().putBoolean(AppPref.BOOLEAN_HIDE_COURSE_ENTRY, hideCourseEntry).apply();
    }

    public static boolean isHideCourseEntry(Context context) {
        return AppPref.getPreference(context).getBoolean(AppPref.BOOLEAN_HIDE_COURSE_ENTRY, true);
    }

    public static void setLeanplumInitReady(Context context, boolean ready) {
        DeviceSpecificPref.getPreference(context).edit().putBoolean(DeviceSpecificPref.BOOLEAN_LEANPLUM_INIT_READY, ready).apply();
    }

    public static boolean isLeanplumInitReady(Context context) {
        return DeviceSpecificPref.getPreference(context).getBoolean(DeviceSpecificPref.BOOLEAN_LEANPLUM_INIT_READY, false);
    }

    public static void setFirstExploreDate(Context context, String isoDate) {
        // Write-once: the date is stored only when none is stored yet, so later calls are ignored;
        // setting A and then B leaves A. The key is in the device file, which logout does not
        // clear, so the first date on the device is kept.
        if (getFirstExploreDate(context) == null) {
            DeviceSpecificPref.getPreference(context).edit().putString(DeviceSpecificPref.STRING_FIRST_EXPLORE_DATE, isoDate).apply();
        }
    }

    public static String getFirstExploreDate(Context context) {
        return DeviceSpecificPref.getPreference(context).getString(DeviceSpecificPref.STRING_FIRST_EXPLORE_DATE, null);
    }

    public static String getTimeBasedSessionPromoUrl(Context context) {
        // Null when unset, or when saveUser last received no URL.
        return AppPref.getPreference(context).getString(AppPref.KEY_TIME_BASED_PROMO_URL, null);
    }

    /**
     * Main preference file holding account, profile, quota and feature-flag data; logout clears
     * it. The key strings are what is saved on the device, so renaming one loses the value already
     * stored under the old name.
     */
    public static class AppPref {
        /**
         * The tag uses the outer class name; logout logs with it.
         */
        private static final String TAG = PrefManager.class.getSimpleName();

        // User Profile related
        public static final String KEY_EMAIL = "email";
        public static final String KEY_PASSWORD = "password";

        public static final String KEY_HAS_EMAIL_VERIFIED = "email_verify";
        public static final String KEY_HAS_PHONE_VERIFIED = "phone_verify";
        public static final String KEY_UNCONFIRMED_EMAIL = "unconfirmed_email";
        public static final String KEY_UNCONFIRMED_PHONE = "unconfirmed_phone";
        public static final String KEY_IS_FIRST_LOGIN = "first_login";
        public static final String KEY_IS_PROFILE_COMPLETED = "KEY_IS_PROFILE_COMPLETED";

        // Authentication related
        public static final String KEY_HAS_LOGGEDIN = "hasLoggedIn";
        public static final String KEY_AUTH_TOKEN = "authToken";
        public static final String KEY_COUNTRY_CODE = "countryCode";
        public static final String KEY_PHONE = "phone";
        private static final String KEY_SIGNUP_COUNTRY_CODE = "SignupCountryCode";
        private static final String KEY_SIGNUP_PHONE_NUMBER = "SignupPhoneNumber";
        private static final String KEY_SIGNUP_PHONE_TOKEN = "SignupPhoneToken";
        private static final String KEY_SIGNUP_EMAIL = "SignupEmail";
        public static final String KEY_PROVIDER_ID = "providerId";
        public static final String KEY_USERNAME = "username";
        public static final String KEY_FIRST_NAME = "firstname";
        public static final String KEY_LAST_NAME = "lastname";
        public static final String KEY_PROVIDER = "provider";
        public static final String KEY_STUDY_GROUP = "studyGroup";
        public static final String KEY_GENDER = "gender";
        public static final String KEY_USER_CREATED_DATE = "KEY_USER_CREATED_DATE";

        // Activation Page
        public static final String KEY_ACTIVATION_MODEL = "activationModel";
        private static final String KEY_LOG_IN_METHOD = "loginMethod";

        // Social Login
        public static final String KEY_WECHAT_ACCESS_TOKEN = "weChatAccessToken";
        public static final String KEY_WECHAT_USER_INFO = "weChatUserInfo";
        public static final String KEY_WECHAT_USER_INFO_ERROR = "weChatUserInfoError";

        public static final String KEY_USER_FB_NAME = "userFbname";
        public static final String KEY_USER_FB_EMAIL = "userFbEmail";

        // Customer Info
        public static final String KEY_CASH_CURRENCY = "currency";
        private static final String KEY_TYPE_FORM_URL = "KEY_TYPE_FORM_URL";
        public static final String KEY_STATUS = "status";
        public static final String KEY_DEVICE_TOKEN = "deviceToken";

        public static final String KEY_UNCASHED_COUNT = "uncashed_count";
        public static final String KEY_UNCASHED_MONEY = "uncashed_money";
        public static final String KEY_TOTAL_ANSWERED = "total_answered_question_count";
        public static final String KEY_AVATAR_URL = "avatarUrl";
        private static final String KEY_RATE_MESSAGES = "rate_messages";
        public static final String KEY_CURRICULUM = "curriculum";
        public static final String KEY_CURRICULUM_ID = "curriculum_id";

        public static final String KEY_ID = "id";

        private static final String KEY_STRING_ROLE = "string_role_name";
        private static final String KEY_REGION = "region";
        private static final String KEY_REGION_ID = "region_id";
        @Deprecated
        public static final String KEY_SCHOOL = "school";
        public static final String KEY_SCHOOL_NAME = "school_name";
        private static final String KEY_REFERRAL_CODE = "referralCode";
        public static final String KEY_BIRTHDAY = "birthday";
        public static final String KEY_TERMS_OF_SERVICE = "terms_of_service";
        public static final String KEY_JWT = "jwt";

        public static final String KEY_EXTRA_QUOTA_BY_PROFILE_COMPLETION = "KEY_EXTRA_QUOTA_BY_PROFILE_COMPLETION";
        public static final String KEY_COMPLETE_PROFILE_PROMPT = "KEY_COMPLETE_PROFILE_PROMPT";
        public static final String KEY_COMPLETE_PROFILE_CTA = "KEY_COMPLETE_PROFILE_CTA";
        private static final String KEY_PROFILE_COLUMNS = "KEY_PROFILE_COLUMNS";

        public static final String KEY_QUIZ_SKIP_REASONS = "quiz_skip_reasons";

        // Region details
        private static final String BOOLEAN_SEARCH_DISTRICTS_ENABLED = "search_districts_enabled";
        private static final String BOOLEAN_SEARCH_SCHOOLS_ENABLED = "search_schools_enabled";
        private static final String BOOLEAN_VERIFIED_SCHOOL = "verified_school";
        public static final String KEY_PROFILE_DIALOG_SHOWN = "KEY_PROFILE_DIALOG_SHOWN";
        public static final String KEY_HAS_ASKED_QUESTION = "KEY_HAS_ASKED_QUESTION";
        private static final String KEY_HAS_ASKED_TAB = "KEY_HAS_ASKED_TAB";
        private static final String PERSONAL_PUBNUB_ID = "PERSONAL_PUBNUB_ID";
        /**
         * Values for the status key: saveUser stores STATUS_LOGIN, and callers can store
         * STATUS_EXPLORE through setLogInStatus.
         */
        public static final String STATUS_EXPLORE = "explore";
        public static final String STATUS_LOGIN = "login";
        private static final String BOOLEAN_SHOW_EXAM_COACH_TOOLTIP = "BOOLEAN_SHOW_EXAM_COACH_TOOLTIP";
        private static final String STRING_ROLE_STATUS = "string_role_status";
        private static final String BOOLEAN_HAS_NEW_TROPHY = "BOOLEAN_HAS_NEW_TROPHY";
        /**
         * The is_new_trophy key backs the trophy-dialog-seen flag, while BOOLEAN_HAS_NEW_TROPHY
         * backs the new-trophy flag; the two are written and read independently.
         */
        private static final String BOOLEAN_IS_NEW_TROPHY = "is_new_trophy";
        private static final String KEY_SERV_PORT = "servPort";
        public static final String KEY_PHOTO_EDITION_HINT = "KEY_PHOTO_EDITION_HINT";

        private static final String BOOLEAN_IS_QZ_ENABLED = "IsQuizEnabled";
        private static final String BOOLEAN_IS_RECOMMEND_TUTOR_ENABLED = "BOOLEAN_IS_RECOMMEND_TUTOR_ENABLED";
        private static final String BOOLEAN_IS_HAVE_ACADEMY = "BOOLEAN_IS_HAVE_ACADEMY";
        private static final String BOOLEAN_IS_HAVE_HOME_ACADEMY = "BOOLEAN_IS_HAVE_HOME_ACADEMY";
        private static final String BOOLEAN_IS_HAVE_HOME_QUIZ = "BOOLEAN_IS_HAVE_HOME_QUIZ";
        private static final String BOOLEAN_IS_HAVE_LAB = "BOOLEAN_IS_HAVE_LAB";

        //region Quota
        private static final String KEY_REMAIN_FAV_TUTOR_COUNT = "KEY_REMAIN_FAV_TUTOR_COUNT";
        private static final String KEY_HAS_UNLIMITED = "KEY_HAS_UNLIMITED";
        private static final String KEY_SUBSCRIPTION_QUOTA = "subscription_quota";
        private static final String KEY_CONSUMABLE_QUOTA = "consumable_quota";
        private static final String KEY_AVAILABLE_QUOTA = "available_quota";
        private static final String KEY_PROMOTION_KEY = "KEY_PROMOTION_KEY";
        private static final String KEY_EXPIRY_DATE = "KEY_EXPIRY_DATE";
        private static final String KEY_NON_RENEW_REMAIN_QUOTA = "KEY_NON_RENEW_REMAIN_QUOTA";
        private static final String KEY_PAYING_USER = "KEY_PAYING_USER";
        private static final String KEY_CONSUMER_TYPE = "KEY_CONSUMER_TYPE";
        private static final String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
        private static final String KEY_CANNED_MESSAGES = "KEY_CANNED_MESSAGES";
        private static final String BOOLEAN_HAS_ASSESSMENT_TARGET = "BOOLEAN_HAS_ASSESSMENT_TARGET";
        private static final String BOOLEAN_IS_EC_ENABLED = "BOOLEAN_IS_EC_ENABLED";
        private static final String INT_QUIZ_PER_DAY = "INT_QUIZ_PER_DAY";
        private static final String INT_TODAY_PRACTICE_QUOTA = "INT_TODAY_PRACTICE_QUOTA";
        private static final String KEY_TUTOR_ROLE_TYPES = "KEY_TUTOR_ROLE_TYPES";
        private static final String KEY_TUTOR_CURRENT_ROLE = "KEY_TUTOR_CURRENT_ROLE";
        private static final String KEY_TUTOR_QUALIFICATION_TESTS = "KEY_TUTOR_QUALIFICATION_TESTS";
        private static final String KEY_TUTOR_FINISHED_QUALIFICATION_TESTS = "KEY_TUTOR_FINISHED_QUALIFICATION_TESTS";
        private static final String KEY_TUTOR_FINISHED_CERTIFICATES = "KEY_TUTOR_FINISHED_CERTIFICATES";
        private static final String KEY_TUTOR_UNFINISHED_CERTIFICATES = "KEY_TUTOR_UNFINISHED_CERTIFICATES";
        private static final String KEY_TUTOR_INTRODUCTION = "KEY_TUTOR_INTRODUCTION";
        private static final String KEY_TUTOR_HANDBOOK_LINK = "KEY_TUTOR_HANDBOOK_LINK";

        public static final String BOOLEAN_PURCHASE_COURSE_DIALOG_SHOWN = "BOOLEAN_PURCHASE_COURSE_DIALOG_SHOWN";
        public static final String KEY_GRADE_LEVEL_ID = "KEY_GRADE_LEVEL_ID";
        public static final String KEY_GRADE_LEVEL_NAME = "KEY_GRADE_LEVEL_NAME";
        private static final String KEY_GRADE_LEVEL_GENERAL_NAME = "KEY_GRADE_LEVEL_GENERAL_NAME";
        public static final String KEY_SCHOOL_TYPE_ID = "KEY_SCHOOL_TYPE_ID";
        public static final String KEY_SCHOOL_TYPE_NAME = "KEY_SCHOOL_TYPE_NAME";
        private static final String KEY_CHATROOM_UNSENT_MSG = "KEY_CHATROOM_UNSENT_MSG";

        private static final String BOOLEAN_HIDE_DELETE_ACCOUNT = "BOOLEAN_HIDE_DELETE_ACCOUNT";
        private static final String BOOLEAN_HIDE_PAYMENT = "BOOLEAN_HIDE_PAYMENT";
        private static final String BOOLEAN_HIDE_TROPHY = "BOOLEAN_HIDE_TROPHY";
        private static final String BOOLEAN_HIDE_REFERRAL = "BOOLEAN_HIDE_REFERRAL";
        private static final String BOOLEAN_HIDE_NOTIFICATION_SETTING_ENTRY = "BOOLEAN_HIDE_NOTIFICATION_SETTING_ENTRY";
        private static final String BOOLEAN_HIDE_QZ_CONTENT = "BOOLEAN_HIDE_QZ_CONTENT";
        private static final String BOOLEAN_HIDE_CASH_OUT = "BOOLEAN_HIDE_CASH_OUT";
        private static final String BOOLEAN_HIDE_BANK_DETAIL = "BOOLEAN_HIDE_BANK_DETAIL";
        private static final String BOOLEAN_HIDE_TIME_BASED_QUESTION_ENTRY = "BOOLEAN_HIDE_TIME_BASED_QUESTION_ENTRY";
        private static final String BOOLEAN_HIDE_COURSE_ENTRY = "BOOLEAN_HIDE_COURSE_ENTRY";
        private static final String BOOLEAN_QUIZ_UNFINISHED = "BOOLEAN_QUIZ_UNFINISHED";
        private static final String KEY_UNFINISHED_QUIZ_CONCEPT = "KEY_UNFINISHED_QUIZ_CONCEPT";
        private static final String KEY_UNFINISHED_QUIZ_SUBJECT_NAME = "KEY_UNFINISHED_QUIZ_SUBJECT_NAME";
        private static final String STRING_TIME_BASED_SEARCH_SUBJECTS = "STRING_TIME_BASED_SEARCH_SUBJECTS";
        private static final String INT_PER_REFERRAL_QUOTA_COUNT = "INT_PER_REFERRAL_QUOTA_COUNT";
        private static final String INT_PER_REFERRED_QUOTA_COUNT = "INT_PER_REFERRED_QUOTA_COUNT";
        private static final String INT_REFERRAL_QUOTA_THRESHOLD = "INT_REFERRAL_QUOTA_THRESHOLD";

        private static final String INT_EXAM_COACH_SUBJECT_ID = "INT_EXAM_COACH_SUBJECT_ID";
        private static final String BOOLEAN_IS_FAV_TOOPTIP_SHOW_IN_RATING = "BOOLEAN_IS_FAV_TOOPTIP_SHOW_IN_RATING";
        private static final String BOOLEAN_IS_BLOCK_TOOPTIP_SHOW_IN_RATING = "BOOLEAN_IS_BLOCK_TOOPTIP_SHOW_IN_RATING";
        private static final String KEY_TIME_BASED_PROMO_URL = "KEY_TIME_BASED_PROMO_URL";

        public static SharedPreferences getPreference(Context context) {
            // MODE_PRIVATE keeps the file readable only by this app. The platform caches the
            // SharedPreferences object per name, so repeated calls return the same instance.
            return context.getSharedPreferences(PreferenceName.PREF_NAME_GALLARA, Context.MODE_PRIVATE);
        }
    }

    /**
     * Holds the deep-link redirect and marketing sign-up flags; logout clears this file.
     */
    public static class DeepLinkPref {
        private static final String KEY_REDIRECT_PACKAGE_LIST = "RedirectPackageList";
        private static final String KEY_REDIRECT_REFERRAL_PAGE = "RedirectReferralPage";
        private static final String KEY_IS_MARKETING_SIGNUP = "IsMarketingSignup";

        public static SharedPreferences getPreference(Context context) {
            return context.getSharedPreferences(PreferenceName.PREF_NAME_DEEPLINK, Context.MODE_PRIVATE);
        }
    }

    /**
     * User settings file; logout clears it, so settings fall back to their defaults.
     */
    public static class SettingPref {
        public static final String KEY_SETTING_QUEUE_ALERT = "queue_alert";

        public static SharedPreferences getPreference(Context context) {
            return context.getSharedPreferences(PreferenceName.PREF_NAME_SETTING, Context.MODE_PRIVATE);
        }
    }

    /**
     * Per-device file that logout does not clear: tooltip and dialog flags, attribution values,
     * notification flags and the first-explore date stay across accounts.
     */
    public static class DeviceSpecificPref {
        private static final String HAS_JUST_SIGNED_UP = "HAS_JUST_SIGNED_UP";

        private static final String RATE_APP_LAST_TIME = "RATE_APP_LAST_TIME";
        private static final String RATE_APP_TUTOR_SESSION_NUM = "RATE_APP_TUTOR_SESSION_NUM";
        private static final String QUESTION_ROOM_PROFILE_HINT = "QUESTION_ROOM_PROFILE_HINT";
        private static final String IS_APPSFLYER_CONVERSION_SENT = "KEY_APPSFLYER_CONVERSION_SENT";
        private static final String KEY_APPSFLYER_CONVERSION = "KEY_APPSFLYER_CONVERSION";

        private static final String HAS_EXAM_SURVEY_DIALOG_SHOWED = "HAS_EXAM_SURVEY_DIALOG_SHOWED";
        public static final String BOOLEAN_IS_STAGE_INTRODUCE_READ = "BOOLEAN_IS_STAGE_INTRODUCE_READ";
        public static final String FAILED_PURCHASE_PACKAGE = "FAILED_PURCHASE_PACKAGE";

        private static final String IS_ENABLE_NOTIFICATION_BLOCKED = "IS_ENABLE_NOTIFICATION_BLOCKED";
        private static final String IS_NOTIFICATION_ENABLE = "IS_NOTIFICATION_ENABLE";
        public static final String BOOLEAN_IS_FACEBOOK_ENABLED = "BOOLEAN_IS_FACEBOOK_ENABLED";
        public static final String BOOLEAN_IS_KAKAO_ENABLED = "BOOLEAN_IS_KAKAO_ENABLED";

        public static final String ADVERTISING_ID = "ADVERTISING_ID";
        public static final String BOOLEAN_IS_FINISHED_1ST_TODAY_PRACTICE = "BOOLEAN_IS_FINISHED_1ST_TODAY_PRACTICE";
        public static final String INT_SOURCE_ID = "INT_SOURCE_ID";
        public static final String STRING_MEDIA_SOURCE = "STRING_MEDIA_SOURCE";
        public static final String STRING_MEDIA_TYPE = "STRING_MEDIA_TYPE";
        public static final String STRING_CATEGORY = "STRING_CATEGORY";
        public static final String STRING_UTM_SOURCE = "STRING_UTM_SOURCE";

        public static final String TOOL_TIP_MARK_QUIZ = "TOOL_TIP_MARK_QUIZ";
        public static final String TOOL_TIP_QUIZ_ASK_TUTOR = "TOOL_TIP_QUIZ_ASK_TUTOR";
        public static final String BOOLEAN_IS_CLASSIC_QUIZ_HIT_OKR = "BOOLEAN_IS_CLASSIC_QUIZ_HIT_OKR";
        public static final String BOOLEAN_LEANPLUM_INIT_READY = "BOOLEAN_LEANPLUM_INIT_READY";
        public static final String TOOL_TIP_QZ_BOOKMARK = "TOOL_TIP_QZ_BOOKMARK";
        public static final String TOOL_TIP_STUDY_GUIDE = "TOOL_TIP_STUDY_GUIDE";
        /**
         * The stored key string is spelled differently from the constant name. It is the string
         * that identifies values already saved, so it must stay exactly as written.
         */
        public static final String TOOL_TIP_ASSIGNED_TO_YOU = "TOOL_TIP_ASSIGENED_TO_YOU";
        public static final String TOOL_TIP_FAV_REMINDER = "TOOL_TIP_FAV_REMINDER";
        public static final String TOOL_TIP_NEW_OPTIONS = "TOOL_TIP_NEW_OPTIONS";
        public static final String TOOL_TIP_STUDENTS_LIKE_YOU = "TOOL_TIP_STUDENTS_LIKE_YOU";
        public static final String TOOL_TIP_BUSY_TUTOR = "TOOL_TIP_BUSY_TUTOR";
        public static final String TOOL_TIP_OUT_OF_FAV_COUNT = "TOOL_TIP_OUT_OF_FAV_COUNT";


        public static final String TOOL_TIP_QA_FAV_TUTOR = "TOOL_TIP_QA_FAV_TUTOR";

        public static final String BOOLEAN_IS_TUTOR_NOT_YET_APPROVED = "BOOLEAN_IS_TUTOR_NOT_YET_APPROVED";
        public static final String TOOL_TIP_TUTOR_END_SESSION = "TOOL_TIP_TUTOR_END_SESSION";
        public static final String STRING_FIRST_EXPLORE_DATE = "STRING_FIRST_EXPLORE_DATE";

        public static SharedPreferences getPreference(Context context) {
            return context.getSharedPreferences(PreferenceName.PREF_NAME_DEVICE_SPECIFIC, Context.MODE_PRIVATE);
        }
    }

    /**
     * Names of the four preference files; changing one would point its accessor at a new, empty
     * file. As compile-time constants they are allowed in this inner class and are read statically
     * through PreferenceName.
     */
    public class PreferenceName {
        public static final String PREF_NAME_DEEPLINK = "gallara.deeplink";
        public static final String PREF_NAME_SETTING = "gallara.setting";
        public static final String PREF_NAME_GALLARA = "gallara";
        public static final String PREF_NAME_DEVICE_SPECIFIC = "gallara.device.specific";
    }
}
