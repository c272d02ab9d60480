/*
 * Carries four picture URL variants that Gson fills from JSON keys. As a Parcelable, it is passed
 * between Android components by writing and reading the four strings in a fixed order.
 */
package co.gallara.datamodel.model.picture

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Pictures(
    @SerializedName("large_url") val largeUrl: String,
    @SerializedName("original_url") val originalUrl: String,
    @SerializedName("medium_url") val mediumUrl: String,
    @SerializedName("thumb_url") val thumbUrl: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(largeUrl)
        dest.writeString(originalUrl)
        dest.writeString(mediumUrl)
        dest.writeString(thumbUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pictures> {
            // Reads the strings back in the order writeToParcel wrote them: large, original,
            // medium, thumb. Reordering either side would swap the URLs, and !! throws if a string
            // read back is null.
            override fun createFromParcel(`in`: Parcel) = Pictures(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Pictures>(size)
        }
    }
}
