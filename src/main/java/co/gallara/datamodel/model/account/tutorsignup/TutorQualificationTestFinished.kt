/*
 * Links a finished test's id to its qualification test type id, and parcels both as two plain
 * ints. createFromParcel reads id first, then typeId. Both are Int, so swapping the reads would
 * quietly exchange the values instead of failing.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorQualificationTestFinished(
  @SerializedName("id") val id: Int,
  @SerializedName("qualification_test_type_id") val typeId: Int
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeInt(typeId)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TutorQualificationTestFinished> {

    override fun createFromParcel(parcel: Parcel): TutorQualificationTestFinished {
      return TutorQualificationTestFinished(
        parcel.readInt(),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<TutorQualificationTestFinished?> {
      return arrayOfNulls(size)
    }
  }

}
