/*
 * One typed content item of a study guide, a type string paired with a value string. It is mapped
 * from JSON by Gson and passed through parcels.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LannoZaContents implements Parcelable {
    public static final Creator<LannoZaContents> CREATOR = new Creator<LannoZaContents>() {
        @Override
        public LannoZaContents createFromParcel(Parcel in) {
            return new LannoZaContents(in);
        }

        @Override
        public LannoZaContents[] newArray(int size) {
            return new LannoZaContents[size];
        }
    };

    @SerializedName("type")
    private String mType;
    @SerializedName("value")
    private String mValue;

    /**
     * Reads type then value, matching the order in writeToParcel. Either string comes back null if
     * null was written.
     */
    public LannoZaContents(Parcel in) {
        mType = in.readString();
        mValue = in.readString();
    }

    public String getType(){
        return mType;
    }

    public String getValue(){
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mValue);
    }
}
