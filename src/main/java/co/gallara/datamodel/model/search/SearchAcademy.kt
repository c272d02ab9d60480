package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An article in the "academy_posts" list of search/results.
 */
data class SearchAcademy(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("author") val author: SearchRegularClassAuthor
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(id)
        p.writeString(title)
        p.writeString(thumbnail)
        author.writeToParcel(p, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchAcademy> {
            override fun createFromParcel(p: Parcel) = SearchAcademy(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                SearchRegularClassAuthor.CREATOR.createFromParcel(p)
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchAcademy?>(size)
        }
    }
}
