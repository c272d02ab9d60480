/*
 * Holds original, medium and thumbnail image URLs for a course item. Gson parses it from JSON, and
 * it is passed between Android components as a Parcelable.
 */
package co.gallara.datamodel.model.course

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Pictures(
    @SerializedName("original_url")
    val originalUrl: String,

    @SerializedName("medium_url")
    val mediumUrl: String,

    @SerializedName("thumb_url")
    val thumbUrl: String
) : Parcelable {
    /**
     * Fields are written in declaration order, and createFromParcel depends on that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalUrl)
        parcel.writeString(mediumUrl)
        parcel.writeString(thumbUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pictures> = object : Parcelable.Creator<Pictures> {
            // Reads the three strings in write order. Each !! throws if a string was null, so
            // although the return type allows null, this returns either an object or an exception.
            override fun createFromParcel(`in`: Parcel): Pictures? {
                return Pictures(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Pictures?> {
                return arrayOfNulls(size)
            }
        }
    }
}
