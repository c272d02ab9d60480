package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

/**
 * A course in the "courses" list of search/results.
 */
data class SearchCourse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("picture") val picture: Pictures,
    @SerializedName("content_status") val contentStatus: String?,
    @SerializedName("content_hashtags") val contentHashtags: List<String>,
    @SerializedName("lessons_amount") val lessonsAmount: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(title)
        picture.writeToParcel(p, flags)
        p.writeString(contentStatus)
        p.writeStringList(contentHashtags)
        p.writeInt(lessonsAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchCourse> {
            override fun createFromParcel(p: Parcel) = SearchCourse(
                p.readInt(),
                p.readString()!!,
                Pictures.CREATOR.createFromParcel(p),
                p.readString(),
                p.createStringArrayList()!!,
                p.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchCourse?>(size)
        }
    }
}
