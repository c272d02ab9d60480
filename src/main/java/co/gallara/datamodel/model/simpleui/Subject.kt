package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Subject that has Topic hierarchy
 */
data class Subject(
    @ApiField("id") val id: Int,
    @ApiField("description") val description: String,
    @ApiField("bg_color") val bgColor: String,
    @ApiField("image_url") val cardImg: String,
    @ApiField("topics") val topics: List<Topic>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        parcel.writeString(bgColor)
        parcel.writeString(cardImg)
        // The topic count is written first so createFromParcel can read exactly that many Topic
        // entries inline.
        parcel.writeInt(topics.size)

        topics.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subject> {
            // Reads must follow the write order. readString()!! throws if a null string was
            // written in place of a field.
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
