/*
 * Models a live chat message as a BasePubnubMessage, with string constants for the stream status
 * and display style values it may carry, and writes its six fields to a Parcel in a fixed order
 * that CREATOR reads back.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import co.gallara.datamodel.model.question.chat.BasePubnubMessage

import com.google.gson.annotations.SerializedName

data class LiveChatPubnubMessage(
    @SerializedName("id")
    val messageId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("display_style")
    val displayStyle: String,
    @SerializedName("status")
    val status: String = STATUS_ONGOING
) : BasePubnubMessage() {

    companion object {
        const val STATUS_UPCOMING = "upcoming"
        const val STATUS_START = "start"
        const val STATUS_ONGOING = "ongoing"
        const val STATUS_FINISHED = "finished"

        const val DISPLAY_STYLE_CONTENT = "content"
        const val DISPLAY_STYLE_SYSTEM = "system"

        @JvmField
        val CREATOR: Parcelable.Creator<LiveChatPubnubMessage> = object : Parcelable.Creator<LiveChatPubnubMessage> {
            override fun createFromParcel(parcel: Parcel): LiveChatPubnubMessage {
                // Arguments follow the write order: two ints, then display name, text, display
                // style and status; each string must be non-null or !! throws.
                return LiveChatPubnubMessage(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveChatPubnubMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(messageId)
        out.writeInt(userId)
        out.writeString(displayName)
        out.writeString(text)
        out.writeString(displayStyle)
        out.writeString(status)
    }
}
