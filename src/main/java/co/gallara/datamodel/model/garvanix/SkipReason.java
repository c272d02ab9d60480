/*
 * An id and name pair mapped from the JSON fields id and name and passed between components as a
 * Parcelable.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkipReason implements Parcelable {
    public static final Creator<SkipReason> CREATOR = new Creator<SkipReason>() {
        @Override
        public SkipReason createFromParcel(Parcel in) {
            return new SkipReason(in);
        }

        @Override
        public SkipReason[] newArray(int size) {
            return new SkipReason[size];
        }
    };

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;

    /**
     * The no-argument constructor fills in id 1 and a fixed name instead of leaving the fields at
     * their defaults.
     */
    public SkipReason() {
        mId = 1;
        mName = "GGININDER";
    }

    public SkipReason(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    /**
     * Reads the id, then the name, in the same order writeToParcel writes them.
     */
    public SkipReason(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
    }
}
