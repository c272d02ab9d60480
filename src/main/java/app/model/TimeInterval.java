/*
 * Holds a pair of long timestamps marking the start and end of an interval and writes them into an
 * Android Parcel under ids 2 and 3. The public constructor stores both values as given, with no
 * check that start precedes end.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * This class describes a time interval.
 */
public final class TimeInterval extends vi.a {
    @RecentlyNonNull
    public static final Parcelable.Creator<TimeInterval> CREATOR = new BaseActivity();

    long startTimestamp;
    long endTimestamp;

    TimeInterval() {}

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        int dataPosition = c_2.beginObjectHeader(out);
        c_2.writeLong(out, 2, startTimestamp);
        c_2.writeLong(out, 3, endTimestamp);
        c_2.finishObjectHeader(out, dataPosition);
    }

    /**
     * Parameter order is start then end; swapped arguments produce a reversed interval without any
     * error.
     */
    public TimeInterval(final long startTimeStamp, final long endTimeStamp) {
        this.startTimestamp = startTimeStamp;
        this.endTimestamp = endTimeStamp;
    }

    /**
     * Retrieve the end of the interval.
     */
    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Retrieve the start of the interval.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }
}
