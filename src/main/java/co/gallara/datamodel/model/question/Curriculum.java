/*
 * Holds a curriculum's numeric id, name and icon URL, and lets Android pass it between components
 * as a Parcel. writeToParcel writes three values, and CREATOR rebuilds an instance through the
 * Parcel constructor, which must read them back in the same order.
 */
package co.gallara.datamodel.model.question;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.account.Region;

public class Curriculum implements Parcelable {

    int id;
    String name;
    String icon_pic_url;
    Region region;

    /**
     * Leaves icon_pic_url and region null, so getIconUrl returns null for an object built here.
     */
    public Curriculum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getIconUrl() {
        return icon_pic_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // region is not written, so a copy read back from the Parcel has a null region.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon_pic_url);
    }

    protected Curriculum(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon_pic_url = in.readString();
    }

    public static final Parcelable.Creator<Curriculum> CREATOR = new Parcelable.Creator<Curriculum>() {
        @Override
        public Curriculum createFromParcel(Parcel source) {
            return new Curriculum(source);
        }

        @Override
        public Curriculum[] newArray(int size) {
            return new Curriculum[size];
        }
    };
}
