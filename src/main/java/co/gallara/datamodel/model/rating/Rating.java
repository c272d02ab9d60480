/*
 * Holds one student's review as Gson reads it from the JSON keys, and carries it between
 * components as a Parcelable. The only declared constructor reads from a Parcel, and it has no
 * setters, so the fields are fixed once the object is built.
 */
package co.gallara.datamodel.model.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One student's review of a course or live topic: who, when, how many stars, what they wrote
 * and the tags they picked.
 */
public class Rating implements Parcelable {
    @SerializedName("avatar") private String avatar;
    @SerializedName("name") private String name;
    @SerializedName("date") private String date;
    @SerializedName("stars") private int stars;
    @SerializedName("comment") private String comment;
    @SerializedName("tags") private List<String> tags;

    /**
     * Reads the fields back in the order writeToParcel writes them: avatar, name, date, stars,
     * comment, tags. Reordering either side corrupts every field after the change.
     */
    protected Rating(Parcel in) {
        avatar = in.readString();
        name = in.readString();
        date = in.readString();
        stars = in.readInt();
        comment = in.readString();
        // createStringArrayList returns null when a null tags list was written, so readers of
        // getTags must allow for null.
        tags = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeInt(stars);
        dest.writeString(comment);
        // writeStringList accepts a null list and marks it as null, which the Parcel constructor
        // turns back into null.
        dest.writeStringList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    public String getAvatar() { return avatar; }
    public String getName() { return name; }
    public String getDate() { return date; }
    public int getStars() { return stars; }
    public String getComment() { return comment; }
    public List<String> getTags() { return tags; }
}
