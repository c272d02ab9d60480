package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class TutorCertificateData(
  @c_2("id") val id: Int,
  @c_2("name") val name: String,
  @c_2("description") val description: String,
  @c_2("required") val isRequired: Boolean,
  @c_2("is_finished") val isFinished: Boolean,
  @c_2("certificate_url") val imageUrl: String
) : Parcelable {

  /**
   * The reader takes isRequired and then isFinished as two adjacent ints. Reordering either side
   * would silently swap them.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(description)
    out.writeInt(if (isRequired) 1 else 0)
    out.writeInt(if (isFinished) 1 else 0)
    out.writeString(imageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TutorCertificateData> {
    /**
     * Each readString is forced non-null because the properties are non-null and were always
     * written.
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
