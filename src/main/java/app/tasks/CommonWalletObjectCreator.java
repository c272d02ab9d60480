/*
 * Decodes a WalletObjectFields from a safe-parcel stream: a nested CommonWalletObject at field 2,
 * strings at fields 3, 4, 5, 7 and 9, and longs at fields 6 and 8. Each header's id picks the
 * reader, and unknown ids are skipped. Reading stops at the end offset from the object header,
 * which ensureAtEnd then checks.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

import safeparcel.SafeParcelReader;

public final class CommonWalletObjectCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        CommonWalletObject commonWalletObject = null;
        String str1 = null;
        String str2 = null;
        String str3 = null;
        long l1 = 0L;
        long l2 = 0L;
        String str4 = null;
        String str5 = null;
        // Fields missing from the parcel keep their starting values, so the nested object and the
        // strings may be null and the longs 0.
        while (paramParcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(paramParcel);
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, j);
                    break;
                case 9:
                    str5 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 8:
                    l2 = SafeParcelReader.readLong(paramParcel, j);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 6:
                    l1 = SafeParcelReader.readLong(paramParcel, j);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 3:
                    str1 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 2:
                    commonWalletObject = SafeParcelReader.createParcelable(paramParcel, j, CommonWalletObject.CREATOR);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        // Arguments follow field-id order: the object, the strings from 3, 4 and 5, the long from
        // 6, the string from 7, the long from 8 and the string from 9.
        return new WalletObjectFields(commonWalletObject, str1, str2, str3, l1, str4, l2, str5);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new WalletObjectFields[paramInt];
    }
}
