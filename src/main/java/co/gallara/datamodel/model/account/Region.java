/*
 * Describes a region and its feature flags, filled from JSON by Gson and passed between components
 * as a Parcelable. The parcel carries the id, the two names and five flags in a fixed order shared
 * by the constructor and writeToParcel. bankNeedColumns is left out, so an unparcelled copy
 * returns null from getBankNeedColumns.
 */
package co.gallara.datamodel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A class of Region object
 */

public class Region implements Parcelable {

    /**
     * These four fields carry no annotation, so under Gson's default naming they are matched by
     * their own names, such as full_name.
     */
    int id;
    String name;
    String full_name;
    Boolean is_have_quiz;
    @SerializedName("search_districts_enabled")
    private Boolean mSearchDistrictsEnabled;

    @SerializedName("search_schools_enabled")
    private Boolean mSearchSchoolsEnabled;

    @SerializedName("is_show_recommend_tutor")
    private boolean mIsShowRecommendTutor;

    @SerializedName("has_lab")
    private boolean mHasLab;

    @SerializedName("is_have_academy")
    private boolean mIsHaveAcademy;

    @SerializedName("bank_need_column")
    private List<String> bankNeedColumns;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return full_name;
    }

    public Boolean getIsHaveQuiz() {
        return is_have_quiz;
    }

    public Boolean getSearchDistrictsEnabled() {
        return mSearchDistrictsEnabled;
    }

    public Boolean getSearchSchoolsEnabled() {
        return mSearchSchoolsEnabled;
    }

    public List<String> getBankNeedColumns() {
        return bankNeedColumns;
    }

    public boolean getIsHaveAcademy() {
        return mIsHaveAcademy;
    }

    public boolean hasRecommendTutors() {
        return mIsShowRecommendTutor;
    }

    /** Whether the region offers the lab; read from JSON only, not part of the parcel. */
    public boolean hasLab() {
        return mHasLab;
    }

    /**
     * No-argument constructor, which Gson can use before filling fields from JSON.
     */
    public Region() {
    }

    /**
     * Reading each flag byte as a non-zero check turns the three Boolean fields into definite true
     * or false, so after a round trip none of them is null.
     */
    public Region(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.full_name = in.readString();
        this.is_have_quiz = in.readByte() != 0;
        this.mSearchDistrictsEnabled = in.readByte() != 0;
        this.mSearchSchoolsEnabled = in.readByte() != 0;
        this.mIsShowRecommendTutor = in.readByte() != 0;
        this.mIsHaveAcademy = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each flag goes out as one byte, 1 or 0, in the same order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.full_name);
        dest.writeByte(this.is_have_quiz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSearchDistrictsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSearchSchoolsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsShowRecommendTutor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsHaveAcademy ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
