/*
 * A deprecated parcelable that holds two strings and two ints, written as safe-parcel fields 2
 * through 5 and read back by CodeEntryCreator.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class CodeEntry extends AbstractSafeParcelable {
  public static final Parcelable.Creator<CodeEntry> CREATOR = new CodeEntryCreator();
  
  final int count;
  
  final String label;
  
  final int startIndex;
  
  final String value;
  
  /**
   * startIndex comes before count, and the creator keeps that order by passing the value of field
   * 4 before that of field 5.
   */
  public CodeEntry(String paramString1, String paramString2, int paramInt1, int paramInt2) {
    this.label = paramString1;
    this.value = paramString2;
    this.startIndex = paramInt1;
    this.count = paramInt2;
  }

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    // The incoming flags are not used; the variable is reused to hold the header position that
    // finishObjectHeader needs in order to close the object.
    paramInt = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeString(paramParcel, 2, this.label, false);
    SafeParcelWriter.writeString(paramParcel, 3, this.value, false);
    SafeParcelWriter.writeInt(paramParcel, 4, this.startIndex);
    SafeParcelWriter.writeInt(paramParcel, 5, this.count);
    SafeParcelWriter.finishObjectHeader(paramParcel, paramInt);
  }
}
