/*
 * Wraps one page of resumable content items with its page number and page count, and writes it to
 * a Parcel as a length-prefixed list followed by currentPage and totalPages.
 */
package co.gallara.datamodel.model.mylearning

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContinueWatchesData(
    @SerializedName("user_contents")
    val continueWatches: List<ContinueWatch>,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("total_pages")
    val totalPages: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContinueWatchesData> {
            // The leading int is the list size. A list of 3 writes 3, then three ContinueWatch
            // records, so the reader loops three times before reading the two page ints; a size of
            // 0 yields an empty list.
            override fun createFromParcel(parcel: Parcel): ContinueWatchesData {
                return ContinueWatchesData(
                    arrayListOf<ContinueWatch>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(ContinueWatch.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ContinueWatchesData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(continueWatches.size)
        continueWatches.forEach { it.writeToParcel(out, flags) }
        out.writeInt(currentPage)
        out.writeInt(totalPages)
    }
}
