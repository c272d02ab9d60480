/*
 * Builds a PairCountData from a safe-parcel stream, reading strings from fields 2 and 3 and an int
 * from field 4, and skipping any other id.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PairCountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        String str1 = null;
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        int j = 0;
        String str2 = null;
        // Stops at the end offset taken from the object header, and absent fields stay null or 0.
        while (paramParcel.dataPosition() < i) {
            int k = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(k)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, k);
                    break;
                case 4:
                    j = SafeParcelReader.readInt(paramParcel, k);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(paramParcel, k);
                    break;
                case 2:
                    str1 = SafeParcelReader.createString(paramParcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        // Passes the strings from fields 2 and 3 and then the int from field 4, in field-id order.
        return new PairCountData(str1, str2, j);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new PairCountData[paramInt];
    }
}
