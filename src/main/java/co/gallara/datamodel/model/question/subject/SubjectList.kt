/*
 * Wraps the subjects list from JSON and parcels it as a count followed by each subject. Each
 * subject is written with writeParcelable, which stores the class name so the reader can rebuild
 * it.
 */
package co.gallara.datamodel.model.question.subject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubjectList(
    @field:SerializedName("subjects") val subjects: List<Subject>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subjects.size)
        subjects.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectList> = object : Parcelable.Creator<SubjectList> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SubjectList {
                val size = parcel.readInt()
                val subjects = ArrayList<Subject?>(size)
                for (i in 0 until size) {
                    // SubjectList's class loader resolves the stored class name. Because the
                    // result is nullable, items are gathered as Subject? and cast at the end
                    // without a runtime check.
                    subjects.add(parcel.readParcelable(SubjectList::class.java.classLoader))
                }
                return SubjectList(subjects as List<Subject>)
            }

            override fun newArray(size: Int): Array<SubjectList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
