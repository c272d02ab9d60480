/*
 * Rebuilds a BundleCountData from a safe-parcel stream: it reads field headers up to the object's
 * end offset, keeps field 2 as an int and field 3 as a Bundle, and skips any other field id.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BundleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        Bundle bundle = null;
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        int j = 0;
        // The loop stops at the end offset that the header check returned, and fields that never
        // appear keep their defaults of 0 and null.
        while (paramParcel.dataPosition() < i) {
            int k = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(k)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, k);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(paramParcel, k);
                    break;
                case 2:
                    j = SafeParcelReader.readInt(paramParcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        return new BundleCountData(j, bundle);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new BundleCountData[paramInt];
    }
}
