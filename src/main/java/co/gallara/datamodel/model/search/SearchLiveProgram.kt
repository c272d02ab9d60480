/*
 * Holds one live-program search result that Gson maps from snake_case JSON keys, and carries it
 * through a Parcel. writeToParcel writes the three strings and then the hashtag list, and CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchLiveProgram(
    @SerializedName("youtube_id") val youtubeId: String,
    @SerializedName("title") val title: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("content_hashtags") val contentHashtags: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(this.youtubeId)
        p.writeString(this.title)
        p.writeString(this.thumbnailUrl)
        p.writeStringList(this.contentHashtags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchLiveProgram> {
            // Each !! throws if the Parcel yields null, but writeToParcel only writes non-null
            // values.
            override fun createFromParcel(p: Parcel) = SearchLiveProgram(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.createStringArrayList()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchLiveProgram?>(size)
        }
    }
}
