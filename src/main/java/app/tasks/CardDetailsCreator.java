/*
 * Decodes a CardDetails object from a safe-parcel stream. It reads the object header to get the
 * end offset, then loops over field headers. Each header's field id picks a string, int, boolean,
 * nested parcelable or typed-list reader, and ids it does not know are skipped. After the loop it
 * checks that reading ended at that offset, then passes all twenty-two decoded values to the
 * CardDetails constructor.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;
import util.ArrayUtils;
import app.model.Account;
import app.model.Link;
import walletobjects.MessageData;
import walletobjects.Notice;
import app.model.TimeInterval;
import app.model.TimeRange;

public final class CardDetailsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        int i = SafeParcelReader.validateObjectHeader(paramParcel);
        // The six lists start as empty lists from ArrayUtils, so a parcel without fields 13, 15,
        // 18, 20, 21 or 22 still gives non-null lists, while the strings, interval and account
        // stay null and the int and boolean stay 0 and false.
        ArrayList arrayList1 = ArrayUtils.newArrayList();
        ArrayList arrayList2 = ArrayUtils.newArrayList();
        ArrayList arrayList3 = ArrayUtils.newArrayList();
        ArrayList arrayList4 = ArrayUtils.newArrayList();
        ArrayList arrayList5 = ArrayUtils.newArrayList();
        ArrayList arrayList6 = ArrayUtils.newArrayList();
        int k = 0;
        boolean bool = false;
        String str1 = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        TimeInterval timeInterval = null;
        String str11 = null;
        String str12 = null;
        Account account = null;
        while (paramParcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(paramParcel);
            // Field ids run from 2 to 23, and each case only stores into its own local, so the
            // order of the cases does not matter; if an id appears twice, the later value replaces
            // the earlier one.
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(paramParcel, j);
                    break;
                case 23:
                    account = SafeParcelReader.createParcelable(paramParcel, j, Account.CREATOR);
                    break;
                case 22:
                    // Fields 20 and 22 both decode Link lists, but they go into different locals,
                    // arrayList4 and arrayList6, which fill separate constructor slots.
                    arrayList6 = SafeParcelReader.createTypedList(paramParcel, j, Link.CREATOR);
                    break;
                case 21:
                    arrayList5 = SafeParcelReader.createTypedList(paramParcel, j, MessageData.CREATOR);
                    break;
                case 20:
                    arrayList4 = SafeParcelReader.createTypedList(paramParcel, j, Link.CREATOR);
                    break;
                case 19:
                    bool = SafeParcelReader.readBoolean(paramParcel, j);
                    break;
                case 18:
                    arrayList3 = SafeParcelReader.createTypedList(paramParcel, j, TimeRange.CREATOR);
                    break;
                case 17:
                    str12 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 16:
                    str11 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 15:
                    arrayList2 = SafeParcelReader.createTypedList(paramParcel, j, LatLng.CREATOR);
                    break;
                case 14:
                    timeInterval = SafeParcelReader.createParcelable(paramParcel, j, TimeInterval.CREATOR);
                    break;
                case 13:
                    arrayList1 = SafeParcelReader.createTypedList(paramParcel, j, Notice.CREATOR);
                    break;
                case 12:
                    k = SafeParcelReader.readInt(paramParcel, j);
                    break;
                case 11:
                    str10 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 10:
                    str9 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 9:
                    str8 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(paramParcel, j);
                    break;
                case 2:
                    str1 = SafeParcelReader.createString(paramParcel, j);
                    break;
            }
        }
        // Confirms that the read position matches the end offset from the header, so a field
        // reader that consumed too much or too little does not go unnoticed.
        SafeParcelReader.ensureAtEnd(paramParcel, i);
        // Arguments are passed in field-id order from 2 through 23: ten strings, the int, notices,
        // interval, coordinates, two strings, ranges, the boolean, three lists and the account. A
        // new field needs both a case and a matching place in this call.
        return new CardDetails(str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, k, arrayList1, timeInterval, arrayList2, str11, str12, arrayList3, bool, arrayList4, arrayList5, arrayList6, account);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        // Returns a CardDetails array of the requested length with every slot null, as
        // Parcelable.Creator requires.
        return new CardDetails[paramInt];
    }
}
