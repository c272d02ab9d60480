/*
 * Holds one entry of an instructor's about section as Gson parses it from JSON. It also flattens
 * the entry into an Android Parcel and rebuilds it, using the same field order both ways.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key content fills title, and icon_url fills icon.
 */
data class InstructorAbout(
    @SerializedName("id") val id: Int,
    @SerializedName("content") val title: String,
    @SerializedName("icon_url") val icon: String,
    @SerializedName("description") val description: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(icon)
        out.writeString(description)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InstructorAbout> {
            // Reads the values back in write order: id first, then title, icon and description.
            override fun createFromParcel(parcel: Parcel) =
                    InstructorAbout(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<InstructorAbout>(size)
        }
    }
}
