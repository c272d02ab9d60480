/*
 * Holds a regular-class search result with its picture, an optional live lesson, its instructors
 * and an optional content status. writeToParcel writes the fields inline in declaration order. The
 * nested objects go through their own writeToParcel, and createFromParcel reads them in the same
 * order through each type's CREATOR.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

data class SearchRegularClass(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("picture") val picture: Pictures,
    @SerializedName("live_lesson") val liveLesson: SearchRegularClassLesson?,
    @SerializedName("instructors") val instructors: List<Instructor>,
    @SerializedName("content_status") val contentStatus: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(name)
        picture.writeToParcel(p, flags)
        // presence flag for the nullable lesson
        if (liveLesson == null) {
            // On reading, 0 makes the constructor get null and skips lesson parsing. Without this
            // int, the reader could not tell whether lesson data follows.
            p.writeInt(0)
        } else {
            p.writeInt(1)
            liveLesson.writeToParcel(p, flags)
        }
        // The count comes first, so three instructors write 3 followed by three inline records.
        p.writeInt(instructors.size)
        instructors.forEach { it.writeToParcel(p, flags) }
        // writeString accepts null, and the reader calls readString without !!, so a null status
        // reads back as null.
        p.writeString(contentStatus)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchRegularClass> {
            override fun createFromParcel(p: Parcel) = SearchRegularClass(
                p.readInt(),
                p.readString()!!,
                Pictures.CREATOR.createFromParcel(p),
                if (p.readInt() == 0) null else SearchRegularClassLesson.CREATOR.createFromParcel(p),
                List(p.readInt()) { Instructor.CREATOR.createFromParcel(p) },
                p.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchRegularClass?>(size)
        }
    }
}
