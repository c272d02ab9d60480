/*
 * Holds one page of student compliments for a tutor together with the current and total page
 * numbers, and flattens the whole page into a single Parcel by hand.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorAppraise(
    @SerializedName("appraises") val studentComplimentList: MutableList<StudentComplimentData>,
    @SerializedName("current_page") var currentPage: Int,
    @SerializedName("total_pages") var totalPages: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is count, then each compliment inline, then currentPage and totalPages; for
        // example two compliments give 2, two full compliment records, then the two page ints.
        dest.writeInt(studentComplimentList.size)
        studentComplimentList.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(currentPage)
        dest.writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorAppraise> {
            override fun createFromParcel(parcel: Parcel): TutorAppraise {
                val studentComplimentDataSize = parcel.readInt()
                val studentComplimentListIn = mutableListOf<StudentComplimentData>()
                repeat(studentComplimentDataSize) { studentComplimentListIn.add(StudentComplimentData.CREATOR.createFromParcel(parcel)) }
                // Page numbers are read only after every compliment has been consumed, matching
                // the write order.
                val currentPageIn = parcel.readInt()
                val totalPagesIn = parcel.readInt()
                return TutorAppraise(studentComplimentListIn, currentPageIn, totalPagesIn)
            }

            override fun newArray(size: Int): Array<TutorAppraise?> {
                return arrayOfNulls(size)
            }
        }
    }
}
