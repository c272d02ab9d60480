/*
 * Holds one announcement, deserialized through Gson field names, and moves it through a Parcel
 * with a hand-written writeToParcel and CREATOR. writeToParcel writes id, title, the count and
 * entries of contents, publishedAt and author in that order. createFromParcel must read them back
 * in exactly the same order. It hands each nested record to CourseDetail.CREATOR or
 * Instructor.CREATOR, so a change to either nested layout shifts every later read.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.instructor.Instructor
import com.google.gson.annotations.SerializedName

data class Announcement(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("content") val contents: List<CourseDetail>,
    @field:SerializedName("published_at") val publishedAt: String,
    @field:SerializedName("author") val author: Instructor
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(title)
        // Size followed by each item, without per-item null markers
        writeInt(contents.size)
        // Each CourseDetail writes its own fields inline, so the reader must consume that many
        // CourseDetail records straight after the size.
        contents.forEach { it.writeToParcel(this, flags) }
        writeString(publishedAt)
        author.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Announcement> = object : Parcelable.Creator<Announcement> {
            override fun createFromParcel(source: Parcel): Announcement {
                val id = source.readInt()
                // The !! expects writeToParcel to have stored a non-null title, and a null here
                // throws instead of building a partial object.
                val title = source.readString()!!
                val size = source.readInt()
                // The list is pre-sized to the stored count. For example, size 3 reads three
                // CourseDetail records before publishedAt is read.
                val contents = ArrayList<CourseDetail>(size)
                repeat(size) {
                    contents.add(CourseDetail.CREATOR.createFromParcel(source))
                }
                val publishedAt = source.readString()!!
                val author = Instructor.CREATOR.createFromParcel(source)
                return Announcement(id, title, contents, publishedAt, author)
            }

            override fun newArray(size: Int): Array<Announcement?> = arrayOfNulls(size)
        }
    }
}
