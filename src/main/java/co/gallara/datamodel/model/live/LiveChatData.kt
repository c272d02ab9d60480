/*
 * Bundles the chat messages with an optional unban timestamp string and parcels them as a message
 * count, then each ChatMessage's fields, then the timestamp.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveChatData(
    @SerializedName("chat_messages")
    val chatMessages: List<ChatMessage>,
    @SerializedName("unbanned_at")
    val unbannedTime: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(chatMessages.size)
            chatMessages.forEach {
                it.writeToParcel(out, flags)
            }
            // Written after the list, so it is read last; it may be null, which is why the reader
            // uses readString without !!.
            writeString(unbannedTime)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveChatData> {
        override fun createFromParcel(parcel: Parcel): LiveChatData = LiveChatData(
            ArrayList<ChatMessage>().apply {
                for (i in 0 until parcel.readInt()) add(ChatMessage.CREATOR.createFromParcel(parcel))
            },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LiveChatData?> = arrayOfNulls(size)
    }
}
