/*
 * Wraps one page of announcements together with its page number and page count, and moves the page
 * through a Parcel. writeToParcel writes the announcement count, then each Announcement's own
 * fields, then currentPage and totalPages. createFromParcel reads the same sequence, so the two
 * methods must always change together.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnnouncementsData(
    @field:SerializedName("announcements") val announcements: List<Announcement>,
    @field:SerializedName("current_page") val currentPage: Int,
    @field:SerializedName("total_pages") val totalPages: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Size followed by each item, without per-item null markers
        writeInt(announcements.size)
        announcements.forEach { it.writeToParcel(this, flags) }
        writeInt(currentPage)
        writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementsData> = object : Parcelable.Creator<AnnouncementsData> {
            override fun createFromParcel(source: Parcel): AnnouncementsData {
                val size = source.readInt()
                val announcements = ArrayList<Announcement>(size)
                // For size 2, two complete Announcement records are consumed before currentPage is
                // read, each with its nested details and author.
                repeat(size) {
                    announcements.add(Announcement.CREATOR.createFromParcel(source))
                }
                val currentPage = source.readInt()
                val totalPages = source.readInt()
                return AnnouncementsData(announcements, currentPage, totalPages)
            }

            override fun newArray(size: Int): Array<AnnouncementsData?> = arrayOfNulls(size)
        }
    }
}
