/*
 * Models one introduction item with an id, title, description and image URL, filled by Gson from
 * the matching JSON keys and carried between components as a Parcelable. writeToParcel writes the
 * int id first and then the three strings. createFromParcel reads them in exactly that order, so
 * any added field must sit at the same position on both sides.
 */
package co.gallara.datamodel.model.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Introduction(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("description")
        val description: String,
        @field:SerializedName("image_url")
        val imageUrl: String
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Introduction> = object : Parcelable.Creator<Introduction> {
                        // Each readString is forced non-null with !!, so a parcel containing a
                        // null string throws instead of building a partial item.
                        override fun createFromParcel(parcel: Parcel): Introduction = Introduction(
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                        override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeInt(id)
                writeString(title)
                writeString(description)
                writeString(imageUrl)
        }

}
