/*
 * Holds one live chat message, filled by Gson from the annotated JSON keys, and flattens it into
 * an Android Parcel and back.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class for live chat messages
 */
data class ChatMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("description")
    val description: String
) : Parcelable {

    /**
     * Writes id, displayName and description in that order, and createFromParcel reads them back
     * by position, so any reorder or new field must change both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(displayName)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage = ChatMessage(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ChatMessage?> = arrayOfNulls(size)
    }
}
