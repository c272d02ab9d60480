package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * A label paired with a value.
 */
public final class LabelValue extends vi.a {
    @RecentlyNonNull public static final Parcelable.Creator<LabelValue> CREATOR = new AppContextHolder();
    String label;
    String value;

    /**
     * Leaves both fields null until they are assigned directly.
     */
    LabelValue() {}

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // Ids 2 and 3 tag label and value in the parcel. The CREATOR has to read the same ids
        // back, so keep each bound to its field.
        int dataPosition = c_2.beginObjectHeader(out);
        c_2.writeString(out, 2, label, false);
        c_2.writeString(out, 3, value, false);
        c_2.finishObjectHeader(out, dataPosition);
    }

    public LabelValue(@RecentlyNonNull final String label, @RecentlyNonNull final String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * This is the label associated with the value.
     */
    @RecentlyNonNull
    public String getLabel() {
        return label;
    }

    /**
     * This is the value associated with the label.
     */
    @RecentlyNonNull
    public String getValue() {
        return value;
    }
}
