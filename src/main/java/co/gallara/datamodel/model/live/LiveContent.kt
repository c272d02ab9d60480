/*
 * Holds one live content item with its id, text, and optional icon URL and description, and
 * parcels them as an int followed by three strings in a fixed order.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveContent(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("content") val content: String,
    @field:SerializedName("icon_url") val icon: String?,
    @field:SerializedName("description") val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            writeInt(id)
            writeString(content)
            // Parcel.writeString accepts null, so a missing icon or description survives the round
            // trip as null.
            writeString(icon)
            writeString(description)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveContent> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The reads follow the write order; the `!!` restores content's non-null type,
                // which holds because content can only be written from a non-null String.
                LiveContent(readInt(), readString()!!, readString(), readString())
            }

            override fun newArray(size: Int): Array<LiveContent?> = arrayOfNulls(size)
        }
    }
}
