/*
 * Wraps the live_subjects list and parcels it as a count followed by each subject in LiveSubject's
 * own field order. Reading rebuilds the list by calling LiveSubject.CREATOR once per counted
 * entry, so the count must be written before the items.
 */
package co.gallara.datamodel.model.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class LiveSubjectsData(

    @field:SerializedName("live_subjects") val liveSubjects: List<LiveSubject>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val size = liveSubjects.size
        dest.writeInt(size)
        // Each subject's fields follow the count back to back, and an empty list writes only the
        // count 0.
        liveSubjects.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveSubjectsData> = object : Parcelable.Creator<LiveSubjectsData> {

            override fun createFromParcel(source: Parcel): LiveSubjectsData {
                val liveSubjects = mutableListOf<LiveSubject>()
                // The range is built once, so readInt runs a single time and consumes the count
                // before any subject is read. A count of 2 reads two subjects in turn.
                for (i in 0 until source.readInt()) {
                    val liveSubject: LiveSubject = LiveSubject.CREATOR.createFromParcel(source)
                    liveSubjects.add(liveSubject)
                }
                return LiveSubjectsData(liveSubjects)
            }

            override fun newArray(size: Int): Array<LiveSubjectsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
