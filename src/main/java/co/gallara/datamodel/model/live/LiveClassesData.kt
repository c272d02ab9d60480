/*
 * Carries one page of live topics plus its paging position, read from JSON through Gson field
 * names and passed between Android components as a Parcelable. writeToParcel and CREATOR must keep
 * the same field order: topic count, each topic, current page, then total pages.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveClassesData(
    @field:SerializedName("live_topics") val liveTopics: List<LiveTopic>,
    @field:SerializedName("current_page") val currentPage: Int,
    @field:SerializedName("total_pages") val totalPages: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            // The count goes first so that the reader knows how many topics to rebuild; an empty
            // list writes just 0.
            writeInt(liveTopics.size)
            // Each topic writes itself inline, so the reader depends on LiveTopic's CREATOR
            // reading back exactly what LiveTopic.writeToParcel writes.
            liveTopics.forEach { it.writeToParcel(this, i) }
            writeInt(currentPage)
            writeInt(totalPages)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveClassesData> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val count = readInt()
                // Presizing to count avoids regrowth; with a count of 3, three topics are read
                // before the paging ints.
                val liveTopics = ArrayList<LiveTopic>(count).apply {
                    repeat(count) {
                        add(LiveTopic.CREATOR.createFromParcel(this@run))
                    }
                }

                // Arguments are evaluated left to right, so the first readInt yields currentPage
                // and the second yields totalPages, matching the write order.
                LiveClassesData(liveTopics, readInt(), readInt())
            }

            override fun newArray(size: Int): Array<LiveClassesData?> = arrayOfNulls(size)
        }
    }
}
