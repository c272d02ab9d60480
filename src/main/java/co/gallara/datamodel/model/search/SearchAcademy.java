/*
 * Parcels one academy article of a search result: the id, title and thumbnail as strings, and an
 * optional author nested through the CREATOR of SearchRegularClassAuthor.
 */
package co.gallara.datamodel.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One academy article in a search result (SearchResult). Holds what SearchResult reads and writes;
 * the search screens add the fields they show.
 */
public class SearchAcademy implements Parcelable {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("thumbnail") private String thumbnail;
    @SerializedName("author") private SearchRegularClassAuthor author;

    protected SearchAcademy(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        // A leading int marks whether an author follows. If it is 0 the author stays null; any
        // other value means the author's fields come next in the same Parcel and its CREATOR reads
        // them.
        author = in.readInt() == 0 ? null : SearchRegularClassAuthor.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        // Writes the presence flag before the author's fields so the Parcel constructor knows
        // whether to read them; a null author writes only the 0.
        dest.writeInt(author == null ? 0 : 1);
        if (author != null) author.writeToParcel(dest, flags);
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

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getThumbnail() { return thumbnail; }
    public SearchRegularClassAuthor getAuthor() { return author; }
}
