/*
 * Wraps the list of free live topics from JSON and parcels it as a count, followed by each
 * LiveTopic written by its own writeToParcel.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeLiveTopicsData(
    @SerializedName("free_live_topics")
    val freeLiveTopics: List<LiveTopic>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(freeLiveTopics.size)
            freeLiveTopics.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreeLiveTopicsData> {
        override fun createFromParcel(parcel: Parcel): FreeLiveTopicsData = FreeLiveTopicsData(
            ArrayList<LiveTopic>().apply {
                // The count is read once, then that many LiveTopic records are read back to back;
                // a written size of 2 means two reads, and 0 gives an empty list.
                for (i in 0 until parcel.readInt()) add(LiveTopic.CREATOR.createFromParcel(parcel))
            }
        )

        override fun newArray(size: Int): Array<FreeLiveTopicsData?> = arrayOfNulls(size)
    }
}
