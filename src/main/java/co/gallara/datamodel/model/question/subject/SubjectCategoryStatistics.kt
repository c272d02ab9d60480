/*
 * Wraps the list of search subjects from the category statistics response. It parcels the list by
 * writing a count, followed by each subject's own fields inline.
 */
package co.gallara.datamodel.model.question.subject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubjectCategoryStatistics(
    @field:SerializedName("subject_category_statistics") val searchSubjects: List<SearchSubject>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(searchSubjects.size)
        // Each subject is written without a class name, so the reader cannot use readParcelable
        // and must call SearchSubject.CREATOR directly.
        searchSubjects.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectCategoryStatistics> =
            object : Parcelable.Creator<SubjectCategoryStatistics> {
                override fun createFromParcel(parcel: Parcel): SubjectCategoryStatistics {
                    // A count of 0 yields an empty list; otherwise subjects are read back one
                    // after another in write order.
                    val size = parcel.readInt()
                    val searchSubjects = ArrayList<SearchSubject>(size)
                    for (i in 0 until size) {
                        searchSubjects.add(SearchSubject.CREATOR.createFromParcel(parcel))
                    }
                    return SubjectCategoryStatistics(searchSubjects)
                }

                override fun newArray(size: Int): Array<SubjectCategoryStatistics?> = arrayOfNulls(size)
            }
    }
}
