/*
 * Carries one page of live lessons with its current and total page numbers, mapped from JSON by
 * Gson names. It is parcelled as a lesson count, each lesson inline, then the two paging ints, and
 * CREATOR must read them in that exact order.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveLessonsData(
    @field:SerializedName("live_lessons") val liveLessons: List<LiveLesson>,
    @field:SerializedName("current_page") val currentPage: Int,
    @field:SerializedName("total_pages") val totalPages: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            // Writing the size first lets the reader loop exactly that many times; an empty list
            // is just a 0.
            writeInt(liveLessons.size)
            // The reader relies on LiveLesson's own CREATOR consuming exactly the bytes
            // LiveLesson.writeToParcel writes here.
            liveLessons.forEach { it.writeToParcel(this, i) }
            writeInt(currentPage)
            writeInt(totalPages)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveLessonsData> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val count = readInt()
                val liveLessons = ArrayList<LiveLesson>(count).apply {
                    repeat(count) {
                        // this@run is the source parcel, shared so each lesson continues reading
                        // where the previous one stopped.
                        add(LiveLesson.CREATOR.createFromParcel(this@run))
                    }
                }

                // Arguments are evaluated left to right, so currentPage is read before totalPages,
                // as they were written.
                LiveLessonsData(liveLessons, readInt(), readInt())
            }

            override fun newArray(size: Int): Array<LiveLessonsData?> = arrayOfNulls(size)
        }
    }
}
