/*
 * Carries the highlighted live topics list from JSON and parcels it with the same count-then-items
 * layout as the free topics wrapper.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HighlightLiveTopics(
    @SerializedName("live_topics")
    val liveTopics: List<LiveTopic>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The size comes first so createFromParcel knows how many LiveTopic records follow,
            // and each topic writes its own fields in place.
            writeInt(liveTopics.size)
            liveTopics.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HighlightLiveTopics> {
        override fun createFromParcel(parcel: Parcel): HighlightLiveTopics = HighlightLiveTopics(
            ArrayList<LiveTopic>().apply {
                for (i in 0 until parcel.readInt()) add(LiveTopic.CREATOR.createFromParcel(parcel))
            }
        )

        override fun newArray(size: Int): Array<HighlightLiveTopics?> = arrayOfNulls(size)
    }
}
