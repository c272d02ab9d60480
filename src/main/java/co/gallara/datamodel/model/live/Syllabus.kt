/*
 * Holds a syllabus and its ordered lessons, with Gson annotations naming the JSON keys. It writes
 * them to a Parcel as id, name, lesson count, then each lesson, and CREATOR reads back the same
 * sequence.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Syllabus(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("syllabus_lessons")
    val syllabusLessons: List<SyllabusLesson>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(syllabusLessons.size)
        syllabusLessons.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Syllabus> = object : Parcelable.Creator<Syllabus> {
            override fun createFromParcel(parcel: Parcel): Syllabus {
                val id = parcel.readInt()
                // The non-null assertion relies on name having been written from the non-null
                // property; if a null is read here, it throws.
                val name = parcel.readString()!!
                val syllabusLessonSize = parcel.readInt()
                // The count read first sets both the loop bound and the list's initial capacity; a
                // count of 0 yields an empty list.
                val syllabusLessons = ArrayList<SyllabusLesson>(syllabusLessonSize)
                for (i in 0 until syllabusLessonSize) {
                    syllabusLessons.add(SyllabusLesson.CREATOR.createFromParcel(parcel))
                }

                return Syllabus(id, name, syllabusLessons)
            }

            override fun newArray(size: Int): Array<Syllabus?> = arrayOfNulls(size)
        }
    }
}
