/*
 * Holds the list of subjects that Gson reads from the "subjects" key and lets it travel in an
 * Android Parcel. writeToParcel writes the size and then each Subject's own data. CREATOR reads
 * that size and rebuilds the subjects in the same order.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentSubjects(
        @SerializedName("subjects")
        val subjects: List<Subject>
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(subjects.size)
            for(subject in subjects)
                subject.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSubjects> = object : Parcelable.Creator<ContentSubjects> {
            override fun createFromParcel(parcel: Parcel) =
                    parcel.run {
                        ContentSubjects(
                                subjects = mutableListOf<Subject>().apply {
                                    // The count is read once, before the loop body runs; each pass
                                    // then consumes exactly one Subject's data from the parcel.
                                    for(i in 0 until readInt())
                                        add(Subject.CREATOR.createFromParcel(parcel))
                                }
                        )
                    }

            override fun newArray(size: Int): Array<ContentSubjects?> = arrayOfNulls(size)
        }
    }
}
