/*
 * Holds one FAQ entry, a title and its answer content, and parcels it as two strings in that
 * order.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseFaq(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("content") val content: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseFaq> = object : Parcelable.Creator<CourseFaq> {
            // The first string read becomes title and the second becomes content, matching
            // writeToParcel. A null string throws.
            override fun createFromParcel(source: Parcel): CourseFaq = CourseFaq(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<CourseFaq?> = arrayOfNulls(size)
        }
    }
}
