package co.gallara.datamodel.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One academy article in a search result (SearchResult). Holds what SearchResult reads and writes;
 * the search screens add the fields they show.
 */
public class SearchAcademy implements Parcelable {
    @SerializedName("id") private int id;
    @SerializedName("title") private String title;

    protected SearchAcademy(Parcel in) {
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

    public static final Creator<SearchAcademy> CREATOR = new Creator<SearchAcademy>() {
        @Override
        public SearchAcademy createFromParcel(Parcel in) {
            return new SearchAcademy(in);
        }

        @Override
        public SearchAcademy[] newArray(int size) {
            return new SearchAcademy[size];
        }
    };

    public int getId() { return id; }
    public String getTitle() { return title; }
}
