/*
 * Holds a point in a video, a count of seconds and its description, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must write and read
 * the two fields in the same order.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoTimeStamp(

    @SerializedName("seconds")
    val seconds: Int = 0,

    @SerializedName("description")
    val description: String

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seconds)
        out.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoTimeStamp> {
            override fun createFromParcel(parcel: Parcel): VideoTimeStamp {
                return VideoTimeStamp(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VideoTimeStamp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
