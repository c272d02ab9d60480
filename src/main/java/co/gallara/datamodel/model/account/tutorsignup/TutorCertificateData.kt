/*
 * Carries one certificate entry, parsed by Gson from JSON and passed between Android components as
 * a Parcel. writeToParcel writes id, name, description, two flags and the image URL.
 * createFromParcel reads them back in exactly that order, so adding or moving a field means
 * changing both methods.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorCertificateData(
  @SerializedName("id") val id: Int,
  @SerializedName("name") val name: String,
  @SerializedName("description") val description: String,
  @SerializedName("required") val isRequired: Boolean,
  @SerializedName("is_finished") val isFinished: Boolean,
  @SerializedName("certificate_url") val imageUrl: String
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(description)
    // Both flags are stored as 1 or 0 and read back as true for any nonzero int.
    out.writeInt(if (isRequired) 1 else 0)
    out.writeInt(if (isFinished) 1 else 0)
    out.writeString(imageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TutorCertificateData> {
    /**
     * Each string is read with !!, so a null name, description or imageUrl at write time makes
     * reading throw.
     */
    override fun createFromParcel(parcel: Parcel): TutorCertificateData {
      return TutorCertificateData(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<TutorCertificateData?> {
      return arrayOfNulls(size)
    }
  }

}
