/*
 * Holds one page of free recommended courses and its paging position, parsed from JSON by Gson and
 * carried through a Parcel. The list goes in as a count followed by each Course's own data, then
 * the two page numbers, and the creator reads them back in that order.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FreeCoursesData(
        @SerializedName("free_recommend_courses")
        val freeCourses: List<Course>,
        @SerializedName("current_page")
        val currentPage: Int,
        @SerializedName("total_pages")
        val totalPages: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        freeCourses.apply {
            out.writeInt(size)
            forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(currentPage)
        out.writeInt(totalPages)
    }

    companion object CREATOR : Parcelable.Creator<FreeCoursesData> {
        override fun createFromParcel(parcel: Parcel): FreeCoursesData {
            val size = parcel.readInt()
            val courses = List(size) {
                Course.CREATOR.createFromParcel(parcel)
            }
            // Kotlin evaluates arguments left to right, so the first readInt after the courses is
            // currentPage and the second is totalPages.
            return FreeCoursesData(courses, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FreeCoursesData?> {
            return arrayOfNulls(size)
        }
    }
}
