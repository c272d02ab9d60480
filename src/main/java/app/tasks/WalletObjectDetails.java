/*
 * A deprecated parcelable holding ten strings and one boolean, written as safe-parcel fields 2 to
 * 12 and read by PropertiesCreator. The no-argument constructor leaves every field null or false.
 * The full constructor assigns the fields in the same order in which the writer emits them.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class WalletObjectDetails extends AbstractSafeParcelable {
  public static final Parcelable.Creator<WalletObjectDetails> CREATOR = new PropertiesCreator();
  
  String accountId;
  
  String barcodeValue;
  
  String cardNumber;
  
  String description;
  
  boolean enabled;
  
  String imageUrl;
  
  String issuer;
  
  String label;

  String notes;

  String pinCode;

  String title;
  
  WalletObjectDetails() {}

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    // Ids 2 to 12 follow the constructor's parameter order, with the boolean at 11 between pinCode
    // at 10 and notes at 12. A reader must use these same ids to decode the fields.
    paramInt = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeString(paramParcel, 2, this.accountId, false);
    SafeParcelWriter.writeString(paramParcel, 3, this.label, false);
    SafeParcelWriter.writeString(paramParcel, 4, this.issuer, false);
    SafeParcelWriter.writeString(paramParcel, 5, this.title, false);
    SafeParcelWriter.writeString(paramParcel, 6, this.description, false);
    SafeParcelWriter.writeString(paramParcel, 7, this.imageUrl, false);
    SafeParcelWriter.writeString(paramParcel, 8, this.barcodeValue, false);
    SafeParcelWriter.writeString(paramParcel, 9, this.cardNumber, false);
    SafeParcelWriter.writeString(paramParcel, 10, this.pinCode, false);
    SafeParcelWriter.writeBoolean(paramParcel, 11, this.enabled);
    SafeParcelWriter.writeString(paramParcel, 12, this.notes, false);
    SafeParcelWriter.finishObjectHeader(paramParcel, paramInt);
  }

  /**
   * Parameter order matches field ids 2 to 12: the boolean comes tenth, just before the last
   * string, which becomes notes.
   */
  WalletObjectDetails(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, boolean paramBoolean, String paramString10) {
    this.accountId = paramString1;
    this.label = paramString2;
    this.issuer = paramString3;
    this.title = paramString4;
    this.description = paramString5;
    this.imageUrl = paramString6;
    this.barcodeValue = paramString7;
    this.cardNumber = paramString8;
    this.pinCode = paramString9;
    this.enabled = paramBoolean;
    this.notes = paramString10;
  }
}
