/*
 * Holds a user's account and profile data, filled from JSON by Gson and carried between components
 * as a Parcelable. Gson sets the fields directly; only some carry @SerializedName, so under
 * default naming the rest, such as confirmed_at, match JSON keys by their field names. The parcel
 * holds nineteen values, the id, profile strings and a nested Region, written by writeToParcel and
 * read back by the protected constructor in one shared order. getSchool hides one placeholder
 * school name on read.
 */
package co.gallara.datamodel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData;
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateFinished;
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateUnFinshed;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTest;
import co.gallara.datamodel.model.account.tutorsignup.TutorQualificationTestFinished;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * Filled from the instructor_ids key; not written to the parcel, so an unparcelled User
     * returns null from getInstructorIdList.
     */
    @SerializedName("instructor_ids")
    private List<Integer> instructorIdList;

    private int id;

    private String email;

    private String username;

    /**
     * Filled from the display_name key, which differs from the field name.
     */
    @SerializedName("display_name")
    private String displayName;

    private String confirmed_at;

    private String unconfirmed_email;

    private String country_code;

    private String phone;

    private String unconfirmed_phone;

    private String profile_pic_url;

    private String gender;

    private String first_name;

    private String last_name;

    private Region region;

    private String birthday;

    /**
     * Holds the raw school_name value, including the placeholder that getSchool turns into null.
     */
    @SerializedName("school_name")
    private String school;

    private String mSchoolTypeName;

    private String mGradeLevelName;

    private String mTutorIntroduction;

    private List<TutorCertificateData> tutorCertificateList;

    // A tutor's sub-role and progress; like tutorCertificateList, not part of the parcel.
    private String mTutorCurrentRole;

    /**
     * Filled from tutor_sub_role_id; as an Integer, a missing key leaves it null rather than 0.
     */
    @SerializedName("tutor_sub_role_id")
    private Integer mTutorCurrentRoleId;

    private List<TutorCertificateFinished> mTutorFinishedCertificates;

    private List<TutorCertificateUnFinshed> mTutorUnFinishedCertificates;

    private List<TutorQualificationTestFinished> mTutorFinishedTests;

    private List<TutorQualificationTest> mTutorQualificationTests;

    public User() {
    }

    /**
     * Reads the nineteen parcelled values in writeToParcel's order; any field not read here keeps
     * its default, so all lists and the tutor role id come back null.
     */
    protected User(Parcel in) {
        id = in.readInt();
        email = in.readString();
        username = in.readString();
        displayName = in.readString();
        confirmed_at = in.readString();
        unconfirmed_email = in.readString();
        country_code = in.readString();
        phone = in.readString();
        unconfirmed_phone = in.readString();
        profile_pic_url = in.readString();
        gender = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        // Region's class loader lets the Parcel find Region's CREATOR; a region written as null
        // reads back as null.
        region = in.readParcelable(Region.class.getClassLoader());
        birthday = in.readString();
        school = in.readString();
        mSchoolTypeName = in.readString();
        mGradeLevelName = in.readString();
        mTutorIntroduction = in.readString();
    }

    /**
     * createFromParcel always builds a plain User, so the result carries no subclass fields such
     * as BaseUser's token and role.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same nineteen values in the constructor's order; a new field must be added at the
     * same position on both sides, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(username);
        dest.writeString(displayName);
        dest.writeString(confirmed_at);
        dest.writeString(unconfirmed_email);
        dest.writeString(country_code);
        dest.writeString(phone);
        dest.writeString(unconfirmed_phone);
        dest.writeString(profile_pic_url);
        dest.writeString(gender);
        dest.writeString(first_name);
        dest.writeString(last_name);
        // The flags are passed on so Region is written with the same parcel flags.
        dest.writeParcelable(region, flags);
        dest.writeString(birthday);
        dest.writeString(school);
        dest.writeString(mSchoolTypeName);
        dest.writeString(mGradeLevelName);
        dest.writeString(mTutorIntroduction);
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getGradeLevelName() {
        return mGradeLevelName;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getInstructorIdList() {
        return instructorIdList;
    }

    public String getLastName() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePicUrl() {
        return profile_pic_url;
    }

    public Region getRegion() {
        return region;
    }

    /**
     * Returns null when the stored name is exactly "Unassigned School"; equals is case-sensitive,
     * so "Unassigned school" or "" is returned unchanged, as is null.
     */
    public String getSchool() {
        if (school != null && school.equals("Unassigned School")) {
            return null;
        }
        return school;
    }

    public String getSchoolTypeName() {
        return mSchoolTypeName;
    }

    public List<TutorCertificateData> getTutorCertificateList() {
        return tutorCertificateList;
    }

    public String getTutorIntroduction() {
        return mTutorIntroduction;
    }

    public String getUnconfirmedEmail() {
        return unconfirmed_email;
    }

    public String getUnconfirmedPhone() {
        return unconfirmed_phone;
    }

    public String getUsername() {
        return username;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.country_code = countryCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.first_name = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGradeLevelName(String gradeLevelName) {
        this.mGradeLevelName = gradeLevelName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.last_name = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profile_pic_url = profilePicUrl;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Stores the raw value with no placeholder check; the check happens on read in getSchool.
     */
    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchoolTypeName(String schoolTypeName) {
        this.mSchoolTypeName = schoolTypeName;
    }

    public void setTutorCertificateList(List<TutorCertificateData> tutorCertificateList) {
        this.tutorCertificateList = tutorCertificateList;
    }

    public void setTutorIntroduction(String tutorIntroduction) {
        this.mTutorIntroduction = tutorIntroduction;
    }

    public String getTutorCurrentRole() {
        return mTutorCurrentRole;
    }

    public void setTutorCurrentRole(String tutorCurrentRole) {
        this.mTutorCurrentRole = tutorCurrentRole;
    }

    /**
     * Returns the Integer as stored, which is null when JSON had no tutor_sub_role_id and after
     * unparcelling.
     */
    public Integer getTutorCurrentRoleId() {
        return mTutorCurrentRoleId;
    }

    public List<TutorCertificateFinished> getTutorFinishedCertificates() {
        return mTutorFinishedCertificates;
    }

    /**
     * Stores the caller's list reference itself; later changes to that list show through the
     * getter.
     */
    public void setTutorFinishedCertificates(List<TutorCertificateFinished> certificates) {
        this.mTutorFinishedCertificates = certificates;
    }

    public List<TutorCertificateUnFinshed> getTutorUnFinishedCertificates() {
        return mTutorUnFinishedCertificates;
    }

    public void setTutorUnFinishedCertificates(List<TutorCertificateUnFinshed> certificates) {
        this.mTutorUnFinishedCertificates = certificates;
    }

    public List<TutorQualificationTestFinished> getTutorFinishedTests() {
        return mTutorFinishedTests;
    }

    public void setTutorFinishedTests(List<TutorQualificationTestFinished> tests) {
        this.mTutorFinishedTests = tests;
    }

    public List<TutorQualificationTest> getTutorQualificationTests() {
        return mTutorQualificationTests;
    }

    public void setTutorQualificationTests(List<TutorQualificationTest> tests) {
        this.mTutorQualificationTests = tests;
    }

    public void setUnconfirmedEmail(String unconfirmedEmail) {
        this.unconfirmed_email = unconfirmedEmail;
    }

    public void setUnconfirmedPhone(String unconfirmedPhone) {
        this.unconfirmed_phone = unconfirmedPhone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
