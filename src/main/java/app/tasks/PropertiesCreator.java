/*
 * Rebuilds a WalletObjectDetails from a Parcel written in the SafeParcel layout. createFromParcel
 * reads the object header to find where the payload ends, then reads one field header at a time
 * and sends each value to a local variable by its field id. Ids 2 to 10 and 12 hold strings and id
 * 11 holds a boolean. Any other id, including 1, is skipped. Once the end is reached, the eleven
 * values go to the constructor.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PropertiesCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned position marks where this object's payload stops, so the loop below never
      // reads into data that follows it in the same parcel.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // These defaults stay in place when a field id never appears, so absent strings arrive as
      // null and field 11 as false.
      String field2 = null;
      String field3 = null;
      String field4 = null;
      String field5 = null;
      String field6 = null;
      String field7 = null;
      String field8 = null;
      String field9 = null;
      String field10 = null;
      boolean field11 = false;
      String field12 = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Fields may come in any order. For example, a header carrying id 11 reads a boolean into
         // field11, wherever it sits in the stream.
         switch (SafeParcelReader.getFieldId(header)) {
            case 2:
               field2 = SafeParcelReader.createString(parcel, header);
               break;
            case 3:
               field3 = SafeParcelReader.createString(parcel, header);
               break;
            case 4:
               field4 = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               field5 = SafeParcelReader.createString(parcel, header);
               break;
            case 6:
               field6 = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               field7 = SafeParcelReader.createString(parcel, header);
               break;
            case 8:
               field8 = SafeParcelReader.createString(parcel, header);
               break;
            case 9:
               field9 = SafeParcelReader.createString(parcel, header);
               break;
            case 10:
               field10 = SafeParcelReader.createString(parcel, header);
               break;
            case 11:
               field11 = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 12:
               field12 = SafeParcelReader.createString(parcel, header);
               break;
            default:
               // Skipping by the header keeps the loop aligned on the next field header when the
               // parcel holds ids this reader does not know.
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // The reader's position is checked against end before the object is built.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field id order, 2 through 12.
      return new WalletObjectDetails(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
   }

   @Override
   public final Object[] newArray(int size) {
      // The element type matches what createFromParcel returns.
      return new WalletObjectDetails[size];
   }
}
