package co.gallara.datamodel.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One course in a search result (SearchResult). Holds what SearchResult reads and writes;
 * the search screens add the fields they show.
 */
public class SearchCourse implements Parcelable {
    @SerializedName("id") private int id;
    @SerializedName("title") private String title;

    protected SearchCourse(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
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
}
