package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class TutorQualificationTest(
  @c_2("id") val id: Int,
  @c_2("name") val name: String,
  @c_2("description") val description: String,
  @c_2("required") val isRequired: Boolean,
  @c_2("url") val webLink: String,
  @c_2("status") val status: String
) : Parcelable {

  /**
   * One boolean int sits between description and webLink. The reader expects the same positions,
   * so swapping two strings would go unnoticed at runtime.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(description)
    out.writeInt(if (isRequired) 1 else 0)
    out.writeString(webLink)
    out.writeString(status)
  }

  /**
   * This returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TutorQualificationTest> {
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
