/*
 * Holds one FAQ entry, read by Gson from the annotated JSON keys, and passes it through an Android
 * Parcel.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Faq(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(title)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Faq> {
        /**
         * Reads the int id and then two strings, matching the order in writeToParcel; the !!
         * throws if a null string comes back where title or description should be.
         */
        override fun createFromParcel(parcel: Parcel): Faq = Faq(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Faq?> = arrayOfNulls(size)
    }
}
