/*
 * Decodes an OfferData from a safe-parcel stream, with integer lists at fields 2 and 6, strings at
 * fields 4, 5 and 8, and a boolean at field 7. Id 3 has no case, so it is skipped like any unknown
 * id.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class OfferCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        String str1 = null;
        String str2 = null;
        ArrayList arrayList1 = null;
        String str3 = null;
        boolean bool = false;
        ArrayList<Integer> arrayList2 = null;
        // Reads until the end offset; lists and strings that never appear stay null, and the
        // boolean stays false.
        while (paramParcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, j);
                    break;
                case 8:
                    str1 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 7:
                    bool = SafeParcelReader.readBoolean(paramParcel, j);
                    break;
                case 6:
                    arrayList1 = SafeParcelReader.createIntegerList(paramParcel, j);
                    break;
                case 5:
                    str2 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 2:
                    arrayList2 = SafeParcelReader.createIntegerList(paramParcel, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        // Constructor arguments follow field ids: field 2's list, the strings from 4 and 5, field
        // 6's list, the boolean from 7, and the string from field 8.
        return new OfferData(arrayList2, str3, str2, arrayList1, bool, str1);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new OfferData[paramInt];
    }
}
