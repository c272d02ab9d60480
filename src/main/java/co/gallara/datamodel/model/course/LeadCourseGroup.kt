/*
 * Holds a lead course group with an id, a name and an optional list of member CourseGroup entries,
 * read from JSON by Gson and carried in a Parcel. The list is written behind a flag so that null
 * stays distinct from an empty list after the round trip.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeadCourseGroup(
        @SerializedName("id")
        val id: Int = -1,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("member_groups")
        val memberGroups: List<CourseGroup>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // Flag 0 means null, and flag 1 is followed by the size and each group; for example, two
        // groups write 1, 2, then both groups.
        if (memberGroups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            memberGroups.apply {
                out.writeInt(size)
                forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LeadCourseGroup> {
        override fun createFromParcel(parcel: Parcel): LeadCourseGroup {
            // A nonzero flag makes the next readInt the list size, while a zero flag reads nothing
            // more and leaves memberGroups null.
            return LeadCourseGroup(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { List(parcel.readInt()) { CourseGroup.createFromParcel(parcel) } }
            )
        }

        override fun newArray(size: Int): Array<LeadCourseGroup?> {
            return arrayOfNulls(size)
        }
    }
}
