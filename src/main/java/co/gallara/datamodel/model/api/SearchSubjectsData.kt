/*
 * Holds the subjects under the JSON keys "normal" and "time_based", and lets them travel in a
 * Parcel. writeToParcel writes each list as its size followed by its elements, normal first, then
 * time-based. CREATOR reads them back in that same order, so the write and read sides must always
 * change together.
 */
package co.gallara.datamodel.model.api

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.question.subject.SearchSubject
import com.google.gson.annotations.SerializedName

data class SearchSubjectsData(
        @field:SerializedName("normal") val normal: List<SearchSubject>,
        @field:SerializedName("time_based") val timeBased: List<SearchSubject>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchSubjectsData> = object : Parcelable.Creator<SearchSubjectsData> {

            override fun createFromParcel(source: Parcel): SearchSubjectsData {

                val normalLength = source.readInt()
                val normalList = ArrayList<SearchSubject>(normalLength)
                // Each element is rebuilt by SearchSubject.CREATOR, so this must stay in step with
                // SearchSubject.writeToParcel; a count of zero gives an empty list.
                for (i in 0 until normalLength) normalList.add(SearchSubject.CREATOR.createFromParcel(source))

                val timeBasedLength = source.readInt()
                val timeBasedList = ArrayList<SearchSubject>(timeBasedLength)
                for (i in 0 until timeBasedLength) timeBasedList.add(SearchSubject.CREATOR.createFromParcel(source))

                return SearchSubjectsData(normalList, timeBasedList)
            }

            override fun newArray(size: Int): Array<SearchSubjectsData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(normal.size)
        normal.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(timeBased.size)
        timeBased.forEach { it.writeToParcel(dest, flags) }
    }
}
