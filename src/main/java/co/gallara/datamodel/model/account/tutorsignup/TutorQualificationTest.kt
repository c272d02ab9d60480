/*
 * Describes one qualification test with its texts, a required flag, a web link from the "url" key
 * and a status string from "status". Gson fills it, and it is parceled between Android components.
 * The fields are written and read in declaration order, and both methods must change together.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorQualificationTest(
  @SerializedName("id") val id: Int,
  @SerializedName("name") val name: String,
  @SerializedName("description") val description: String,
  @SerializedName("required") val isRequired: Boolean,
  @SerializedName("url") val webLink: String,
  @SerializedName("status") val status: String
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(description)
    // isRequired travels as 1 or 0 and comes back true for any nonzero int.
    out.writeInt(if (isRequired) 1 else 0)
    out.writeString(webLink)
    out.writeString(status)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TutorQualificationTest> {
    /**
     * All four strings are read with !!, so any of them being null at write time makes this throw.
     */
    override fun createFromParcel(parcel: Parcel): TutorQualificationTest =
      TutorQualificationTest(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
      )

    override fun newArray(size: Int): Array<TutorQualificationTest?> = arrayOfNulls(size)
  }
}
