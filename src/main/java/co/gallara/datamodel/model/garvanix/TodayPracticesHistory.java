/*
 * Wraps the list of recent daily practices together with the quota, the next opening time and two
 * goal flags. Gson fills it, and it is passed on as a Parcelable. Fields are written and read back
 * in one fixed order: quota, next-open time, practice array, then the two flags. Any new field
 * must go into both methods at the same position.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class TodayPracticesHistory implements Parcelable {

    @SerializedName("today_practice_quota")
    private int mTodayPracticeQuota;
    @SerializedName("next_open_datetime")
    private String mNextOpenDateTime;
    @SerializedName("today_practices")
    private List<TodayPracticesData> mTodayPracticesData;
    @SerializedName("hit_goal")
    private boolean mIsHitGoal;
    @SerializedName("hit_highest_goal")
    private boolean mIsHitHighestGoal;

    protected TodayPracticesHistory(Parcel in) {
        mTodayPracticeQuota = in.readInt();
        mNextOpenDateTime = in.readString();
        // readParcelableArray returns a Parcelable[], so copy it into a typed array
        Parcelable[] practices = in.readParcelableArray(TodayPracticesData.class.getClassLoader());
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing
        // entries on the list from getTodayPracticesData throws after unparceling.
        mTodayPracticesData = Arrays.asList(Arrays.copyOf(practices, practices.length, TodayPracticesData[].class));
        // Booleans travel as single bytes, 1 for true and 0 for false, matching the writes in
        // writeToParcel.
        mIsHitGoal = in.readByte() != 0;
        mIsHitHighestGoal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTodayPracticeQuota);
        dest.writeString(mNextOpenDateTime);
        // Written as an array so that the constructor can read it back with readParcelableArray.
        dest.writeParcelableArray(mTodayPracticesData.toArray(new TodayPracticesData[]{}), flags);
        dest.writeByte((byte) (mIsHitGoal ? 1 : 0));
        dest.writeByte((byte) (mIsHitHighestGoal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TodayPracticesHistory> CREATOR = new Creator<TodayPracticesHistory>() {
        @Override
        public TodayPracticesHistory createFromParcel(Parcel in) {
            return new TodayPracticesHistory(in);
        }

        @Override
        public TodayPracticesHistory[] newArray(int size) {
            return new TodayPracticesHistory[size];
        }
    };

    public int getTodayPracticeQuota() {
        return mTodayPracticeQuota;
    }

    public String getNextOpenDateTime() {
        return mNextOpenDateTime;
    }

    public List<TodayPracticesData> getTodayPracticesData() {
        return mTodayPracticesData;
    }

    public boolean isHitGoal() {
        return mIsHitGoal;
    }

    public boolean isHitHighestGoal() {
        return mIsHitHighestGoal;
    }
}
