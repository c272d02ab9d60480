/*
 * Holds a web link preview (a URL, a title, and an optional description and image) as a
 * Parcelable. writeToParcel and CREATOR must use the same field order, because the parcel stores
 * values by position only.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

data class HtmlPreviewMetadata(
    var webUrl: String = "",
    var title: String = "",
    var description: String? = null,
    var image: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(webUrl)
        out.writeString(title)
        out.writeString(description)
        out.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HtmlPreviewMetadata> = object : Parcelable.Creator<HtmlPreviewMetadata> {
            // webUrl and title are written from non-null fields, so the non-null assertions hold
            // for any parcel that writeToParcel produced.
            override fun createFromParcel(parcel: Parcel) = HtmlPreviewMetadata(
                    webUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString(),
                    image = parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<HtmlPreviewMetadata>(size)
        }
    }
}
