/*
 * Describes one daily practice session read from JSON and turns its stored rate strings into
 * display values. It is passed between components as a Parcelable. The Parcel constructor reads
 * the same five fields, in the same order, that writeToParcel writes. The next-open time is only
 * assigned through its setter.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TodayPracticesData implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("date")
    private String mDate;
    @SerializedName("correct_rate")
    private String mCorrectRate;
    @SerializedName("time_spent")
    private String mTimeSpent;
    @SerializedName("complete_rate")
    private String mCompleteRate;
    private String mNextOpenDateTime;

    public TodayPracticesData(Parcel in) {
        mId = in.readInt();
        mDate = in.readString();
        mCorrectRate = in.readString();
        mTimeSpent = in.readString();
        mCompleteRate = in.readString();
    }

    public TodayPracticesData() {

    }

    public static final Creator<TodayPracticesData> CREATOR = new Creator<TodayPracticesData>() {
        @Override
        public TodayPracticesData createFromParcel(Parcel in) {
            return new TodayPracticesData(in);
        }

        @Override
        public TodayPracticesData[] newArray(int size) {
            return new TodayPracticesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(mId);
        dest.writeString(mDate);
        dest.writeString(mCorrectRate);
        dest.writeString(mTimeSpent);
        dest.writeString(mCompleteRate);
    }

    public int getId() {
        return mId;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * Converts a fraction string into a whole percentage, so "0.5" becomes 50 and then "50%". A
     * null value shows "-%", and a value that is not a number makes parseFloat throw.
     */
    public String getCorrectRate() {
        if (mCorrectRate == null) {
            return "-%";
        }

        return (int) (Float.parseFloat(mCorrectRate) * 100) + "%";
    }

    public String getTimeSpent() {
        return mTimeSpent == null ? "- - : - - : - -" : mTimeSpent;
    }

    public int getCompleteRateProgress() {
        // Uses the same fraction-to-percent conversion as getCorrectRate but returns an int
        // progress value, with null giving 0.
        return (mCompleteRate != null) ? (int) (Float.parseFloat(mCompleteRate) * 100) : 0;
    }

    public String getNextOpenDateTime() {
        return mNextOpenDateTime;
    }

    public void setNextOpenDateTime(String mNextOpenDateTime) {
        this.mNextOpenDateTime = mNextOpenDateTime;
    }

    public boolean isFinished() {
        // Only the exact string "1.0" counts as finished, so "1" or "1.00" does not.
        return mCompleteRate != null && mCompleteRate.equals("1.0");
    }
}
