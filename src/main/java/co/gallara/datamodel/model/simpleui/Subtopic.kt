/*
 * Subtopic holds a named subtopic with its active flag, its concept count and a mutable bookmark
 * count. It is Gson-mapped and Parcelable. writeToParcel and CREATOR share one fixed field order,
 * and each read depends on every earlier field having been consumed.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subtopic(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("concept_count") val conceptCount: Int,
    @SerializedName("bookmark_count") var bookmarkCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The boolean is stored as a 1 or 0 int, and reading treats any nonzero value as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(conceptCount)
        parcel.writeInt(bookmarkCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subtopic> {
            // Reads id, name, isActive, conceptCount, bookmarkCount in write order. A null name
            // makes the !! throw.
            override fun createFromParcel(parcel: Parcel): Subtopic {
                return Subtopic(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    isActive = parcel.readInt() != 0,
                    conceptCount = parcel.readInt(),
                    bookmarkCount = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Subtopic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
