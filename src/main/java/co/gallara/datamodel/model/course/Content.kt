/*
 * Pairs a piece of text with an icon URL, and parcels both as two strings that are read back in
 * the order written.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Content(
    @field:SerializedName("content") val content: String,
    @field:SerializedName("icon_url") val iconUrl: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(content)
        writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            // Arguments are evaluated left to right, so the first string read becomes content and
            // the second becomes iconUrl. A null string throws.
            override fun createFromParcel(source: Parcel): Content = Content(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
        }
    }
}
