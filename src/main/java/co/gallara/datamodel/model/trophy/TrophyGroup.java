/*
 * Groups trophies under an id, name, icon and description, all filled by Gson from JSON. Equality
 * and hash code use the id only. Parcelable is declared, but the Parcel constructor reads nothing
 * and writeToParcel writes nothing. A group passed through a Parcel therefore arrives with id 0
 * and null name, icon, description and trophy list.
 */
package co.gallara.datamodel.model.trophy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a group of {@link Trophy}
 */

public class TrophyGroup implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("icon_url")
    private String mIconUrl;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("trophies")
    private List<Trophy> mTrophies;

    public TrophyGroup() {
        // no-op
    }

    public TrophyGroup(Parcel in) {

    }

    public static final Creator<TrophyGroup> CREATOR = new Creator<TrophyGroup>() {
        @Override
        public TrophyGroup createFromParcel(Parcel in) {
            return new TrophyGroup(in);
        }

        @Override
        public TrophyGroup[] newArray(int size) {
            return new TrophyGroup[size];
        }
    };

    public int getId() {
        return mId;
    }

    public List<Trophy> getTrophies() {
        return mTrophies;
    }

    public String getName() {
        return mName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public boolean equals(Object object) {
        // Groups match on id alone, the same rule Trophy uses; hashCode returns the id.
        return object instanceof TrophyGroup && mId == ((TrophyGroup) object).mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
