/*
 * Wraps the highlighted courses list read from JSON, and flattens it into a Parcel as a size
 * followed by each Course's own fields.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HighlightCourses(
        @SerializedName("highlights_courses")
        val courses: List<Course>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        courses.apply {
            // An empty list writes only 0, which createFromParcel turns back into an empty list.
            out.writeInt(size)
            forEach {
                it.writeToParcel(out,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HighlightCourses> {
        override fun createFromParcel(parcel: Parcel): HighlightCourses {
            val size = parcel.readInt()

            return HighlightCourses(
                    List(size) {
                        // Each call reads the next Course's data from the parcel in sequence.
                        Course.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<HighlightCourses?> {
            return arrayOfNulls(size)
        }
    }
}
