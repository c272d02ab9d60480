/*
 * Describes one search filter by its name, the ids it selects and an icon url. Gson fills it from
 * JSON, and it is passed between components as a Parcelable, with the ids written as a
 * length-prefixed run of ints.
 */
package co.gallara.datamodel.model.question.subject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchSubject(
    @field:SerializedName("filter_name") val filterName: String,
    @field:SerializedName("search_ids") val searchIds: List<Int> = emptyList(),
    @field:SerializedName("icon_pic_url") val iconUrl: String = ""
) : Parcelable {
    /** The ids joined by commas, e.g. "3,5,8": the key of the subject's row in the local table. */
    val searchIdsAsString: String
        get() = searchIds.joinToString(",")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterName)
        // The count comes first so the reader knows how many ints follow; for example, ids [3, 5]
        // write 2, 3, 5, and an empty list writes just 0.
        dest.writeInt(searchIds.size)
        searchIds.forEach { dest.writeInt(it) }
        dest.writeString(iconUrl)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchSubject> = object : Parcelable.Creator<SearchSubject> {
            // Must read in the write order, so the icon url is reached only after every id is
            // consumed.
            override fun createFromParcel(parcel: Parcel): SearchSubject {
                val filterName = parcel.readString()!!
                val size = parcel.readInt()
                val searchIds = ArrayList<Int>(size)
                for (i in 0 until size) {
                    searchIds.add(parcel.readInt())
                }
                val iconUrl = parcel.readString()!!
                return SearchSubject(filterName, searchIds, iconUrl)
            }

            override fun newArray(size: Int): Array<SearchSubject?> = arrayOfNulls(size)
        }
    }
}
