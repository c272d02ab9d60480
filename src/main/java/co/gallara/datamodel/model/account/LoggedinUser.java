/*
 * Holds the signed-in account as parsed from a JSON payload, using Gson field names or
 * @SerializedName keys. It combines top-level session data (JWT, currency, earnings counters,
 * quota, UI-hide flags) with a nested UserProfileInfo in user. Most profile getters and setters
 * forward to user, so they need user to be set, either by parsing or by setUserProfileInfo. Only
 * getTermsOfService, getPersonalPubnubChannel and getTrophyRead tolerate a null user. The hide
 * methods turn the optional UIHideSetting into plain booleans with a per-flag default, and a few
 * getters derive verification or approval state from user's strings.
 */
package co.gallara.datamodel.model.account;

import android.text.TextUtils;

import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateFinished;
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateUnFinshed;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTest;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTestFinished;
import co.gallara.datamodel.model.account.tutorsignup.TutorRoleType;
import co.gallara.datamodel.enumeration.Role;
import co.gallara.datamodel.model.api.SearchSubjectsData;
import co.gallara.datamodel.model.api.question.rate.RateMessages;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.chat.CannedMessage;
import co.gallara.datamodel.model.question.subject.SearchSubject;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoggedinUser {
    /**
     * Dial prefixes are held as strings without a leading plus; the MY prefix is private to this
     * class.
     */
    public static final String COUNTRY_CODE_HK = "852";
    public static final String COUNTRY_CODE_CN = "86";
    public static final String COUNTRY_CODE_TW = "886";
    public static final String COUNTRY_CODE_SG = "65";
    private static final String COUNTRY_CODE_MY = "60";


    /**
     * Integer location ids, where -1 means no location was determined and 0 to 4 are distinct ids
     * for five regions.
     */
    public static final int LOCATION_UNDEFINED = -1;
    public static final int LOCATION_HK = 0;
    public static final int LOCATION_SG = 1;
    public static final int LOCATION_TW = 2;
    public static final int LOCATION_CN = 3;
    public static final int LOCATION_MY = 4;

    /**
     * Lowercase two-letter region names, defined for four of the five locations.
     */
    public static final String LOCATION_NAME_HK = "hk";
    public static final String LOCATION_NAME_SG = "sg";
    public static final String LOCATION_NAME_CN = "cn";
    public static final String LOCATION_NAME_TW = "tw";



    private boolean active;
    /**
     * Read through getJWT; it is separate from the authentication token that getAuthToken reads
     * from user.
     */
    private String jwt;
    private String currency;

    /**
     * These counters are boxed, so a key missing from the payload stays null instead of reading as
     * zero, and the getters return them unchanged.
     */
    private Integer total_answered_questions_count;
    private Integer uncashed_count;
    private Float uncashed_money;
    /**
     * Returned as-is by hideNotifySettingEntry, so callers must handle null when the key is
     * absent, unlike the hide methods that apply a default.
     */
    @SerializedName("is_hide_notify_setting_entry") private Boolean mIsHideNotifySettingEntry;

    /* TypeForm */
    @SerializedName("typeform_url") private String mTypeFormUrl;

    /* time based session promotion URL */
    @SerializedName("time_based_session_promo_url") private String mTimeBasedPromoUrl;

    /**
     * Optional block of per-feature hide flags; when the block or a single flag is null, the
     * matching hide method falls back to its default.
     */
    @SerializedName("ui_hide_settings") private UIHideSetting mUIHideSetting;


    @SerializedName("tutor_role_type") private List<TutorRoleType> mTutorRoleTypes;
    @SerializedName("tutor_handbook") private String mTutorHandbookLink;

    @SerializedName("login_type") private String mLoginType;
    /**
     * getSearchSubjects and getTimeBasedSearchSubjects dereference this without a check, so they
     * assume the search_subjects key was present.
     */
    @SerializedName("search_subjects") private SearchSubjectsData searchSubjectsData;

    @SerializedName("profile_to_edit") private List<String> mProfileItemsToEdit;

    /**
     * Nullable quota, returned unchanged by getAvaliableQuota.
     */
    private Integer available_quota;

    RateMessages rate_messages;

    /**
     * Top-level fallback list, read by getSubjects only when user carries no subjects.
     */
    Subject[] subjects;
    Subscription[] subscriptions;
    SuggestRevise[] suggest_to_revise;

    @SerializedName("canned_messages") private List<CannedMessage> mCannedMessages;
    /**
     * Stores whether the feature was tried; getShowGarvaNixTooltip exposes the inverse.
     */
    @SerializedName("tried_exam_coach") private Boolean mTriedGarvaNix;
    /**
     * Primitive, so an absent key parses as false and isShareButtonEnabled never returns null.
     */
    @SerializedName("enabale_share_button") private boolean mIsShareButtonEnabled;

    public Role getRole() {
        return user.getRole();
    }

    public RateMessages getRateMessages() {
        return rate_messages;
    }

    public int getId() {
        return user.getGallaraUid();
    }

    public String getUsername() {
        return user.getUsername();
    }

    public String getEmail() {
        return user.getEmail();
    }

    public String getProfilePicUrl() {
        return user.getProfilePicUrl();
    }

    public Region getRegion() {
        return user.getRegion();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Token taken from the nested profile; it is distinct from getJWT, which reads the top-level
     * jwt.
     */
    public String getAuthToken() {
        return user.getAuthenticationToken();
    }

    public String getCreatedAt() {
        return user.getCreatedAt();
    }

    /**
     * Extra data from the extra_info key, returned unchanged by getExtraInfo.
     */
    @SerializedName("extra_info") private ExtraInfo mExtraInfo;

    /**
     * Public and also replaceable through setUserProfileInfo; every forwarding method reads
     * whichever object is assigned at call time.
     */
    public UserProfileInfo user;


    public String getFirstName() {
        return user.getFirstName();
    }

    public String getLastName() {
        return user.getLastName();
    }

    public String getGender() {
        return user.getGender();
    }

    /**
     * Returns null when user is absent rather than dereferencing it.
     */
    public Boolean getTermsOfService() {
        return user != null ? user.getTermsOfService() : null;
    }

    public String getBirthday() {
        return user.getBirthday();
    }

    public void setGender(String gender) {
        user.setGender(gender);
    }

    public String getCountryCode() {
        return user.getCountryCode();
    }

    public void setCountryCode(String country_code) {
        user.setCountryCode(country_code);
    }


    public String getPhone() {
        return user.getPhone();
    }

    public void setPhone(String phone) {
        user.setPhone(phone);
    }


    public School getSchool() {return user.getSchool(); }

    public String getSchoolName() {
        return user.getSchoolName();
    }

    public Curriculum getCurriculum() {
        return user.getCurriculum();
    }

    public void setCurriculum(Curriculum curriculum) {
        user.setCurriculum(curriculum);
    }

    /**
     * Prefers the subjects on user and falls back to the top-level array. Because setSubjects
     * writes only to user, setting [Math] makes the next call return [Math], while setting null
     * makes it return the top-level subjects again.
     */
    public Subject[] getSubjects() {
        if (user.getSubjects() != null)
            return user.getSubjects();
        return subjects;
    }

    public void setSubjects(Subject[] subjects) {
        user.setSubjects(subjects);
    }

    public float getRating() {
        return user.getRating();
    }

    public Integer getTotalAnsweredQuestions() {
        return total_answered_questions_count;
    }


    public void setRating(float rating) {
        user.setRating(rating);
    }


    public String getUpdatedAt() {
        return user.getUpdatedAt();
    }

    public Integer getAvaliableQuota() {
        return available_quota;
    }
    public SchoolGradeLevel getSchoolType() {
        return user.getSchoolType();
    }

    public SchoolGradeLevel getGradeLevel() {
        return user.getGradeLevel();
    }


    public String getProfileCompletionPrompt() {
        return user.getProfileCompletionPrompt();
    }

    public String getProfileCompletionCta() {
        return user.getProfileCompletionCta();
    }

    public boolean getIsProfileCompleted() {
        return user.isProfileCompleted();
    }

    /**
     * Read from the top-level extra_quota_by_completing_profile key, not from user; it stays 0
     * when the key is absent.
     */
    public int getProfileCompletionExtraQuota() {
        return mProfileCompletionExtraQuota;
    }

    public String getUnconfirmedEmail() {
        return user.getUnconfirmedEmail();
    }

    public String getUnconfirmedPhone() {
        return user.getUnconfirmedPhone();
    }

    public String getConfirmedAt() {
        return user.getConfirmedAt();
    }

    /**
     * Counts as verified only when both the confirmation time and the email are non-empty.
     * TextUtils.isEmpty treats null and "" alike, so a confirmed account with a blank email
     * reports false.
     */
    public boolean hasEmailVerified() {
        return !TextUtils.isEmpty(getConfirmedAt()) && !TextUtils.isEmpty(getEmail());
    }

    private String getPhoneConfirmAt() {
        return user.getPhoneConfirmedAt();
    }

    /**
     * Phone verification looks only at the confirmation time and does not check that a phone
     * number is set.
     */
    public boolean hasPhoneVerified() {
        return !TextUtils.isEmpty(getPhoneConfirmAt());
    }

    @SerializedName("extra_quota_by_completing_profile") private int mProfileCompletionExtraQuota;

    public String getJWT() {
        return jwt;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getUncashedCount() {
        return uncashed_count;
    }

    public Float getUncashedMoney() {
        return uncashed_money;
    }

    public String getReferralCode() {
        return user.getReferralCode();
    }

    public void setWeakSubjects(Subject[] subjects) {
        user.setWeakSubjects(subjects);
    }

    public Subject[] getWeakSubjects() {
        return user.getWeakSubjects();
    }
    public void setReferralCode(String referral_code) {
        user.setReferralCode(referral_code);
    }

    /**
     * Inverts the tried flag but keeps null: tried=true gives false, tried=false gives true, and a
     * missing key gives null, so callers can tell "unknown" from "no".
     */
    public Boolean getShowGarvaNixTooltip() {
        return mTriedGarvaNix != null ? !mTriedGarvaNix : null;
    }

    public String getTypeFormUrl() {
        return mTypeFormUrl;
    }

    /**
     * Compares the role status case-insensitively, so "approved" and "APPROVED" both pass; a null
     * status gives false.
     */
    public boolean isApproved() {
        return user.getRoleStatus() != null && user.getRoleStatus().equalsIgnoreCase("Approved");
    }

    public String getRoleStatus() {
        return user.getRoleStatus();
    }

    public Boolean getVerifiedSchool() {
        return user.getVerifiedSchool();
    }

    /**
     * Null-safe: returns null when there is no user instead of throwing.
     */
    public String getPersonalPubnubChannel() {
        if (user != null)
            return user.getPersonalPubnubChannel();
        return null;
    }

    public String getLoginType() {
        return mLoginType;
    }


    public Boolean isShareButtonEnabled() {
        return mIsShareButtonEnabled;
    }


    public List<TutorRoleType> getTutorRoleTypes() {
        return mTutorRoleTypes;
    }

    /**
     * Returns null when user has no current tutor role, otherwise that role's display name.
     */
    public String getTutorCurrentRoleName() {
        if (user.getTutorCurrentRole() != null) {
            return user.getTutorCurrentRole().getDisplayName();
        }
        return null;
    }

    public List<TutorQualificationTest> getTutorQualificationTests() {
        return user.getTutorQualificationTests();
    }

    public List<TutorQualificationTestFinished> getTutorFinishedQualificationTests() {
        return user.getTutorFinishedTests();
    }

    public List<TutorCertificateFinished> getTutorFinishedCertificates() {
        return user.getTutorFinishedCertificates();
    }

    /* return unfinished certificates */
    public List<TutorCertificateUnFinshed> getTutorUnFinishedCertificates() {
        return user.getTutorCertificateUnFinshed();
    }

    public String getTutorIntroduction() {
        return user.getTutorIntroduction();
    }

    public Boolean getIsMandatoryFinished() {
        return user.isMandatoryFinished();
    }

    public String getTutorHandbookLink() {
        return mTutorHandbookLink;
    }

    /**
     * Returns true when user is absent, so a missing profile counts as read.
     */
    public boolean getTrophyRead() {
        return user == null || user.getTrophyRead();
    }

    public List<SearchSubject> getSearchSubjects() {
        return searchSubjectsData.getNormal();
    }

    public List<SearchSubject> getTimeBasedSearchSubjects() {
        return searchSubjectsData.getTimeBased();
    }

    public Subscription[] getSubscriptions() {
        return subscriptions;
    }



    public SuggestRevise[] getSuggestRevise() {
        return suggest_to_revise;
    }

    public List<CannedMessage> getCannedMessages() {
        return mCannedMessages;
    }


    /**
     * Replaces the nested profile that every forwarding method reads. Passing null makes most of
     * them throw NullPointerException; only getTermsOfService, getPersonalPubnubChannel and
     * getTrophyRead still return.
     */
    public void setUserProfileInfo(UserProfileInfo user) {
        this.user = user;
    }

    public UserProfileInfo getUserProfileInfo() {
        return user;
    }

    public String getTimeBasedPromoUrl() {
        return mTimeBasedPromoUrl;
    }

    public UIHideSetting getUIHideSetting() {
        return mUIHideSetting;
    }

    /**
     * Unboxes the flag when present. When the settings block or this flag is missing it returns
     * false, so the item stays shown; the seven hide methods after it, through hideBankDetail, use
     * the same default.
     */
    public boolean hideDeleteAccount() {
        if (mUIHideSetting != null && mUIHideSetting.getHideDeleteAccount() != null)
            return (boolean) mUIHideSetting.getHideDeleteAccount();
        return false;
    }

    public boolean hidePayment() {
        if (mUIHideSetting != null && mUIHideSetting.getHidePayment() != null)
            return (boolean) mUIHideSetting.getHidePayment();
        return false;
    }

    public boolean hideTrophy() {
        if (mUIHideSetting != null && mUIHideSetting.getHideTrophy() != null)
            return (boolean) mUIHideSetting.getHideTrophy();
        return false;
    }

    public boolean hideReferral() {
        if (mUIHideSetting != null && mUIHideSetting.getHideReferral() != null)
            return (boolean) mUIHideSetting.getHideReferral();
        return false;
    }

    public boolean hideQZ() {
        if (mUIHideSetting != null && mUIHideSetting.getHideQZ() != null)
            return (boolean) mUIHideSetting.getHideQZ();
        return false;
    }


    public boolean hideLeanplumNotification() {
        if (mUIHideSetting != null && mUIHideSetting.getHideLeanplumNotification() != null)
            return (boolean) mUIHideSetting.getHideLeanplumNotification();
        return false;
    }

    public boolean hideCashOut() {
        if (mUIHideSetting != null && mUIHideSetting.getHideCashOut() != null)
            return (boolean) mUIHideSetting.getHideCashOut();
        return false;
    }

    public boolean hideBankDetail() {
        if (mUIHideSetting != null && mUIHideSetting.getHideBankDetail() != null)
            return (boolean) mUIHideSetting.getHideBankDetail();
        return false;
    }

    /**
     * Unlike the earlier hide methods, this defaults to true, so the entry stays hidden unless the
     * server sends the flag as false.
     */
    public boolean hideTimeBasedQuestionEntry() {
        if (mUIHideSetting != null && mUIHideSetting.getHideTimeBasedQuestionEntry() != null) {
            return mUIHideSetting.getHideTimeBasedQuestionEntry();
        }
        return true;
    }

    /**
     * Uses the same hidden-by-default rule as hideTimeBasedQuestionEntry: a missing setting or
     * flag returns true.
     */
    public boolean hideCourseEntry() {
        if (mUIHideSetting != null && mUIHideSetting.getHideCourseEntry() != null) {
            return mUIHideSetting.getHideCourseEntry();
        }
        return true;
    }

    /**
     * Returns the raw Boolean with no default, which is null when the key is absent.
     */
    public Boolean hideNotifySettingEntry() {
        return mIsHideNotifySettingEntry;
    }

    /**
     * Returns null when no grade level is set, otherwise its general name; both getGradeLevel
     * calls go through user, so user must be set.
     */
    public String getGradeLevelGeneralName() {
        if (getGradeLevel() != null)
            return getGradeLevel().getGeneralName();
        return null;
    }

    public List<String> getProfileItemsToEdit() {
        return mProfileItemsToEdit;
    }

    public ExtraInfo getExtraInfo() {
        return mExtraInfo;
    }
}
