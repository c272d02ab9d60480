/*
 * Describes a subject that is read from JSON through Gson field names and passed between Android
 * components as a Parcelable. The parcel form carries only id, abbr, description and the
 * competition flag. The subject group ids and the icon URL are lost on a parcel round trip and
 * come back null. isAskable is public and outside the parcel, so a rebuilt subject always starts
 * with it true, whatever value it had before.
 */
package co.gallara.datamodel.model.question.subject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Subject implements Parcelable {

    private int id;

    private String abbr;

    private String description;

    /**
     * The JSON key can_compete fills the competition flag that isShowCompetition() returns.
     */
    @SerializedName("can_compete")
    private boolean isShowCompetition;

    @SerializedName("subject_group_ids")
    private List<Integer> mSubjectGroupIds;

    /**
     * Starts true for both constructors because the field initializer runs before either body.
     */
    public boolean isAskable = true;

    @SerializedName("icon_pic_url")
    private String iconPicUrl;

    public String getIconPicUrl() {
        return iconPicUrl;
    }

    public Subject() {

    }

    public String getAbbr() {
        return abbr;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getSubjectGroupIds() {
        return mSubjectGroupIds;
    }

    public boolean isShowCompetition() {
        return isShowCompetition;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShowCompetition(boolean showCompetition) {
        isShowCompetition = showCompetition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, since a Parcel
        // has no field names.
        dest.writeInt(this.id);
        dest.writeString(this.abbr);
        dest.writeString(this.description);
        // The boolean goes as one byte, 1 for true and 0 for false; the reader maps any non-zero
        // byte back to true.
        dest.writeByte(this.isShowCompetition ? (byte) 1 : (byte) 0);
    }

    protected Subject(Parcel in) {
        this.id = in.readInt();
        this.abbr = in.readString();
        this.description = in.readString();
        this.isShowCompetition = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
