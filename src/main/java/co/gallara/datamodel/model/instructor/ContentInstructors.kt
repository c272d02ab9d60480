/*
 * Holds the list of instructors that Gson reads from the "instructors" key and lets it travel in
 * an Android Parcel. writeToParcel writes the list size, then has each Instructor write its own
 * fields in turn. CREATOR reads the size and rebuilds that many instructors in the same order.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentInstructors(
        @SerializedName("instructors")
        val instructors: List<Instructor>
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(instructors.size)
            for(instructor in instructors)
                instructor.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentInstructors> = object : Parcelable.Creator<ContentInstructors> {
            override fun createFromParcel(parcel: Parcel) =
                    parcel.run {
                        ContentInstructors(
                                instructors = mutableListOf<Instructor>().apply {
                                    // readInt() runs once, when the range is built, so the count
                                    // is read before any instructor; a count of 0 gives an empty
                                    // list.
                                    for(i in 0 until readInt())
                                        add(Instructor.CREATOR.createFromParcel(parcel))
                                }
                        )
                    }

            override fun newArray(size: Int): Array<ContentInstructors?> = arrayOfNulls(size)
        }
    }
}
