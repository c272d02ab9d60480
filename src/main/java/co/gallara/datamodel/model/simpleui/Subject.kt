/*
 * Subject holds display data and a list of Topics. Parceling writes the scalar fields, then the
 * topic count, then each Topic inline. Reading rebuilds the list by calling Topic.CREATOR that
 * many times, in order.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Subject that has Topic hierarchy
 */
data class Subject(
    @SerializedName("id") val id: Int,
    @SerializedName("description") val description: String,
    @SerializedName("bg_color") val bgColor: String,
    @SerializedName("image_url") val cardImg: String,
    @SerializedName("topics") val topics: List<Topic>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        parcel.writeString(bgColor)
        parcel.writeString(cardImg)
        // The count is written first so createFromParcel knows how many Topic records to consume.
        // An empty list writes 0 and reads back as an empty list.
        parcel.writeInt(topics.size)

        topics.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subject> {
            // List(n) runs the builder n times in index order, each call consuming the next Topic
            // from the parcel. The three strings use !!, so a null string read from the parcel
            // throws.
            override fun createFromParcel(parcel: Parcel) = Subject(
                id = parcel.readInt(),
                description = parcel.readString()!!,
                bgColor = parcel.readString()!!,
                cardImg = parcel.readString()!!,
                topics = List(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<Subject>(size)
        }
    }
}
