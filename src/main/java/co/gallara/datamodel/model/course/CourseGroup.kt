/*
 * Holds a course group's id and name, filled from JSON by Gson field names and passed between
 * Android components as a Parcelable; writeToParcel and createFromParcel must use the same order.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseGroup(
        @SerializedName("id")
        val id: Int = -1,
        @SerializedName("name")
        val name: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CourseGroup> {
        override fun createFromParcel(parcel: Parcel): CourseGroup {
            // Reads back in the order writeToParcel wrote: the int id first, then the name.
            return CourseGroup(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CourseGroup?> {
            return arrayOfNulls(size)
        }
    }
}
