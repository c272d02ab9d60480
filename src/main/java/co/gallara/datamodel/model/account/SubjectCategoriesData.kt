/*
 * A list of subject categories, read from JSON and passed between Android components as a
 * Parcelable. Each category is written with its own writeToParcel and read back directly through
 * SubjectCategory.CREATOR.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubjectCategoriesData(
    @SerializedName("subject_categories")
    val subjectCategories: List<SubjectCategory>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count comes first so the reader knows how many entries follow. An empty list
            // writes only 0 and reads back as an empty list.
            writeInt(subjectCategories.size)
            subjectCategories.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectCategoriesData> =
            object : Parcelable.Creator<SubjectCategoriesData> {
                override fun createFromParcel(parcel: Parcel) = SubjectCategoriesData(
                    (0 until parcel.readInt()).map {
                        // Uses the element creator directly because entries were written without a
                        // class header.
                        SubjectCategory.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<SubjectCategoriesData?>(size)
            }
    }
}
