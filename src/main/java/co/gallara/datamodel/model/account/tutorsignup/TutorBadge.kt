/*
 * Holds one badge record, filled by Gson from snake_case JSON keys and passed between Android
 * components as a Parcel. A Parcel is read back by position, so writeToParcel and createFromParcel
 * must handle the fields in the same order. A mismatch shifts every later value.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorBadge(
  @SerializedName("id") val id: Int,
  @SerializedName("name") val enumName: String,
  @SerializedName("description") var description: String,
  @SerializedName("is_achieve") val isAchieve: Boolean,
  @SerializedName("badge_type") val badgeType: String,
  @SerializedName("target_number") val targetNum: Int?
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(enumName)
    out.writeString(description)
    out.writeInt(if (isAchieve) 1 else 0)
    out.writeString(badgeType)
    // A nullable Int is written as a presence flag followed by the value.
    out.writeInt(targetNum?.let {
      out.writeInt(1)
      it
    } ?: 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TutorBadge> {
    override fun createFromParcel(parcel: Parcel): TutorBadge =
      TutorBadge(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
      )

    override fun newArray(size: Int): Array<TutorBadge?> = arrayOfNulls(size)
  }
}
