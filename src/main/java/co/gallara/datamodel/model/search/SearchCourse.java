/*
 * Parcels one course of a search result. An optional picture is nested through Pictures.CREATOR
 * behind a presence flag, and the hashtags are carried as a string list, so the read and write
 * orders must stay in step.
 */
package co.gallara.datamodel.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.picture.Pictures;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One course in a search result (SearchResult). Holds what SearchResult reads and writes;
 * the search screens add the fields they show.
 */
public class SearchCourse implements Parcelable {
    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("picture") private Pictures picture;
    @SerializedName("content_status") private String contentStatus;
    /**
     * The Parcel constructor replaces this empty list with the one read back, which is null if a
     * null list was written.
     */
    @SerializedName("content_hashtags") private List<String> contentHashtags = new ArrayList<>();
    @SerializedName("lessons_amount") private int lessonsAmount;

    protected SearchCourse(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // A flag of 0 means no picture. Any other value means Pictures.CREATOR reads the picture's
        // fields from the same Parcel right after the flag.
        picture = in.readInt() == 0 ? null : Pictures.CREATOR.createFromParcel(in);
        contentStatus = in.readString();
        contentHashtags = in.createStringArrayList();
        // lessonsAmount comes last on both sides, so a new field must go at the same spot in both
        // methods.
        lessonsAmount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // Writes 0 for no picture, or 1 followed by the picture's own fields, which is the order
        // the Parcel constructor expects.
        dest.writeInt(picture == null ? 0 : 1);
        if (picture != null) picture.writeToParcel(dest, flags);
        dest.writeString(contentStatus);
        dest.writeStringList(contentHashtags);
        dest.writeInt(lessonsAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCourse> CREATOR = new Creator<SearchCourse>() {
        @Override
        public SearchCourse createFromParcel(Parcel in) {
            return new SearchCourse(in);
        }

        @Override
        public SearchCourse[] newArray(int size) {
            return new SearchCourse[size];
        }
    };

    public int getId() { return id; }
    public String getTitle() { return title; }
    public Pictures getPicture() { return picture; }
    public String getContentStatus() { return contentStatus; }
    public List<String> getContentHashtags() { return contentHashtags; }
    public int getLessonsAmount() { return lessonsAmount; }
}
