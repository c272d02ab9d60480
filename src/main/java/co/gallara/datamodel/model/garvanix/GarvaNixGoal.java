/*
 * Study goal settings that Gson fills from JSON and that can be carried in a Parcel: the chosen
 * days, minutes, quiz count and level, plus the allowed ranges for each. Helper methods read the
 * ends of the level range, convert minutes into a daily quiz count, and tell whether a goal has
 * been set. Days, minutes and quiz count are nullable Integers, so the parcel code swaps null for
 * 0 on write and the constructor reads plain ints back.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GarvaNixGoal implements Parcelable {

    @SerializedName("days") private Integer mDays;
    @SerializedName("mins") private Integer mMins;
    @SerializedName("goal") private String mGoal;
    @SerializedName("default_goal") private String mDefaultGoal;
    @SerializedName("level") private String mLevel;
    @SerializedName("select_level_range") private List<String> mSelectLevelRange;
    @SerializedName("select_days_range") private List<Integer> mSelectDaysRange;
    @SerializedName("select_mins_range") private List<Integer> mSelectMinsRange;
    /**
     * Number of exercises per 15-minute block; getQuizPerDay multiplies by it.
     */
    @SerializedName("exercise_per_15_min") private int mExercisePer15Mins;
    @SerializedName("number_of_quizzes") private Integer mQuizCount;
    @SerializedName("select_quizzes_count_range") private List<Integer> mSelectQuizCountRange;

    /**
     * Reads in the exact order writeToParcel writes. A null Integer that was written as 0 comes
     * back as 0, not as null.
     */
    protected GarvaNixGoal(Parcel in) {
        mDays = in.readInt();
        mMins = in.readInt();
        mGoal = in.readString();
        mDefaultGoal = in.readString();
        mLevel = in.readString();
        mSelectLevelRange = in.createStringArrayList();
        mSelectDaysRange = new ArrayList<>();
        // readList fills the list passed in, so each range gets a fresh ArrayList first.
        in.readList(mSelectDaysRange, Integer.class.getClassLoader());
        mSelectMinsRange = new ArrayList<>();
        in.readList(mSelectMinsRange, Integer.class.getClassLoader());
        mExercisePer15Mins = in.readInt();
        mQuizCount= in.readInt();
        mSelectQuizCountRange = new ArrayList<>();
        in.readList(mSelectQuizCountRange, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel ints cannot hold null, so a missing days, minutes or quiz count value is stored
        // as 0.
        dest.writeInt(mDays != null ? mDays : 0);
        dest.writeInt(mMins != null ? mMins : 0);
        dest.writeString(mGoal);
        dest.writeString(mDefaultGoal);
        dest.writeString(mLevel);
        dest.writeStringList(mSelectLevelRange);
        dest.writeList(mSelectDaysRange);
        dest.writeList(mSelectMinsRange);
        dest.writeInt(mExercisePer15Mins);
        dest.writeInt(mQuizCount != null ? mQuizCount : 0);
        dest.writeList(mSelectQuizCountRange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GarvaNixGoal> CREATOR = new Creator<GarvaNixGoal>() {
        @Override
        public GarvaNixGoal createFromParcel(Parcel in) {
            return new GarvaNixGoal(in);
        }

        @Override
        public GarvaNixGoal[] newArray(int size) {
            return new GarvaNixGoal[size];
        }
    };

    public Integer getDays() {
        return mDays;
    }

    public Integer getMins() {
        return mMins;
    }

    public String getGoal() {
        return mGoal;
    }

    public String getDefaultGoal() {
        return mDefaultGoal;
    }

    public String getLevel() {
        return mLevel;
    }

    public List<String> getSelectLevelRange() {
        return mSelectLevelRange;
    }

    public List<Integer> getSelectDaysRange() {
        return mSelectDaysRange;
    }

    public List<Integer> getSelectMinsRange() {
        return mSelectMinsRange;
    }

    public Integer getQuizCount() {
        return mQuizCount;
    }

    public void setQuizCount(Integer quizCount) {
        this.mQuizCount = quizCount;
    }

    public List<Integer> getSelectQuizCountRange() {
        return mSelectQuizCountRange;
    }

    public void setSelectQuizCountRange(List<Integer> selectQuizCountRange) {
        this.mSelectQuizCountRange = selectQuizCountRange;
    }

    /**
     * Needs a non-empty level range; an empty or null list throws instead of returning a default.
     */
    public String getMinLevelText() {
        return mSelectLevelRange.get(0);
    }

    public String getMaxLevelText() {
        return mSelectLevelRange.get(mSelectLevelRange.size() - 1);
    }

    public int getExercisePer15Mins() {
        return mExercisePer15Mins;
    }

    /**
     * Integer division floors the minutes to whole 15-minute blocks before scaling. For example,
     * 50 minutes with 2 exercises per block gives 50 / 15 = 3, then 3 * 2 = 6. Null or
     * non-positive minutes give 0.
     */
    public int getQuizPerDay() {
        return (mMins != null && mMins > 0)? mMins / 15 * mExercisePer15Mins : 0;
    }

    /**
     * True when either the goal text or the day count is present; no other field counts.
     */
    public boolean hasSetGoal() {
        return (mGoal != null || mDays != null);
    }

}
