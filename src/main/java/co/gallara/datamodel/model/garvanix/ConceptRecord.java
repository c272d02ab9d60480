/*
 * A dated completion count that Gson fills from JSON, that a line chart reads as a label and a
 * value through LineChartDisplayable, and that can be carried in a Parcel.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConceptRecord implements Parcelable, LineChartDisplayable{

    @SerializedName("date") private String mDate;
    @SerializedName("complete_count") private int mCompleteCount;

    public ConceptRecord() {
    }

    /**
     * Lets callers build chart points directly, without JSON; the date becomes the chart label and
     * the value becomes the plotted count.
     */
    public ConceptRecord(String date, int value) {
        mDate = date;
        mCompleteCount = value;
    }

    // LineChartDisplayable interface

    @Override
    public String getLabel() {
        return mDate;
    }

    @Override
    public int getValue() {
        return mCompleteCount;
    }

    // Parcelable interface

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date string is written before the count, and the Parcel constructor reads them back
        // in that same order.
        dest.writeString(mDate);
        dest.writeInt(mCompleteCount);
    }

    public ConceptRecord (Parcel in) {
        mDate = in.readString();
        mCompleteCount = in.readInt();
    }

    public static final Creator<ConceptRecord> CREATOR = new Creator<ConceptRecord>() {
        @Override
        public ConceptRecord createFromParcel(Parcel in) {
            return new ConceptRecord(in);
        }

        @Override
        public ConceptRecord[] newArray(int size) {
            return new ConceptRecord[size];
        }
    };
}
