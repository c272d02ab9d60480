/*
 * Holds a lesson preview's id, name and optional start time, and carries it through an Android
 * Parcel with fields written and read in the same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PreviewLesson(
    val id: Int,
    val name: String,
    @SerializedName("start_at")
    val startAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // writeString accepts null, so startAt needs no presence flag.
        parcel.writeString(startAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewLesson> {
        override fun createFromParcel(parcel: Parcel): PreviewLesson {
            // Reads fields in write order; a null name fails the !! check and throws.
            return PreviewLesson(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PreviewLesson?> {
            return arrayOfNulls(size)
        }
    }
}
