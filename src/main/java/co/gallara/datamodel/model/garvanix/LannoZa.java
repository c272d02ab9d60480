/*
 * A named study guide with a font size, a LaTeX flag and an ordered list of typed content items.
 * It is mapped from JSON by Gson and carried between components as a Parcelable.
 */
package co.gallara.datamodel.model.garvanix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LannoZa implements Parcelable {
    public static final Creator<LannoZa> CREATOR = new Creator<LannoZa>() {
        @Override
        public LannoZa createFromParcel(Parcel in) {
            return new LannoZa(in);
        }

        @Override
        public LannoZa[] newArray(int size) {
            return new LannoZa[size];
        }
    };

    @SerializedName("name")
    private String mName;
    @SerializedName("ft_size")
    private int mFontSize;
    @SerializedName("has_latex")
    private boolean mHasLatex;
    @SerializedName("contents")
    private List<LannoZaContents> mStudyGuidesContents;

    public int getFontSize() {
        return mFontSize;
    }

    public String getName() {
        return mName;
    }

    public List<LannoZaContents> getStudyGuidesContents() {
        return mStudyGuidesContents;
    }

    public boolean isLatex() {
        return mHasLatex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mFontSize);
        dest.writeByte((byte) (mHasLatex ? 0x01 : 0x00));
        // writeList stores the items generically, so reading them back needs the LannoZaContents
        // class loader.
        dest.writeList(mStudyGuidesContents);
    }

    public LannoZa() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, font size, flag byte, then contents. The
     * contents list is created first and then filled, so a null list that was written comes back
     * empty.
     */
    public LannoZa(Parcel in) {
        mName = in.readString();
        mFontSize = in.readInt();
        mHasLatex = in.readByte() != 0x00;
        mStudyGuidesContents = new ArrayList<LannoZaContents>();
        in.readList(mStudyGuidesContents, LannoZaContents.class.getClassLoader());
    }
}
