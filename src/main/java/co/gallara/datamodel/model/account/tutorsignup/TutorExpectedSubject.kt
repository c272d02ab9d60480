/*
 * Represents one subject a tutor can pick. isSelected is a var so the choice can be flipped on an
 * existing instance. With no arguments, the defaults give id 0, an empty name and not selected. It
 * is parceled as id, name, then a 1/0 flag.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorExpectedSubject(
  @SerializedName("id") val id: Int = 0,
  @SerializedName("name") val name: String = "",
  @SerializedName("selected") var isSelected: Boolean = false
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeInt(if (isSelected) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TutorExpectedSubject> {
    override fun createFromParcel(parcel: Parcel): TutorExpectedSubject {
      return TutorExpectedSubject(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<TutorExpectedSubject?> {
      return arrayOfNulls(size)
    }
  }
}
