/*
 * Reads a CodeEntry back from a safe-parcel stream. Fields 2 and 3 become the two strings and
 * fields 4 and 5 the two ints; any other id is skipped.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class CodeEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        String str1 = null;
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        int j = 0;
        String str2 = null;
        int k = 0;
        // Reads headers until the end offset, and fields that never appear stay null or 0.
        while (paramParcel.dataPosition() < i) {
            int m = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(m)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, m);
                    break;
                case 5:
                    j = SafeParcelReader.readInt(paramParcel, m);
                    break;
                case 4:
                    k = SafeParcelReader.readInt(paramParcel, m);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(paramParcel, m);
                    break;
                case 2:
                    str1 = SafeParcelReader.createString(paramParcel, m);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        // The locals are not named in field order: k holds field 4, startIndex, and j holds field
        // 5, count. Passing k before j therefore matches the constructor's parameter order.
        return new CodeEntry(str1, str2, k, j);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new CodeEntry[paramInt];
    }
}
