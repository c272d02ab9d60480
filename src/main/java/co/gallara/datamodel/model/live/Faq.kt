package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

data class Faq(
    @c_2("id")
    val id: Int,
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String
) : Parcelable {

    /**
     * Writes id, title, description in the order createFromParcel reads them back positionally.
     */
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
         * The !! casts rely on writeToParcel never writing a null string.
         */
        override fun createFromParcel(parcel: Parcel): Faq = Faq(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Faq?> = arrayOfNulls(size)
    }
}
